/*
 * Sport start screen: shows the chosen sport type over a map centred on the user's location, and
 * opens the countdown or the GPS session screen. Each onStart sets the status bar style, wires the
 * nested map fragment, click listeners and LiveData observers; once the map has loaded it asks for
 * one location fix and recentres on it. The shared view model carries the selected sportType,
 * filled from the chooser activity's result, and a startSport flag that opens the session screen
 * when true. Clicks on the start button must pass permission, GPS and band-connection checks
 * before the countdown opens.
 */
package cn.dradanor.view.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.V2ChooseSportTypeActivity;
import cn.dradanor.view.activity.V2CountBackWordsActivity;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.activity.V2GpsSportSettingActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dradanor.vm.V2SportTypeVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentSportBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;

/**
 * binding and viewModel come from BaseFragment and are set only after onCreateView and
 * onActivityCreated, so all wiring here waits until onStart.
 */
public class V2SportFragment extends BaseFragment<V2SportTypeVM, V2FragmentSportBinding> implements View.OnClickListener {
    IMapWrapper mapWrapper;
    MapFragment mapFragment;
    MapLayout mapLayout;
    MapDrawHelper mapDrawHelper;

    /**
     * Matched in onActivityResult to recognise the reply from the sport chooser.
     */
    int chooseSportRequestCode = 1;

    private void initBaiduMap() {
        Log.d("zhou", "initBaiduMap()");
        // The map is a child fragment declared in this fragment's own layout, so it is looked up
        // through the child fragment manager rather than the activity's.
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);
        mapLayout = binding.mapLayout;
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float x, float y) {
            }
        });

        // Enables the my-location display through setMyLocationConfig(true, false) as soon as
        // mapWrapper exists, before the load callback runs.
        locFollow();
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                // Once the map has loaded, a location client is built whose listener recentres the
                // map at the default zoom on each fix and shows the fix accuracy as the GPS sign
                // level.
                ILocationClient client = MapFactory.createLocationClient(getActivity(), new ILocationClient.MyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location aLocation) {
                        // A fix that arrives with no map wrapper set is dropped.
                        if (mapWrapper == null) {
                            return;
                        }
                        mapWrapper.newLatLngZoom(MapUtil.Loc2Point(aLocation), GPSMapInitUtils.getDefaultZoom(), true);
                        // getAccuracy is in metres and the cast truncates it, so an accuracy of
                        // 12.7 gives level 12.
                        binding.gpsSignLevel.setLevel((int) aLocation.getAccuracy());
                        Log.d("zhou", "onMyLocationChange");
                    }
                });
                // Only one fix is requested; meanwhile the last known location, when there is one,
                // recentres the map at once instead of waiting for the fresh fix.
                client.requestOnceLocation();
                Location gcLoc = client.obtainLastKnowLocation();
                if (gcLoc != null) {
                    mapWrapper.newLatLngZoom(MapUtil.Loc2Point(gcLoc), GPSMapInitUtils.getDefaultZoom(), true);
                }

            }
        });

    }

    private void locFollow() {
        if (mapWrapper != null) {
            mapWrapper.setMyLocationConfig(true, false);
        }
    }

    @Override
    public void initImmersionBar() {
        // Devices below Android 6.0 whose Build.BRAND matches the checked brand and that show a
        // navigation bar also get full-screen mode; every other device only gets rootView treated
        // as the title bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && Build.BRAND.equals("Huawei")
                && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this)
                    .titleBar(binding.rootView)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(binding.rootView)
                    .init();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only the chooser's request code with RESULT_OK is handled; the chosen SportType arrives
        // as a Serializable extra under CHOOSE_RESULT.
        if (requestCode == chooseSportRequestCode && resultCode == Activity.RESULT_OK) {
            Log.d("zhou", ((SportType) result.getSerializableExtra("CHOOSE_RESULT")).toString());
            // postValue hands the value to the main thread, where the sportType observer then
            // updates the title and icon.
            viewModel.sportType.postValue(((SportType) result.getSerializableExtra("CHOOSE_RESULT")));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting) {
            startActivity(new Intent(getContext(), V2GpsSportSettingActivity.class));
        } else if (v.getId() == R.id.btn_choose_sport) {
            V2ChooseSportTypeActivity.startChooseSport(this, V2MainVM.sportTypeList, chooseSportRequestCode);
        } else {
            // Reached by btnGoMap, the only other view given this listener in onStart. On Android
            // 6.0 and up, a false from requestLocationPermission ends the click here.
            if (V2SystemUtils.systemAbove6() && !((V2MainActivity) getActivity()).requestLocationPermission()) { //6.0后要先申请GPS权限, 才能打开GPS开关
                return;
            }
            // With no sport type chosen yet, the click does nothing.
            if (viewModel.sportType.getValue() != null) {
                // The per-type config decides which checks follow: types with the GPS_ACTION
                // sensor need location permission and the GPS switch, and types that need the band
                // need a live band connection.
                GpsSportTypeConfigItem gsportConfig = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(viewModel.sportType.getValue().type);
                if (GpsSportTypeConfigItem.hasConfig(GSState.GPS_ACTION, gsportConfig.getSensor())
                        && !((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch_for_gpssport)) {
                    return;
                }

                // Band-dependent types show a not-connected toast instead of starting when
                // K6BlueTools reports no connection.
                if (gsportConfig.isNeedConnectBand()) {
                    if (K6BlueTools.isConnectOk()) {
                        V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                    } else {
                        ToastUtil.showToast(getContext(), R.string.device_not_connected);
                    }
                } else {
                    V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged=" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        L.d("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d("onResumeConnectStatus");
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to this screen, so the map, listeners and observers are set
        // up again each time.
        initImmersionBar();

        initBaiduMap();
        binding.setting.setOnClickListener(this);
        binding.btnGoMap.setOnClickListener(this);
        binding.btnChooseSport.setOnClickListener(this);

        // Existing observers are removed first so repeated onStart calls do not stack duplicate
        // observers on the same LiveData.
        viewModel.sportType.removeObservers(this);
        viewModel.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                if (sportType != null) {
                    binding.myTitle.setText(sportType.name);
                    binding.viewType.setBackgroundResource(sportType.iconBlack);
                }
            }
        });

        //为true时进入运动界面, 然后复位为false
        viewModel.startSport.removeObservers(this);
        // LiveData delivers its latest value to a newly registered observer, so a pending true
        // also fires right after this registration.
        viewModel.startSport.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean startsport) {
                Log.d("zhou", "startsport = " + startsport);
                if (startsport != null && startsport) {
                    startSport(viewModel.getSport());
                    viewModel.startSport.setValue(false);
                }
            }
        });

    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_sport;
    }

    /**
     * A null state opens the countdown for a new session; a non-null one skips the countdown and
     * opens the GPS session screen with the state's start time, total time and value.
     */
    public void startSport(K6_ExerciseState state) {
        if (state == null) {
            V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
        } else {
            V2GpsSportActivity.startMyActivity(getActivity(), viewModel.sportType.getValue(),
                    state.getStartTime(), state.getTotalTime(), state.getValue());
        }
    }
}
