/*
 * Robolectric tests of a partner product row: its fields, the product page its image opens, and
 * both share paths. When share texts are loaded, the share button opens a page listing them, and
 * the chosen text goes out through the system chooser. When there are none, the chooser opens at
 * once with the product's own text.
 */
package com.bratetra.daynight.home.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.StartApp;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.home.manager.ShareContentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class C2CProductListActivityTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The text a share hands to the system share sheet. */
	private static String shared(Intent chooser) {
		// The chooser must wrap a send intent in EXTRA_INTENT; that inner intent's EXTRA_TEXT is
		// what gets shared.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void rowsOpenProductPageAndShare() throws Exception {
		StartApp.host((Application) RuntimeEnvironment.getApplication());
		C2CHomeActivityTest.login("c1member");
		C2CProductListActivity activity = Robolectric.setupActivity(C2CProductListActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.c2c_product_list);
		// Waits until there are three rows and the share texts have been loaded, so the share
		// button takes the listing path.
		assertTrue(StartApp.loopUntil(() -> list.getAdapter().getCount() == 3 && !ShareContentManager.getInstance().isEmpty(), 10000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("YOGA 平板 10", text(row, R.id.c2c_product_name));
		assertEquals("￥1999.00", text(row, R.id.c2c_product_price));
		assertEquals("￥20.00", text(row, R.id.c2c_tv_product_favourdata));
		assertEquals("200", text(row, R.id.c2c_tv_product_awarddata));

		// The product image opens the product's web page.
		row.findViewById(R.id.c2c_product_image).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebClientActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://static.mall.example/product/1001.html", page.getStringExtra("detailUrl"));

		// share texts known: the share page lists them, and the one chosen goes out with the link and picture
		row.findViewById(R.id.c2c_llbtn_onekeyshare).performClick();
		Intent choose = shadowOf(activity).getNextStartedActivity();
		assertEquals(C2CShareProductActivity.class.getName(), choose.getComponent().getClassName());
		// The share screen is built from the intent the button started.
		C2CShareProductActivity share = Robolectric.buildActivity(C2CShareProductActivity.class, choose).setup().get();
		ListView texts = (ListView) share.findViewById(R.id.id_list_share);
		assertEquals(3, texts.getAdapter().getCount());
		// Picks the second of the three texts; the chooser then starts from the share screen.
		shadowOf(texts).performItemClick(1);
		String sent = shared(shadowOf(share).getNextStartedActivity());
		assertTrue(sent, sent.contains("限时优惠，快来看看吧") && sent.contains("http://static.mall.example/srv/sharedby.do?pid=1001"));

		// no share texts: the share sheet opens at once with the product
		ShareContentManager.getInstance().setSharecontent(null);
		row.findViewById(R.id.c2c_llbtn_onekeyshare).performClick();
		// With the share texts cleared, the chooser starts straight from the list screen, and its
		// text names the product and carries pid=1001.
		sent = shared(shadowOf(activity).getNextStartedActivity());
		assertTrue(sent, sent.contains("YOGA 平板 10") && sent.contains("pid=1001"));
	}
}
