// Stand-in for MPAndroidChart (not served by any registry): number formatting and dp conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.DecimalFormat;

public final class Utils {

    private Utils() {
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormat format = new DecimalFormat();
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }

    public static float dpToPx(float dp) {
        // Needs no init(Context) here, while MPAndroidChart returns dp unscaled until Utils.init
        // runs.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
