/*
 * Reads the cookie string that the WebView cookie store holds for Global.PERSONAL_LOGIN and splits
 * it into a name-to-value map; clearAllCookie empties that store.
 */
package com.bratetra.daynight.common;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;

/**
 * 读取网页登录后保存的Cookie
 */
public class CookieUtil {

	/**
	 * 个人中心页面的Cookie（名称->值），没有时返回null
	 */
	public static HashMap<String, String> getCookie(Context context) {
		CookieSyncManager.createInstance(context);
		String cookieStr = CookieManager.getInstance().getCookie(Global.PERSONAL_LOGIN);
		if (cookieStr == null || cookieStr.length() == 0) {
			return null;
		}
		HashMap<String, String> cookieMap = new HashMap<String, String>();
		// Pairs are split on ';' and each pair at its first '=', so "a=1; b=x=y" gives a→1 and
		// b→x=y; an entry with no name before '=' is dropped.
		for (String pair : cookieStr.split(";")) {
			int pos = pair.indexOf('=');
			if (pos > 0) {
				cookieMap.put(pair.substring(0, pos).trim(), pair.substring(pos + 1).trim());
			}
		}
		return cookieMap;
	}

	public static void clearAllCookie() {
		CookieManager.getInstance().removeAllCookies(null);
	}
}
