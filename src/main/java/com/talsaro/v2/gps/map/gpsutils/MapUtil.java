/*
 * Static location helpers: converting an Android Location to PointData, checking the GPS provider,
 * asking the AMap CoordinateConverter whether a coordinate has AMap data, and thinning long lists
 * in place.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    public static PointData Loc2Point(Location loc){
        if(null == loc)
            return null;
        // Passes latitude, longitude, accuracy, speed and 0 as the fifth argument. A null Location
        // gives null.
        return new PointData(loc.getLatitude(),loc.getLongitude(), loc.getAccuracy(),loc.getSpeed(),0);
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     *            上下文
     * @return true 表示开启
     */
    public static final boolean isGpsOpen(Context context) {
        LocationManager alm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            // Any exception from the provider check is logged and reported as false.
            return alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Log.e("gps", "获取Gps权限错误：" + e.getMessage());
        }
        return false;

    }

    public static boolean isLocChina(Context pActivity,double latitude,double longitude) {
        // A null context gives false without asking the converter.
        if (pActivity == null) {
            return false;
        }
        CoordinateConverter test = new CoordinateConverter(pActivity);
        return test.isAMapDataAvailable(latitude, longitude);
    }


    public static <T> void limitPointsLessThan10000(List<T> locations){
        if(locations.size()>10000){
            // Keeps every per-th item, starting at index 0. Example: 25000 items give per = 3,
            // keeping indexes 0, 3, 6 and so on, 8334 items in all; 10001 items give per = 2 and
            // 5001 kept. Lists of 10000 or fewer are left unchanged.
            int per = locations.size()/10000+1;
            List<T> ts = new ArrayList<T>();
            for(int i=0; i<locations.size(); i++){
                if(i%per == 0){
                    ts.add(locations.get(i));
                }
            }
            locations.clear();
            locations.addAll(ts);
        }
    }


}
