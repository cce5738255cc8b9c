/*
 * Adapts a list to a ListView whose rows all come from one layout id: getView asks
 * ViewHolderHelper for a new or recycled row, passes it with the item to the subclass's convert,
 * and returns the row view.
 */
package com.tt.travel_and.common.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonlyAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;

    public CommonlyAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper = ViewHolderHelper.get(mContext, convertView, parent, mLayoutId);
        // A recycled row still holds what convert set for an earlier item, so convert must set
        // every view it touches.
        convert(helper, getItem(position), position);
        return helper.getConvertView();
    }

    public abstract void convert(ViewHolderHelper helper, T item, int position);
}
