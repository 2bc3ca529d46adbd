/*
 * Feeds the home page list of product floors, each drawn as a header, an optional banner and three
 * product slots: one big slot on the left and two small slots on the right. getView picks one of
 * two layouts by position parity, in step with getItemViewType, and resets the three slots. It
 * then calls setTitleAndGetFloor to bind the header and banner and get the floor's products, and
 * setProductItem binds each product into a slot. With an empty list, getCount reports six
 * placeholder rows that skip all data binding. Every click opens CommonWebClientActivity with a
 * "detailUrl" extra.
 */
package com.bratetra.daynight.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ImageAdapterUtil;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.home.bean.FloorProductBean;
import com.bratetra.daynight.home.bean.FloorProductBeanList;

import java.util.ArrayList;
import java.util.List;

public class HomeFloorListViewAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Read afresh by getCount and both floor builders on every call; the setter only swaps the
	 * reference, so the list view sees the new data only after the adapter is notified.
	 */
	public List<FloorProductBeanList> mFloorProductBeanList = new ArrayList<FloorProductBeanList>();
	/**
	 * Recomputed on every getCount call: 6 when there are no floors, 0 otherwise.
	 */
	private int mAddFloor = 0;

	public List<FloorProductBeanList> getmFloorProductBeanList() {
		return mFloorProductBeanList;
	}

	public void setmFloorProductBeanList(
			List<FloorProductBeanList> mFloorProductBeanList) {
		this.mFloorProductBeanList = mFloorProductBeanList;
	}

	public HomeFloorListViewAdapter(Context context,List<FloorProductBeanList> mFloorProductBeanList) {
		this.mContext = context;
		this.mFloorProductBeanList = mFloorProductBeanList;
	}

	// Gets the amount of item view
	@Override
	public int getCount() {
		// 当楼层数为0时，用缺省楼层标示占位
		if (mFloorProductBeanList.size() <= 0) {
			mAddFloor = 6;
		} else {
			mAddFloor = 0;
		}
		// Example: 0 floors gives 0 + 6 = 6 placeholder rows, and 4 floors give 4 + 0 = 4 rows, so
		// a real row's position is always a valid index.
		return mFloorProductBeanList.size() + mAddFloor;
	}

	// Obtain the position of the items
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the floor bean, so callers can't get floor data through
		// getItem.
		return position;
	}

	// Gets the ID
	@Override
	public long getItemId(int position) {
		return position;
	}

	// Set the item view the type of view
	@Override
	public int getItemViewType(int position) {
		// Example: position 3 gives 3 % 2 = 1, so type 1, which getView builds from
		// home_floor_even; position 2 gives type 0 and home_floor_odd. Keeping these in step means
		// a recycled view always comes back with the layout its type expects.
		if (position % 2 == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	// Set the item view type number
	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, 0 and 1, or the list would mix
		// recycled layouts.
		return 2;
	}

	// View adapter and the data
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Odd plate style
		if (position % 2 != 0) {
			// Odd positions (1, 3, 5) use home_floor_even and even positions use home_floor_odd;
			// this pairing must agree with getItemViewType.
			view = getEvenFloor(position, convertView);
		} else {
			view = getOddFloor(position, convertView);
		}
		return view;
	}

	// It displays the odd floor.
	private View getOddFloor(int position, View convertView) {
		ViewHolder mViewHolder;
		// A fresh row is inflated and its children are looked up once into a ViewHolder kept as
		// the view's tag; a recycled row reuses that holder.
		if (convertView == null) {// Converted to null belongs to the added
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.home_floor_odd, null);
		mViewHolder = new ViewHolder();
		initLayoutItem(convertView, mViewHolder);// 初始化布局
		convertView.setTag(mViewHolder);
		} else {
		mViewHolder = (ViewHolder) convertView.getTag();
		}

		// setResource
		mViewHolder.mLeftImageView.setImageResource(R.drawable.default_img2);
		mViewHolder.mRightImageView1
				.setImageResource(R.drawable.default_img2);
		mViewHolder.mRightImageView2
				.setImageResource(R.drawable.default_img2);
		// Clears the texts and click targets left by whatever floor this recycled row showed
		// before, so slots this floor doesn't fill show nothing stale.
		clearProductItems(mViewHolder);

		// Placeholder rows from the empty case stop here with only default images; otherwise
		// getCount equals the list size, so the position indexes a real floor.
		if (mFloorProductBeanList != null && mFloorProductBeanList.size() > 0) {

		// Set the header Layout style
		List<FloorProductBean> mFloorProductBeanList = setTitleAndGetFloor(
				position, mViewHolder);

		// Set up the product layout styles
		for (int i = 0; i < mFloorProductBeanList.size(); i++) {
		// Only the first three products fill slots; any further ones are ignored. Slots with no
		// product keep the default image and the empty texts set above.
		FloorProductBean mProduct;
		// Each case reads a fixed index, so list order decides the slot: index 0 goes to the big
		// left slot, 1 to the upper right slot, 2 to the lower right slot.
		switch (i) {
		case 0:
			mProduct = mFloorProductBeanList.get(0);
			// Tagging the image with its raw URL right before binding lets setProductItem check
			// that the view still belongs to this product before loading.
			mViewHolder.mLeftImageView.setTag(mProduct.getPicurl());
			// The big width constant goes to the left slot and the small one to the right slots;
			// setProductItem passes it to UrlAdapter together with the URL.
			setProductItem(mViewHolder.mLeftProduct, mViewHolder,
					mProduct, mViewHolder.mLeftImageView,
					mViewHolder.mLeftImageName,
					mViewHolder.mLeftImageName2, mViewHolder.mLeftPrice,
					ImageAdapterUtil.Home_Floor_Big_Px);
			break;
		case 1:
			mProduct = mFloorProductBeanList.get(1);
			mViewHolder.mRightImageView1.setTag(mProduct.getPicurl());
			setProductItem(mViewHolder.mRightUpProduct, mViewHolder,
					mProduct, mViewHolder.mRightImageView1,
					mViewHolder.mRightImageName1,
					mViewHolder.mRightImageName11,
					mViewHolder.mRightPrice1, ImageAdapterUtil.Home_Floor_Small_Px);
			break;
		case 2:
			mProduct = mFloorProductBeanList.get(2);
			mViewHolder.mRightImageView2.setTag(mProduct.getPicurl());
			setProductItem(mViewHolder.mRightDownProduct, mViewHolder,
					mProduct, mViewHolder.mRightImageView2,
					mViewHolder.mRightImageName2,
					mViewHolder.mRightImageName22,
					mViewHolder.mRightPrice2, ImageAdapterUtil.Home_Floor_Small_Px);
			break;
		}}}
		return convertView;
	}

	// It displays the even floor
	private View getEvenFloor(int position, View convertView) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_floor_even, null);
			mViewHolder = new ViewHolder();
			initLayoutItem(convertView, mViewHolder);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// All three slots are reset to the default image, with no names, price or click target,
		// first, so a recycled row shows nothing from an earlier floor where this floor has fewer
		// products.
		mViewHolder.mLeftImageView.setImageResource(R.drawable.default_img2);
		mViewHolder.mRightImageView1
				.setImageResource(R.drawable.default_img2);
		mViewHolder.mRightImageView2
				.setImageResource(R.drawable.default_img2);
		clearProductItems(mViewHolder);

		if (mFloorProductBeanList != null && mFloorProductBeanList.size() > 0) {
			// Same header, banner and slot mapping as the other layout, written out for each list
			// size instead of as a loop.
			List<FloorProductBean> mFloorProductBeanList = setTitleAndGetFloor(
					position, mViewHolder);
			// Example sizes: 5 products fill all three slots and ignore the last two; 2 leave the
			// lower right slot at its reset default; 1 fills only the left slot; 0 leaves every
			// slot as reset.
			if (mFloorProductBeanList.size() >= 3) {
				mViewHolder.mLeftImageView.setTag(mFloorProductBeanList.get(0)
						.getPicurl());
				setProductItem(mViewHolder.mLeftProduct, mViewHolder,
						mFloorProductBeanList.get(0),
						mViewHolder.mLeftImageView, mViewHolder.mLeftImageName,
						mViewHolder.mLeftImageName2, mViewHolder.mLeftPrice,
						ImageAdapterUtil.Home_Floor_Big_Px);
				mViewHolder.mRightImageView1.setTag(mFloorProductBeanList.get(
						1).getPicurl());
				setProductItem(mViewHolder.mRightUpProduct, mViewHolder,
						mFloorProductBeanList.get(1),
						mViewHolder.mRightImageView1,
						mViewHolder.mRightImageName1,
						mViewHolder.mRightImageName11,
						mViewHolder.mRightPrice1, ImageAdapterUtil.Home_Floor_Small_Px);
				mViewHolder.mRightImageView2.setTag(mFloorProductBeanList.get(
						2).getPicurl());
				setProductItem(mViewHolder.mRightDownProduct, mViewHolder,
						mFloorProductBeanList.get(2),
						mViewHolder.mRightImageView2,
						mViewHolder.mRightImageName2,
						mViewHolder.mRightImageName22,
						mViewHolder.mRightPrice2, ImageAdapterUtil.Home_Floor_Small_Px);
			} else if (mFloorProductBeanList.size() == 2) {
				mViewHolder.mLeftImageView.setTag(mFloorProductBeanList.get(0)
						.getPicurl());
				setProductItem(mViewHolder.mLeftProduct, mViewHolder,
						mFloorProductBeanList.get(0),
						mViewHolder.mLeftImageView, mViewHolder.mLeftImageName,
						mViewHolder.mLeftImageName2, mViewHolder.mLeftPrice,
						ImageAdapterUtil.Home_Floor_Big_Px);
				mViewHolder.mRightImageView1.setTag(mFloorProductBeanList.get(
						1).getPicurl());
				setProductItem(mViewHolder.mRightUpProduct, mViewHolder,
						mFloorProductBeanList.get(1),
						mViewHolder.mRightImageView1,
						mViewHolder.mRightImageName1,
						mViewHolder.mRightImageName11,
						mViewHolder.mRightPrice1, ImageAdapterUtil.Home_Floor_Small_Px);
				mViewHolder.mRightImageView2
						.setImageResource(R.drawable.default_img2);// 加载图片
			} else if (mFloorProductBeanList.size() == 1) {
				mViewHolder.mLeftImageView.setTag(mFloorProductBeanList.get(0)
						.getPicurl());
				setProductItem(mViewHolder.mLeftProduct, mViewHolder,
						mFloorProductBeanList.get(0),
						mViewHolder.mLeftImageView, mViewHolder.mLeftImageName,
						mViewHolder.mLeftImageName2, mViewHolder.mLeftPrice,
						ImageAdapterUtil.Home_Floor_Big_Px);
				mViewHolder.mRightImageView1
						.setImageResource(R.drawable.default_img2);
				mViewHolder.mRightImageView2
						.setImageResource(R.drawable.default_img2);
			}
		}
		return convertView;
	}

	// Set the header of the style layout
	private List<FloorProductBean> setTitleAndGetFloor(final int position,
			ViewHolder mViewHolder) {

		// The position must be below the list size; both callers get here only when the list is
		// non-empty, where getCount returns exactly that size.
		FloorProductBeanList floorBean = mFloorProductBeanList.get(position);

		final String floorTitle = floorBean.getFloortitle();
		final String advertisedetailurl = floorBean.getAdvertisedetailurl();
		final String advertisepicurl = floorBean.getAdvertisepicurl();
		mViewHolder.mFloorTitle.setText(floorTitle);
		
		// The header listener is rebuilt on every bind, so a recycled row always opens this
		// floor's "more" URL rather than the previous one.
		final String moreUrl = floorBean.getMore();
		mViewHolder.mFloor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,CommonWebClientActivity.class);
				intent.putExtra("detailUrl", moreUrl);
				mContext.startActivity(intent);
			}
		});
		
		List<FloorProductBean> mFloorProductBeanList = floorBean
				.getProductlist();

		// Images of the store is empty process
		if (TextUtils.isEmpty(advertisepicurl)) {
			mViewHolder.mAdvertiseLinear.setVisibility(View.GONE);
		} else {
			mViewHolder.mAdvertiseLinear.setVisibility(View.VISIBLE);
			ImageUtil.DisplayImage(ImageAdapterUtil.UrlAdapter(mContext,advertisepicurl,720), mViewHolder.mAdvertiseImage);
			// Without a detail URL the banner has no click listener.
			if (advertisedetailurl!=null) {
				mViewHolder.mAdvertiseImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,CommonWebClientActivity.class);
						intent.putExtra("detailUrl", advertisedetailurl);
						mContext.startActivity(intent);
					}
				});
			} else {
				// Clearing the listener keeps a recycled banner from opening the previous floor's
				// link.
				mViewHolder.mAdvertiseImage.setOnClickListener(null);
			}
		}

		// Both callers call size() on this list, so a floor's product list must not be null.
		return mFloorProductBeanList;
	}

	/**
	 * Both floor layouts must contain every id looked up here, since clearProductItems and the
	 * binding code use these fields without null checks.
	 */
	private void initLayoutItem(View convertView, ViewHolder mViewHolder) {
		// Get the floor
		mViewHolder.mFloor = (RelativeLayout) convertView
				.findViewById(R.id.id_home_floor);// The floor header
		mViewHolder.mFloorTitle = (TextView) convertView
				.findViewById(R.id.id_home_floor_name);
		mViewHolder.mFloorMore = (ImageView) convertView
				.findViewById(R.id.id_home_show_more);

		// Get the product
		mViewHolder.mLeftProduct = (LinearLayout) convertView
				.findViewById(R.id.id_home_left_product);
		mViewHolder.mRightUpProduct = (LinearLayout) convertView
				.findViewById(R.id.id_home_right_up_product);
		mViewHolder.mRightDownProduct = (LinearLayout) convertView
				.findViewById(R.id.id_home_right_down_product);

		// Get the product content
		mViewHolder.mLeftImageView = (ImageView) convertView
				.findViewById(R.id.id_home_product1_img);
		mViewHolder.mLeftImageName = (TextView) convertView
				.findViewById(R.id.id_home_product1_name);
		mViewHolder.mLeftImageName2 = (TextView) convertView
				.findViewById(R.id.id_home_product1_name2);
		mViewHolder.mLeftPrice = (TextView) convertView
				.findViewById(R.id.id_home_product1_price);

		mViewHolder.mRightImageView1 = (ImageView) convertView
				.findViewById(R.id.id_home_product2_img);
		mViewHolder.mRightImageName1 = (TextView) convertView
				.findViewById(R.id.id_home_product2_name);
		mViewHolder.mRightImageName11 = (TextView) convertView
				.findViewById(R.id.id_home_product2_name2);
		mViewHolder.mRightPrice1 = (TextView) convertView
				.findViewById(R.id.id_home_product2_price);

		mViewHolder.mRightImageView2 = (ImageView) convertView
				.findViewById(R.id.id_home_product3_img);
		mViewHolder.mRightImageName2 = (TextView) convertView
				.findViewById(R.id.id_home_product3_name);
		mViewHolder.mRightImageName22 = (TextView) convertView
				.findViewById(R.id.id_home_product3_name2);
		mViewHolder.mRightPrice2 = (TextView) convertView
				.findViewById(R.id.id_home_product3_price);

		// The advertising space for
		mViewHolder.mAdvertiseLinear = (LinearLayout) convertView
				.findViewById(R.id.id_advertise_linear);
		mViewHolder.mAdvertiseImage = (ImageView) convertView
				.findViewById(R.id.id_floor_advertise_img);
	}

	// Set the product style layout
	public void setProductItem(LinearLayout layout, ViewHolder mViewHolder,
			FloorProductBean mProduct, ImageView img, TextView name1,
			TextView name2, TextView price, int widthPx) {

		String rawUrl = mProduct.getPicurl();
		// Without a picture URL the default image stays. A mismatch with the tag skips the image
		// load, while names, price and the click target are still bound.
		if (rawUrl != null && rawUrl.equals(img.getTag())) {
			ImageUtil.DisplayImage(ImageAdapterUtil.UrlAdapter(mContext, rawUrl, widthPx), img);
		}

		name1.setText(mProduct.getProductname());
		// A null second name is hidden with GONE so it takes no space; the other branch makes it
		// visible again for rows reused from such a case.
		if (mProduct.getProductname2() == null) {
			name2.setVisibility(View.GONE);
		} else {
			name2.setVisibility(View.VISIBLE);
			name2.setText(mProduct.getProductname2());
		}
		// The price is shown after a yen sign by string concatenation.
		price.setText("¥" + mProduct.getPrice());
		// Product for various reasons to configure the click event
		final String detailUrl = mProduct.getDetailurl();
		// A new listener replaces any earlier one on the slot, carrying this product's detail URL.
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(mContext,CommonWebClientActivity.class);
				intent.putExtra("detailUrl", detailUrl);
				mContext.startActivity(intent);
			}
		});
	}

	// Empties the three product slots: no names, no price and no click target.
	private void clearProductItems(ViewHolder mViewHolder) {
		TextView[] texts = {mViewHolder.mLeftImageName, mViewHolder.mLeftImageName2, mViewHolder.mLeftPrice,
				mViewHolder.mRightImageName1, mViewHolder.mRightImageName11, mViewHolder.mRightPrice1,
				mViewHolder.mRightImageName2, mViewHolder.mRightImageName22, mViewHolder.mRightPrice2};
		for (TextView text : texts) {
			text.setText("");
		}
		// Null listeners keep an empty slot from opening the link of a product shown there before
		// the row was recycled.
		mViewHolder.mLeftProduct.setOnClickListener(null);
		mViewHolder.mRightUpProduct.setOnClickListener(null);
		mViewHolder.mRightDownProduct.setOnClickListener(null);
	}

	/**
	 * Holds the child views of one inflated floor row so findViewById runs only at inflation; both
	 * layouts share this holder because they use the same ids.
	 */
	static class ViewHolder {
		public RelativeLayout mFloor;
		public TextView mFloorTitle;
		public ImageView mFloorMore;
		public LinearLayout mLeftProduct;
		public LinearLayout mRightUpProduct;
		public LinearLayout mRightDownProduct;
		public ImageView mLeftImageView;
		public TextView mLeftImageName;
		public TextView mLeftImageName2;
		public TextView mLeftPrice;
		public ImageView mRightImageView1;
		public TextView mRightImageName1;
		public TextView mRightImageName11;
		public TextView mRightPrice1;
		public ImageView mRightImageView2;
		public TextView mRightImageName2;
		public TextView mRightImageName22;
		public TextView mRightPrice2;
		public LinearLayout mAdvertiseLinear;
		public ImageView mAdvertiseImage;
	}

}
