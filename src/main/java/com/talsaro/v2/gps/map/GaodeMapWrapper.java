/*
 * Adapts an AMap MapView to the IMapWrapper.AMapWrapper interface: the constructor takes the map
 * from the view and registers for its load event, the lifecycle methods forward to the MapView,
 * and the drawing methods add markers and polylines and return them in a list. The wrapper is also
 * the map's own location source: setMyLocationConfig installs a style and this object as source,
 * after which setMyLocationData pushes each location to the listener that AMap handed over in
 * activate. Camera moves are skipped while isLoaded() is false; onMapLoaded sets the inherited
 * loaded field and then calls any registered mapLoadedCallback.
 */
package com.talsaro.v2.gps.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.R;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.Util;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class GaodeMapWrapper extends IMapWrapper.AMapWrapper implements LocationSource, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener {

    private void log(String msg) {
    }

    MapView mapView;
    AMap aMap;
    private OnLocationChangedListener mLocationChangedListener;
    private boolean mNeedFollow = true;
    private boolean mMyLocationEnabled = true;

    /**
     * Created on the first setMyLocationConfigInternal call; once it is non-null, the style,
     * location source and button setting are not installed again.
     */
    MyLocationStyle myLocationStyle;

    @Override
    public void changeMapType() {
        if (aMap != null) {
            // Toggles between type 2 and every other type: type 2 becomes 1, and any other type,
            // including 1, becomes 2.
            if (aMap.getMapType() == 2) {
                aMap.setMapType(1);
            } else {
                aMap.setMapType(2);
            }
        }
    }


    @Override
    public void clear() {
        if (aMap != null) {
            aMap.clear();
        }
    }


    /**
     * Requires a non-null MapView; registering this object as load listener is what later sets
     * loaded and lets camera updates through.
     */
    public GaodeMapWrapper(MapView mapView) {
        this.mapView = mapView;
        aMap = this.mapView.getMap();
        aMap.setOnMapLoadedListener(this);
    }


    @Override
    public void deactivate() {
        L.life();
    }

    /**
     * AMap calls this after setLocationSource(this); the listener kept here is the only route by
     * which setMyLocationData reaches the map's location layer.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.mLocationChangedListener = onLocationChangedListener;
        L.life();
    }

    @Override
    public void setMyLocationData(Location location) {
        // Stored before the null check, so a null location clears the cached one and a later
        // follow request has nothing to replay.
        this.lastLocation = location;
        if (location == null) {
            return;
        }
        L.wGps("mLocationChangedListener=" + mLocationChangedListener);
        // Until activate has supplied a listener, the location is only cached, not shown.
        if (mLocationChangedListener != null) {
            mLocationChangedListener.onLocationChanged(location);
        }
    }

    private void setMyLocationConfigInternal(boolean enabed, boolean needFollow) {
        // The style is built from the first call's needFollow only; later calls with a different
        // needFollow keep the original location type but still switch enabled and replay the
        // location.
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(GPSMapInitUtils.getDefaultLocationInterval());


            if (needFollow) {
                myLocationStyle.myLocationType(2);
            } else {
                myLocationStyle.myLocationType(1);
            }

            // Alpha 0 makes the accuracy circle's stroke and fill fully transparent.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this object as location source leads AMap to call activate, which
            // supplies the listener used by setMyLocationData.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        aMap.setMyLocationEnabled(enabed);
        // Replays the cached lastLocation to the listener without waiting for a new fix; if it is
        // null, the call returns at once.
        if (needFollow) {
            setMyLocationData(lastLocation);
        }
    }

    @Override
    public void setMyLocationConfig(boolean enabed, boolean needFollow) {
        this.mMyLocationEnabled = enabed;
        this.mNeedFollow = needFollow;
        // The flags are recorded even when aMap is null, but no style is applied in that case.
        if (aMap != null) {
            setMyLocationConfigInternal(enabed, needFollow);
        }
    }

    @Override
    public List<Object> drawDot(PointData p, DotType type) {
        List<Object> objects = new ArrayList<>();
        if (aMap != null) {
            int resId = 0;
            switch (type) {
                case START:
                    resId = R.mipmap.ico_start;
                    break;
                case MIDDLE:
                    resId = R.mipmap.ico_middle;
                    break;
                case END:
                    resId = R.mipmap.ico_end;
                    break;
            }
            // An anchor of 0.5, 0.5 puts the icon's centre on the point; the returned list holds
            // this one marker, or is empty when aMap is null.
            objects.add(aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLat(), p.getLng()))
                    .icon(BitmapDescriptorFactory.fromResource(resId))
                    .anchor(0.5F, 0.5F)
            ));
        }
        return objects;
    }
    @Override
    public List<Object> drawLine(int color, List<PointData> list) {
        List<Object> objects = new ArrayList<>();
        if (aMap != null) {
            List<LatLng> points = new ArrayList<>();
            for (PointData p : list) {
                points.add(new LatLng(p.getLat(), p.getLng()));
            }
            // Gradient mode with a single colour; width 12 and zIndex 5 match the multi-colour
            // overload, so both kinds of track draw at the same width and layer.
            objects.add(aMap.addPolyline(new PolylineOptions().addAll(points).useGradient(true)
                    .color(color)
                    .width(12)
                    .zIndex(5f)
            ));
        }


        return objects;
    }

    @Override
    public List<Object> drawLine(List<Integer> colors, List<PointData> list) {
        List<Object> objects = new ArrayList<>();
        if (aMap != null) {
            List<LatLng> points = new ArrayList<>();
            for (PointData p : list) {
                points.add(new LatLng(p.getLat(), p.getLng()));
            }

            // colorValues applies the colours in order along the points, and useGradient blends
            // between neighbouring colours.
            objects.add(aMap.addPolyline(new PolylineOptions().addAll(points).useGradient(true)
                    .colorValues(colors)
                    .width(12)
                    .zIndex(5f)
            ));
        }


        return objects;
    }

    /**
     * Every camera change passes through here; updates made before the map has loaded are dropped,
     * not queued, so callers must wait for the map-loaded callback.
     */
    private void camera(CameraUpdate update, boolean animate) {
        if (aMap == null || !isLoaded()) {
            return;
        }
        if (animate) {
            aMap.animateCamera(update);
        } else {
            aMap.moveCamera(update);
        }
    }

    @Override
    public void newLatLngBounds(List<PointData> points, boolean animate) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PointData point : points) {
            builder.include(new LatLng(point.getLat(), point.getLng()));
        }
        // The bounds include every point, so the camera fits the whole set, padded by
        // Util.dp2px(50).
        camera(CameraUpdateFactory.newLatLngBounds(builder.build(), Util.dp2px(50)), animate);
        log("setMyLocationData zoom=" + aMap.getCameraPosition().zoom + "bear=" + aMap.getCameraPosition().bearing);
    }

    @Override
    public void newLatLngZoom(PointData point, int zoom, boolean animate) {
        L.wGps("maxzoom=" + aMap.getMaxZoomLevel());
        // Integer.MAX_VALUE asks for the map's maximum zoom: newLatLngZoom(p, Integer.MAX_VALUE,
        // false) zooms to aMap.getMaxZoomLevel(), while any other value, such as 15, is passed
        // through unchanged.
        camera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLat(), point.getLng()), zoom == Integer.MAX_VALUE ? aMap.getMaxZoomLevel() : zoom), animate);
    }

    @Override
    public void setAllGesturesEnabled(boolean b) {
        aMap.getUiSettings().setAllGesturesEnabled(b);
    }

    @Override
    public void snapshot(final SnapshotCallback snapshotCallback) {
        // The screenshot arrives later through the listener; only the single-argument callback
        // forwards the bitmap, and the overload with an int does nothing.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                snapshotCallback.onSnapshotReady(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    private Location lastLocation;

    @Override
    public void onMyLocationChange(Location location) {
        L.life();
    }

    @Override
    public void onMapLoaded() {
        // Setting loaded before the callback means camera calls made inside the callback already
        // pass the check in camera.
        loaded = true;
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoadedCallback();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // //////////////////////////life
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle bundle) {
        // Each of these must be called from the matching host Activity or Fragment callback,
        // because MapView relies on them to create, pause, resume, save and free the map.
        mapView.onCreate(bundle);
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }
}
