/*
 * Backs a horizontal time strip with one label per bar from TimeEnum.START_DATE to the newest,
 * plus three blank padding cells at each end. Each cell is a seventh of the parent's width, so
 * seven are visible and the centre one is the first visible plus 3. RecyclerUtil feeds curpos, the
 * first fully visible position, and the cell at curpos + 3 is drawn opaque while the rest are half
 * transparent. Position p shows timeEnum.getBarTimeStr(getItemCount() - 4 - p), so the rightmost
 * real cell gets index 0.
 */
package cn.ralravik.activity.history;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralravik.util.L;
import cn.ralravik.util.TimeEnum;
import cn.dortafen.sport.R;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

    /**
     * Total padding cells, split three before the first label and three after the last.
     */
    private static int PlaceholderItemNum = 6;
    private int curpos = -10000;
    int parentWidth;
    TimeEnum timeEnum;
    private RecyclerAdapter.OnItemClickListener mOnItemClickListener;
    public RecyclerAdapter(TimeEnum timeEnum) {
        this.timeEnum = timeEnum;
        // Makes curpos + 3 equal getItemCount() - 4, the rightmost real cell, so that label is
        // highlighted before any scroll is reported.
        curpos = getItemCount()-7;
    }
    public void addOnItemClickListener(RecyclerAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return timeEnum.time2Position(TimeEnum.START_DATE)+1+ PlaceholderItemNum;//1,2,3,4,5,6pad
    }
    public void setCurpos(int curpos) {
        this.curpos = curpos;
        L.d("curpos",curpos+"");
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapter.MyViewHolder holder, final int position) {
        // curpos is the first fully visible position and seven cells fit on screen, so curpos + 3
        // is the middle one.
        if(position == curpos + 3){
            // ARGB colours: 0xffffffff is opaque white and 0x80ffffff is white at about half
            // alpha.
            holder.title.setTextColor(0xffffffff);
        }else {
            holder.title.setTextColor(0x80ffffff);
        }

        holder.title.setText("");
            // With 20 items, position 3 asks for index 13 and position 16 asks for index 0. Any
            // ':' in the label becomes a line break.
            holder.title.setText(timeEnum.getBarTimeStr(getItemCount() - 4 - position).replace(":", "\n"));
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

        // The label "Sunday" is too wide for the cell at 12sp, so it is drawn at 8sp.
        if(timeEnum.getBarTimeStr(getItemCount() - 4 - position).equals("Sunday")){
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
        }

        // Blanks the padding cells: positions 0 to 2 and the last three. Position getItemCount() -
        // 3 is covered because it equals count - 4 + 1.
        if(position > getItemCount()-4||position < 3){
            holder.title.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob"," onClick "+position+" "+getItemCount() );
                // Only real cells, positions 3 through getItemCount() - 4, report clicks.
                if(position<getItemCount()-3&&position>=3) {
                    int pos = holder.getLayoutPosition();
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, pos);

                    }
                }
            }
        });
    }

    @Override
    public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_history_recycler, viewGroup, false);
       parentWidth = viewGroup.getWidth();
        // Integer division can leave seven cells a few pixels short of the parent, so 1 is added.
        // A 1080 px parent gives 155 px cells, and 7 × 155 = 1085.
        view.getLayoutParams().width = viewGroup.getWidth()/7+1;
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public MyViewHolder(View itemView) {

            super(itemView);
            title=(TextView) itemView.findViewById(R.id.id_index_gallery_item_text);

        }

    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
