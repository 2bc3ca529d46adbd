/*
 * Holds the partner home page's carousel pictures and its activity details text.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

public class C2CHomeBean {
	private List<C2CScrollPicture> carousellist;
	private String activitydetails;

	public List<C2CScrollPicture> getCarousellist() {
		return carousellist;
	}

	public String getActivitydetails() {
		return activitydetails;
	}
}
