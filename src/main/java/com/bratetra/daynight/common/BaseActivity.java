/*
 * Base activity that takes the shared Volley queue from MySingleton and calls the subclass's
 * initData each time a connected state is reported. It removes itself from NetworkHandler on
 * destroy but never adds itself, so callbacks arrive only if something else registers it.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.bratetra.daynight.common.handler.NetworkHandler;
import com.bratetra.daynight.common.interfaces.INetObserver;

public abstract class BaseActivity extends Activity implements INetObserver {

	protected RequestQueue commonQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		commonQueue = MySingleton.getInstance(this).getRequestQueue();
	}

	// 网络状态变化回调
	@Override
	public void updateNetState(boolean connected) {
		Log.v("debug", "NetWork State is connected? " + connected);
		if (connected) {
			initData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NetworkHandler.getInstance().removeObserver(this);
	}
	
	protected abstract void initData();
}
