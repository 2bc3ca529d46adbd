/*
 * Robolectric tests of the partner home screen: its carousel and rules link, first from the server
 * and then from cache while offline. They also cover the rules link with nothing cached, and where
 * the partner button leads for each login and membership case. setUp hosts the application and
 * resets the partner manager's C1 flag so earlier tests do not leak into later ones. login is
 * shared with the other partner tests and replaces the login cookie before an activity is
 * launched.
 */
package com.bratetra.daynight.home.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.webkit.CookieManager;
import android.widget.Button;

import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.R;
import com.bratetra.daynight.StartApp;
import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.home.manager.C2CPartnerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class C2CHomeActivityTest {

	@Before
	public void setUp() throws Exception {
		StartApp.host((Application) RuntimeEnvironment.getApplication());
		// Clears the C1 flag, which a c1member run may have set.
		C2CPartnerManager.getInstance().setC1User(false);
	}

	/** Logs the member in as the personal centre page would: its cookie, for the addresses the code reads. */
	static void login(String lenovoId) {
		CookieManager cookies = CookieManager.getInstance();
		// Removes every cookie first; a null id leaves the member logged out.
		cookies.removeAllCookies(null);
		if (lenovoId != null) {
			cookies.setCookie(Global.PERSONAL_LOGIN, "lenovocurrentlenovoid=" + lenovoId);
			cookies.setCookie("http://partner.example/redirectmy.html", "lenovocurrentlenovoid=" + lenovoId);
		}
	}

	@Test
	public void carouselAndRulesFromServerThenFromCacheOffline() throws Exception {
		// Runs online first so that the offline pass finds the carousel and rules already cached.
		for (boolean online : new boolean[] {true, false}) {
			if (!online) {
				Context app = RuntimeEnvironment.getApplication();
				// A null active network is how the offline case is simulated.
				shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			}
			C2CHomeActivity activity = Robolectric.setupActivity(C2CHomeActivity.class);
			ViewPager pager = (ViewPager) activity.findViewById(R.id.id_partner_viewpager);
			// Waits up to 10 s for a three-page carousel in each pass.
			assertTrue(StartApp.loopUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000));
			activity.findViewById(R.id.rules).performClick();
			Intent rules = shadowOf(activity).getNextStartedActivity();
			assertEquals(CommonWebClientActivity.class.getName(), rules.getComponent().getClassName());
			assertEquals("http://partner.example/c2c/rules.html", rules.getStringExtra("detailUrl"));
		}
		// The regex requires a numeric path segment between the host and /c2c/banner1.png.
		assertTrue(StartApp.loopUntil(() -> ContentServer.requests().toString().matches(".*GET img\\.example\\.cn/\\d+/c2c/banner1\\.png.*"), 10000));
	}

	@Test
	public void offlineWithNothingCachedTheRulesOpenThePageScreenWithoutAnAddress() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		C2CHomeActivity activity = Robolectric.setupActivity(C2CHomeActivity.class);
		activity.findViewById(R.id.rules).performClick();
		Intent rules = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebClientActivity.class.getName(), rules.getComponent().getClassName());
		// Offline with nothing cached, the page screen still opens but carries no detailUrl.
		assertNull(rules.getStringExtra("detailUrl"));
	}

	@Test
	public void partnerButtonFollowsLoginAndMembership() throws Exception {
		// member, page it opens, extra it carries
		String[][] cases = {
				{null, MainActivityShop.class.getName(), "tab", "personallogin"},
				{"plainmember", CommonWebClientActivity.class.getName(), "detailUrl", "http://partner.example/c2c/application.html"},
				{"nobody", CommonWebClientActivity.class.getName(), "detailUrl", "http://partner.example/c2c/application.html"},
				{"expiredmember", MainActivityShop.class.getName(), "tab", "personallogin"},
				{"c1member", C2CProductListActivity.class.getName(), "isFirst", "false"}};
		// Each case logs in anew and launches a fresh activity, so no state passes between rows.
		for (String[] c : cases) {
			login(c[0]);
			C2CHomeActivity activity = Robolectric.setupActivity(C2CHomeActivity.class);
			Button button = (Button) activity.findViewById(R.id.id_tobepartner);
			if (c[0] != null) {
				// Logged-in cases must first ask the server about membercode=<id> before the
				// button is tried.
				String asked = "membercode=" + c[0];
				assertTrue(StartApp.loopUntil(() -> ContentServer.requests().toString().contains(asked), 10000));
			}
			if ("c1member".equals(c[0])) {
				// For a C1 member, the test waits for the button text to change so the click acts
				// on the answered membership.
				assertTrue(StartApp.loopUntil(() -> "合伙人推荐产品".equals(button.getText().toString()), 10000));
			}
			button.performClick();
			ShadowActivity shadow = shadowOf(activity);
			// peekNextStartedActivity waits without consuming; getNextStartedActivity then takes
			// the intent.
			assertTrue(c[0], StartApp.loopUntil(() -> shadow.peekNextStartedActivity() != null, 10000));
			Intent next = shadow.getNextStartedActivity();
			assertEquals(c[1], next.getComponent().getClassName());
			// String.valueOf lets a boolean extra such as isFirst compare as "false".
			assertEquals(c[3], String.valueOf(next.getExtras().get(c[2])));
			if ("expiredmember".equals(c[0])) {
				// An expired member ends up logged out: the cookie for PERSONAL_LOGIN is removed.
				assertNull(CookieManager.getInstance().getCookie(Global.PERSONAL_LOGIN));
			}
		}
	}
}
