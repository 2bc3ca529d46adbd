/*
 * Shows the recommended product list and, when the shared ShareContentManager holds no share
 * texts, fetches them too. onCreate wires the header buttons and builds the adapter with an id
 * read from the personal-page cookie. It then starts GET requests through the shared Volley queue.
 * Both requests use one listener and are told apart by the selectType codes. analysisReponseData
 * parses each response into its bean, then updates either the adapter or the singleton.
 */
package com.bratetra.daynight.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.CookieUtil;
import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.common.RequestUtil;
import com.bratetra.daynight.common.interfaces.IDataModel;
import com.bratetra.daynight.home.adapter.C2CProductListAdapter;
import com.bratetra.daynight.home.bean.C2CListBean;
import com.bratetra.daynight.home.manager.ShareContentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合伙人推荐产品列表；顶部右侧进入订单明细
 */
public class C2CProductListActivity extends Activity {
	/**
	 * Request codes passed as selectType and handed back with each response; they only need to
	 * differ from each other.
	 */
	private static final int PRODUCT_LIST = 1000;
	private static final int SHARE_CONTENT = 1001;
	private ListView mListView;
	private C2CProductListAdapter adapter;
	/**
	 * Starts empty, so the adapter has data to count before the first response arrives.
	 */
	private ProductListData mData = new ProductListData();
	private RequestQueue mQueue;

	/** 推荐产品数据（Global.URL_C2C_Productlist 的 productlist） */
	private static class ProductListData implements IDataModel {
		private List<C2CListBean> productlist = new ArrayList<C2CListBean>();

		@Override
		public int getCount() {
			return productlist == null ? 0 : productlist.size();
		}

		@Override
		public Object getBean(int position) {
			return productlist.get(position);
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_c2clist);
		mQueue = MySingleton.getInstance(this).getRequestQueue();
		((TextView) findViewById(R.id.c2c_top_title)).setText("合伙人推荐产品");
		boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
		findViewById(R.id.c2c_welcome_text).setVisibility(isFirst ? View.VISIBLE : View.GONE);
		findViewById(R.id.id_c2c_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout orderDetail = (LinearLayout) findViewById(R.id.c2c_ll_top_image);
		orderDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(C2CProductListActivity.this, C2COrderDetailActivity.class));
			}
		});

		HashMap<String, String> cookieMap = CookieUtil.getCookie(this);
		// The cookie map is null when no cookie is stored, so the id given to the adapter may be
		// null.
		String lenovoId = cookieMap != null ? cookieMap.get("lenovocurrentlenovoid") : null;
		adapter = new C2CProductListAdapter(this, lenovoId);
		adapter.setData(mData);
		mListView = (ListView) findViewById(R.id.c2c_product_list);
		mListView.setAdapter(adapter);

		getData(Global.URL_C2C_Productlist, PRODUCT_LIST);
		// Share texts are requested only while the singleton holds none; once it is filled, later
		// visits reuse them.
		if (ShareContentManager.getInstance().isEmpty()) {
			getData(Global.URL_Share_Selection, SHARE_CONTENT);
		}
	}

	private void getData(String url, int selectType) {
		RequestUtil request = new RequestUtil(this, selectType);
		// GET replaces RequestUtil's POST default and has to be set before getData builds the
		// request; no params are sent and caching is off.
		request.setMethod(Request.Method.GET);
		mQueue.add(request.getData(url, null, new RequestUtil.VolleyResponseListener() {
			@Override
			public void onResponse(String response, int selectType) {
				analysisReponseData(response, selectType);
			}

			@Override
			public void onError(VolleyError error, int selectType) {
				Log.v("c2c", "" + error);
				// Only a failed product request is shown to the user; a failed share-text request
				// is just logged.
				if (selectType == PRODUCT_LIST) {
					Toast.makeText(C2CProductListActivity.this, "请求数据出错，请稍后重试!", Toast.LENGTH_SHORT).show();
				}
			}
		}, false));
	}

	private void analysisReponseData(String response, int selectType) {
		switch (selectType) {
			case PRODUCT_LIST:
				ProductListData data = JsonUtil.json2Bean(response, ProductListData.class);
				// The current data stays in place when parsing fails or productlist comes back
				// null, and the user sees an error toast instead.
				if (data != null && data.productlist != null) {
					mData = data;
					adapter.setData(mData);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this, "推荐产品加载出错！", Toast.LENGTH_SHORT).show();
				}
				break;
			case SHARE_CONTENT:
				ShareContentManager content = JsonUtil.json2Bean(response, ShareContentManager.class);
				// Only the list of texts is copied into the singleton; the parsed object itself is
				// discarded.
				if (content != null) {
					ShareContentManager.getInstance().setSharecontent(content.getSharecontent());
				}
				break;
		}
	}
}
