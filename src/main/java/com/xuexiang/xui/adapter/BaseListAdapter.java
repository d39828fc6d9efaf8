/*
 * Implements the view-holder pattern for ListView adapters: getView inflates getLayoutId's layout
 * only when no recycled view is passed in, builds a holder with createHolder and stores it as the
 * view's tag, and reuses that tag on recycled views. Subclasses supply the layout, the holder and
 * bindItem.
 */
package com.xuexiang.xui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView适配器
 *
 */
public abstract class BaseListAdapter<T, H> extends XListAdapter<T> {
    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, T[] objects) {
        super(context, objects);
    }

    public BaseListAdapter(Context context, OnListItemListener<T> listItemListener) {
        super(context, listItemListener);
    }

    public BaseListAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView =  View.inflate(getContext(), getLayoutId(), null);
            holder = createHolder(convertView);
            //保存试图和Holder的绑定
            convertView.setTag(holder);
        } else {
            //避免ListView回收的时候，丢失对应关系
            holder = (H) convertView.getTag();
        }
        // When getItem returns null, bindItem is skipped, so a recycled view comes back still
        // showing its previous item's content.
        T item = getItem(position);
        //保存试图和Data的绑定
        if (item != null) {
            bindItem(holder, item, position);
        }
        return convertView;
    }

    /**
     * @return item的布局资源
     */
    protected abstract int getLayoutId();

    /**
     * 创建View控件的Holder
     *
     * @param convertView
     * @return 新建一个View Holder
     */
    protected abstract H createHolder(View convertView);

    /**
     * 绑定数据
     *
     * @param holder 每个控件的View Holder
     * @param item   要加载的Item的项的数据
     */
    protected abstract void bindItem(H holder, T item, int position);
}
