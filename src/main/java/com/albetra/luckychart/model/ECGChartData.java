package com.albetra.luckychart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The points an ECG chart has been given so far, in drawing order.
 */
public class ECGChartData {
    private final List<ECGPointValue> points = new ArrayList<>();

    /**
     * The live list: callers add to it and clear it directly.
     */
    public List<ECGPointValue> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "ECGChartData{points=" + points.size() + "}";
    }
}
