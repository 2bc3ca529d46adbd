/*
 * Describes one quick entry with a name, an icon picture and a link; only the name can also be
 * changed, through its setter.
 */
package com.bratetra.daynight.home.bean;

/**
 * 快速入口：名称、图标和链接
 */
public class QuickLink {
	private String name;
	private String picurl;
	private String linkurl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
