package com.bratetra.daynight.common;

import android.content.Context;

public class ImageAdapterUtil {
	//基准
	private static final int baseWidth = 720;
	/**
	 * The reference screen size that the *_Px constants are measured against.
	 */
	private static final int baseHeight = 1280;
	/**
	 * 是否进行适配
	 */
	private static final boolean isAdapte = true;
	
	//---------------------------主页-----------------------------
	
	
		/**
		 * 轮播图
		 */
		public static final int Home_Scroll_Px = 720;
		
		/**
		 * 明星推荐
		 */
		public static final int Home_Star_Px = 160;	
		
		/**
		 * 楼层大图
		 */
		public static final int Home_Floor_Big_Px = 300;	

		
		/**
		 * 楼层小图
		 */
		public static final int Home_Floor_Small_Px = 140;	
		
		/**
		 * 闪购
		 */
		public static final int Home_Flash_Px = 350;	
		
		/**
		 * 特惠
		 */
		public static final int Home_Tehui_Px = 350;	
		
		/**
		 * 活动
		 */
		public static final int Home_ActivityImg_Px = 350;	
		
		/*
		 * 快速导航
		 */
		public static final int Home_Quick_Px = 90;	
		
		//---------------------------分类-------------------		
		/**
		 * 分类图片宽度
		 */
		public static final int Classify_Picture_Px = 150;

	/**
	 * 调整图片宽度大小 -- 最外层引用调用
	 * px 输入px的大小
	 * return 屏幕宽度适配过得的大小
	 */
	public static int adapteWidth(Context context ,int px){
		int temp = PhoneInfoUtil.getPixelsWidth(context);
		// Multiplying before dividing keeps integer precision, and the division then truncates;
		// for example, 1080 * 140 / 720 = 210.
		temp = temp * px / baseWidth;		
		return temp;
	}
	
	
	/**
	 * 调整图片高度大小 -- 最外层引用调用
	 * px 输入px的大小
	 * return 屏幕高度适配过得的大小
	 */
	public static int adapteHeight(Context context ,int px){
		int temp = PhoneInfoUtil.getPixelsHeight(context);
		// Scales by height instead; for example, 1920 * 300 / 1280 = 450.
		temp = temp * px / baseHeight;		
		return temp;
	}
	
	/**
	 * 调整网络图片url 的宽度
	 * strUrl : 当前的图片原始地址
	 * picSize : 输入前景图片的像素大小
	 * return: 适配当前屏幕大小的地址，失败时返回原始地址
	 */
	public static String UrlAdapter(Context context,String strUrl, int picSize){
		String url = strUrl;
		// A null or empty input yields null, not the input string.
		if(strUrl == null || strUrl.length() == 0){
			return null;
		}else{
			try{
				int pxWidth = adapteWidth(context, picSize);
				String str = ".cn";
				// 地址中没有".cn"时返回原始地址
				if (!strUrl.contains(str)) {
					return url;
				}
				// pos is the index just past the first ".cn", so a later ".cn" in the path is left
				// alone.
				int pos = strUrl.indexOf(str) + str.length();
				url = String.format("%s/%d%s", strUrl.substring(0, pos),pxWidth,
						strUrl.substring(pos, strUrl.length()));				
			}catch (Exception e) {
			}			
		}
		// Any exception leaves url as the untouched input.
		return url;
	}
}
