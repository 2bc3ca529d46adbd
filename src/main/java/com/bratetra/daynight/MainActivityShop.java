/*
 * Hosts the shop's main screen: a bottom NavBarView plus a container into which a home, a personal
 * and a web-page fragment are swapped. At start it fetches a JSON nav config over Volley. When the
 * status is 1, mHandler shows the extra tab, names it, points the web fragment at the returned
 * link and refreshes the two tab icons once OkHttpUtil's downloads report back. The fetch repeats
 * whenever NetworkHandler reports a reconnect. Back steps through web history on that tab;
 * otherwise two presses within two seconds close the activity.
 */
package com.bratetra.daynight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.common.OkHttpUtil;
import com.bratetra.daynight.common.RequestUtil;
import com.bratetra.daynight.common.bean.ExtraNavBean;
import com.bratetra.daynight.common.handler.NetworkHandler;
import com.bratetra.daynight.common.interfaces.INetObserver;
import com.bratetra.daynight.common.receiver.NetReceiver;
import com.bratetra.daynight.home.fragment.HomeFragment;
import com.bratetra.daynight.home.view.NavBarView;
import com.bratetra.daynight.person.fragment.PersonalFragment;
import com.bratetra.daynight.promotion.fragment.WebFragment;

import java.util.Map;

public class MainActivityShop extends FragmentActivity implements
		NavBarView.NavBarSelectListener,INetObserver {

	/**
	 * Fragment currently in the container; null until the first switchContent call, which then
	 * uses replace instead of hide/add.
	 */
	private Fragment mContent;
	/**
	 * Page ids used by switchContentNew and currentPage; they are not the nav bar indexes, which
	 * doSelect maps onto them.
	 */
	private static final int MENU_HOME = 0;
	private static final int MENU_CLASSIFY = 1;
	private static final int MENU_SHOPCAR = 2;
	private static final int MENU_PERSONAL = 3;
	private static final int MENU_HUODONG = 4;
	private NavBarView mNavBar;
	private HomeFragment homeFragment;
	private WebFragment webFragment;
	private PersonalFragment personalfragment;

	private RequestQueue mQueue;

	private final int FAILED = -1;
	private final int SUCCESS_NAV = 0;
	private final int SUCCESS_ICON_N = 1;
	private final int SUCCESS_ICON_S = 2;
	private final int DISPLAY = 1;
	/**
	 * Tag carried through RequestUtil back to analysisResponse to choose how the reply is parsed.
	 */
	private final int HUODONG_REQ = 0x00;

	private ExtraNavBean mBean;

	private RequestUtil request;
	private Context mContext;
	private Map<String, String> params;
	private int currentPage = 0;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the framework rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContext = getApplicationContext();

		setContentView(R.layout.activity_mainshop);

		// 注册广播
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// mFilter and mReceiver are field initializers, so they already exist here; the receiver
		// is unregistered in onDestroy.
		registerReceiver(mReceiver, mFilter);

		initView();

		ImageUtil.InitImageLoader(this);
		
		NetworkHandler.getInstance().addNetObserver(this);
		
		selectFirstPage();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		// Undoes the observer registration from onCreate so NetworkHandler no longer holds this
		// destroyed activity.
		NetworkHandler.getInstance().removeObserver(this);
		super.onDestroy();
	}

	private void selectFirstPage() {
		String tab = getIntent().getStringExtra("tab");
		if (tab != null) {
			if (tab.equals("personallogin")) {
				// Index 4 is the case doSelect maps to MENU_PERSONAL; any other tab value, or
				// none, selects index 0, the home page.
				mNavBar.setSelection(4);
			} else {
				mNavBar.setSelection(0);
			}
		} else {
			mNavBar.setSelection(0);
		}
	}

	private void initView() {

		mQueue = MySingleton.getInstance(mContext).getRequestQueue();

		mNavBar = (NavBarView) findViewById(R.id.navbar);

		homeFragment = new HomeFragment();
		personalfragment = new PersonalFragment();
		webFragment = new WebFragment(mContext);

		homeFragment.setNavBar(mNavBar);

		mNavBar.registerSelectListener(this);
		 // The nav config is requested once here; the reply reaches analysisResponse tagged
		 // HUODONG_REQ.
		 postData("http://static.example/data/naviActivity.json", HUODONG_REQ);
	}

	/**
	 * Each call replaces the request field with a new RequestUtil tagged by selectType, and the
	 * tag comes back through the listener. Errors only post FAILED, which mHandler ignores.
	 */
	public synchronized void postData(String URL, int selectType) {
		request = new RequestUtil(mContext, selectType);

		request.setMethod(Request.Method.GET);

		StringRequest stringRequest = request.getData(URL, params,
				new RequestUtil.VolleyResponseListener() {

					@Override
					public void onResponse(String res, int selectType) {
						analysisResponse(res, selectType);
					}

					@Override
					public void onError(VolleyError error, int selectType) {
						mHandler.sendEmptyMessage(FAILED);
					}
				}, false);

		mQueue.add(stringRequest);
	}

	public void analysisResponse(String res, int selectType) {
		switch (selectType) {
		case HUODONG_REQ:
			mBean = JsonUtil.json2Bean(res, ExtraNavBean.class);
			// Only status 1 counts as success; a null bean from a failed parse, or any other
			// status, posts FAILED.
			if (mBean != null && mBean.getStatus() == 1) {
				mHandler.sendEmptyMessage(SUCCESS_NAV);
				// Both icons go to the nav bar's icon folder under fixed names, each tagged with
				// its own what code so mHandler refreshes the matching icon.
				OkHttpUtil.download(mBean.getIcon(), mNavBar.getIconFolder(),
						"huodong_n.png", SUCCESS_ICON_N,mHandler);
				OkHttpUtil.download(mBean.getIcon_s(), mNavBar.getIconFolder(),
						"huodong_s.png", SUCCESS_ICON_S,mHandler);
			} else {
				mHandler.sendEmptyMessage(FAILED);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Cubic ease-out, f(t) = (t-1)^3 + 1. It maps 0 to 0, 0.5 to 0.875 and 1 to 1, so motion
	 * starts fast and slows at the end.
	 */
	private static Interpolator interp = new Interpolator() {

		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t + 1;
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_NAV:
				// mBean is assigned in analysisResponse before SUCCESS_NAV is sent, so it is
				// non-null here.
				mNavBar.setHuoDongVisibility(true);
				mNavBar.setHuoDongName(mBean.getName());
				webFragment.setUrl(mBean.getLink());
				break;
			case SUCCESS_ICON_N:
				mNavBar.updateNormalIcon();
				break;
			case SUCCESS_ICON_S:
				mNavBar.updateSelectIcon();
				break;
			case FAILED:
				break;
			default:
				break;
			}
		}
	};

	/* NavBarView传出的类别选择结果 */
	@Override
	public void doSelect(int id) {
		// Maps nav bar index to page id: index 2 becomes MENU_HUODONG (4) and index 3 becomes
		// MENU_SHOPCAR (2), so a tap on index 2 shows webFragment.
		switch (id) {
		case 0:
			switchContentNew(MENU_HOME);
			break;
		case 1:
			switchContentNew(MENU_CLASSIFY);
			break;
		case 2:
			switchContentNew(MENU_HUODONG);
			break;
		case 3:
			switchContentNew(MENU_SHOPCAR);
			break;
		case 4:
			switchContentNew(MENU_PERSONAL);
			break;
		default:
			break;
		}
	}

	/** 页面切换处理 */
	public void switchContentNew(int id) {
		// Only home, personal and web page have fragments. MENU_CLASSIFY and MENU_SHOPCAR switch
		// nothing but still become currentPage, and onKeyDown then gives them the plain two-press
		// exit.
		switch (id) {
		case MENU_HOME:
			switchContent(homeFragment);
			break;
		case MENU_PERSONAL:
			switchContent(personalfragment);
			break;
		case MENU_HUODONG:
			switchContent(webFragment);
			break;
		default:
			break;
		}
		currentPage = id;
	}

	public void switchContent(Fragment to) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trasection = fragmentManager.beginTransaction();

		// Selecting the page already shown skips the transaction, and a fragment already added is
		// shown again rather than added twice.
		if (mContent != null && mContent != to) {
			if (!to.isAdded()) { // 先判断是否被add过
				trasection.hide(mContent).add(R.id.container, to); // 隐藏当前的fragment，add下一个到Activity中
				trasection.commit();
			} else {
				trasection.hide(mContent).show(to);
				if (to == personalfragment) {
					// Runs only when personalfragment is shown again; its first add does not call
					// viewWillShow.
					personalfragment.viewWillShow();
				}
				trasection.commit();
			}

		} else if (mContent == null) {

			// First switch: there is nothing to hide yet, so replace fills the container.
			trasection.replace(R.id.container, to);

			trasection.commit();
		}

		mContent = to;
	}

	/**
	 * With no super call, nothing is written to outState, so the framework keeps no view or
	 * fragment state for recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕获返回按钮
		// Back is always consumed here; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentPage == MENU_HOME) {
				exit();
			} else if (currentPage == MENU_HUODONG) {
				// On the web page, back walks the WebView history. If the bundled network-error
				// page is showing, or there is no history, it falls through to the two-press exit.
				if (isError(webFragment.getWeb())) {
					exit();
				} else  if (webFragment.getWeb().canGoBack()) {
					webFragment.getWeb().goBack();
				} else {
					exit();
				}
			}else {
				exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isError(WebView web){
		boolean result = false;
		if (web != null){
			String url_String = web.getUrl();
			if ((url_String!= null) && url_String.contains("file:///android_asset/networkerror/index.html")){
				result = true;
			}
		}
		return result;
	}
	
	private void exit(){
		// Two-press window of 2000 ms. A press at 10000 ms shows the toast; a second press at
		// 11500 ms is 1500 ms later and finishes the activity, while one at 12500 ms would show
		// the toast again.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			Toast.makeText(MainActivityShop.this, "再按一次退出", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else
		{
			finish();
		}
	}

	NetReceiver mReceiver = new NetReceiver();
	IntentFilter mFilter = new IntentFilter();

	// 网络状态变化回调
	@Override
	public void updateNetState(boolean connected) {
		if(connected){
			// Fetching again on reconnect lets a start without network still gain the extra tab
			// later.
			postData("http://static.example/data/naviActivity.json", HUODONG_REQ);
		}
	}
	
	private void goPersonal() {
		// Replaces the container with a fresh PersonalFragment without updating mContent or
		// currentPage.
		personalfragment = new PersonalFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trasection = fragmentManager.beginTransaction();
		trasection.replace(R.id.container, personalfragment);
		trasection.commit();
	}
}
