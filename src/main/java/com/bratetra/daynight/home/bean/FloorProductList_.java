/*
 * Wraps the home page's floors as one list of FloorProductBeanList, read through a single getter.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 首页楼层列表
 */
public class FloorProductList_ {
	private List<FloorProductBeanList> floorproductlist;

	public List<FloorProductBeanList> getFloorproductlist() {
		return floorproductlist;
	}
}
