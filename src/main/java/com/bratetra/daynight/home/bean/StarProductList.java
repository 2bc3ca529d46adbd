/*
 * Pairs a star product section's title with its list of StarProduct items, both readable only
 * through getters.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 明星产品：标题和产品列表
 */
public class StarProductList {
	private String starproducttitle;
	private List<StarProduct> starproductlist;

	public String getStarproducttitle() {
		return starproducttitle;
	}

	public List<StarProduct> getStarproductlist() {
		return starproductlist;
	}
}
