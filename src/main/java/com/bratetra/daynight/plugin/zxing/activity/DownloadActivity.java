/*
 * Shows the text of a scanned result. Text starting with "www" or "http" is opened in a WebView
 * with JavaScript enabled, and any other text is shown as plain text. In the WebView path, a file
 * download is handed to another app through an ACTION_VIEW intent, and this activity then
 * finishes.
 */
package com.bratetra.daynight.plugin.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratetra.daynight.plugin.R;
import com.bratetra.daynight.common.MyWebChromeClient;
import com.bratetra.daynight.common.MyWebViewClient;
import com.bratetra.daynight.common.NetworkUtil;

public class DownloadActivity extends Activity {
	private WebView web;
	private String urlString;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urlString = getIntent().getStringExtra("url");
		if (urlString.startsWith("www")) { // 验证链接
			urlString = "http://" + urlString;
			setContentView(R.layout.activity_about_detail);
			web = (WebView) this.findViewById(R.id.about_detail_web);
			// web must be assigned before this call, because initWebView reads its settings and
			// loads the page into it.
			initWebView();
		} else if (urlString.startsWith("http")) { // 验证链接
			setContentView(R.layout.activity_about_detail);
			web = (WebView) this.findViewById(R.id.about_detail_web);
			initWebView();
		} else { // 解析结果
			setContentView(R.layout.activity_scan_result);
			TextView scanResult = (TextView) this.findViewById(R.id.about_scan_result);
			scanResult.setText(urlString);
		}
	}

	/**
	 * 初始化WebSetting
	 */
	private void initWebView() {
		/* 获取WebSettings */
		WebSettings settings = web.getSettings();

		settings.setJavaScriptEnabled(true);// 允许执行JavaScript
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		settings.setAppCacheEnabled(true);// 启动cache
		web.setWebViewClient(new MyWebViewClient(DownloadActivity.this));
		// 辅助WebViewClient，处理JavaScript的对话框、网站图标、网站标题等等

		web.setWebChromeClient(new MyWebChromeClient());

		// With no network, a bundled error page is loaded instead of the URL. An empty URL loads
		// the bundled 404 page.
		if (NetworkUtil.isNetworkConnected(DownloadActivity.this)) {
			if (urlString == null || urlString.equals("")) {
				web.loadUrl("file:///android_asset/networkerror/404.html");
			} else {
				web.loadUrl(urlString);
			}
		} else {
			web.loadUrl("file:///android_asset/networkerror/index.html");
		}

		web.setDownloadListener(new MyWebViewDownLoadListener());
	}

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			// The download URL is opened by whatever app handles ACTION_VIEW, and this screen then
			// closes.
			startActivity(intent);
			DownloadActivity.this.finish();
		}
	}
}
