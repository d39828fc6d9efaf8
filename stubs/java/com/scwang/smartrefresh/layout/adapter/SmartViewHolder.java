// Stand-in for SmartRefreshLayout 1.x SmartViewHolder: a RecyclerView holder with view lookup and item clicks.
package com.scwang.smartrefresh.layout.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mListener;

    public SmartViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(v, position);
        }
    }
}
