/*
 * Hosts the map view in a support Fragment. onCreateView builds the provider's view centred on the
 * last known fix and wraps it. The lifecycle overrides then forward each event to the wrapper,
 * keeping the underlying MapView in step.
 */
package com.talsaro.v2.gps.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.R;
import com.talsaro.v2.gps.map.gpsutils.GpsPointManager;

public class MapFragment extends Fragment {
    private View mView;
    private IMapWrapper mMapWrapper;
    private boolean hasLastAddress = true;

    public View getMapView(){
        return mView;
    }

    public IMapWrapper getMapWrapper() {
        return mMapWrapper;
    }

    public boolean hasLastAddress () {
        return hasLastAddress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LatLng latLng = GpsPointManager.getLastLL();
        // Without a last fix, 0,0 is passed, which createMapView treats as no initial camera.
        hasLastAddress = latLng != null;
        double lat = hasLastAddress ? latLng.latitude :0;
        double lng = hasLastAddress ? latLng.longitude :0;

        // 1.创建mapview
        mView = MapFactory.createMapView(getActivity(), lat, lng);
        // 2.创建mapwrapper
        mMapWrapper = MapFactory.createMapWrapper(mView);

        // 3.调用mapwrapper的onCreate
        mMapWrapper.onCreate(savedInstanceState);
        // A fixed id lets other code find this view as R.id.mapview.
        mView.setId(R.id.mapview);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view's teardown rather than the fragment's, matching the view built in
        // onCreateView.
        mMapWrapper.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapWrapper.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapWrapper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapWrapper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The wrapper writes the map state into the bundle before the superclass saves.
        mMapWrapper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
