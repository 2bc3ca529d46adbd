/*
 * Lays out every item of a ListAdapter side by side in one LinearLayout inside a
 * HorizontalScrollView. The whole row is rebuilt whenever an adapter is set or the current one
 * reports a change through the observer. Each item gets a click listener that passes its index and
 * the adapter's item id to the OnItemClickListener.
 */
package com.bratetra.daynight.home.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的一行，显示适配器的每一项；点击某项时把它的位置报给 OnItemClickListener
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout mRow;
	private ListAdapter mAdapter;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mRow = new LinearLayout(context);
		mRow.setOrientation(LinearLayout.HORIZONTAL);
		addView(mRow);
	}

	public void setAdapter(ListAdapter adapter) {
		// The observer is removed from the old adapter so that its changes no longer rebuild this
		// row.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Rebuilding here also empties the row when the adapter is set to null.
		fillRow();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	private void fillRow() {
		mRow.removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// No convertView is offered, so items are never recycled; every rebuild asks the
			// adapter for new views and keeps all of them in the row at once.
			final View item = mAdapter.getView(i, null, mRow);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						// The AdapterView argument is null because this view is not an
						// AdapterView, so listeners must use only the view, position and id.
						mOnItemClickListener.onItemClick(null, item, position, mAdapter.getItemId(position));
					}
				}
			});
			mRow.addView(item);
		}
	}
}
