/*
 * Opens the ShareSDK one-key share dialog, either from a C2CListBean's link, image and text or
 * from strings passed in directly. Both methods initialise the SDK, turn off SSO during
 * authorisation, fill in the title, links, text, image and comment, and then call show.
 */
package com.bratetra.daynight.common;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bratetra.daynight.home.bean.C2CListBean;

public class ShareSDKUtil {
	public static void showShare(Context context ,String shareTitle, C2CListBean productbean) {
		// The SDK is initialised on every call, before the OnekeyShare is built.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 分享的链接以及图片地址
		String shareUrl = productbean.getShareURL();
		String picUrl = productbean.getPicURL();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题
		oks.setTitle(shareTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);

		// text是分享文本，有商品名时用商品名及简介，否则用链接
		if (productbean.getProductName() != null && productbean.getProductName().length() != 0) {
		   // The brief is HTML, so fromHtml plus toString drops the markup; for example, name
		   // "Pad" with brief "<b>light</b>" gives the text "Pad\nlight".
		   if (productbean.getGbiref() != null) {
		   Spanned str = Html.fromHtml(productbean.getGbiref() );
		   oks.setText(productbean.getProductName() + "\n" + str.toString());
		   }else {
			   oks.setText(productbean.getProductName());
		   }
		}else {
			// With no product name, the share text falls back to the link itself.
			oks.setText(shareUrl);
		}

		oks.setImageUrl(picUrl);
		// The same shareUrl serves as the title link, the share link and the site link.
		oks.setUrl(shareUrl);
		oks.setComment("您的评论");
		oks.setSiteUrl(shareUrl);
		// 启动分享GUI
		oks.show(context);
	}
	
	public static void showShareURL(Context context ,String shareTitle,String shareUrl,String picUrl,String shareContent) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题
		oks.setTitle(shareTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);

		// text是分享文本，没有分享内容时用链接
		if (shareContent != null && shareContent.length() != 0) {
		   // Non-empty content is used as is; null or empty content falls back to the link.
		   oks.setText(shareContent);
		}else {
			oks.setText(shareUrl);
		}

		oks.setImageUrl(picUrl);
		oks.setUrl(shareUrl);
		oks.setComment("您的评论");
		oks.setSiteUrl(shareUrl);
		// 启动分享GUI
		oks.show(context);
	}
}
