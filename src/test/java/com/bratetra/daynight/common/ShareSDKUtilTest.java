/*
 * Checks that the share helpers start a chooser wrapping an ACTION_SEND intent, and checks the
 * subject and text they put in it. The text is built from optional parts joined by newlines with
 * the link last, and an empty or missing part is left out together with its newline.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.daynight.home.bean.C2CListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareSDKUtilTest {

	private static final String LINK = "http://static.mall.example/product/1001.html";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void showShareURLOpensTheShareSheetWithTitleTextAndLink() {
		ShareSDKUtil.showShareURL(activity, "快来看看吧!", LINK, "http://img.example.cn/p.png", "好东西");
		// With a description, the text is the description, a newline, then the link.
		assertShared("快来看看吧!", "好东西\n" + LINK);
		ShareSDKUtil.showShareURL(activity, "快来看看吧!", LINK, "http://img.example.cn/p.png", "");
		// An empty description leaves only the link, with no leading newline.
		assertShared("快来看看吧!", LINK);
	}

	@Test
	public void showShareTellsTheProductNameAndItsPlainIntroduction() {
		// The introduction in gbiref loses its HTML tags and keeps only the words.
		ShareSDKUtil.showShare(activity, "有好东西推荐", product("{'productName':'笔记本','gbiref':'<b>轻薄</b>本','shareURL':'%s'}"));
		assertShared("有好东西推荐", "笔记本\n轻薄本\n" + LINK);
		ShareSDKUtil.showShare(activity, "有好东西推荐", product("{'productName':'笔记本','shareURL':'%s'}"));
		assertShared("有好东西推荐", "笔记本\n" + LINK);
		// With neither a name nor an introduction, only the link remains.
		ShareSDKUtil.showShare(activity, "有好东西推荐", product("{'shareURL':'%s'}"));
		assertShared("有好东西推荐", LINK);
	}

	private static C2CListBean product(String json) {
		return JsonUtil.json2Bean(String.format(json, LINK).replace('\'', '"'), C2CListBean.class);
	}

	/**
	 * Takes the next started activity, so each share call must be checked before the next one is
	 * made.
	 */
	private void assertShared(String title, String text) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
