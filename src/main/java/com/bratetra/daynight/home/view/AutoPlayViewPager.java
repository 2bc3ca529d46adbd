/*
 * Pages through a list of ScrollPicture items, each shown as a stretched ImageView that opens its
 * link in CommonWebClientActivity. setViewPagerData copies the list, installs a new adapter and,
 * when autoPlay is true, schedules mPlayNext, which advances one page and then posts itself again.
 * Every place that posts the callback first removes any pending one, and detaching removes it
 * while attaching re-posts it, so at most one timer chain runs at a time.
 */
package com.bratetra.daynight.home.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetra.daynight.common.ImageAdapterUtil;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.home.bean.ScrollPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动播放的轮播图：每张图片一页，点击打开其链接，autoPlay 时每隔3秒翻到下一页（末页之后回到首页）
 */
public class AutoPlayViewPager extends ViewPager {
	private static final int PLAY_INTERVAL = 3000;

	/**
	 * Never null: it starts empty and is only ever replaced by a new list, so size() in the
	 * callback and the adapter is always safe.
	 */
	private List<ScrollPicture> mPictures = new ArrayList<ScrollPicture>();
	private boolean mAutoPlay = false;

	private final Runnable mPlayNext = new Runnable() {
		@Override
		public void run() {
			if (mPictures.size() > 1) {
				// Wraps around at the end: with 4 pictures, page 3 goes to (3 + 1) % 4 = 0. With 0
				// or 1 picture there is nowhere to move, and the page is left as it is.
				setCurrentItem((getCurrentItem() + 1) % mPictures.size());
			}
			// The callback posts itself again even when it did not move, so the 3000 ms cycle
			// keeps running until removeCallbacks stops it.
			postDelayed(this, PLAY_INTERVAL);
		}
	};

	public AutoPlayViewPager(Context context) {
		super(context);
	}

	public AutoPlayViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPagerData(final Context context, List<? extends ScrollPicture> pictures, boolean autoPlay) {
		// A new list filled with the caller's items, so later changes to the caller's list never
		// reach the adapter; a null argument leaves the carousel empty.
		mPictures = new ArrayList<ScrollPicture>();
		if (pictures != null) {
			mPictures.addAll(pictures);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPictures.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final ScrollPicture picture = mPictures.get(position);
				ImageView image = new ImageView(context);
				// FIT_XY stretches each picture to fill the whole page, whatever its aspect ratio.
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageUtil.DisplayImage(ImageAdapterUtil.UrlAdapter(context, picture.getPicurl(),
						ImageAdapterUtil.Home_Scroll_Px), image);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, CommonWebClientActivity.class);
						intent.putExtra("detailUrl", picture.getLinkurl());
						context.startActivity(intent);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mAutoPlay = autoPlay;
		// Any step still pending from an earlier call is dropped first, so repeated calls never
		// stack timers, and a call with autoPlay false stops playback.
		removeCallbacks(mPlayNext);
		if (mAutoPlay) {
			postDelayed(mPlayNext, PLAY_INTERVAL);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-attaching restarts the timer after onDetachedFromWindow has removed it, and the
		// removal just before keeps this from doubling a chain that is still pending.
		removeCallbacks(mPlayNext);
		if (mAutoPlay) {
			postDelayed(mPlayNext, PLAY_INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Without this, the self-reposting callback would keep running after the view leaves the
		// window.
		removeCallbacks(mPlayNext);
		super.onDetachedFromWindow();
	}
}
