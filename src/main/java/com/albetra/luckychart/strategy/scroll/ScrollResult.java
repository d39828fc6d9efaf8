package com.albetra.luckychart.strategy.scroll;

/**
 * Whether the last scroll moved the viewport.
 */
public class ScrollResult {
    /**
     * When true, the chart redraws and takes the scroll gesture.
     */
    public boolean canScroll;
    public boolean canScrollX;
}
