/*
 * Turns connectivity-change broadcasts into a true or false network state and passes it to the
 * NetworkHandler singleton. onReceive ignores other actions, checks the current connection through
 * NetworkUtil, and posts code 1 or 0 to a Handler whose handleMessage forwards the result.
 */
package com.bratetra.daynight.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.handler.NetworkHandler;

/**
 * 网络监听广播
 *
 */
public class NetReceiver extends BroadcastReceiver {

    private final int NET_CONNECTED = 1;
    private final int NET_DISCONNECTED = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean network = NetworkUtil.isNetworkConnected(context);
            if (network) {
                handler.sendEmptyMessage(NET_CONNECTED);
            } else {
                handler.sendEmptyMessage(NET_DISCONNECTED);
            }
        }
    }

    /**
     * Field initializers run when the receiver is constructed, so this handler exists before any
     * onReceive call.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == NET_CONNECTED) {
                NetworkHandler.getInstance().updateNetwork(true);
            } else {
                NetworkHandler.getInstance().updateNetwork(false);
            }
        }
    };
}
