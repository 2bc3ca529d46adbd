/*
 * Forwards each vertical scroll offset to a single registered MyScrollViewListener, after
 * ScrollView has handled the change itself; the horizontal offsets are not passed on.
 */
package com.bratetra.daynight.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置通知给监听者的 ScrollView
 */
public class CustomScrollView extends ScrollView {

	public interface MyScrollViewListener {
		void onScroll(int scrollY);
	}

	private MyScrollViewListener mListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyScrollViewListener(MyScrollViewListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			// t is the new scrollY in pixels, e.g. 120 after the content has moved 120 px up from
			// the top.
			mListener.onScroll(t);
		}
	}
}
