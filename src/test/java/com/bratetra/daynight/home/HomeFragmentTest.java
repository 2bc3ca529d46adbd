/*
 * Robolectric tests of the home fragment that MainActivityShop shows in R.id.container, run
 * against ContentServer, whose recorded requests the tests read back. Each test launches the
 * activity through launch(), which sets the shared activity, home and root fields. It then polls
 * with StartApp.loopUntil until the feeds have drawn, and checks the views, the requests made and
 * the activities that clicks start. The helpers drawn, floatView, requested and feedRequests probe
 * that state. assertOpens and assertOpened use up the started intents one at a time, so each click
 * must open exactly one page.
 */
package com.bratetra.daynight.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.R;
import com.bratetra.daynight.StartApp;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.PreferencesUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.common.handler.NetworkHandler;
import com.bratetra.daynight.home.activity.C2CHomeActivity;
import com.bratetra.daynight.home.activity.SearchActivity;
import com.bratetra.daynight.home.adapter.HomeFloorListViewAdapter;
import com.bratetra.daynight.home.adapter.MyGridViewAdpter;
import com.bratetra.daynight.home.bean.AssetBean;
import com.bratetra.daynight.home.bean.FloorProductList_;
import com.bratetra.daynight.home.fragment.HomeFragment;
import com.bratetra.daynight.home.view.NavBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	/**
	 * Prefix of every web page the screen is expected to open; assertOpened appends the page and
	 * ".html", so "promo/banner1" must arrive as PAGE + "promo/banner1.html".
	 */
	private static final String PAGE = "http://static.mall.example/";
	/**
	 * The eight feed paths fetched from cdn.app.example; the online test checks each one was asked
	 * for, feedRequests counts matches against them, and the refresh test expects at least
	 * FEEDS.size() new requests.
	 */
	private static final List<String> FEEDS = Arrays.asList("scrollplay.json", "data/quicklink.json",
			"data/middleinfo.json", "data/starproduct.json", "data/floorproduct.json", "data/advert.json",
			"data/floatad.json", "lifecompasser_new1.json");

	/**
	 * These four fields are replaced by each launch(), so after a second launch they point at the
	 * newest activity and its fragment.
	 */
	private Application app;
	private MainActivityShop activity;
	private HomeFragment home;
	private View root;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Hosts the application before any activity is launched, so every test starts from the
		// same setup.
		StartApp.host(app);
	}

	@After
	public void tearDown() throws Exception {
		// Starts ContentServer again after each test, so a test that stopped it does not leave the
		// next test offline.
		ContentServer.start();
	}

	@Test
	public void onlineStartDrawsEveryFeed() throws Exception {
		launch();
		// Waits up to 15 s until every section is drawn, the floating window exists and each named
		// picture has been requested from img.example.cn.
		assertTrue(StartApp.loopUntil(() -> drawn() && floatView() != null && requested("banner1", "quick1",
				"activity2", "flash3", "tehui3", "advert1", "star4", "product33", "floor1", "hidden", "float", "asset8"), 15000));
		for (String feed : FEEDS) {
			assertTrue(feed, ContentServer.requests().stream().anyMatch(r -> r.startsWith("GET cdn.app.example/" + feed)));
		}
		ViewPager banner = (ViewPager) root.findViewById(R.id.id_auto_scrollpicture);
		// Three banner pages; after idling the main looper for 3100 ms the auto-scroll has moved
		// from page 0 to page 1.
		assertEquals(3, banner.getAdapter().getCount());
		assertOpens(banner.getChildAt(0), "promo/banner1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(1, banner.getCurrentItem());

		ViewGroup links = (ViewGroup) root.findViewById(R.id.id_home_quicklink);
		assertEquals(Arrays.asList("手机", "电脑", "合伙人", "服务", "以旧换新"), texts(links, R.id.id_quicklink_text));
		// The third quick link ("合伙人") starts C2CHomeActivity rather than a web page;
		// getNextStartedActivity consumes that intent before the next check.
		links.getChildAt(2).performClick();
		assertEquals(C2CHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertOpens(links.getChildAt(1), "list/pc");

		assertEquals("特惠", text(root, R.id.id_tehui_title));
		assertOpens(root.findViewById(R.id.id_tehui_layout), "promo/tehui");
		assertOpens(root.findViewById(R.id.id_flash_right_down_img), "product/flash3");

		assertEquals("明星产品", text(root, R.id.id_star_title));
		ViewGroup stars = (ViewGroup) ((ViewGroup) root.findViewById(R.id.horizontallistviewhot)).getChildAt(0);
		assertEquals("拯救者手机", texts(stars, R.id.id_star_name).get(2));
		assertOpens(stars.getChildAt(1), "product/star2");

		ListView floors = (ListView) root.findViewById(R.id.id_home_floor_list);
		// Three floor rows: index 0 is the odd floor "1F", index 1 the even floor "2F".
		assertEquals(3, floors.getChildCount());
		View odd = floors.getChildAt(0), even = floors.getChildAt(1);
		assertEquals("1F 笔记本", text(odd, R.id.id_home_floor_name));
		assertEquals("2F 平板", text(even, R.id.id_home_floor_name));
		assertEquals("¥4999", text(odd, R.id.id_home_product1_price));
		assertEquals("学习平板", text(even, R.id.id_home_product2_name2));
		// odd floors have the big product on the left, even floors on the right
		assertTrue(column(odd, R.id.id_home_left_product) < column(odd, R.id.id_home_right_up_product));
		assertTrue(column(even, R.id.id_home_left_product) > column(even, R.id.id_home_right_up_product));
		assertOpens(odd.findViewById(R.id.id_home_right_down_product), "product/13");

		GridView assets = (GridView) root.findViewById(R.id.my_gridview_onper_id);
		assertEquals(8, assets.getAdapter().getCount());
		// Grid positions count from zero, so clicking position 2 opens the third asset's page,
		// my/asset3.
		assets.performItemClick(null, 2, 2);
		assertOpened("my/asset3");

		View container = root.findViewById(R.id.ll_home_container);
		// Before the delay the hidden advert is visible and the container is not shifted; 3000 ms
		// later the container has moved up by home_hidden_advertise_height, allowing 0.5 px of
		// rounding.
		assertEquals(View.VISIBLE, root.findViewById(R.id.advertise_view).getVisibility());
		assertEquals(0f, container.getTranslationY(), 0f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(-app.getResources().getDimension(R.dimen.home_hidden_advertise_height), container.getTranslationY(), 0.5f);

		// The float icon lives in a separate window; after selecting nav tab 4, that window must
		// be gone within 3 s.
		assertOpens(floatView().findViewById(R.id.iv_floatview_icon), "promo/float");
		((NavBarView) activity.findViewById(R.id.navbar)).setSelection(4);
		assertTrue(StartApp.loopUntil(() -> floatView() == null, 3000));
	}

	@Test
	public void offlineStartDrawsTheCachedFeedsUnderTheNetworkBanner() throws Exception {
		// The first launch runs online and fills the cache; connectivity is then reported as
		// disconnected and the feed request count is noted, so the second launch must draw
		// everything without any new feed request and show the network banner.
		launch();
		assertTrue(StartApp.loopUntil(this::drawn, 15000));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		int fetched = feedRequests();

		launch();
		assertTrue(StartApp.loopUntil(this::drawn, 5000));
		assertEquals(fetched, feedRequests());
		assertEquals(View.VISIBLE, root.findViewById(R.id.home_network_tv).getVisibility());
		assertEquals(3, ((ViewPager) root.findViewById(R.id.id_auto_scrollpicture)).getAdapter().getCount());
		assertEquals("合伙人", texts((ViewGroup) root.findViewById(R.id.id_home_quicklink), R.id.id_quicklink_text).get(2));
		assertEquals("闪购", text(root, R.id.id_flash_title));
		assertEquals("明星产品", text(root, R.id.id_star_title));
		assertEquals("3F 配件", text(((ListView) root.findViewById(R.id.id_home_floor_list)).getChildAt(2), R.id.id_home_floor_name));
		assertEquals(8, ((GridView) root.findViewById(R.id.my_gridview_onper_id)).getAdapter().getCount());
	}

	@Test
	public void offlineStartShowsTheCachedFloatAdvert() throws Exception {
		// With no active network, the float advert can only come from the JSON seeded under the
		// "floatadvertise" preference.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PreferencesUtil.putString(app, "floatadvertise", "{\"display\":true,\"picurl\":\"http://img.example.cn/home/float.png\","
				+ "\"linkurl\":\"http://static.mall.example/promo/float.html\"}");
		launch();
		assertTrue(StartApp.loopUntil(() -> floatView() != null, 3000));
		assertOpens(floatView().findViewById(R.id.iv_floatview_icon), "promo/float");
	}

	@Test
	public void aRefetchLeavesNothingOfWhatItDrops() throws Exception {
		launch();
		assertTrue(StartApp.loopUntil(this::drawn, 15000));
		// Idles 4000 ms so the hidden advert has already collapsed (it does so at 3000 ms) before
		// the new answers arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		// the hidden advert ends after it has collapsed, and one flash product is left
		home.analysisReponseData("{\"display\":false}", 1006);
		home.analysisReponseData("{\"flashtitle\":\"闪购\",\"flashlist\":[{\"picurl\":\"http://img.example.cn/home/flash1.png\","
				+ "\"detailurl\":\"http://static.mall.example/product/flash1.html\"}]}", 1007);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// After 1100 ms the container is back at zero, and performClick returning false shows the
		// dropped slots no longer carry a click listener.
		assertEquals(0f, root.findViewById(R.id.ll_home_container).getTranslationY(), 0f);
		assertOpens(root.findViewById(R.id.id_flash_left_img), "product/flash1");
		assertFalse(root.findViewById(R.id.id_flash_right_down_img).performClick());
		assertFalse(root.findViewById(R.id.id_activitylist_left).performClick());
	}

	@Test
	public void aFailedFeedIsFetchedAgainOnPullToRefresh() throws Exception {
		// With the server stopped, the test waits until the fragment's requestAgain flag is true,
		// and nothing may be drawn.
		ContentServer.stop();
		launch();
		assertTrue(StartApp.loopUntil(() -> home.requestAgain, 10000));
		assertFalse(drawn());

		ContentServer.start();
		int fetched = feedRequests();
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.home_swipe);
		// The swipe is set refreshing and onRefresh is called directly; the refreshing state must
		// be cleared at once, and every feed must be asked for again, giving at least one new
		// request per feed.
		swipe.setRefreshing(true);
		home.onRefresh();
		assertFalse(swipe.isRefreshing());
		assertTrue(StartApp.loopUntil(this::drawn, 15000));
		assertTrue(feedRequests() >= fetched + FEEDS.size());
	}

	@Test
	public void tickerSwitchesAndHeaderButtonsWork() throws Exception {
		launch();
		TextSwitcher ticker = (TextSwitcher) root.findViewById(R.id.textSwitcher);
		String shown = ((TextView) ticker.getCurrentView()).getText().toString();
		// The ticker must switch to a different text within 5 s.
		assertTrue(StartApp.loopUntil(() -> !((TextView) ticker.getCurrentView()).getText().toString().equals(shown), 5000));

		root.findViewById(R.id.tv_home_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.home_right_menu).performClick();
		// The right menu button selects nav bar index 1.
		assertEquals(1, ((NavBarView) activity.findViewById(R.id.navbar)).getCurrentSelection());
	}

	@Test
	public void changedQuickLinksReplaceTheShownOnes() throws Exception {
		launch();
		assertTrue(StartApp.loopUntil(this::drawn, 15000));
		// the quick link feed (request code 1001) answers with other links
		home.analysisReponseData("{\"quicklink\":[{\"name\":\"社区\",\"picurl\":\"http://img.example.cn/home/quick3.png\"},"
				+ "{\"name\":\"平板\",\"picurl\":\"http://img.example.cn/home/quick6.png\"}]}", 1001);
		// Runs the posted work so the new links are drawn; two entries give exactly two views, and
		// the first shows "合伙人" although the feed names it "社区".
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup links = (ViewGroup) root.findViewById(R.id.id_home_quicklink);
		assertEquals(Arrays.asList("合伙人", "平板"), texts(links, R.id.id_quicklink_text));
	}

	@Test
	public void closedHomeStopsItsTickerAndLeavesTheNetworkObservers() throws Exception {
		// Built through a controller rather than setupActivity so the activity can be destroyed
		// later.
		ActivityController<MainActivityShop> controller = Robolectric.buildActivity(MainActivityShop.class).setup();
		home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
		TextSwitcher ticker = (TextSwitcher) home.getView().findViewById(R.id.textSwitcher);
		controller.destroy();
		// The observers list is read by reflection; after destroy it must hold neither the
		// fragment nor the activity.
		List<?> observers = ReflectionHelpers.getField(NetworkHandler.getInstance(), "observers");
		assertFalse(observers.contains(home));
		assertFalse(observers.contains(controller.get()));
		shadowOf(Looper.getMainLooper()).idle();
		String shown = ((TextView) ticker.getCurrentView()).getText().toString();
		// The condition never holds, so this just runs the loop for 3200 ms; the ticker text must
		// not change in that time.
		StartApp.loopUntil(() -> false, 3200);
		assertEquals(shown, ((TextView) ticker.getCurrentView()).getText().toString());
	}

	@Test
	public void aRecycledFloorRowShowsOnlyItsOwnProducts() {
		// The adapter is built directly without launching an activity, so the image loader must be
		// set up first.
		ImageUtil.InitImageLoader(app);
		String noPicture = "{\"productname\":\"A\",\"price\":\"1\",\"detailurl\":\"http://static.mall.example/product/a.html\"}";
		// Four floors: the first product of floor 1 has no picurl, floor 3 has one product and
		// floor 4 has two.
		FloorProductList_ floors = JsonUtil.json2Bean("{\"floorproductlist\":[" + floor(noPicture, "B", "C") + ","
				+ floor("D", "E", "F") + "," + floor("G") + "," + floor("H", "I") + "]}", FloorProductList_.class);
		HomeFloorListViewAdapter adapter = new HomeFloorListViewAdapter(app, floors.getFloorproductlist());
		ListView parent = new ListView(app);
		View odd = adapter.getView(0, null, parent);
		View even = adapter.getView(1, null, parent);
		assertEquals("A", text(odd, R.id.id_home_product1_name));
		// Passing a row back as convertView returns the same view, so rows 2 and 3 reuse the odd
		// and even rows and must clear whatever those rows showed before.
		assertEquals(odd, adapter.getView(2, odd, parent));
		assertEquals(even, adapter.getView(3, even, parent));
		assertEquals("G", text(odd, R.id.id_home_product1_name));
		// Joining both texts and comparing with "" checks in one line that both slots are empty.
		assertEquals("", text(odd, R.id.id_home_product2_name) + text(odd, R.id.id_home_product3_price));
		assertFalse(odd.findViewById(R.id.id_home_right_up_product).performClick());
		assertEquals("I", text(even, R.id.id_home_product2_name));
		assertEquals("", text(even, R.id.id_home_product3_name) + text(even, R.id.id_home_product3_price));
		assertFalse(even.findViewById(R.id.id_home_right_down_product).performClick());
	}

	@Test
	public void assetGridRowsComeFromTheCountedList() {
		List<AssetBean.Orderdetail> orders = Arrays.asList(JsonUtil.json2Bean("{\"name\":\"订单\"}", AssetBean.Orderdetail.class),
				JsonUtil.json2Bean("{\"name\":\"退货\"}", AssetBean.Orderdetail.class));
		List<AssetBean.Assetdetail> assets = Arrays.asList(JsonUtil.json2Bean("{\"name\":\"积分\"}", AssetBean.Assetdetail.class));
		// With two orders and one asset passed in, the grid shows two items, the order names in
		// list order.
		MyGridViewAdpter grid = new MyGridViewAdpter(null, orders, assets, null, 3, app, 1);
		GridView parent = new GridView(app);
		assertEquals(2, grid.getCount());
		assertEquals("订单", text(grid.getView(0, null, parent), R.id.my_gridView_item_textview_id));
		assertEquals("退货", text(grid.getView(1, null, parent), R.id.my_gridView_item_textview_id));
	}

	/** A floor's JSON, with a product named and priced by each letter, or the product's own JSON. */
	private static String floor(String... products) {
		// A plain letter such as "G" becomes a product with picurl .../home/G.png, productname
		// "G", price "1" and detailurl .../product/G.html; an entry starting with "{" is used as
		// given; commas go only before the second and later entries.
		StringBuilder list = new StringBuilder();
		for (String p : products) {
			list.append(list.length() > 0 ? "," : "").append(p.startsWith("{") ? p : "{\"picurl\":\"http://img.example.cn/home/"
					+ p + ".png\",\"productname\":\"" + p + "\",\"price\":\"1\",\"detailurl\":\"http://static.mall.example/product/" + p + ".html\"}");
		}
		return "{\"floortitle\":\"F\",\"productlist\":[" + list + "]}";
	}

	private void launch() {
		// setupActivity runs the activity through to resumed, so the fragment's view already
		// exists when root is read.
		activity = Robolectric.setupActivity(MainActivityShop.class);
		home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		root = home.getView();
	}

	/** Every section that a feed fills has been drawn. */
	private boolean drawn() {
		ViewPager banner = (ViewPager) root.findViewById(R.id.id_auto_scrollpicture);
		ViewGroup stars = (ViewGroup) ((ViewGroup) root.findViewById(R.id.horizontallistviewhot)).getChildAt(0);
		// The && chain stops at a null banner adapter before getCount is called; every listed
		// section must be filled and the advert view visible.
		return banner.getAdapter() != null && banner.getAdapter().getCount() > 0
				&& ((ViewGroup) root.findViewById(R.id.id_home_quicklink)).getChildCount() > 0
				&& ((TextView) root.findViewById(R.id.id_tehui_title)).length() > 0
				&& stars.getChildCount() > 0
				&& ((ListView) root.findViewById(R.id.id_home_floor_list)).getChildCount() > 0
				&& ((GridView) root.findViewById(R.id.my_gridview_onper_id)).getAdapter() != null
				&& root.findViewById(R.id.advertise_view).getVisibility() == View.VISIBLE;
	}

	private View floatView() {
		// The floating view is added to the window manager rather than the fragment's tree, so
		// each window is searched for the float icon; the result is null when none has it.
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (View view : wm.getViews()) {
			if (view.findViewById(R.id.iv_floatview_icon) != null) {
				return view;
			}
		}
		return null;
	}

	private boolean requested(String... pictures) {
		List<String> requests = ContentServer.requests();
		for (String picture : pictures) {
			// Each picture needs a GET on img.example.cn whose path ends in /home/<name>.png,
			// whatever segments come between; with no names given the result is true.
			if (requests.stream().noneMatch(r -> r.startsWith("GET img.example.cn/") && r.endsWith("/home/" + picture + ".png"))) {
				return false;
			}
		}
		return true;
	}

	private int feedRequests() {
		// A feed fetched twice counts twice, which is what lets the refresh test compare totals.
		return (int) ContentServer.requests().stream()
				.filter(r -> FEEDS.stream().anyMatch(f -> r.startsWith("GET cdn.app.example/" + f))).count();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Collects the text of the given id in each direct child, in child order.
	 */
	private static List<String> texts(ViewGroup items, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < items.getChildCount(); i++) {
			texts.add(text(items.getChildAt(i), id));
		}
		return texts;
	}

	/** Left edge of the column that holds a product slot. */
	private static int column(View floor, int id) {
		// A product slot sits inside a column, so the parent's left edge is compared, not the
		// slot's own.
		return ((View) floor.findViewById(id).getParent()).getLeft();
	}

	private void assertOpens(View view, String page) {
		// performClick returns true only when a click listener ran.
		assertTrue(view.performClick());
		assertOpened(page);
	}

	private void assertOpened(String page) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(CommonWebClientActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PAGE + page + ".html", intent.getStringExtra("detailUrl"));
		// No second intent may follow, so one click opens exactly one page.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
