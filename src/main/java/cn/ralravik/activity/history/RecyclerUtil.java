/*
 * Sets up a horizontal RecyclerView with a RecyclerAdapter, a CustomSnapHelper and a scroll
 * listener. It starts scrolled to the right end and keeps the adapter's highlight in step with
 * scrolling. Each time scrolling settles, it takes the first fully visible position, stores it,
 * passes it to the adapter as curpos, rebinds every cell and reports it to the OnRecystoped
 * listener. move smooth-scrolls by whole item widths to a requested position. reloadRecycler swaps
 * in a fresh adapter for another TimeEnum on the same view.
 */
package cn.ralravik.activity.history;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.util.L;
import cn.ralravik.util.TimeEnum;

public class RecyclerUtil {
    /**
     * Told the first fully visible position each time scrolling comes to rest.
     */
    OnRecystoped listener;
    Context context;
    RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    int lastPosition;
    int scrollOffset;
    int itemWidth;
    int childCount;
    TimeEnum timeEnum;
    RecyclerAdapter adapter;
    boolean isMoving = false;
    public RecyclerUtil(Context context, RecyclerView recyclerView,TimeEnum timeEnum, RecyclerAdapter adapter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.timeEnum = timeEnum;
        this.adapter = adapter;
        initRecycler();
    }

    public interface OnRecystoped{
        void onScrollStoped(int curscrollpositon);
    }
    public void setOnRecystoped(OnRecystoped listener){
        this.listener = listener;
    }

    /**
     * Handles only the idle state. onScrolled does nothing beyond the superclass.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            L.e("rd95","onScrollStateChanged: state = "+newState);
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is read once the fling or the
            // snap has settled, not on every frame.
            if(newState == 0){
                getPositionAndOffset();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
    private void getPositionAndOffset() {

        View topView = mLinearLayoutManager.getChildAt(0);
        // With no attached children there is nothing to measure, and the adapter and listener are
        // left unchanged.
        if (topView != null) {
            int firstPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            View firstView = mLinearLayoutManager.findViewByPosition(firstPosition);
            itemWidth = firstView.getWidth();
            // Pixel distance scrolled from the strip start, assuming equal item widths. With 155
            // px items, first position 10 and left edge 0, it is 1550.
            scrollOffset = (itemWidth * firstPosition) - firstView.getLeft();
            childCount = mLinearLayoutManager.getChildCount();
            lastPosition = firstPosition;

            L.e("rd95", "getPositionAndOffset: lastPosition="+lastPosition +"first = "+firstPosition);
            // The adapter highlights this position plus 3, the middle of the seven visible cells.
            adapter.setCurpos(lastPosition);
            // A full rebind is needed because the highlight colour of every visible label depends
            // on curpos.
            adapter.notifyDataSetChanged();

            if(listener != null){
                listener.onScrollStoped(lastPosition);
            }

        }
    }

    /**
     * Jumps without animation when n is at or before the first visible item or past the last. When
     * n is on screen, it scrolls by that child's left edge so n lands at the left. getChildAt
     * takes an index among attached children, hence n - firstItem.
     */
    private void moveToPosition(int n) {


        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        if (n <= firstItem) {

            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {

            int movePosition = n - firstItem;
            int top = recyclerView.getChildAt(movePosition).getLeft();
            recyclerView.scrollBy(top, 0);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    //调用这个移动到某位置的方法
    private void smoothMoveToPosition(int n) {

        // Assumes all items share the first child's width and that at least one child is attached.
        View topView = mLinearLayoutManager.getChildAt(0);
        itemWidth = topView.getWidth();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        L.e("rd95","findFirstCompletelyVisibleItemPosition1 =  "+mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
        L.e("rd95","findFirstVisibleItemPosition1 =  "+mLinearLayoutManager.findFirstVisibleItemPosition());

        // The distance is the item count difference times itemWidth, negative to go left. With
        // first visible 10, n = 7 and 155 px items, it scrolls by -465 px. Both later branches use
        // the same formula with a positive result.
        if (n < firstItem) {
            int top = ((firstItem-n)*itemWidth);

            recyclerView.smoothScrollBy(-top, 0);
        } else if (n <= lastItem&&n >= firstItem) {
            int top = ((n-firstItem)*itemWidth);
            recyclerView.smoothScrollBy(+top, 0);
        } else {
            int top = ((n-firstItem)*itemWidth);
            recyclerView.smoothScrollBy(+top, 0);
        }
    }


    public void initRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(mLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Aims the list at its right end before the snap helper and scroll listener are attached.
        mLinearLayoutManager.scrollToPosition(adapter.getItemCount());//将RecyclerView初始化到最右边
        //将中间的一个选项作为中心点
        CustomSnapHelper helper = new CustomSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerViewListener());

        // Position getItemCount() - 3 is the first trailing padding cell, so the newest real label
        // is just before the padding.
        recyclerView.scrollToPosition(adapter.getItemCount()-3);//今天放到最后一个

    }

    /**
     * Indices outside 0 to getItemCount() - 1 only show a toast and do not scroll.
     */
    public void move(int index) {
        if (index >= 0 && index < adapter.getItemCount()) {
            // Stopping first makes the visible positions read in smoothMoveToPosition reflect a
            // settled list, not one still in flight.
            recyclerView.stopScroll();//首先调用这个，停止当前的移动
            smoothMoveToPosition(index);
        } else {
            Toast.makeText(context, "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * The context given to the constructor must be a HistoryDataActivity, because it becomes the
     * new adapter's click listener. The snap helper and scroll listener stay attached to the same
     * RecyclerView, and the new adapter's item count follows the new TimeEnum.
     */
    public void reloadRecycler(TimeEnum timeEnum) {
        this.adapter = new RecyclerAdapter(timeEnum);
        adapter.addOnItemClickListener((HistoryDataActivity)context);
        recyclerView.setAdapter(adapter);
        mLinearLayoutManager.scrollToPosition(adapter.getItemCount());
        recyclerView.scrollToPosition(adapter.getItemCount()-3);
    }

    /**
     * Overwritten by the next settled scroll in getPositionAndOffset.
     */
    public void setLastPosition(int position) {
        this.lastPosition = position;
    }
}
