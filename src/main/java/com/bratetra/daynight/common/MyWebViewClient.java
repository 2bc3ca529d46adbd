/*
 * Keeps every link navigation inside the same WebView and replaces failed loads with an error page
 * bundled in the app's assets.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在当前WebView中打开；加载出错时显示无网络页面
 */
public class MyWebViewClient extends WebViewClient {

	private Activity mActivity;

	public MyWebViewClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here tells the WebView that the host app has
		// handled it, so no other app is asked to open it.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadUrl("file:///android_asset/networkerror/index.html");
	}
}
