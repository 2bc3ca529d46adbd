/*
 * Checks MainActivityShop's bottom-tab behaviour against the ContentServer that StartApp.host
 * starts before each test. The tests cover the starting tab, which tabs change the shown fragment,
 * the huodong tab with its downloaded icons and link, the tab staying hidden when status is 0, and
 * the personal page's load and reload. They also cover the personallogin intent extra and the back
 * key's ask-then-exit behaviour. tap clicks a view and drains the main looper, and shown returns
 * the single visible fragment in the container.
 */
package com.bratetra.daynight;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.home.fragment.HomeFragment;
import com.bratetra.daynight.home.view.NavBarView;
import com.bratetra.daynight.person.fragment.PersonalFragment;
import com.bratetra.daynight.promotion.fragment.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityShopTest {

	// the server's icons are told from the placeholders (48 px) by their sizes
	private static final int SERVER_ICON_N = 40;
	private static final int SERVER_ICON_S = 32;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts with the server running and the
		// FloatViewService binding registered.
		StartApp.host((Application) RuntimeEnvironment.getApplication());
	}

	@Test
	public void startsOnHomeTabAndClassifyShopcarOnlyMoveSelection() throws Exception {
		MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
		NavBarView navBar = (NavBarView) activity.findViewById(R.id.navbar);
		assertEquals(0, navBar.getCurrentSelection());
		assertTrue(shown(activity) instanceof HomeFragment);

		// Indices follow TAB_IDS in NavBarView: classify is 1, shopcar is 3, and neither replaces
		// HomeFragment in the container.
		tap(activity, R.id.ll_classify);
		assertEquals(1, navBar.getCurrentSelection());
		assertTrue(shown(activity) instanceof HomeFragment);
		tap(activity, R.id.ll_shopcar);
		assertEquals(3, navBar.getCurrentSelection());
		assertTrue(shown(activity) instanceof HomeFragment);
	}

	@Test
	public void huodongTabFromServerShowsIconsAndLinkAndBackGoesBackInPage() throws Exception {
		final MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
		final NavBarView navBar = (NavBarView) activity.findViewById(R.id.navbar);
		final ImageView icon = (ImageView) activity.findViewById(R.id.iv_huodong);
		// Waits up to 10 s until the tab is visible and the normal icon has been replaced by the
		// 40 px downloaded bitmap.
		assertTrue(StartApp.loopUntil(() -> activity.findViewById(R.id.ll_huodong).getVisibility() == View.VISIBLE
				&& width(icon) == SERVER_ICON_N, 10000));
		// The tab's label is the name sent by the server.
		assertEquals("双十一", ((TextView) activity.findViewById(R.id.tv_huodong)).getText().toString());

		tap(activity, R.id.ll_huodong);
		assertEquals(2, navBar.getCurrentSelection());
		// After the tab is selected, the icon switches to the downloaded selected image, which is
		// 32 px wide.
		assertTrue(StartApp.loopUntil(() -> width(icon) == SERVER_ICON_S, 10000));
		// Both icons must be saved as files in the folder that NavBarView loads them from.
		assertTrue(new File(navBar.getIconFolder(), "huodong_n.png").isFile());
		assertTrue(new File(navBar.getIconFolder(), "huodong_s.png").isFile());
		assertTrue(shown(activity) instanceof WebFragment);
		WebView web = ((WebFragment) shown(activity)).getWeb();
		// The web fragment shows the link that came with the tab's settings.
		assertEquals("http://static.mall.example/activity.html", shadowOf(web).getLastLoadedUrl());

		// the page followed a link (Robolectric's WebView keeps no history by itself)
		shadowOf(web).pushEntryToHistory("http://static.mall.example/activity.html");
		shadowOf(web).pushEntryToHistory("http://static.mall.example/activity/next.html");
		// With history to go back to, back steps the page back once, shows no exit prompt and
		// leaves the activity running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void huodongTabStaysHiddenWhenStatusIsZero() throws Exception {
		// The server is stopped so that only the response fed in by hand decides the tab; finally
		// starts it again so later tests find it running.
		ContentServer.stop();
		try {
			MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
			// Name and link are given, so only the status of 0 can keep the tab hidden.
			activity.analysisResponse("{\"status\":0,\"name\":\"活动\",\"link\":\"http://static.mall.example/activity.html\"}", 0);
			// A condition that is never true just drains the looper for about 500 ms, giving any
			// posted work time to run before the check.
			StartApp.loopUntil(() -> false, 500);
			assertEquals(View.GONE, activity.findViewById(R.id.ll_huodong).getVisibility());
		} finally {
			ContentServer.start();
		}
	}

	@Test
	public void personalTabLoadsLoginPageAndReloadsWhenShownAgain() throws Exception {
		MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
		tap(activity, R.id.ll_personal);
		assertTrue(shown(activity) instanceof PersonalFragment);
		WebView web = (WebView) shown(activity).getView().findViewById(R.id.webview);
		assertEquals(Global.PERSONAL_LOGIN, shadowOf(web).getLastLoadedUrl());

		tap(activity, R.id.ll_home);
		assertTrue(shown(activity) instanceof HomeFragment);
		tap(activity, R.id.ll_personal);
		assertTrue(shown(activity) instanceof PersonalFragment);
		// The second visit reuses the same WebView and counts exactly one reload instead of
		// loading the address again.
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void startWithPersonalLoginOpensPersonalTab() throws Exception {
		// The personallogin value selects tab 4 at startup, with no tap.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityShop.class)
				.putExtra("tab", "personallogin");
		MainActivityShop activity = Robolectric.buildActivity(MainActivityShop.class, intent).setup().get();
		assertEquals(4, ((NavBarView) activity.findViewById(R.id.navbar)).getCurrentSelection());
		assertTrue(shown(activity) instanceof PersonalFragment);
		WebView web = (WebView) shown(activity).getView().findViewById(R.id.webview);
		assertEquals(Global.PERSONAL_LOGIN, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backOnHomeAsksOnceThenFinishes() throws Exception {
		MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
		// other keys, such as volume, are left to the system
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(ShadowToast.getTextOfLatestToast());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back on a tab with no page history shows the prompt and keeps the activity;
		// the second back finishes it.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());

		// a tab with no page of its own, such as 分类, asks the same way
		MainActivityShop other = Robolectric.setupActivity(MainActivityShop.class);
		tap(other, R.id.ll_classify);
		// Toasts left from the first activity are cleared, so the check sees only this tab's
		// prompt.
		ShadowToast.reset();
		other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
	}

	private static void tap(MainActivityShop activity, int id) {
		activity.findViewById(id).performClick();
		// Draining the looper lets the fragment changes posted by the click finish before the test
		// checks anything.
		shadowOf(activity.getMainLooper()).idle();
	}

	/** The fragment in the container that is not hidden. */
	private static Fragment shown(MainActivityShop activity) {
		Fragment found = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// Only fragments that are added, not hidden and in R.id.container count, and a second
			// match fails the test, which enforces a single shown fragment.
			if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.container) {
				assertNull("one fragment shown", found);
				found = f;
			}
		}
		return found;
	}

	private static int width(ImageView icon) {
		// The icon must hold a BitmapDrawable; any other drawable makes the cast throw and fails
		// the calling test.
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
	}
}
