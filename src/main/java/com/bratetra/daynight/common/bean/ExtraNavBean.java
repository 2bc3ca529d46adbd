/*
 * Only getters exist, so the fields are filled by reflection, such as Gson parsing, or keep their
 * default values.
 */
package com.bratetra.daynight.common.bean;

/**
 * 底部导航的活动标签：status为1时显示，name标签名，link活动页面，icon/icon_s普通/选中图标
 */
public class ExtraNavBean {
	private int status;
	private String name;
	private String link;
	private String icon;
	private String icon_s;

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public String getIcon() {
		return icon;
	}

	public String getIcon_s() {
		return icon_s;
	}
}
