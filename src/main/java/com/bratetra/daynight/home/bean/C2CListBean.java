/*
 * Holds one recommended product. It is Serializable with a fixed serialVersionUID so it can be
 * passed as an Intent extra, as the share screen reads it. Price and coupon amount are strings and
 * score is an int.
 */
package com.bratetra.daynight.home.bean;

import java.io.Serializable;

public class C2CListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String lenovoId;
	private String picURL;
	private String productName;
	private String price;
	private String couponamount;
	private int score;
	private String linkURL;
	private String shareURL;
	private String gbiref;

	public void setLenovoId(String lenovoId) {
		this.lenovoId = lenovoId;
	}

	public String getPicURL() {
		return picURL;
	}

	public String getProductName() {
		return productName;
	}

	public String getPrice() {
		return price;
	}

	public String getCouponamount() {
		return couponamount;
	}

	public int getScore() {
		return score;
	}

	public String getLinkURL() {
		return linkURL;
	}

	public String getShareURL() {
		return shareURL;
	}

	public String getGbiref() {
		return gbiref;
	}
}
