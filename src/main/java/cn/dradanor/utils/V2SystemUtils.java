/*
 * Static helpers: region checks delegated to BleSystemUtils and MapUtil, API-level checks against
 * Build.VERSION.SDK_INT, mapping a boolean to a view visibility, and a double-click detector
 * shared across the process.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;

import ce.com.cenewbluesdk.uitl.BleSystemUtils;

import com.talsaro.v2.gps.map.gpsutils.MapUtil;

public class V2SystemUtils {
    public static boolean isChina() {
        return BleSystemUtils.isChina();
    }

    public static boolean isLocChina(Context context, double latitude, double longitude) {
        return MapUtil.isLocChina(context, latitude, longitude);

    }
    /**
     * 检测是否版本在大于6.0以上
     */
    public static boolean systemAbove6() {
        // API level 23 is Android 6.0.
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return false;
    }

    public static boolean systemAbove(int API_VERSION) {
        if (Build.VERSION.SDK_INT >= API_VERSION) {
            return true;
        }
        return false;
    }

    public static int getVisibleByBool(boolean isVisible) {
        // Hidden views use GONE, so they also give up their layout space.
        return isVisible ? View.VISIBLE : View.GONE;
    }

    private static final int SPACE_TIME = 1000;
    /**
     * This timestamp is shared by every caller in the process, so quick clicks on two different
     * buttons also count as a double click.
     */
    private static long lastClickTime;

    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp is updated on both branches, so a steady run of taps less than a second
        // apart keeps returning true. For example, taps at 0, 900 and 1800 ms return false, true,
        // true.
        if (timeD <= SPACE_TIME) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    public static void initLastClickTime() {
        // Resetting to 0 makes the next isDoubleClick return false, since the current time is far
        // more than a second past the epoch.
        lastClickTime = 0;
    }


}
