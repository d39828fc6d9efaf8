/*
 * Horizontal scroll strategy: it turns a pixel drag distance into viewport units and shifts the
 * visible coordinate port's left edge when the visible range has room inside the max range on the
 * side being moved toward. Vertical distance and the down position are not used.
 */
package com.albetra.luckychart.strategy.scroll;

import android.graphics.Rect;

import com.albetra.luckychart.computator.ChartComputator;
import com.albetra.luckychart.model.Coordinateport;
import com.albetra.luckychart.provider.ChartProvider;

public class DefaultScrollerImpl implements Scroller{

    private ChartProvider chartProvider;
    /**
     * One ScrollResult is reused, so each scroll() overwrites the object returned by the previous
     * call.
     */
    private ScrollResult scrollResult = new ScrollResult();

    private DefaultScrollerImpl(ChartProvider chartProvider){
        this.chartProvider = chartProvider;
    }


    public static DefaultScrollerImpl create(ChartProvider chartProvider){
        return new DefaultScrollerImpl(chartProvider);
    }

    @Override
    public ScrollResult scroll(float downX, float downY, float distanceX, float distanceY) {
        ChartComputator computator = chartProvider.getChartComputator();
        Coordinateport maxVP = computator.getMaxCoorport();
        Coordinateport visibleVP = computator.getVisibleCoorport();
        Rect contentRect = computator.getDataContentRect();

        boolean canScrollLeft = visibleVP.getLeft() > maxVP.getLeft();
        boolean canScrollRight = visibleVP.getRight() < maxVP.getRight();
        // A negative distance needs room on the left and a positive one needs room on the right;
        // zero passes if either side has room. Example: visible 0..10 inside max 0..100 with
        // distanceX -5 gives false.
        boolean canScrollX = (canScrollLeft && distanceX <= 0 || canScrollRight && distanceX >= 0 );

        if(canScrollX){
            // pixel distance converted into viewport units
            float scrollRange = distanceX * visibleVP.width() / contentRect.width();
            // Example: a visible width of 10 units over a 500 px content rect with distanceX 50
            // gives 1 unit, moving left from 20 to 21; a zero-width rect makes the float result
            // infinite or NaN.
            computator.setViewportTopLeft(visibleVP.left + scrollRange ,visibleVP.top);
        }

        scrollResult.canScrollX = canScrollX;
        // canScroll copies canScrollX because only the horizontal axis is handled.
        scrollResult.canScroll = canScrollX;
        return scrollResult;
    }
}
