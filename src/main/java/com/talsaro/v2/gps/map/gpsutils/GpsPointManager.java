package com.talsaro.v2.gps.map.gpsutils;

import android.app.Application;
import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.MapFactory;

/**
 * Where the phone was last, for opening a map centred on it.
 */
public class GpsPointManager {

    /**
     * The newest fix the phone knows, in the coordinates of the map in use, or null when there is
     * none or GPSMapInitUtils has no application yet.
     */
    public static LatLng getLastLL() {
        // Without an application there is no context to build a client from.
        Application app = GPSMapInitUtils.getInstance();
        if (app == null) {
            return null;
        }
        // A throwaway client without a listener is enough, since obtainLastKnowLocation reads
        // cached fixes and starts no updates.
        Location location = MapFactory.createLocationClient(app, null).obtainLastKnowLocation();
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
