/*
 * Shows an activity page in a WebView. The address can be given through setUrl before or after the
 * view exists, and load decides what to show: with no network, a bundled offline page; with a
 * network but a null or empty address, a bundled 404 page; otherwise the address itself.
 */
package com.bratetra.daynight.promotion.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.MyWebChromeClient;
import com.bratetra.daynight.common.MyWebViewClient;
import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.Util;

/**
 * 活动页：以网页显示服务器给出的活动地址
 */
public class WebFragment extends Fragment {

	private Context mContext;
	private WebView web;
	private String url;

	public WebFragment(Context context) {
		// This context, not the fragment's host, is the one load uses for the network check.
		this.mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_web, container, false);
		web = (WebView) view.findViewById(R.id.index_web);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		Util.setVewSettings(web.getSettings());
		web.setWebViewClient(new MyWebViewClient(getActivity()));
		web.setWebChromeClient(new MyWebChromeClient());
		// An address given before the view existed is loaded here; one given afterwards is loaded
		// by setUrl.
		load();
		return view;
	}

	/** 设置活动地址，页面已创建时立即加载 */
	public void setUrl(String url) {
		this.url = url;
		if (web != null) {
			load();
		}
	}

	public WebView getWeb() {
		return web;
	}

	private void load() {
		if (NetworkUtil.isNetworkConnected(mContext)) {
			// null and "" both count as no address and lead to the bundled 404 page.
			if (url != null && !url.equals("")) {
				web.loadUrl(url);
			} else {
				web.loadUrl("file:///android_asset/networkerror/404.html");
			}
		} else {
			// The network check comes first, so with no connection the offline page is shown even
			// when an address is set.
			web.loadUrl("file:///android_asset/networkerror/index.html");
		}
	}
}
