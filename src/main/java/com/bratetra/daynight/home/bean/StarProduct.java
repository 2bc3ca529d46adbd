/*
 * Describes one star product with a name, a picture and a detail link; StarProductList groups
 * these items under a title.
 */
package com.bratetra.daynight.home.bean;

/**
 * 明星产品：名称、图片和详情链接
 */
public class StarProduct {
	private String name;
	private String picurl;
	private String detailurl;

	public String getName() {
		return name;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getDetailurl() {
		return detailurl;
	}
}
