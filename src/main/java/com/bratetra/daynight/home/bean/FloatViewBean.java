/*
 * Holds a floating ad's display flag, image URL and link; isDisplay is the getter for display.
 */
package com.bratetra.daynight.home.bean;

/**
 * 悬浮广告：是否显示、图片和链接
 */
public class FloatViewBean {
	private boolean display;
	private String picurl;
	private String linkurl;

	public boolean isDisplay() {
		return display;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
