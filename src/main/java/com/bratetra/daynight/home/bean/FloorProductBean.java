/*
 * Holds one product shown in a home floor: a picture, two name lines, a price and a detail link,
 * exposed through getters only; nothing in the class writes its fields.
 */
package com.bratetra.daynight.home.bean;

/**
 * 楼层中的产品
 */
public class FloorProductBean {
	private String picurl;
	private String productname;
	private String productname2;
	private String price;
	private String detailurl;

	public String getPicurl() {
		return picurl;
	}

	public String getProductname() {
		return productname;
	}

	public String getProductname2() {
		return productname2;
	}

	public String getPrice() {
		return price;
	}

	public String getDetailurl() {
		return detailurl;
	}
}
