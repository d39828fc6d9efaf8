/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Each intercepted
 * event is fed to a GestureDetector; when it recognises a single tap or a long press, the child
 * view under the touch point is looked up and passed with its layout position to the supplied
 * listener. Touches that fall between items reach neither callback.
 */
package cn.ralravik.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Recycler 点击监听
 */

public class RecycleViewClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private OnItemClickListener mClickListener;

    /**
     * The gesture callbacks capture this recyclerView, so the listener must be added to that same
     * list for the hit test to use matching coordinates.
     */
    public RecycleViewClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mClickListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mClickListener != null) {
                    // getChildLayoutPosition gives the position in the latest layout, which can
                    // differ from the adapter position while updates are pending.
                    mClickListener.onItemLongClick(child, recyclerView.getChildLayoutPosition(child));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap between items, or with no listener, returns false so the event is not
                // claimed.
                if (child != null && mClickListener != null) {
                    mClickListener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns true only when the detector consumes the event, such as a tap over a child, so
        // scrolling and other gestures still reach the list.
        if (mGestureDetector.onTouchEvent(e)) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
