/*
 * Groups the middle section of the home page: a list of activity images, a flash-sale title with
 * its ImageBean list, a tehui title, "more" link and ImageBean list, and advertisements that reuse
 * ScrollPicture, the same picture-and-link shape as the carousel. Every field is read through a
 * getter, and none is initialised here, so a list that was never filled stays null.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 首页中间信息：活动图、闪购、特惠和广告轮播
 */
public class MiddleInfo {
	private List<AdvertiseImageBean> activitylist;
	private String flashtitle;
	private List<ImageBean> flashlist;
	private String tehuititle;
	private String tehuimore;
	private List<ImageBean> tehuilist;
	private List<ScrollPicture> advertiselist;

	public List<AdvertiseImageBean> getActivitylist() {
		return activitylist;
	}

	public String getFlashtitle() {
		return flashtitle;
	}

	public List<ImageBean> getFlashlist() {
		return flashlist;
	}

	public String getTehuititle() {
		return tehuititle;
	}

	public String getTehuimore() {
		return tehuimore;
	}

	public List<ImageBean> getTehuilist() {
		return tehuilist;
	}

	public List<ScrollPicture> getAdvertiselist() {
		return advertiselist;
	}
}
