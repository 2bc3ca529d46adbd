/*
 * Applies the shared WebView settings: JavaScript on, default cache mode and app cache enabled.
 */
package com.bratetra.daynight.common;

import android.webkit.WebSettings;

public class Util {

	/**
	 * WebView的通用设置
	 */
	public static void setVewSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);// 允许执行JavaScript
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		settings.setAppCacheEnabled(true);// 启动cache
	}
}
