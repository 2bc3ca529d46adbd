/*
 * Wraps the home carousel's ScrollPicture entries behind a single getter.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 首页轮播图列表
 */
public class ScrollPictureList {
	private List<ScrollPicture> scrollpicture;

	public List<ScrollPicture> getScrollpicture() {
		return scrollpicture;
	}
}
