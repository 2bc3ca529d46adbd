/*
 * Fills a grid with either recommended products (itemTag 0) or one of three asset lists (any other
 * itemTag). getCount and getItem choose the recommended list for itemTag 0; otherwise they use the
 * first non-null list, in the order orders, assets, features. getView binds the recommended list
 * only for itemTag 0 and the asset lists only for itemTag 1, showing a name and a picture through
 * ImageUtil. The constructor also builds a Volley ImageLoader whose cache stores images as PNG
 * files in external storage, named by the static hashCode helper; only loadPict uses it.
 */
package com.bratetra.daynight.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.home.bean.AssetBean;
import com.bratetra.daynight.home.bean.RecommendProduct;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
	
	 /**
	  * Any of these lists may be null; each method tests for null before reading one.
	  */
	 List<RecommendProduct> list=null;
	 List<AssetBean.Orderdetail> ordelist=null;
	 List<AssetBean.Assetdetail> assetlist=null;
	 List<AssetBean.Myfeature> operlist=null;
	 
	 Context context=null;
	 RequestQueue mQueue = null;
	 
	 int itemTag=0;
	 int oredTag=0;

	 ImageLoader imageLoader = null;
	 
	/**
	 * 构造方法
	 */
	public MyGridViewAdpter(List<RecommendProduct> list, List<AssetBean.Orderdetail> ordelist,
			List<AssetBean.Assetdetail> assetlist, List<AssetBean.Myfeature> operlist, int oredTag, Context context, int itemTag) {
		
		// The request queue comes from MySingleton for this context and drives the ImageLoader
		// built below.
		mQueue = MySingleton.getInstance(context).getRequestQueue();
		
		this.list = list;
		this.ordelist = ordelist;
		this.assetlist = assetlist;
		this.operlist = operlist;
		this.context = context;
		this.itemTag = itemTag;
		this.oredTag = oredTag;

		// 第一步：创建ImageLoader对象
		imageLoader = new ImageLoader(mQueue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				String urlHashCode = MyGridViewAdpter.hashCode(url);
				Bitmap bitmap = null;
				try {
					// decodeFile returns null for a missing or undecodable file, and the catch
					// turns any other failure into null as well.
					bitmap = BitmapFactory.decodeFile(new File(
							Environment.getExternalStorageDirectory(), urlHashCode)
							.getAbsolutePath());
				} catch (Exception e) {
				}
				return bitmap;
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				String urlHashCode = MyGridViewAdpter.hashCode(url);
				File file = new File(Environment.getExternalStorageDirectory(),
						urlHashCode);
				OutputStream out = null;
				// An existing file is never overwritten, so the first image saved under a key is
				// the one kept.
				if (!file.exists()) {
					try {
						out = new FileOutputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					if (out != null) {
						// PNG is lossless, so the quality value of 100 has no effect here.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
	
	 // 非正数的hash值按无符号32位数转成字符串
	 public static String hashCode(String str) {
	        // Positive hashes are printed as they are; zero and negative ones are rebuilt byte by
	        // byte into a long, which equals res & 0xffffffffL. Example: res = -1 gives
	        // 4294967295, res = -2 gives 4294967294, and res = 0 gives "0". The result is a
	        // digit-only file name with no minus sign.
	        int res = str.hashCode();
	        String s;
	        if (res > 0) {
	        	s = String.valueOf(res);
	        } else {
	        	long result = (long) (res >>> 24 & 0xff) << 24;
	        	result |= (long) (res >>> 16 & 0xff) << 16;
	        	result |= (long) (res >>> 8 & 0xff) << 8;
	        	s = String.valueOf(result | res & 0xff);
	        }
	        return s;
	    }

	/*
	 * 获取每个item个数，
	 */
	@Override
	public int getCount() {
		int size;
		
		// Example: itemTag 2 with only assetlist set gives assetlist.size(); itemTag 0 with a null
		// recommended list gives 0, so getView is never reached for it.
		if (itemTag==0 && list!=null) {
			size=list.size();
		}else if (itemTag!=0 && ordelist!=null) {
			size=ordelist.size();
		}else if (itemTag!=0 && assetlist!=null) {
			size=assetlist.size();
		}else if (itemTag!=0 && operlist!=null) {
			size=operlist.size();
		}else {
			size=0;
		}
		return size;
	}

	@Override
	public Object getItem(int i) {
		//item条目数据
		Object item;
		// Same source order as getCount, so a given position maps to the same list in both; with
		// no list the result is an empty string.
		if (itemTag==0 && list!=null) {
			item= list.get(i);
		}else if (itemTag!=0 && ordelist!=null) {
			item = ordelist.get(i);
		}else if (itemTag!=0 && assetlist!=null) {
			item = assetlist.get(i);
		}else if (itemTag!=0 && operlist!=null) {
			item = operlist.get(i);
		}else {
			item ="";
		}
		
		return item;
	}

	@Override
	public long getItemId(int i) {	
		return i;
	}

	
	@Override
	public View getView(int i, View contview, ViewGroup viewGroup) {
		 viewHoled holed;
		 
		// The layout is chosen by itemTag, and both layouts must hold the two ids looked up below.
		if (contview==null) {
			holed = new viewHoled();
			
			
			if (itemTag==0) {
				 contview =LayoutInflater.from(context).inflate(R.layout.my_viewpage_gridview_item, null);
			}else {
				 contview =LayoutInflater.from(context).inflate(R.layout.my_asset_gridview_item, null);
			}
			//缩略图展示
			holed.image=(ImageView) contview.findViewById(R.id.my_gridView_item_imagview_id);
			holed.texts=(TextView) contview.findViewById(R.id.my_gridView_item_textview_id);
			
			contview.setTag(holed);
		}else{
			holed = (viewHoled) contview.getTag();
		}
			
			// The asset lists are bound in the same non-null order as getCount, but only when
			// itemTag is 1.
			if (itemTag==1 && ordelist!=null) {
				holed.texts.setText(ordelist.get(i).getName());
				
				ImageUtil.DisplayImage(ordelist.get(i).getPicurl(),holed.image);
				
			}else if (itemTag==1 && assetlist!=null) {
				holed.texts.setText(assetlist.get(i).getName());
				
				ImageUtil.DisplayImage(assetlist.get(i).getPicurl(),holed.image);
				
			}else if (itemTag==1 && operlist!=null) {
				holed.texts.setText(operlist.get(i).getName());
				
				ImageUtil.DisplayImage(operlist.get(i).getPicurl(),holed.image);
				
			}
			if (itemTag==0) {
				// Reached only when getCount found the recommended list non-null, so the index is
				// always in range.
				holed.texts.setText(list.get(i).getName().toString());
				
				ImageUtil.DisplayImage(list.get(i).getPath(),holed.image);
				
			}
		
		
		return contview;
	}
	
	class viewHoled{
		ImageView image;
		TextView  texts;
	}
	
	/**
	 * Does nothing for a null URL; otherwise the view shows one drawable while the image loads and
	 * another on error, then ImageLoader serves the image from the file cache above or from the
	 * network.
	 */
	public void loadPict(ImageView view,String url) {

		if (url!=null ) {
			
			Log.e("tag", "打印图片地址    "+url);
			
			// 第二步：实现ImageListener监听，加载中和出错时分别显示默认图片
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(view,
					R.drawable.zhinengdianshi, R.drawable.lenovo_logo);

			// 第三步：使用了ImageLoader的get()方法。其中的参数是，图片的url,ImageListener
			imageLoader.get(url, listener);
		}

	}
	

}
