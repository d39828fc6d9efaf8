/*
 * Adapts the RecyclerView holder pattern to a ListView-style BaseAdapter. getView either creates a
 * holder through onCreateViewHolder or reuses the one stored on a recycled view, binds it with
 * onBindViewHolder, and returns the holder's itemView.
 */
package cn.ralravik.activity.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * BaseAdapter的扩展类，避免使用findViewById方法，充分利用ViewHolder
 *
 */
public abstract class BaseAdapterPlus<VH extends RecyclerView.ViewHolder> extends BaseAdapter
{
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        VH vh;
        if(convertView == null){
            vh = onCreateViewHolder(parent, getItemViewType(position));
        }else{
            // Reuse reads the holder back from the recycled view's tag, so this works only when
            // that tag holds a VH of this adapter's type.
            vh = (VH) convertView.getTag();
        }
        onBindViewHolder(vh, position);
        convertView = vh.itemView;
        return convertView;
    }


    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, final int position);

    @Override
    public abstract int getCount();

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
}
