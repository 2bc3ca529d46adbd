/*
 * One carousel picture: AutoPlayViewPager shows picurl and, on a tap, opens linkurl in
 * CommonWebClientActivity.
 */
package com.bratetra.daynight.home.bean;

/**
 * 轮播图：图片地址和点击打开的链接
 */
public class ScrollPicture {
	private String picurl;
	private String linkurl;

	public String getPicurl() {
		return picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
