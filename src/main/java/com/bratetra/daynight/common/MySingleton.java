/*
 * Keeps one process-wide Volley RequestQueue, created on first use from the application context.
 */
package com.bratetra.daynight.common;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列
 */
public class MySingleton {

	private static MySingleton mInstance;
	private final Context mContext;
	private RequestQueue mRequestQueue;

	private MySingleton(Context context) {
		// Only the context from the very first getInstance call is used; context arguments on
		// later calls are ignored.
		mContext = context.getApplicationContext();
	}

	public static synchronized MySingleton getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new MySingleton(context);
		}
		return mInstance;
	}

	/**
	 * Created lazily once; synchronized so that concurrent callers share one queue.
	 */
	public synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		return mRequestQueue;
	}
}
