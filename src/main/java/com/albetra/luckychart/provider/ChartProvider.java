package com.albetra.luckychart.provider;

import com.albetra.luckychart.computator.ChartComputator;

/**
 * What a chart hands to its scroll and long-press strategies.
 */
public interface ChartProvider {

    /**
     * Strategies read and move the viewports through the computator returned here.
     */
    ChartComputator getChartComputator();
}
