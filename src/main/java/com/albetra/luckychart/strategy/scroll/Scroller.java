package com.albetra.luckychart.strategy.scroll;

/**
 * Scroll strategy of a chart: moves the visible viewport by a drag of distanceX/distanceY pixels.
 */
public interface Scroller {

    /**
     * downX and downY are 0 when the gesture's down event is missing.
     */
    ScrollResult scroll(float downX, float downY, float distanceX, float distanceY);
}
