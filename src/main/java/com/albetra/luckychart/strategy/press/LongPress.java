package com.albetra.luckychart.strategy.press;

import android.view.MotionEvent;

/**
 * Long-press strategy of a chart: started by the long press, ended when the finger lifts.
 */
public interface LongPress {

    void longPressed(MotionEvent e);

    /**
     * Called on every finger up or cancel, whether or not longPressed came first.
     */
    void finish(MotionEvent e);
}
