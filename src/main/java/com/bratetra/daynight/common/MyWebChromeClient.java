/*
 * Remembers the latest page title the WebView reports so a caller can read it later; it stays null
 * until a title arrives.
 */
package com.bratetra.daynight.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 记录网页标题
 */
public class MyWebChromeClient extends WebChromeClient {

	private String mReceivedTitle;

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		mReceivedTitle = title;
	}

	public String getReceivedTitle() {
		return mReceivedTitle;
	}
}
