/*
 * Turns JSON text into an instance of a given class through one shared Gson, returning null for
 * empty input and parse errors.
 */
package com.bratetra.daynight.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析工具
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	/**
	 * 把json文本解析为对象；文本为空或格式错误时返回null
	 */
	public static <T> T json2Bean(String json, Class<T> cls) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return gson.fromJson(json, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
