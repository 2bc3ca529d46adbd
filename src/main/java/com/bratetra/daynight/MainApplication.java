/*
 * Application object that installs the crash handler, stores itself in a static field for
 * getInstance, and starts the image loader and JPush in debug mode. It also holds a download flag
 * and the last location text. getInstance returns null until onCreate has run.
 */
package com.bratetra.daynight;

import android.app.Application;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.exception.CrashHandler;

public class MainApplication extends Application {

    private static MainApplication instance = null;

    private boolean isDownload;

    public TextView mLocationResult;

    public String loaction;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before the rest of setup runs.
        initErrorHandler();
        instance = this;
        ImageUtil.InitImageLoader(getApplicationContext());

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        isDownload = false;
    }

    public static MainApplication getInstance() {
        return instance;
    }


    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }
    
	private void initErrorHandler(){
		CrashHandler handler = CrashHandler.getInstance();  
        handler.init(this);
	}
    
    /**
     * Shows the text in mLocationResult when one is attached; a non-null string is also kept in
     * loaction and printed.
     */
    public void logMsg(String str) {
		try {
			if (mLocationResult != null)
				mLocationResult.setText(str);
			if (str != null) {
				loaction = str;
				System.out.println(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
