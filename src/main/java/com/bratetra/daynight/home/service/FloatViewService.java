/*
 * Shows a floating picture above other windows, and a tap on it opens the stored link in
 * CommonWebClientActivity. A client binds, gets the service from FloatViewServiceBinder, calls
 * setFloatView to set the picture and link, then showFloat or hideFloat to add the view to the
 * WindowManager or remove it. mShown records whether the view is currently added, so repeated show
 * or hide calls do nothing, and onDestroy removes a view that is still shown.
 */
package com.bratetra.daynight.home.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;

/**
 * 首页悬浮广告：一张浮在窗口之上的图片，点击打开广告链接
 */
public class FloatViewService extends Service {
	private final FloatViewServiceBinder mBinder = new FloatViewServiceBinder();
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mParams;
	private View mFloatView;
	private ImageView mIcon;
	private String mLinkUrl;
	/**
	 * Set only after addView succeeds, so removeView is called only for a view that is attached;
	 * WindowManager throws when asked to remove a view it does not hold.
	 */
	private boolean mShown = false;

	public class FloatViewServiceBinder extends Binder {
		public FloatViewService getService() {
			return FloatViewService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mFloatView = LayoutInflater.from(this).inflate(R.layout.widget_float_view, null);
		mIcon = (ImageView) mFloatView.findViewById(R.id.iv_floatview_icon);
		mIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FloatViewService.this, CommonWebClientActivity.class);
				intent.putExtra("detailUrl", mLinkUrl);
				// The activity is started from a Service context, which has no task of its own, so
				// Android requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		// From Android O, TYPE_PHONE can no longer be used for app overlays, and
		// TYPE_APPLICATION_OVERLAY must be used instead.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		// FLAG_NOT_FOCUSABLE keeps key input with the windows below, so the floating picture takes
		// only touches on itself.
		mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// END instead of RIGHT, so that in a right-to-left layout the picture moves to the
		// bottom-left corner.
		mParams.gravity = Gravity.END | Gravity.BOTTOM;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void setFloatView(String picUrl, String linkUrl) {
		// The link is read when the picture is tapped, so calling this again while the view is
		// shown changes where the next tap leads.
		mLinkUrl = linkUrl;
		ImageUtil.DisplayImage(picUrl, mIcon);
	}

	public void showFloat() {
		if (!mShown) {
			try {
				mWindowManager.addView(mFloatView, mParams);
				mShown = true;
			} catch (RuntimeException e) {
				// 没有悬浮窗权限时不显示
			}
		}
	}

	public void hideFloat() {
		if (mShown) {
			mWindowManager.removeView(mFloatView);
			mShown = false;
		}
	}

	@Override
	public void onDestroy() {
		hideFloat();
		super.onDestroy();
	}
}
