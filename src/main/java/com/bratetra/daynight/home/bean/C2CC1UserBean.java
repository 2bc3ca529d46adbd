/*
 * Holds the response's result code rc and the user type, both as integers.
 */
package com.bratetra.daynight.home.bean;

/**
 * 是否C1用户的返回值：rc 和用户类型
 */
public class C2CC1UserBean {
	private int rc;
	private int usertype;

	public int getRc() {
		return rc;
	}

	public int getUsertype() {
		return usertype;
	}
}
