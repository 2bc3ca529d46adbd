/*
 * Wraps the list of order records returned in a response.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

public class C2COrderDetailBean {
	private List<C2COrderDetail> list;

	public List<C2COrderDetail> getList() {
		return list;
	}
}
