/*
 * Holds one order record's fields as strings; C2COrderDetailAdapter reads them to fill a row.
 */
package com.bratetra.daynight.home.bean;

/**
 * 一条推荐交易记录：下单时间、订单号、收益、状态
 */
public class C2COrderDetail {
	private String ordertime;
	private String ordernumber;
	private String profile;
	private String status;

	public String getOrdertime() {
		return ordertime;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getProfile() {
		return profile;
	}

	public String getStatus() {
		return status;
	}
}
