/*
 * Lists HisData dates in a RecyclerView and highlights one row, the one at currentPos. Clicks and
 * long clicks are forwarded to an optional listener. A click records the tapped position as
 * currentPos, but nothing here asks for a rebind, so the highlight moves only when the owner
 * refreshes the list or calls setCurrentPos and then notifies.
 */
package cn.ralravik.activity.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralravik.entity.HisData;
import cn.dortafen.sport.R;

import java.util.List;

public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private LayoutInflater mInflater;
    private List<HisData> mDatas;
    private int type = -1;
    /**
     * -1 matches no adapter position, so no row is highlighted until a position is set.
     */
    int currentPos = -1;
    public DateSelectAdapter(Context context, List<HisData> mDatas,int type) {

        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if(mDatas==null)
            return 0;
        return mDatas.size();
    }

    public void setCurrentPos(int pos){
        currentPos = pos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.dateText.setText(mDatas.get(position).getDate());
        if (mDatas.get(position).isSelected()) {
                holder.layoutRoot.setBackgroundResource(R.drawable.shape_bg_nyrbg);
        }


        // Both branches set the background because holders are recycled. Without the reset, a
        // reused view would keep an earlier row's highlight.
        if (position == currentPos) {
            holder.layoutRoot.setBackgroundResource(R.drawable.shape_bg_nyrbg);
        } else {
            holder.layoutRoot.setBackground(null);
        }

        // 点击事件只在设置了回调时生效
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //改变当前位置
                    currentPos = position;
                    // Reports the position captured at bind time. The long-click path reads the
                    // holder's current layout position instead.
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                }
                // Returning true consumes the long press, so no ordinary click follows it, even
                // when no listener is set.
                return true;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //这里就是用我们前面自定义的布局文件来作为Item的布局
        View view = mInflater.inflate(R.layout.activity_recycler_item,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        RelativeLayout layoutRoot;

        public ViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_recitem_nyr);
            layoutRoot = (RelativeLayout) view.findViewById(R.id.rl_recitem_nyr);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
