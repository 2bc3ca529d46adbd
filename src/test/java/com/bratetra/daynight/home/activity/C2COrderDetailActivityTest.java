/*
 * Robolectric tests of the partner order list: it loads ten rows, then fetches further pages when
 * the list comes to rest at its last row. A page that fails is asked for again at the next stop,
 * an empty page ends the paging, and offline the cached first page is shown. scrollToEnd plays the
 * part of the finger. An empty first page shows the no-orders text instead of rows.
 */
package com.bratetra.daynight.home.activity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class C2COrderDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		StartApp.host((Application) RuntimeEnvironment.getApplication());
	}

	/** Scrolls the list to its last row and lets it come to rest, as a finger would. */
	private static void scrollToEnd(ListView list) {
		// setSelection moves to the last row; after 100 ms of idling, the list's own scroll
		// listener is fetched by reflection and told the scroll came to rest, which is what starts
		// a page request.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void pagesOnceEachUntilEmptyPageThenOfflineShowsFirstPage() throws Exception {
		C2CHomeActivityTest.login("c1member");
		C2COrderDetailActivity activity = Robolectric.setupActivity(C2COrderDetailActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.id_order_detail_list);
		View footer = activity.findViewById(R.id.ll_main_progress);
		// The first page holds 10 orders.
		assertTrue(StartApp.loopUntil(() -> list.getCount() == 10, 10000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订单号：1603000001", ((TextView) row.findViewById(R.id.id_order_number)).getText().toString());

		ContentServer.stop();
		// The finally block starts the server again even if the wait fails, so later steps and
		// tests see it running.
		try {
			scrollToEnd(list); // the second page fails: it is asked again at the next stop
			assertTrue(StartApp.loopUntil(() -> footer.getVisibility() == View.GONE, 10000));
		} finally {
			ContentServer.start();
		}
		// The request count is noted so that only requests made from here on are examined.
		int asked = ContentServer.requests().size();
		scrollToEnd(list);
		// stopped at the end once more before the page arrived: nothing more is asked
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 12 rows means the retried page 2 added two orders to the first 10.
		assertTrue(StartApp.loopUntil(() -> list.getCount() == 12 && footer.getVisibility() == View.GONE, 10000));
		// Exactly one payedOrderList request, for page 2; the trailing "&" keeps pageNo=20 and the
		// like from matching.
		List<String> pages = ContentServer.requests().subList(asked, ContentServer.requests().size()).stream()
				.filter(r -> r.contains("payedOrderList")).collect(Collectors.toList());
		assertEquals(1, pages.size());
		assertTrue(pages.get(0), pages.get(0).contains("pageNo=2&"));
		scrollToEnd(list);
		// Right after the stop the footer shows, because page 3 is being asked for; it hides once
		// the empty answer arrives.
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertTrue(StartApp.loopUntil(() -> footer.getVisibility() == View.GONE, 10000));
		scrollToEnd(list); // the empty third page ended the list: nothing more is asked
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(12, list.getCount());
		// Rows exist, so the no-orders text stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.id_order_detail_text).getVisibility());

		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		C2COrderDetailActivity offline = Robolectric.setupActivity(C2COrderDetailActivity.class);
		ListView cached = (ListView) offline.findViewById(R.id.id_order_detail_list);
		// A new activity with no network shows the 10 cached first-page rows within 2 s.
		assertTrue(StartApp.loopUntil(() -> cached.getCount() == 10, 2000));
	}

	@Test
	public void emptyFirstPageShowsNoOrdersText() throws Exception {
		// This member's first page is empty, so the no-orders text shows with orderdetail_text and
		// the list has no rows.
		C2CHomeActivityTest.login("nobody");
		C2COrderDetailActivity activity = Robolectric.setupActivity(C2COrderDetailActivity.class);
		TextView none = (TextView) activity.findViewById(R.id.id_order_detail_text);
		assertTrue(StartApp.loopUntil(() -> none.getVisibility() == View.VISIBLE, 10000));
		assertEquals(activity.getString(R.string.orderdetail_text), none.getText().toString());
		assertEquals(0, ((ListView) activity.findViewById(R.id.id_order_detail_list)).getCount());
	}
}
