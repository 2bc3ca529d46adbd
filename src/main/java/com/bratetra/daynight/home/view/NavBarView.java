/*
 * Draws a five-tab bottom bar in which each array is indexed by tab position, and reports a
 * selected index through NavBarSelectListener. Selecting a tab stores the index in mCurrent and
 * redraws all five icons, each tab showing its selected or normal image. Tab 2 holds Drawables
 * instead of resource ids, so icon files saved in getIconFolder can replace the defaults:
 * updateNormalIcon and updateSelectIcon load them, and they keep the previous Drawable when a file
 * is missing or cannot be read.
 */
package com.bratetra.daynight.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.daynight.R;

import java.io.File;

/**
 * 底部导航栏：0 首页，1 分类，2 活动（服务器开启后才显示），3 购物车，4 我的
 */
public class NavBarView extends LinearLayout implements View.OnClickListener {

	public interface NavBarSelectListener {
		void doSelect(int id);
	}

	/**
	 * TAB_IDS, ICON_IDS, NORMAL_ICONS and SELECT_ICONS must stay in the same order and length,
	 * because the index into them is the value passed to doSelect.
	 */
	private static final int[] TAB_IDS = { R.id.ll_home, R.id.ll_classify,
			R.id.ll_huodong, R.id.ll_shopcar, R.id.ll_personal };
	private static final int[] ICON_IDS = { R.id.iv_home, R.id.iv_classify,
			R.id.iv_huodong, R.id.iv_shopcar, R.id.iv_personal };
	private static final int[] NORMAL_ICONS = { R.drawable.home_n,
			R.drawable.classify_n, R.drawable.huodong_n, R.drawable.shopcar_n,
			R.drawable.personal_n };
	private static final int[] SELECT_ICONS = { R.drawable.home_s,
			R.drawable.classify_s, R.drawable.huodong_s, R.drawable.shopcar_s,
			R.drawable.personal_s };
	private static final int HUODONG = 2;

	private NavBarSelectListener mListener;
	private int mCurrent = 0;
	// 活动图标，下载成功后替换默认图标
	private Drawable mHuoDongNormal;
	private Drawable mHuoDongSelect;

	public NavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.layout_navbar, this);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		// The defaults come from the same resources as the other tabs, so the bar looks complete
		// before any file has been loaded.
		mHuoDongNormal = getResources().getDrawable(NORMAL_ICONS[HUODONG]);
		mHuoDongSelect = getResources().getDrawable(SELECT_ICONS[HUODONG]);
		showIcons();
	}

	public void registerSelectListener(NavBarSelectListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Turns the clicked view back into its index, e.g. ll_shopcar into 3, which then goes to
		// setSelection.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId()) {
				setSelection(i);
			}
		}
	}

	/** 选中第id个菜单并通知监听者 */
	public void setSelection(int id) {
		// The index is not range-checked: a value outside 0 to 4 matches no icon, so all five show
		// their normal images, and the listener still receives it.
		mCurrent = id;
		showIcons();
		if (mListener != null) {
			mListener.doSelect(id);
		}
	}

	public int getCurrentSelection() {
		return mCurrent;
	}

	public void setHuoDongVisibility(boolean visible) {
		// GONE takes the tab out of the layout instead of leaving an empty gap.
		findViewById(R.id.ll_huodong).setVisibility(visible ? VISIBLE : GONE);
	}

	public void setHuoDongName(String name) {
		((TextView) findViewById(R.id.tv_huodong)).setText(name);
	}

	/** 活动图标 huodong_n.png / huodong_s.png 的保存目录 */
	public String getIconFolder() {
		// Under the app's private files directory, so no storage permission is needed to write or
		// read the icons.
		File folder = new File(getContext().getFilesDir(), "navbar");
		return folder.getAbsolutePath();
	}

	public void updateNormalIcon() {
		mHuoDongNormal = loadIcon("huodong_n.png", mHuoDongNormal);
		showIcons();
	}

	public void updateSelectIcon() {
		mHuoDongSelect = loadIcon("huodong_s.png", mHuoDongSelect);
		showIcons();
	}

	private Drawable loadIcon(String fileName, Drawable old) {
		// createFromPath returns null when the file is missing or cannot be decoded, and the
		// current Drawable is kept in that case.
		Drawable icon = Drawable.createFromPath(new File(getIconFolder(), fileName).getAbsolutePath());
		return icon != null ? icon : old;
	}

	private void showIcons() {
		for (int i = 0; i < ICON_IDS.length; i++) {
			ImageView icon = (ImageView) findViewById(ICON_IDS[i]);
			if (i == HUODONG) {
				// Tab 2 draws the loaded Drawables, while the other tabs switch between their
				// resource ids.
				icon.setImageDrawable(i == mCurrent ? mHuoDongSelect : mHuoDongNormal);
			} else {
				icon.setImageResource(i == mCurrent ? SELECT_ICONS[i] : NORMAL_ICONS[i]);
			}
		}
	}
}
