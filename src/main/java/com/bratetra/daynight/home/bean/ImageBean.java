/*
 * Pairs a picture address with its detail link; MiddleInfo uses it for both its flash and tehui
 * lists.
 */
package com.bratetra.daynight.home.bean;

/**
 * 闪购、特惠图片：图片地址和详情链接
 */
public class ImageBean {
	private String picurl;
	private String detailurl;

	public String getPicurl() {
		return picurl;
	}

	public String getDetailurl() {
		return detailurl;
	}
}
