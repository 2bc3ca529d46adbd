/*
 * Wraps the home page's quick entries as one list of QuickLink.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 首页快速入口列表
 */
public class QuickLinkList {
	private List<QuickLink> quicklink;

	public List<QuickLink> getQuicklink() {
		return quicklink;
	}
}
