/*
 * Declares the provider-neutral map operations that drawing and UI code call, plus two callback
 * types. AMapWrapper supplies the shared load state. Subclasses set loaded once their map has
 * finished loading. Only after that does zoom frame a point list, delegating to newLatLngZoom or
 * newLatLngBounds.
 */
package com.talsaro.v2.gps.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.talsaro.v2.gps.map.loc.PointData;

import java.util.List;

public interface IMapWrapper {

    /**
     * Chooses which marker icon drawDot uses.
     */
    enum DotType {
        START,
        END,
        MIDDLE
    }

    void changeMapType();

    void clear();

    List<Object> drawDot(PointData dotPoint, DotType dot);

    List<Object> drawLine(int color, List<PointData> pointList);

    void newLatLngBounds(List<PointData> points, boolean animated);

    /**
     * A zoom of Integer.MAX_VALUE asks for the map's maximum zoom, as zoom() relies on.
     */
    void newLatLngZoom(PointData point, int zoom, boolean animated);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void setAllGesturesEnabled(boolean enable);

    void setMyLocationConfig(boolean enableMyLocation, boolean myLocationFollow);

    void setMyLocationData(Location myLocation);

    void snapshot(SnapshotCallback callback);

    boolean isLoaded();

    void zoom(List<PointData> points, boolean animated);

    void setOnMapLoadedCallback(MapLoadedCallback mapLoadedCallback);

    List<Object> drawLine(List<Integer> colors, List<PointData> pointDataList);

    interface SnapshotCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    interface MapLoadedCallback {
        void onMapLoadedCallback();
    }


    abstract class AMapWrapper implements IMapWrapper {

        protected MapLoadedCallback mapLoadedCallback;

        /**
         * Starts false; a subclass sets it when its map reports that loading has finished.
         */
        protected boolean loaded;

        public AMapWrapper() {
            loaded = false;
        }

        public boolean isLoaded() {
            return loaded;
        }


        @Override
        public void setOnMapLoadedCallback(MapLoadedCallback mapLoadedCallback) {
            this.mapLoadedCallback = mapLoadedCallback;
        }

        @Override
        public void zoom(List<PointData> points, boolean animated) {
            // Before loading, nothing happens. An empty list does nothing, one point is centred at
            // maximum zoom, and two or more are fitted with newLatLngBounds so that all of them
            // are visible.
            if (!isLoaded()) return;
            switch (points.size()) {
                case 0:
                    break;
                case 1:
                    newLatLngZoom(points.get(0), Integer.MAX_VALUE, animated);
                    break;
                default:
                    newLatLngBounds(points, animated);
                    break;
            }
        }

    }

}
