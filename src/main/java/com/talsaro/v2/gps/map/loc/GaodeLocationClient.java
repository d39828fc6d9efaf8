package com.talsaro.v2.gps.map.loc;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;

/**
 * Location for the Gaode map, from the phone's LocationManager like GoogleLocationClient. Inside
 * the area the Gaode map covers, fixes are converted from the phone's WGS-84 to the map's GCJ-02
 * coordinates, so the route lies on the drawn roads; elsewhere they are passed as they are.
 */
public class GaodeLocationClient extends GoogleLocationClient {

    public GaodeLocationClient(Context context, MyLocationChangeListener listener) {
        super(context, listener);
    }

    @Override
    protected Location toMapLocation(Location location) {
        // Outside that area the fix is returned as it came.
        if (!MapUtil.isLocChina(context, location.getLatitude(), location.getLongitude())) {
            return location;
        }
        LatLng converted = new CoordinateConverter(context)
                .from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(location.getLatitude(), location.getLongitude()))
                .convert();
        // A copy, so the phone's own fix stays unchanged; time, accuracy and speed carry over.
        Location mapLocation = new Location(location);
        mapLocation.setLatitude(converted.latitude);
        mapLocation.setLongitude(converted.longitude);
        return mapLocation;
    }

    @Override
    public double distance(Location from, Location to) {
        // Takes the coordinates as given, so both fixes should be in the same system.
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()), new LatLng(to.getLatitude(), to.getLongitude()));
    }
}
