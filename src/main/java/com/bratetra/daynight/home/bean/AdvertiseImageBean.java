/*
 * Holds an activity picture's image URL and link, exposed through getters only.
 */
package com.bratetra.daynight.home.bean;

/**
 * 活动图片：图片地址和链接
 */
public class AdvertiseImageBean {
	private String picurl;
	private String linkurl;

	public String getPicurl() {
		return picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
