/*
 * Keeps two process-wide partner flags in one lazily created singleton. getInstance is
 * synchronized, so concurrent first calls still create a single instance, and both flags start as
 * false.
 */
package com.bratetra.daynight.home.manager;

/**
 * 合伙人状态：是否C1用户、是否已自动登录
 */
public class C2CPartnerManager {
	private static C2CPartnerManager instance;
	private boolean c1User;
	private boolean login;

	private C2CPartnerManager() {
	}

	public static synchronized C2CPartnerManager getInstance() {
		if (instance == null) {
			instance = new C2CPartnerManager();
		}
		return instance;
	}

	public boolean isC1User() {
		return c1User;
	}

	public void setC1User(boolean c1User) {
		this.c1User = c1User;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
