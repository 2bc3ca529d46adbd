/*
 * Stand-in for the push service's client library (cn.jpush.android.api.JPushInterface), which no
 * package registry here serves. It keeps the calls the app makes and logs them; no push arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		if (debugMode) {
			Log.d("JPushInterface", "push client started for " + context.getPackageName());
		}
	}
}
