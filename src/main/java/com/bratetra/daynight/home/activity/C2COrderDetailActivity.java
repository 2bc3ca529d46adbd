/*
 * Shows a paged list of paid orders for the id taken from cookies. Pages of pageSize rows are
 * requested as type 1000. Each non-empty page is appended to orderDetaillist, and message 0
 * refreshes the adapter and scrolls back to where the user was. Reaching the last row while idle
 * requests the next page and shows a footer progress bar, which also marks a request as in flight.
 * An empty page sets isDone and stops paging, and an empty first page shows the empty-state text.
 * Offline, the cached first page is parsed instead.
 */
package com.bratetra.daynight.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bratetra.daynight.MainApplication;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.CookieUtil;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.PreferencesUtil;
import com.bratetra.daynight.common.RequestUtil;
import com.bratetra.daynight.common.interfaces.INetObserver;
import com.bratetra.daynight.home.adapter.C2COrderDetailAdapter;
import com.bratetra.daynight.home.bean.C2COrderDetail;
import com.bratetra.daynight.home.bean.C2COrderDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C2COrderDetailActivity extends Activity implements INetObserver
{

	private LinearLayout mLinearLayoutBack;
	private TextView mTextView;

	private ListView mListView;
	private C2COrderDetailAdapter adapter;
	/**
	 * Backs the adapter; pages are appended in arrival order and the list is never cleared here.
	 */
	List<C2COrderDetail> orderDetaillist = new ArrayList<C2COrderDetail>();
	private C2COrderDetailBean orderDetailBean = new C2COrderDetailBean();
	private TextView mOrderDetailText;
	private RequestQueue mQueue;
	private RequestUtil request;
	private Map<String, String> params = new HashMap<>();
	private Context mContext;
	private HashMap<String, String> cookieMap;
	private MainApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		mQueue = MySingleton.getInstance(this).getRequestQueue();
		mContext = this;
		initViews();
		app = MainApplication.getInstance();

	}

	/**
	 * 0 hides the empty-state text, refreshes and restores the position, then hides the footer,
	 * which ends the in-flight state; 1 shows the empty-state text.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				mOrderDetailText.setVisibility(View.GONE);
				setOrderDetailData(selectedPosition);
				mLinearLayoutFooter.setVisibility(View.GONE);
				break;
			case 1:
				mOrderDetailText.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * The parameter shadows the field of the same name; callers pass that field.
	 */
	protected void setOrderDetailData(int selectedPosition)
	{
		adapter.notifyDataSetChanged();
		mListView.setSelection(selectedPosition);
	}

	private void initViews()
	{
		mLinearLayoutBack = (LinearLayout) findViewById(R.id.id_c2c_back);
		mTextView = (TextView) findViewById(R.id.c2c_top_title);
		mOrderDetailText = (TextView) findViewById(R.id.id_order_detail_text);
		mListView = (ListView) findViewById(R.id.id_order_detail_list);
		// The footer's visibility is the in-flight marker: the scroll listener checks it, and
		// success, error and end-of-data each hide it.
		mLinearLayoutFooter = (LinearLayout) findViewById(R.id.ll_main_progress);
		adapter = new C2COrderDetailAdapter(this, orderDetaillist);
		mListView.setAdapter(adapter);
		mTextView.setText("订单明细");

		mLinearLayoutBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});

		// Offline, pageNo is still 1, so the cached body is parsed and then stored again.
		if (NetworkUtil.isNetworkConnected(this))
		{
			updateNetState(true);
		} else
		{
			String cachedText = PreferencesUtil.getString(this, "c2corderlist");
			analysisReponseData(cachedText, 1000);

		}

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() // 添加onScrollListener监听器
				{
					public void onScrollStateChanged(AbsListView view, int scrollstate) // 监听ListView滚动状态变化
					{
						switch (scrollstate)
						{
						case SCROLL_STATE_IDLE: // 当没有滚动时调用
							// Matches only when the final row is visible: with 10 rows, the last
							// visible position must be 9.
							if (mListView.getLastVisiblePosition() == (mListView.getCount() - 1)) // ListView的最后一项最后一个可见的item
							{
								// isDone stops paging after an empty page, and a visible footer
								// blocks a second request while one is pending.
								if (!isDone && mLinearLayoutFooter.getVisibility() != View.VISIBLE)
								{
									// 数据未加载完且没有正在加载的页，显示加载条并请求下一页
									mLinearLayoutFooter.setVisibility(View.VISIBLE);
									pageNo += 1;
									// Remembers the row the user reached. For example, at row 9
									// after page one, page two adds rows 10 to 19 and the handler
									// keeps the list at 9.
									selectedPosition = mListView.getLastVisiblePosition();
									getOrderDetailListData(pageNo, pageSize);
								} else
								{
									selectedPosition = mListView.getLastVisiblePosition();
								}

							}
							break;
						}
					}

					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) // 在滚动过程中调用
					{
					}

				});
	}

	/**
	 * 1-based page counter: the scroll listener increments it and the error handler decrements it.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private int selectedPosition = 0;
	private boolean isDone = false;
	/**
	 * Stays true until a non-empty page arrives, so the empty-state text appears only when the
	 * very first response is empty.
	 */
	private boolean isFirst = true;

	private LinearLayout mLinearLayoutFooter;

	boolean isShow = true;

	@Override
	public void updateNetState(boolean connected)
	{
		if (connected)
		{
			// Loads only on the first connected notification after start or after a disconnect, so
			// repeated notifications do not re-request the current page.
			if (isShow)
			{
				isShow = false;
				getOrderDetailListData(pageNo, pageSize);
			}

		} else
		{
			isShow = true;
		}

	}

	public void getOrderDetailListData(int pageNo, int pageSize)
	{
		cookieMap = CookieUtil.getCookie(mContext);
		String lenovoid = "";
		if (cookieMap != null)
		{
			lenovoid = cookieMap.get("lenovocurrentlenovoid");
		}

		String url_c2corderdetail = "http://partner.example/srv/payedOrderList.do";
		// For pageNo 2 this gives "...payedOrderList.do?lenovoid=<id>&pageNo=2&pageSize=10".
		url_c2corderdetail = url_c2corderdetail + "?lenovoid=" + lenovoid + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
		postData(url_c2corderdetail, 1000);
	}

	/**
	 * Unlike the home screen, no cookie string is passed to getData. On error the page number is
	 * rolled back (but never below 1), so the next scroll to the bottom retries the same page.
	 */
	public synchronized void postData(String URL, final int selectType)
	{
		request = new RequestUtil(this, selectType);
		this.request.setMethod(Request.Method.GET);
		StringRequest stringRequest = request.getData(URL, params, new RequestUtil.VolleyResponseListener()
		{
			@Override
			public void onResponse(String response, int selectType)
			{
				analysisReponseData(response, selectType);
			}

			@Override
			public void onError(VolleyError error, int selectType)
			{
				Toast.makeText(C2COrderDetailActivity.this, "请求数据出错，请稍后重试!", Toast.LENGTH_SHORT).show();
				// 失败的下一页在下次滑到底部时重新请求
				if (pageNo > 1)
				{
					pageNo -= 1;
				}
				mLinearLayoutFooter.setVisibility(View.GONE);
			}
		}, false);
		mQueue.add(stringRequest);
	}

	public void analysisReponseData(String response, int selectType)
	{
		switch (selectType)
		{
		case 1000:
			// Only the first page is cached, so the offline view shows page one alone.
			if (pageNo == 1)
			{
				PreferencesUtil.putString(this, "c2corderlist", response);
			}
			orderDetailBean = JsonUtil.json2Bean(response, C2COrderDetailBean.class);
			if (orderDetailBean != null)
			{
				if (orderDetailBean.getList().size() > 0)
				{
					isFirst = false;
					orderDetaillist.addAll(orderDetailBean.getList());
					mHandler.sendEmptyMessage(0);
				} else if (orderDetailBean.getList().size() == 0)
				{
					// Marks the end of the data, hides the footer, rebinds a new adapter to the
					// same list and restores the remembered position.
					isDone = true;
					mLinearLayoutFooter.setVisibility(View.GONE);
					adapter = new C2COrderDetailAdapter(this, orderDetaillist);
					mListView.setAdapter(adapter);
					setOrderDetailData(selectedPosition);
					// The empty-state message is sent only if no earlier page had rows.
					if (isFirst)
					{
						isFirst = false;
						mHandler.sendEmptyMessage(1);
					}

				}
			}
			break;
		}

	}
}
