/*
 * Adapts a Google Maps MapView to the IMapWrapper contract so drawing and camera code can stay
 * provider-neutral. The constructor asks for the map asynchronously. onMapReady then stores the
 * GoogleMap, registers the load callback and applies any my-location settings recorded earlier.
 * onMapLoaded sets the inherited loaded flag that gates camera moves. Most calls return quietly
 * while the map is still null, and lifecycle calls are forwarded straight to the MapView. Fixes
 * given to setMyLocationData reach the blue dot because this object registers itself as the map's
 * LocationSource.
 */
package com.talsaro.v2.gps.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talsaro.v2.gps.R;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.Util;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapWrapper extends IMapWrapper.AMapWrapper implements OnMapReadyCallback, LocationSource,
        GoogleMap.OnMyLocationChangeListener, GoogleMap.OnMapLoadedCallback {

    /**
     * Null until onMapReady runs, so methods that touch it either check for null or are only
     * reached once the map exists.
     */
    private GoogleMap mMap;

    private MapView mMapView;

    /**
     * Both flags default to true and are remembered so that setMyLocationConfig calls made before
     * onMapReady can be applied there.
     */
    private boolean mNeedFollow = true;

    private boolean mMyLocationEnabled = true;

    /**
     * Handed over by the map in activate once the my-location layer uses this object as its
     * source; setMyLocationData pushes fixes through it.
     */
    private OnLocationChangedListener mLocationChangedListener;

    /**
     * Most recent fix given to setMyLocationData, possibly null; it is replayed when follow mode
     * is requested.
     */
    private Location lastLocation;

    public GoogleMapWrapper(MapView mapView) {
        mMapView = mapView;
        mMapView.getMapAsync(this);
    }

    /**
     * Needs both a ready map and a loaded one. Requests made earlier are dropped, not queued,
     * which also keeps bounds updates from being applied before the map has laid out.
     */
    private void camera(CameraUpdate u, boolean animated) {
        if (mMap == null || !isLoaded()) {
            return;
        }
        if (animated)
            mMap.animateCamera(u);
        else
            mMap.moveCamera(u);
    }


    /**
     * The caller must ensure mMap is non-null. The layer is toggled only when the requested state
     * differs. On enabling, this object becomes the location source and change listener, and the
     * built-in my-location button is hidden. With follow on, the last fix is replayed to centre
     * the camera; with no stored fix nothing moves.
     */
    private void setMyLocationConfigInternal(boolean enableMyLocation, boolean myLocationFollow) {
        if (enableMyLocation != mMap.isMyLocationEnabled()) {
            mMap.setMyLocationEnabled(enableMyLocation);
            if (mMap.isMyLocationEnabled()) {
                mMap.setLocationSource(this);
                mMap.setOnMyLocationChangeListener(this);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
            }
        }
        if (myLocationFollow) {
            setMyLocationData(lastLocation);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.mLocationChangedListener = onLocationChangedListener;
        L.life();
    }


    @Override
    public void changeMapType() {
        if (mMap != null) {
            // Only satellite goes back to normal; any other type, such as hybrid or terrain,
            // switches to satellite.
            if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }


    @Override
    public void clear() {
        if (mMap != null) mMap.clear();
    }

    @Override
    public void deactivate() {
        L.life();
    }


    @Override
    public List<Object> drawDot(PointData dotPoint, DotType dot) {
        // Returns one Marker, or an empty list when the map is not ready yet; MapDrawHelper
        // collects these handles.
        List<Object> list = new ArrayList<>();
        if (mMap != null) {
            int ico = 0;
            switch (dot) {
                case START:
                    ico = R.mipmap.ico_start;
                    break;
                case MIDDLE:
                    ico = R.mipmap.ico_middle;
                    break;
                case END:
                    ico = R.mipmap.ico_end;
                    break;
            }
            // An anchor of 0.5, 0.5 centres the icon on the point instead of the default
            // bottom-centre.
            list.add(mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(dotPoint.getLat(), dotPoint.getLng()))
                    .icon(BitmapDescriptorFactory.fromResource(ico))
                    .anchor(0.5f, 0.5f)
            ));
        }
        return list;
    }


    @Override
    public List<Object> drawLine(int color, List<PointData> pointList) {
        List<Object> objectList = new ArrayList<Object>();
        if (mMap != null) {
            List<LatLng> latLngs = new ArrayList<>();
            for (PointData point : pointList) {
                latLngs.add(new LatLng(point.getLat(), point.getLng()));
            }
            // Width is PX_LINE_BG (12 px), and zIndex 5 keeps the track above overlays left at the
            // default zIndex of 0.
            objectList.add(mMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .color(color)
                    .width(MapDrawHelper.PX_LINE_BG)
                    .zIndex(5)
            ));
        }
        return objectList;
    }


    @Override
    public void newLatLngBounds(List<PointData> points, boolean animated) {
        // Builder.build() throws when no point was included; zoom() in AMapWrapper only sends
        // lists of two or more here.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (PointData i : points) {
            b.include(new LatLng(i.getLat(), i.getLng()));
        }
        // 50 dp of padding keeps the outermost points off the map edges.
        final CameraUpdate u = CameraUpdateFactory.newLatLngBounds(b.build(), Util.dp2px(50.0F));
        camera(u, animated);
    }


    @Override
    public void newLatLngZoom(PointData point, int zoom, boolean animated) {
        if (mMap == null) {
            return;
        }
        // Integer.MAX_VALUE is a sentinel for the map's maximum zoom, which zoom() uses to frame a
        // single point.
        float zoomLevel = zoom == Integer.MAX_VALUE ? mMap.getMaxZoomLevel() : zoom;
        final CameraUpdate u = CameraUpdateFactory.newLatLngZoom(
                new LatLng(point.getLat(), point.getLng()),
                zoomLevel
        );
        camera(u, animated);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The MapView needs each host lifecycle event forwarded; MapFragment does this through
        // these wrapper methods.
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        mMapView.onDestroy();
    }


    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
    }

    @Override
    public void onMapLoaded() {
        // loaded stays true from here on. The callback runs only after the flag is set, so it may
        // move the camera at once.
        loaded = true;
        if (mapLoadedCallback != null)
            mapLoadedCallback.onMapLoadedCallback();
    }


    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        try {
            // Sets up the Maps SDK so BitmapDescriptorFactory can build the marker icons used by
            // drawDot; a failure is only printed and setup goes on.
            MapsInitializer.initialize(mMapView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap.setOnMapLoadedCallback(this);
        setMyLocationConfigInternal(mMyLocationEnabled, mNeedFollow);
    }

    @Override
    public void onMyLocationChange(Location location) {
        L.life();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void setAllGesturesEnabled(boolean enable) {
        if (mMap != null) {
            if (mMap.getUiSettings() != null) {
                mMap.getUiSettings().setAllGesturesEnabled(enable);
            }
        }
    }

    @Override
    public void setMyLocationConfig(boolean enableMyLocation, boolean myLocationFollow) {
        // Stored first so that, while the map is not ready, onMapReady can apply them later.
        mMyLocationEnabled = enableMyLocation;
        mNeedFollow = myLocationFollow;
        if (mMap != null) {
            setMyLocationConfigInternal(enableMyLocation, myLocationFollow);
        }
    }


    @Override
    public void setMyLocationData(Location myLocation) {
        // Stored even when null, so a later follow request replays exactly the last value given.
        lastLocation = myLocation;
        if(myLocation == null)
            return;
        if (mLocationChangedListener != null)
            mLocationChangedListener.onLocationChanged(myLocation);
        if (mMap != null && mNeedFollow) {
            // newLatLng keeps the current zoom and only pans to the fix.
            CameraUpdate update = CameraUpdateFactory.newLatLng(
                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            mMap.animateCamera(update);
        }
    }


    @Override
    public void snapshot(final SnapshotCallback callback) {
        // mMap must be non-null here; the bitmap reaches the caller's callback asynchronously once
        // the map has rendered it.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                callback.onSnapshotReady(bitmap);
            }
        });
    }


    @Override
    public List<Object> drawLine(List<Integer> colors, List<PointData> pointDataList) {
        List<Object> objectList = new ArrayList<Object>();
        if (mMap != null) {
            List<LatLng> latLngs = new ArrayList<>();
            for (PointData point : pointDataList) {
                latLngs.add(new LatLng(point.getLat(), point.getLng()));
            }
            // Builds a single polyline through all points in COLOR_GREEN, with the same width and
            // zIndex as the single-colour overload.
            objectList.add(mMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .color(MapDrawHelper.COLOR_GREEN)
                    .width(MapDrawHelper.PX_LINE_BG)
                    .zIndex(5)
            ));
        }
        return objectList;
    }

}
