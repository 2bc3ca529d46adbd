/*
 * Base list adapter that reads its rows from an IDataModel and leaves filling each row to
 * subclasses. setData must be called before the list first asks for the count, because getCount
 * reads the model directly. getView gets a holder from ViewHolder.create for the recycled view and
 * item layout, passes it with the item to convert, and returns the holder's view.
 */
package com.bratetra.daynight.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.daynight.common.interfaces.IDataModel;
import com.bratetra.daynight.common.view.ViewHolder;

public abstract class CommonAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected IDataModel mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItemLayoutId = itemLayoutId;
    }

    /**
     * Only swaps the model and does not notify the list, so callers follow this with
     * notifyDataSetChanged.
     */
    public void setData(IDataModel datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids follow positions rather than items when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolderFactory(position, convertView,
                parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    private ViewHolder ViewHolderFactory(int position, View convertView,
                                         ViewGroup parent) {
        return ViewHolder.create(mContext, convertView, parent,
                mItemLayoutId, position);
    }

    public abstract void convert(ViewHolder helper, Object item);

}
