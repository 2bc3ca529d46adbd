/*
 * Stores and reads strings in one private SharedPreferences file whose name is NAME.
 */
package com.bratetra.daynight.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences）
 */
public class PreferencesUtil {

	private static final String NAME = "daynight";

	public static String getString(Context context, String key) {
		// Returns null when the key was never stored.
		return prefs(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		// apply writes to disk in the background, but getString sees the new value at once.
		prefs(context).edit().putString(key, value).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
