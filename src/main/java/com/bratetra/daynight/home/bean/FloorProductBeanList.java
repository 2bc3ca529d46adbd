/*
 * Describes one home floor: its title, a "more" link, an advertisement picture with its detail
 * link, and the floor's products as FloorProductBean items, each readable only through a getter.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 一个楼层：标题、更多链接、广告图和产品
 */
public class FloorProductBeanList {
	private String floortitle;
	private String more;
	private String advertisepicurl;
	private String advertisedetailurl;
	private List<FloorProductBean> productlist;

	public String getFloortitle() {
		return floortitle;
	}

	public String getMore() {
		return more;
	}

	public String getAdvertisepicurl() {
		return advertisepicurl;
	}

	public String getAdvertisedetailurl() {
		return advertisedetailurl;
	}

	public List<FloorProductBean> getProductlist() {
		return productlist;
	}
}
