/*
 * Horizontal scroll strategy for the ECG chart: the pixel drag is scaled into viewport units and
 * applied to the visible port's left edge, but only when the max port still extends past the
 * visible port in the drag direction. The down position and distanceY play no part.
 */
package com.albetra.luckychart.strategy.scroll;

import android.graphics.Rect;

import com.albetra.luckychart.computator.ChartComputator;
import com.albetra.luckychart.model.Coordinateport;
import com.albetra.luckychart.provider.ChartProvider;

public class ECGScrollerImpl implements Scroller{

    private ChartProvider chartProvider;
    /**
     * Returned from every scroll() call and overwritten each time.
     */
    private ScrollResult scrollResult = new ScrollResult();

    private ECGScrollerImpl(ChartProvider chartProvider){
        this.chartProvider = chartProvider;
    }

    public static ECGScrollerImpl create(ChartProvider chartProvider){
        return new ECGScrollerImpl(chartProvider);
    }


    @Override
    public ScrollResult scroll(float downX, float downY, float distanceX, float distanceY) {
        ChartComputator computator = chartProvider.getChartComputator();
        Coordinateport maxVP = computator.getMaxCoorport();
        Coordinateport visibleVP = computator.getVisibleCoorport();
        Rect contentRect = computator.getDataContentRect();

        boolean canScrollLeft = visibleVP.getLeft() > maxVP.getLeft();
        boolean canScrollRight = visibleVP.getRight() < maxVP.getRight();
        // Drag below zero requires spare range on the left, drag above zero spare range on the
        // right, and zero drag accepts either. Example: visible 90..100 inside max 0..100 with
        // distanceX 3 gives false.
        boolean canScrollX = (canScrollLeft && distanceX <= 0 || canScrollRight && distanceX >= 0 );

        if(canScrollX){
            // pixel distance converted into viewport units
            float scrollRange = distanceX * visibleVP.width() / contentRect.width();
            // Example: 20 px of drag with a visible width of 5 units over 100 px gives 1 unit, so
            // left goes from 40 to 41.
            computator.setViewportTopLeft(visibleVP.left + scrollRange ,visibleVP.top);
        }

        scrollResult.canScrollX = canScrollX;
        // Mirrors the horizontal flag since vertical scrolling is not handled.
        scrollResult.canScroll = canScrollX;
        return scrollResult;
    }
}
