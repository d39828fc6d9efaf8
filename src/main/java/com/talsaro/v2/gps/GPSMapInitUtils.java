/*
 * Keeps process-wide map settings in static fields: init stores the Application and a flag, and
 * the other getters return fixed values, 15 for the default zoom and 5000 for the location
 * interval.
 */
package com.talsaro.v2.gps;

import android.app.Application;

public class GPSMapInitUtils {

    private static Application instance;

    public static String getUserId() {
        return "myid";
    }

    public static int getDefaultZoom() {
        return 15;
    }

    public static int getDefaultLocationInterval() {
        return 5 * 1000;
    }


    public static void clear() {

    }

    public static void init(boolean onlyUserGaode, Application application, Class app_map_class) {
        OnlyUserGaode = onlyUserGaode;
        GPSMapInitUtils.setApp(application);
    }

    private static boolean OnlyUserGaode;

    /**
     * Returns true unless init was last called with onlyUserGaode true; before any init call the
     * flag is false, so this returns true.
     */
    public static boolean isForeign() {
        return !OnlyUserGaode;
    }

    public static Application getInstance() {
        return instance;
    }

    public static void setApp(Application app) {
        GPSMapInitUtils.instance = app;
    }


}
