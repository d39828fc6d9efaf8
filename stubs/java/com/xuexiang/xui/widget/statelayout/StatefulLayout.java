// Stand-in for XUI's StatefulLayout: a vertical container that shows its content, a loading spinner or an empty message.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {
    private ProgressBar mLoading;
    private TextView mMessage;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showContent() {
        showState(null, null);
    }

    public void showLoading() {
        showState(loadingView(), null);
    }

    public void showEmpty(CharSequence message) {
        showState(messageView(), message);
    }

    private void showState(View stateView, CharSequence message) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoading || child == mMessage;
            child.setVisibility(child == stateView || (!isState && stateView == null) ? VISIBLE : GONE);
        }
        if (stateView == mMessage && mMessage != null) {
            mMessage.setText(message);
        }
    }

    private View loadingView() {
        if (mLoading == null) {
            mLoading = new ProgressBar(getContext());
            addView(mLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mLoading;
    }

    private View messageView() {
        if (mMessage == null) {
            mMessage = new TextView(getContext());
            mMessage.setGravity(Gravity.CENTER);
            addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mMessage;
    }
}
