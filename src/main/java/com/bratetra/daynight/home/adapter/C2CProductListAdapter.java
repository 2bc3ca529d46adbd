/*
 * Binds each C2C product row to its picture, name, price, coupon amount and score, and sends taps
 * on the picture or the share button to the right screen. convert writes the adapter's id into the
 * bean and then gives one listener instance to both clickable views. The listener tells the views
 * apart by view id. The picture opens the product link in CommonWebClientActivity. The share
 * button either shares through ShareSDKUtil at once, or hands the bean to C2CShareProductActivity,
 * depending on whether ShareContentManager reports empty.
 */
package com.bratetra.daynight.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.ShareSDKUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.common.adapter.CommonAdapter;
import com.bratetra.daynight.common.view.ViewHolder;
import com.bratetra.daynight.home.activity.C2CShareProductActivity;
import com.bratetra.daynight.home.bean.C2CListBean;
import com.bratetra.daynight.home.manager.ShareContentManager;

public class C2CProductListAdapter extends CommonAdapter {

	/**
	 * Written into every bound bean; stays null when the one-argument constructor is used, so each
	 * bean then gets null.
	 */
	private String lenovoId;
	
	public C2CProductListAdapter(Context context) {
		super(context, R.layout.item_c2c_productlist);
	}
	
	public C2CProductListAdapter(Context context, String lenovoId) {
		super(context, R.layout.item_c2c_productlist);
		this.lenovoId = lenovoId;
	}


	@Override
	public void convert(ViewHolder holder, Object bean) {
		
		C2CListBean item = (C2CListBean)bean;
		// Sets the id on the list's own bean object, so the id travels with it into both share
		// paths below.
		item.setLenovoId(lenovoId);
		
		// Both clickable views share this listener; their ids must match the case labels in
		// onClick or the tap does nothing.
		View.OnClickListener listener = new C2CClickShareListener(item);
		
		ImageView image = (ImageView) holder.getView(R.id.c2c_product_image);
		image.setOnClickListener(listener);
		
		ImageUtil.DisplayImage(item.getPicURL(), image);
		
		TextView name = (TextView) holder.getView(R.id.c2c_product_name);
		name.setText(item.getProductName());
		
		TextView price = (TextView) holder.getView(R.id.c2c_product_price);
		price.setText("￥"+item.getPrice());
		
		// 印联券收入
		TextView favourdata = (TextView) holder.getView(R.id.c2c_tv_product_favourdata);
		favourdata.setText("￥"+item.getCouponamount());
		
		// 印联分收入
		TextView awarddata = (TextView) holder.getView(R.id.c2c_tv_product_awarddata);
		// Concatenating with an empty string hands setText a CharSequence, so a numeric score is
		// never read as a string resource id.
		awarddata.setText(""+item.getScore());
		
		LinearLayout shareBtn = (LinearLayout) holder.getView(R.id.c2c_llbtn_onekeyshare);
		shareBtn.setOnClickListener(listener);
	}

	
	private class C2CClickShareListener implements View.OnClickListener {

		private C2CListBean item;
		
		public C2CClickShareListener(C2CListBean item){
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.c2c_product_image:
				Intent intent = new Intent(mContext,CommonWebClientActivity.class);
				intent.putExtra("detailUrl", item.getLinkURL());
				mContext.startActivity(intent);
				break;
			case R.id.c2c_llbtn_onekeyshare:
				// With no stored share content, the share dialog opens with a fixed title;
				// otherwise the bean is passed under key "bean", which putSerializable requires to
				// be Serializable.
				if(ShareContentManager.getInstance().isEmpty()){
					ShareSDKUtil.showShare(mContext, "有好东西推荐,来看看吧!", item);
				} else {
					Intent intent2 = new Intent(mContext, C2CShareProductActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", item);
					intent2.putExtras(bundle);
					mContext.startActivity(intent2);
				}
				break;
			default:
				break;
			}
		}
		
	}

}
