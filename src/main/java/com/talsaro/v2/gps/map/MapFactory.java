/*
 * Picks the map provider from isUserGoogle on each call and builds matching parts: a location
 * client, a map view and a wrapper for that view. createMapWrapper decides by the view's actual
 * class, so it pairs with whichever view createMapView returned.
 */
package com.talsaro.v2.gps.map;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMapOptions;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.GaodeLocationClient;
import com.talsaro.v2.gps.map.loc.GoogleLocationClient;
import com.talsaro.v2.gps.map.loc.ILocationClient;

public class MapFactory {

    public static ILocationClient createLocationClient(Context c, ILocationClient.MyLocationChangeListener listener) {
        ILocationClient locationClient = null;
        if (isUserGoogle()) {
            locationClient = new GoogleLocationClient(c, listener);
        } else {
            locationClient = new GaodeLocationClient(c, listener);
        }
        return locationClient;
    }

    public static View createMapView(Activity activity, double lat, double lng) {
        View mapView = null;
        if (isUserGoogle()) {
            GoogleMapOptions googleMapOptions = new GoogleMapOptions();
            // 缩放
            googleMapOptions.zoomControlsEnabled(false);
            // 经纬度不为0，设置默认的Camera
            if (lat !=0 && lng != 0) {
                // Both coordinates must be nonzero. MapFragment passes 0,0 when it has no last
                // fix, and the provider's default camera is then kept. The position uses zoom 19
                // with no tilt or bearing.
                googleMapOptions.camera(new CameraPosition(new LatLng(lat, lng), 19, 0, 0));
            }
            mapView = new MapView(activity, googleMapOptions);
        } else {
            AMapOptions options = new AMapOptions();
            options.zoomControlsEnabled(false);
            if (lat !=0 && lng != 0) {
                // The same camera as the Google branch, built with the AMap SDK classes.
                options.camera(new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(lat, lng), 19, 0, 0));
            }
            mapView = new com.amap.api.maps.MapView(activity, options);
        }
        return mapView;
    }

    public static IMapWrapper createMapWrapper(View mapview) {
        // Stays null for any view that is neither MapView type.
        IMapWrapper iMapWrapper = null;
        if (mapview instanceof MapView) {
            iMapWrapper = new GoogleMapWrapper((MapView) mapview);
        } else if (mapview instanceof com.amap.api.maps.MapView) {
            iMapWrapper = new GaodeMapWrapper((com.amap.api.maps.MapView) mapview);
        }
        return iMapWrapper;
    }

    public static boolean isUserGoogle() {
        // Returns GPSMapInitUtils.isForeign(); true selects Google Maps and false selects AMap.
        return GPSMapInitUtils.isForeign();
    }
}
