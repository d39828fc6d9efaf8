/*
 * Base click listener that forwards clicks to onPerfectClick but drops repeated clicks on the same
 * view that come within MIN_CLICK_DELAY_TIME milliseconds.
 */
package cn.dradanor.utils;

import android.view.View;

import java.util.Calendar;

public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    private int id = -1;//点击Id

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click on a view with a different id always passes and restarts the timer. On the same
        // id, clicks at 0 and 800 ms fire once, while clicks at 0 and 1001 ms fire twice; dropped
        // clicks do not move the timer.
        if (id != v.getId()) {
            id = v.getId();
            lastClickTime = currentTime;//第一次点击，也是记录。
            onPerfectClick(v);
            return;

        }
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onPerfectClick(v);
        }
    }

    protected abstract void onPerfectClick(View v);
}
