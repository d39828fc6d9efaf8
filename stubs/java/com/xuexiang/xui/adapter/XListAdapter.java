// Stand-in for XUI's XListAdapter: a BaseAdapter over a list of items, base of the project's BaseListAdapter.
package com.xuexiang.xui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class XListAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    protected OnListItemListener<T> mListItemListener;

    public XListAdapter(Context context) {
        mContext = context;
    }

    public XListAdapter(Context context, T[] objects) {
        this(context, Arrays.asList(objects));
    }

    public XListAdapter(Context context, OnListItemListener<T> listItemListener) {
        this(context);
        mListItemListener = listItemListener;
    }

    public XListAdapter(Context context, List<T> objects) {
        this(context);
        if (objects != null) {
            mData.addAll(objects);
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
