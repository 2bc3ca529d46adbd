/*
 * Binds a list of order records to rows showing the order time, the order number, the profit with
 * a currency sign, and the status.
 */
package com.bratetra.daynight.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.view.ViewHolder;
import com.bratetra.daynight.home.bean.C2COrderDetail;

import java.util.List;

/**
 * 订单明细列表，每条一行 activity_orderdetail_item
 */
public class C2COrderDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<C2COrderDetail> list;

	/**
	 * The list is kept by reference and must not be null, because getCount reads its size.
	 */
	public C2COrderDetailAdapter(Context context, List<C2COrderDetail> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id does not follow its record when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// create reuses the holder stored in a recycled row, so each child view is looked up once
		// per row, not on every bind.
		ViewHolder holder = ViewHolder.create(mContext, convertView, parent, R.layout.activity_orderdetail_item, position);
		C2COrderDetail item = list.get(position);
		((TextView) holder.getView(R.id.id_order_time)).setText("下单时间：" + item.getOrdertime());
		((TextView) holder.getView(R.id.id_order_number)).setText("订单号：" + item.getOrdernumber());
		((TextView) holder.getView(R.id.id_profile)).setText("收益：￥" + item.getProfile());
		((TextView) holder.getView(R.id.id_status)).setText(item.getStatus());
		return holder.getConvertView();
	}
}
