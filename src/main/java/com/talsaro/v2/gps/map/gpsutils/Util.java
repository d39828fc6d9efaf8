/*
 * Converts dp to pixels with the system density, rounding to the nearest whole pixel.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.content.res.Resources;

public class Util {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
