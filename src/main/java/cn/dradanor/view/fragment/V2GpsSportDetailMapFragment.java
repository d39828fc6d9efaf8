/*
 * Shows a recorded GPS sport route on a map and keeps it in step with the view model owned by the
 * host activity. onActivityCreated takes that view model, wires the map-type, locate and timer
 * buttons, builds the map helpers and then observes location, route points, sport type and status
 * to move the location marker, redraw the route and update the title. The timer button captures a
 * map snapshot into the view model's animation object and sets uiAction to -1. The host activity
 * must be a V2GpsSportActivity.
 */
package cn.dradanor.view.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class V2GpsSportDetailMapFragment extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailMapBinding> implements View.OnClickListener {

    V2GpsSportVM sportViewModel;
    MapFragment mapFragment;
    IMapWrapper mapWrapper;
    MapDrawHelper mapDrawHelper;
    MapLayout mapLayout;

/**
 * Captures the current map into timeGPSSportAnim.bitmapMap and signals the activity through
 * uiAction; the decor view's drawing cache is enabled and built first.
 */
private void getDView(){
    View view=getActivity().getWindow().getDecorView();
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    // With a bitmap already stored, -1 is sent at once and the old bitmap is replaced when the new
    // snapshot arrives; without one, the signal waits for the snapshot so the receiver never sees
    // a null bitmap.
    if(sportViewModel.timeGPSSportAnim.bitmapMap!=null){
        sportViewModel.uiAction.setValue(-1);
        mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                sportViewModel.timeGPSSportAnim.bitmapMap=bitmap;
            }
        });
    }else {
        mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                sportViewModel.timeGPSSportAnim.bitmapMap=bitmap;
                sportViewModel.uiAction.setValue(-1);
            }
        });
    }
}
    /**
     * Needs the inflated binding and the child MapFragment, so it runs from onActivityCreated; it
     * fills mapWrapper and mapDrawHelper, which the observers and click handler use later.
     */
    private void initMap() {
        mapFragment = (MapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);
        mapLayout = binding.getRoot().findViewById(R.id.map_layout);
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float x, float y) {
            }
        });
        // Turns on my-location display and following as soon as the wrapper exists, before the map
        // has finished loading.
        locFollow();
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                //地图加载完成
                if (mapWrapper != null && sportViewModel.pointList.getValue() != null) {
                    mapWrapper.zoom(sportViewModel.pointList.getValue(), true);
                }
                //没有上次的位置时请求一次定位
                if (!mapFragment.hasLastAddress()) {
                    ILocationClient locationClient = MapFactory.createLocationClient(getActivity(), new ILocationClient.MyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            if (V2GpsSportDetailMapFragment.this.mapWrapper != null) {
                                V2GpsSportDetailMapFragment.this.mapWrapper.newLatLngZoom(MapUtil.Loc2Point(location),
                                        GPSMapInitUtils.getDefaultZoom(), true);
                            }
                        }
                    });
                    locationClient.requestOnceLocation();
                }

            }
        });

    }

    private void locFollow() {
        if (mapWrapper != null)
            mapWrapper.setMyLocationConfig(true, true);
    }

    /**
     * Builds the title as the sport's name, plus ":" and txt when txt is non-null; for example
     * name Run with txt Paused gives Run:Paused, and a null txt gives Run. A null sportType or
     * missing tv_title leaves the title unchanged.
     */
    private void setTitle(SportType sportType, String txt) {
        TextView tvTitle = this.binding.getRoot().findViewById(R.id.tv_title);
        if (sportType != null && tvTitle != null) {
            String title = sportType.name + (txt == null ? "" : ":" + txt);
            tvTitle.setText(title);
        }
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_map;
    }

    @Override
    public void initImmersionBar() {
        // Full-screen mode is used only on API levels below 23, when the brand is exactly Huawei
        // (case-sensitive) and the device has a navigation bar.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        sportViewModel = ((V2GpsSportActivity) getActivity()).getViewModel();
        binding.goTimer.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.location.setOnClickListener(this);
        // Must come before the observers, because their callbacks dereference mapWrapper and
        // mapDrawHelper.
        initMap();
        sportViewModel.locationMutableLiveData.observe(this, new Observer<Location>() {
            @Override
            public void onChanged(@Nullable Location location) {
                // Location updates that arrive before the map has loaded are dropped rather than
                // queued.
                if (mapWrapper.isLoaded())
                    mapWrapper.setMyLocationData(location);
            }
        });
        sportViewModel.pointList.observe(this, new Observer<ArrayList<PointData>>() {
            @Override
            public void onChanged(@Nullable ArrayList<PointData> pointData) {
                mapDrawHelper.draw(pointData, 2);
            }
        });
        sportViewModel.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                setTitle(sportType, null);
            }
        });
        sportViewModel.sportStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Status 1 appends the pause text to the title, status 0 restores the plain name,
                // and any other value leaves the title as it is.
                if (integer == 1) {
                    setTitle(sportViewModel.sportType.getValue(), getString(R.string.liu_pause));
                } else if (integer == 0) {
                    setTitle(sportViewModel.sportType.getValue(), null);
                }
            }
        });


    }


    @Override
    public void onClick(View view) {
        // The locate button does nothing until the view model holds a location; the map-type
        // button calls mapWrapper without a null check.
        if (view.getId() == R.id.map) {
            mapWrapper.changeMapType();
        } else if (view.getId() == R.id.location) {
            if (mapWrapper != null) {
                Location loc = sportViewModel.locationMutableLiveData.getValue();
                if (loc != null) {
                    mapWrapper.newLatLngZoom(MapUtil.Loc2Point(loc),
                            GPSMapInitUtils.getDefaultZoom(), true);
                }

            }
        } else if (view.getId() == R.id.go_timer) {
            getDView();
        }
    }
}
