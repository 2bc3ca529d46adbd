/*
 * Exposes a recommended product's two fields, name and path, through getters; nothing here writes
 * them.
 */
package com.bratetra.daynight.home.bean;

/**
 * 推荐产品：名称和图片地址
 */
public class RecommendProduct {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
