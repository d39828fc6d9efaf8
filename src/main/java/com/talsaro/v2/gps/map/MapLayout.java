/*
 * A RelativeLayout that watches drags without taking them. Each touch passing toward its children
 * is also fed to a GestureDetector, and scrolls are reported to an optional OnTouchMoveListener.
 */
package com.talsaro.v2.gps.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapLayout extends RelativeLayout {

    private GestureDetector mGesture;

    private OnTouchMoveListener mOnTouchMoveListener;

    public MapLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        mGesture = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if(mOnTouchMoveListener != null){
                    // distanceX and distanceY are the previous position minus the current one, so
                    // a finger moving left or up gives positive values.
                    mOnTouchMoveListener.onMove(distanceX, distanceY);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning the superclass result lets children such as the map keep receiving the
        // gesture; this layout only observes it.
        mGesture.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnTouchMoveListener(OnTouchMoveListener onTouchMoveListener) {
        mOnTouchMoveListener = onTouchMoveListener;
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnTouchMoveListener {
        void onMove(float dx, float dy);
    }
}
