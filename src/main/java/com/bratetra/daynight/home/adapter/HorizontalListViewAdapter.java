/*
 * Feeds the home page's star products to a horizontal list, one item per product. The list is read
 * once from the StarProductList at construction, so a later replacement of that object's list is
 * not seen. A null list gives zero items.
 */
package com.bratetra.daynight.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ImageAdapterUtil;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.home.bean.StarProduct;
import com.bratetra.daynight.home.bean.StarProductList;

import java.util.List;

/**
 * 首页明星产品横向列表：每个产品一项，显示图片和名称
 */
public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<StarProduct> mStarProductList;

	public HorizontalListViewAdapter(Context context, StarProductList starProductList) {
		mContext = context;
		mStarProductList = starProductList.getStarproductlist();
	}

	@Override
	public int getCount() {
		return mStarProductList == null ? 0 : mStarProductList.size();
	}

	@Override
	public Object getItem(int position) {
		return mStarProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused, but both child views are looked up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontallistview_item, parent, false);
		}
		StarProduct product = mStarProductList.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.id_star_pic);
		TextView name = (TextView) convertView.findViewById(R.id.id_star_name);
		// The picture URL first goes through ImageAdapterUtil.UrlAdapter with Home_Star_Px and is
		// then shown by ImageUtil, which uses the placeholder for an empty result.
		ImageUtil.DisplayImage(ImageAdapterUtil.UrlAdapter(mContext, product.getPicurl(),
				ImageAdapterUtil.Home_Star_Px), image);
		name.setText(product.getName());
		return convertView;
	}
}
