package com.albetra.luckychart.utils;

import android.util.Log;

/**
 * Debug log of the chart library, under one tag.
 */
public class ChartLogger {
    private static final String TAG = "LuckyChart";
    /**
     * Public and mutable; setting it to false silences every chart log.
     */
    public static boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
