/*
 * Shows the personal login page in a WebView set up with the app's shared settings and WebView
 * clients. The page is loaded once, when the view is created, and viewWillShow reloads it on later
 * visits.
 */
package com.bratetra.daynight.person.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.common.MyWebChromeClient;
import com.bratetra.daynight.common.MyWebViewClient;
import com.bratetra.daynight.common.Util;

/**
 * 个人中心：以网页显示登录/个人信息页
 */
public class PersonalFragment extends Fragment {

	private WebView web;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal, container, false);
		web = (WebView) view.findViewById(R.id.webview);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		Util.setVewSettings(web.getSettings());
		web.setWebViewClient(new MyWebViewClient(getActivity()));
		web.setWebChromeClient(new MyWebChromeClient());
		// Loaded only here; later visits call reload, which refreshes whatever page the user has
		// reached instead of returning to this address.
		web.loadUrl(Global.PERSONAL_LOGIN);
		return view;
	}

	/** 再次显示时刷新页面（登录状态可能已变化） */
	public void viewWillShow() {
		// web is still null before onCreateView has run, so a call that early does nothing.
		if (web != null) {
			web.reload();
		}
	}
}
