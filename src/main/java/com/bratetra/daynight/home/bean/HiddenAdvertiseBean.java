/*
 * Carries the hidden top advertisement's settings: a display flag, a time value, a picture and a
 * link, each exposed through a getter only.
 */
package com.bratetra.daynight.home.bean;

/**
 * 首页顶部隐藏广告：是否显示、显示时长（毫秒）、图片和链接
 */
public class HiddenAdvertiseBean {
	private boolean display;
	private int time;
	private String picurl;
	private String linkurl;

	public boolean isDisplay() {
		return display;
	}

	public int getTime() {
		return time;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
