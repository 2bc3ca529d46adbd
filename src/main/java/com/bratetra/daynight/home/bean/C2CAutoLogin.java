/*
 * Holds only the integer result code rc of the response.
 */
package com.bratetra.daynight.home.bean;

/**
 * 合伙人自动登录的返回值
 */
public class C2CAutoLogin {
	private int rc;

	public int getRc() {
		return rc;
	}
}
