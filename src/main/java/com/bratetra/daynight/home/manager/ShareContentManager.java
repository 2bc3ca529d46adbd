/*
 * Holds the one-tap share texts in a lazily created singleton whose getInstance is synchronized,
 * so every caller reads and replaces the same list.
 */
package com.bratetra.daynight.home.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键分享的内容（Global.URL_Share_Selection 的 sharecontent），由 C2CProductListActivity 填入
 */
public class ShareContentManager {
	private static ShareContentManager instance;
	private List<String> sharecontent = new ArrayList<String>();

	private ShareContentManager() {
	}

	public static synchronized ShareContentManager getInstance() {
		if (instance == null) {
			instance = new ShareContentManager();
		}
		return instance;
	}

	public boolean isEmpty() {
		return sharecontent == null || sharecontent.isEmpty();
	}

	public List<String> getSharecontent() {
		return sharecontent;
	}

	public void setSharecontent(List<String> sharecontent) {
		// A null argument becomes a fresh empty list, so getSharecontent never returns null. A
		// non-null list is stored as given, not copied, so later changes the caller makes to it
		// show through here.
		this.sharecontent = sharecontent != null ? sharecontent : new ArrayList<String>();
	}
}
