/*
 * Shows the partner home screen: a server-fed image carousel, a partner button and a rules link.
 * When online, updateNetState(true) starts a C1-user check (request type 1002) and a carousel
 * fetch (type 1000). When offline, the cached carousel JSON is parsed instead. Every request goes
 * through postData, and every body goes to analysisReponseData, which switches on the integer
 * type, stores results in fields and in the C2CPartnerManager instance, and posts a what-code to
 * mHandler. The partner button uses the stored C1 flag when it is already true and otherwise asks
 * the server before navigating.
 */
package com.bratetra.daynight.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.MainApplication;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.CookieUtil;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.PreferencesUtil;
import com.bratetra.daynight.common.RequestUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.common.interfaces.INetObserver;
import com.bratetra.daynight.home.bean.C2CC1UserBean;
import com.bratetra.daynight.home.bean.C2CHomeBean;
import com.bratetra.daynight.home.bean.C2CScrollPicture;
import com.bratetra.daynight.home.manager.C2CPartnerManager;
import com.bratetra.daynight.home.view.AutoPlayViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C2CHomeActivity extends Activity implements View.OnClickListener, INetObserver {
	private static final String LENOVO_ID = "lenovocurrentlenovoid";
	private static final String USER_NAME = "lenovocurrentusername";
	private AutoPlayViewPager mAutoPlayViewPager;
	private Button mBtn_ToBePartner;
	private LinearLayout mLinearLayoutBack;
	private TextView mText_Rules;
	private TextView mTitle;
	private RequestQueue mQueue;
	private RequestUtil request;
	private Map<String, String> params = new HashMap<>();
	public C2CHomeBean mC2CHomeBean = new C2CHomeBean();
	public C2CC1UserBean mIsC1UserBean = new C2CC1UserBean();
	public List<C2CScrollPicture> mScrollPictureList = new ArrayList<C2CScrollPicture>();
	/**
	 * Holds the C1-user flag that onResume, the button click and the handler read; it is written
	 * only by analysisReponseData and checkC1User.
	 */
	public C2CPartnerManager mangager = C2CPartnerManager.getInstance();
	private Context mContext;
	/**
	 * Rebuilt in carousel order whenever a carousel that differs from the current one arrives.
	 */
	List<String> imageUrls = new ArrayList<>();

	/**
	 * Scratch holder that is overwritten by each cookie lookup in getCookie, checkC1User and
	 * getJsessionId.
	 */
	private HashMap<String, String> cookieMap;

	private MainApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_c2chome);
		mQueue = MySingleton.getInstance(this).getRequestQueue();
		mContext = this;
		app = MainApplication.getInstance();
		initView();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("c2c", "xiugai3" + mangager.isC1User());
		// Re-applies the label each time the screen returns, because a check that ran while
		// another screen was open may have changed the flag.
		setPartnerButtonText(mangager.isC1User());
	}

	/**
	 * Only switches the label to the partner-product text; a false flag leaves whatever label the
	 * button already shows.
	 */
	private void setPartnerButtonText(boolean isC1User) {
		if (isC1User) {
			mBtn_ToBePartner.setText("合伙人推荐产品");
		}
	}

	private void initListeners() {
		mTitle.setOnClickListener(this);
		mBtn_ToBePartner.setOnClickListener(this);
		mText_Rules.setOnClickListener(this);
		mLinearLayoutBack.setOnClickListener(this);
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.c2c_top_title);
		mAutoPlayViewPager = (AutoPlayViewPager) findViewById(R.id.id_partner_viewpager);
		mBtn_ToBePartner = (Button) findViewById(R.id.id_tobepartner);
		mText_Rules = (TextView) findViewById(R.id.rules);
		mLinearLayoutBack = (LinearLayout) findViewById(R.id.id_c2c_back);
		mTitle.setText("联想合伙人");
		// Online, both requests start because isShow begins true. Offline, the last cached body is
		// parsed as a type-1000 response, which also writes it back to the cache.
		if (NetworkUtil.isNetworkConnected(this)) {
			updateNetState(true);
		} else {
			Toast.makeText(this, "没有连接到网络!", Toast.LENGTH_SHORT).show();
			analysisReponseData(PreferencesUtil.getString(this, "c2chomedata"), 1000);
		}
	}

	protected void setAutoPlayViewPagerData() {
		mAutoPlayViewPager.setViewPagerData(this, mScrollPictureList, true);
	}

	@Override
	public void updateNetState(boolean connected) {
		Log.v("c2c", "NetWork State is connected? " + connected);
		if (connected) {// 当前网络为连接状态
			// isShow keeps repeated connected notifications from re-fetching; only a disconnected
			// notification resets it, so the next reconnect loads both requests again.
			if (isShow) {
				isShow = false;
				checkC1User();
				postData("http://partner.example/srv/c2cproductscarousel.do?plat=3", 1000);
			}
		} else {
			isShow = true;
		}
	}

	/**
	 * Each call builds a fresh RequestUtil tagged with selectType. The listener receives that tag
	 * back, and it decides the branch in analysisReponseData. The WebView cookie string from
	 * getCookies is attached, and errors are only logged.
	 */
	public synchronized void postData(String URL, final int selectType) {
		request = new RequestUtil(this, selectType);
		this.request.setMethod(Request.Method.GET);
		String cookie = getCookies();
		StringRequest stringRequest = request.getData(URL, params, cookie, new RequestUtil.VolleyResponseListener() {
			@Override
			public void onResponse(String response, int selectType) {
				analysisReponseData(response, selectType);
			}

			@Override
			public void onError(VolleyError error, int selectType) {
				Log.v("c2c", "" + error);
			}
		}, false);
		mQueue.add(stringRequest);
	}

	/**
	 * Type 1000 is the carousel, 1001 is the C1 check started by the button (it navigates through
	 * message 1), and 1002 is the C1 check at load (message 2 only relabels the button). Other
	 * types are ignored.
	 */
	public void analysisReponseData(String response, final int selectType) {
		switch (selectType) {
			case 1000:
				// The raw body is stored before parsing; this is the value the offline branch in
				// initView reads back.
				PreferencesUtil.putString(this, "c2chomedata", response);
				mC2CHomeBean = JsonUtil.json2Bean(response, C2CHomeBean.class);
				// A null bean or a missing list shows an error toast. An empty list does nothing
				// and keeps the current pager.
				if (mC2CHomeBean != null && mC2CHomeBean.getCarousellist() != null) {
					if (mC2CHomeBean.getCarousellist().size() > 0) {
						// The pager is reset only when the URLs differ: a cached [a,b] shown
						// offline followed by a server [a,b] makes compareScroll return true, so
						// no message 0 is sent.
						if (!compareScroll(mScrollPictureList, mC2CHomeBean.getCarousellist())) {
							mScrollPictureList.clear();
							mScrollPictureList.addAll(mC2CHomeBean.getCarousellist());
							if (mScrollPictureList.size() > 0) {
								imageUrls.clear();
								for (int i = 0; i < mScrollPictureList.size(); i++) {
									C2CScrollPicture mScrollPicture = mScrollPictureList.get(i);
									imageUrls.add(mScrollPicture.getPicURL());
								}
							}
							mHandler.sendEmptyMessage(0);
						}
					}
				} else {
					Toast.makeText(this, "首页加载数据出错！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1001:
				mIsC1UserBean = JsonUtil.json2Bean(response, C2CC1UserBean.class);
				if (mIsC1UserBean != null) {
					Log.v("c2c", "c1用户返回值：" + mIsC1UserBean.getRc());
					// With rc 0, usertype 1 means a C1 user and any other usertype means not C1.
					// rc 2 counts as not C1. rc 401 clears all cookies and opens the shop screen
					// on its personal login tab. Other codes change nothing.
					switch (mIsC1UserBean.getRc()) {
						case 0:
							if (mIsC1UserBean.getUsertype() == 1) {
								mangager.setC1User(true);
								mHandler.sendEmptyMessage(1);
							} else {
								mangager.setC1User(false);
								mHandler.sendEmptyMessage(1);
							}
							break;
						case 2:
							mangager.setC1User(false);
							mHandler.sendEmptyMessage(1);
							break;
						case 401:
							CookieUtil.clearAllCookie();
							Intent intent = new Intent(C2CHomeActivity.this, MainActivityShop.class);
							intent.putExtra("tab", "personallogin");
							startActivity(intent);
							break;
						default:
							break;
					}
				}
				break;
			case 1002:
				// Parses the same way as 1001, but has no 401 branch, and message 2 only refreshes
				// the label instead of navigating.
				mIsC1UserBean = JsonUtil.json2Bean(response, C2CC1UserBean.class);
				if (mIsC1UserBean != null) {
					Log.v("c2c", "c1用户返回值：" + mIsC1UserBean.getRc());
					switch (mIsC1UserBean.getRc()) {
						case 0:
							if (mIsC1UserBean.getUsertype() == 1) {
								mangager.setC1User(true);
								mHandler.sendEmptyMessage(2);
							} else {
								mangager.setC1User(false);
								mHandler.sendEmptyMessage(2);
							}
							break;
						case 2:
							mangager.setC1User(false);
							mHandler.sendEmptyMessage(2);
							break;
						default:
							break;
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_tobepartner:
				if (NetworkUtil.isNetworkConnected(this)) {
					getCookie();
				} else {
					Toast.makeText(C2CHomeActivity.this, "没有连接到网络!", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rules:
				// If parsing produced no bean, the web screen is started with a null detail URL.
				String url = mC2CHomeBean != null ? mC2CHomeBean.getActivitydetails() : null;
				Intent intent = new Intent();
				intent.setClass(this, CommonWebClientActivity.class);
				intent.putExtra("detailUrl", url);
				startActivity(intent);
				break;
			case R.id.id_c2c_back:
				finish();
				break;
		}
	}

	/**
	 * 获取Cookie
	 */
	private void getCookie() {
		// With no cookie map or no id entry, the button opens the login tab. With an id and a flag
		// that is already true, it goes straight to the product list without a request. Otherwise
		// it sends a type-1001 check with the id as membercode, and message 1 decides the
		// destination.
		cookieMap = CookieUtil.getCookie(mContext);

		String userName = "";
		if (cookieMap != null) {
			userName = cookieMap.get(LENOVO_ID);

			if (userName != null) {
				if (mangager.isC1User()) {
					Intent intent = new Intent(C2CHomeActivity.this, C2CProductListActivity.class);
					intent.putExtra("isFirst", false);
					startActivity(intent);
				} else {
					String url_IsC1 = "http://partner.example/srv/isc1.do?membercode=" + userName;
					postData(url_IsC1, 1001);
				}
			} else {
				Intent intent = new Intent(C2CHomeActivity.this, MainActivityShop.class);
				intent.putExtra("tab", "personallogin");
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(C2CHomeActivity.this, MainActivityShop.class);
			intent.putExtra("tab", "personallogin");
			startActivity(intent);
		}

	}

	/**
	 * Uses the same cookie lookup as getCookie but never navigates: without an id the flag is set
	 * false locally and message 2 updates the label.
	 */
	private void checkC1User() {
		cookieMap = CookieUtil.getCookie(mContext);

		String userName = "";
		if (cookieMap != null) {
			userName = cookieMap.get(LENOVO_ID);

			if (userName != null) {
				String url_IsC1 = "http://partner.example/srv/isc1.do?membercode=" + userName;
				postData(url_IsC1, 1002);
			} else {
				mangager.setC1User(false);
				mHandler.sendEmptyMessage(2);
			}
		} else {
			mangager.setC1User(false);
			mHandler.sendEmptyMessage(2);
		}

	}

	/**
	 * Runs UI work on the thread that created the activity: 0 loads the pager, 1 navigates after a
	 * button check, and 2 relabels the button.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// 设置ViewPager图片
					setAutoPlayViewPagerData();
					break;
				case 1:
					Log.v("c2c", "xiugai1");
					jumpFromApplyBtn();
					break;
				case 2:
					setPartnerButtonText(mangager.isC1User());
					Log.v("c2c", "xiugai2" + mangager.isC1User());
					break;
			}
		}

		// C1 users go to the product list; everyone else gets the application page in the web
		// screen.
		private void jumpFromApplyBtn() {
			if (mangager.isC1User()) {
				Intent intent = new Intent(C2CHomeActivity.this, C2CProductListActivity.class);
				intent.putExtra("isFirst", false);
				startActivity(intent);
			} else {
				Intent intent = new Intent(C2CHomeActivity.this, CommonWebClientActivity.class);
				intent.putExtra("detailUrl", "http://partner.example/c2c/application.html");
				startActivity(intent);
			}
		}

	};
	/**
	 * Starts true so that the first connected notification triggers loading.
	 */
	boolean isShow = true;

	/**
	 * Returns true only when both lists are non-empty, have the same size and have equal picture
	 * URLs position by position. Any null, empty or size mismatch returns false and forces a
	 * reload; for example, the empty list at first load always leads to the pager being set.
	 */
	public boolean compareScroll(List<C2CScrollPicture> oldList, List<C2CScrollPicture> newList) {
		if (oldList == null || newList == null || oldList.size() == 0 || newList.size() == 0
				|| (oldList.size() != newList.size())) {
			return false;
		}

		for (int i = 0; i < oldList.size(); i++) {
			if (!oldList.get(i).getPicURL().equals(newList.get(i).getPicURL())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a "JSESSIONID=" pair from the cookie map, or returns an empty string when there is no
	 * map.
	 */
	private String getJsessionId() {
		cookieMap = CookieUtil.getCookie(mContext);
		return cookieMap != null ? "JSESSIONID=" + cookieMap.get("JSESSIONID") : "";
	}

	/**
	 * 从个人中心webview获取cookie
	 */
	private String getCookies() {
		// Initializes the sync manager before the WebView cookie store is read. getCookie returns
		// null when the store has no cookies for that page URL.
		CookieSyncManager.createInstance(mContext);
		CookieManager cookieManager = CookieManager.getInstance();
		return cookieManager.getCookie("http://partner.example/redirectmy.html");
	}

}
