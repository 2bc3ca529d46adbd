/*
 * Returns the screen size in pixels from the display metrics of the given context's resources.
 */
package com.bratetra.daynight.common;

import android.content.Context;

/**
 * 屏幕信息
 */
public class PhoneInfoUtil {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getPixelsWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getPixelsHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
