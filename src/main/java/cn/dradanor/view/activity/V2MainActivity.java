/*
 * Hosts the app's four tab screens (home, GPS sport, device and user) by adding fragments once to
 * a single container and hiding or showing them per tab. It also drives chains of runtime
 * permission requests. Each request returns through onRequestPermissionsResult, which starts the
 * next step: location leads to GPS and weather, storage leads to the update check, phone state
 * leads to contacts. onResume observes view-model LiveData for tab badges and update dialogs, and
 * onStart reconnects the band through K6BlueTools and asks for Bluetooth. A recreation with saved
 * state is not rebuilt; it relaunches the splash screen instead.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.App;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.ralravik.view.CustomDialog;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.live.LogUtil;
import cn.dradanor.live.OsUtils;
import cn.dradanor.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMainBinding;

import com.talsaro.v2.gps.GPSMapInitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather results reach this activity through the WeatherHelper callback and are handed on to the
 * view model.
 */
public class V2MainActivity extends BaseActivity<V2MainVM, V2ActivityMainBinding> implements WeatherHelper.OnWeathrerInfoLoaded {
    /**
     * Assigned only by switchFragment; the tab path through showFragment leaves it unchanged.
     */
    public Fragment currentFragment;
    /**
     * Tab fragments are created lazily on first selection; homeFragment is created in initFragment
     * at launch.
     */
    V2EquipmentFragment equipmentFragment;
    V2HomeFragment homeFragment;
    UserSetFragment userSetFragment;
    V2SportFragment sportFragment;
    /**
     * Fragments in the order they were first added to the container; showFragment hides every
     * entry except its target, and reloadEuq/reloadGps remove entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    TabLayout tabLayout;
    /**
     * Badge views taken from the custom tab views for positions 2 and 3 in getTabView; they stay
     * null until initTab has run.
     */
    ImageView equipmentUpdateDot, userUpdateDot;
    /**
     * Kept as a field so the install prompt is built only once and later calls just reshow it.
     */
    CustomDialog customDialog;
    Intent serviceIntent;
    WeatherHelper weatherHelper;
    /**
     * Set after the first successful weather request so later calls to
     * openGpsSwitchAndRequestWeather return early.
     */
    boolean weatherRequested;
    /**
     * Set when request code 1 comes back not fully granted; after that the preference-driven GPS
     * path stops prompting while fine location is still missing.
     */
    boolean locationPermissionDenied;


    /**
     * Adds only when the fragment is not yet attached, and lists it inside the same check, so
     * selecting a tab again creates no duplicate entry. Any exception from the transaction is
     * printed and swallowed, which leaves the fragment neither added nor listed.
     */
    private void addFragment(Fragment fragment) {
        try {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
                addToList(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }

    }


    /**
     * Below Android 6 permissions are granted at install, so this returns true; from 6 on, both
     * read and write storage must be held.
     */
    private boolean checkExternalStoragePermission() {
        if (V2SystemUtils.systemAbove6()) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * weatherHelper exists only after a weather request went through, hence the null check.
     */
    private void clearWeather() {
        if (weatherHelper != null) {
            weatherHelper.clear();
        }
    }

    public void distance() {

    }

    /**
     * The tab listener is attached after the tabs are added, so TabLayout's automatic selection of
     * the first tab never reaches it; home is therefore added and shown here.
     */
    private void initFragment() {
        homeFragment = new V2HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    /**
     * The order in which tabs are added fixes positions 0 to 3, which the selection switch and
     * getTabView both rely on.
     */
    private void initTab() {
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(R.string.pro_tab_home);
        tab1.setIcon(R.drawable.selector_icon_tabbar_home);
        tabLayout.addTab(tab1);


        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(R.string.pro_tab_gps);
        tab2.setIcon(R.drawable.selector_icon_tabbar_gps_sport);
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(R.string.pro_tab_device);
        tab3.setIcon(R.drawable.selector_icon_tabbar_equipment);
        tabLayout.addTab(tab3);


        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText(R.string.pro_tab_user);
        tab4.setIcon(R.drawable.selector_icon_tabbar_mine);
        tabLayout.addTab(tab4);

        // Custom views replace the default tab layout; positions 2 and 3 also capture their badge
        // views here.
        tabLayout.getTabAt(0).setCustomView(getTabView(R.string.pro_tab_home, R.drawable.selector_icon_tabbar_home, 0));
        tabLayout.getTabAt(1).setCustomView(getTabView(R.string.pro_tab_gps, R.drawable.selector_icon_tabbar_gps_sport, 1));
        tabLayout.getTabAt(2).setCustomView(getTabView(R.string.pro_tab_device, R.drawable.selector_icon_tabbar_equipment, 2));
        tabLayout.getTabAt(3).setCustomView(getTabView(R.string.pro_tab_user, R.drawable.selector_icon_tabbar_mine, 3));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new V2HomeFragment();
                        }
                        addFragment(homeFragment);
                        showFragment(homeFragment);
                        break;
                    case 1:
                        // requestLocationPermission uses API 23 calls, hence the version guard;
                        // the sport fragment is shown whatever the permission result is.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestLocationPermission();
                        }
                        if (sportFragment == null) {
                            sportFragment = new V2SportFragment();
                        }
                        addFragment(sportFragment);
                        showFragment(sportFragment);
                        break;
                    // The device tab goes through showEquipment, which showEquipMentTab also
                    // reaches by selecting this tab.
                    case 2:
                        showEquipment();
                        break;
                    case 3:
                        if (userSetFragment == null) {
                            userSetFragment = new UserSetFragment();
                        }
                        addFragment(userSetFragment);
                        showFragment(userSetFragment);
                        break;
                    default:
                        break;
                }


            }

            // Empty, so selecting the current tab again does nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Continues only when location is granted and GPS is on. The once-only check comes after that
     * call, so the sport restore dialog inside it can still appear on every call.
     */
    private void openGpsSwitchAndRequestWeather() {
        if (requestLocPermissionAndOpenGpsSwitchBySharePreference(R.string.open_gps_switch)) {
            if (weatherRequested) {
                return;
            }
            // The helper reports back through weatherInfoCallBack; it first asks for the last
            // known location and then for a single fresh fix.
            weatherHelper = new WeatherHelper(this).
                    setOnWeathrerInfoLoaded(this);
            weatherHelper.requestLastKnowLocation();
            weatherHelper.requestOnceLocation();
            // Set only on this path, so a resume that found permission or GPS missing tries again
            // next time.
            weatherRequested = true;
        }
    }

    /**
     * Uses request code 3; a grant comes back in onRequestPermissionsResult and triggers the
     * update-info request.
     */
    @TargetApi(23)
    private void requestExternalStoragePermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    private void requestFileDialog() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestExternalStoragePermission();
        }

    }

    /**
     * Returns true only when location is held (on Android 6+) and GPS is on. Example: first run,
     * permission missing, so requestLocationPermission prompts and this returns false; the answer
     * arrives as code 1 and calls back into openGpsSwitchAndRequestWeather. If the user then
     * denies, locationPermissionDenied is set and later calls return false without prompting.
     */
    private boolean requestLocPermissionAndOpenGpsSwitchBySharePreference(int id) {
        if (V2SystemUtils.systemAbove6()) {
            if (locationPermissionDenied && checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (!requestLocationPermission()) {
                return false;
            }
        }
        boolean gpsOpen = SystemGpsUtils.isGpsOpen(this);
        if (!gpsOpen) {
            // The preference is cleared before the dialog is shown, so the open-GPS prompt appears
            // at most once while the stored flag stays false.
            if (SharedPreferenceUtils.getInstance().getShowOpenGpsSwitchDialog()) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(false);
                SystemGpsUtils.showOpenLocDialog(this, id);
            }
            return false;
        } else {
            // When GPS is already on, the sport restore dialog is offered before returning true.
            GpsSportRestoreManager.showRestoreSportDialog(this);
        }
        return true;
    }

    /**
     * Request code 4; its result is only logged.
     */
    @TargetApi(23)
    private void requestReadContactPermission() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 4);
        }
    }

    /**
     * Asks for all four call-related permissions under code 2. When all are held it moves straight
     * on to contacts; case 2 also requests contacts whatever was granted, so the phone-to-contacts
     * chain always continues.
     */
    @TargetApi(23)
    private void requestReadPhoneStatePermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS}, 2);
        } else {
            requestReadContactPermission();
        }
    }

    /**
     * Each hide is its own transaction, then a separate one shows the target. A target missing
     * from the list, for example after addFragment failed, still gets the show call.
     */
    private void showFragment(Fragment fragment) {
        try {
            for (Fragment f : fragmentList) {
                if (f != fragment) {
                    getSupportFragmentManager().beginTransaction().hide(f).commit();
                }
            }
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSaveFragment() {
        showFragment(homeFragment);
    }

    /**
     * getSDCardPath runs before the static OsUtils.mSDCardPath is read for LogUtil.init; its
     * return value is not used.
     */
    private void startLiveService() {
        OsUtils.getSDCardPath(this);
        LogUtil.init(OsUtils.mSDCardPath);
        LogUtil.i("zhou", "mytext");
    }

    /**
     * Fragment 切换
     */
    private FragmentTransaction switchFragment(Fragment target) {
        // Returns the transaction uncommitted, so it has no effect until the caller commits it. A
        // new target is added with its class name as tag, and an attached one is shown; in both
        // cases the previous current fragment is hidden first.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {// 若目标没被添加，则添加
            if (currentFragment != null)// 当前fragment不为空，则隐藏
                transaction.hide(currentFragment);
            transaction.add(R.id.fragment_container, target, target.getClass().getName());

        } else {
            if (currentFragment != null)
                transaction.hide(currentFragment);

            transaction.show(target);
        }
        currentFragment = target;
        return transaction;
    }

    /**
     * Inflated without a parent; the text and icon come from the given resource ids.
     */
    public View getTabView(int title, int resId, int position) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(title);
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageResource(resId);
        if (position == 2) {
            equipmentUpdateDot = view.findViewById(R.id.iv_bottom_updateflag);
        } else if (position == 3) {
            userUpdateDot = view.findViewById(R.id.iv_bottom_updateflag);
        }
        return view;
    }

    /**
     * Finishes the activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The GPS map module is set up with the app's map type and V2GpsSportActivity before the
        // layout is set.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_main);
        tabLayout = binding.tabs;
        // When recreated from saved state, the activity relaunches the splash screen and returns.
        // That skips fragment, tab and observer setup, so the saved fragments are never read back
        // here.
        if (savedInstanceState != null) {
            restartApplication(this);
            return;
        }
        initFragment();
        initTab();
        // When the view model emits true, the phone-state then contacts permission chain starts.
        viewModel.isRequestPermission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    requestReadPhoneStatePermission();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("zhou", "finish Ok ondestroy");
        clearWeather();
        // The service is stopped only if serviceIntent was set, and the reference is cleared
        // afterwards.
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match the requests above: 1 location, 2 phone state, 3 storage, 4 contacts. Code 5
        // from requesttakePhotoPermission falls to default.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "coarse location permission granted");
                    openGpsSwitchAndRequestWeather();
                    requestFileDialog();
                } else {

                    Log.e("qob", "coarse location permission not granted");
                    locationPermissionDenied = true;
                    // Permission request was denied.
                }
                break;
            }
            case 2: {
                Log.e("qob", "READ_PHONE_STATE");
                requestReadContactPermission();
                break;
            }

            case 3: {
                // Only index 0 (read storage) is checked, although write was requested as well.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "允许外部储存");
                    viewModel.reqAppUpdateInfo();

                } else {
                    Log.e("qob", "禁止了外部储存");
                }
                break;
            }
            case 4: {
                Log.e("qob", "READ_CONTACTS");
                break;
            }
            default:
                break;

        }
    }

    /**
     * Repeats the onStart work: if the band is connected, data transfer is enabled and info is
     * sent; otherwise a direct reconnect is tried, and then Bluetooth is requested.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MRManager.getInstance().doWorkOnce();
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(true);
            K6BlueTools.sendAsynInfo();
        } else {
            K6BlueTools.reconectDevDirect();
        }
        openBle();//自动打开蓝牙

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With storage held, update info is requested; the answer comes back through
        // showAppUpdateTabbarDot below.
        if (checkExternalStoragePermission()) {
            viewModel.reqAppUpdateInfo();
        }

        // On first run the permission tips dialog is shown once and the flag cleared; its confirm
        // button starts the permission and weather steps. On later resumes GPS and weather are
        // handled directly.
        if (SharedPreferenceUtils.getInstance().getSystemPermisstionTipsDialog()) {
            opengetSystemPermisstionTipsDialog();
            SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        } else {
            openGpsSwitchAndRequestWeather();
        }

        viewModel.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDot) {
                // A null value counts as "hide".
                if (showDot != null && showDot) {
                    equipmentUpdateDot.setVisibility(View.VISIBLE);
                } else {
                    equipmentUpdateDot.setVisibility(View.GONE);
                }
            }
        });
        viewModel.showAppUpdateTabbarDot.observe(this, new Observer<AppUpdate>() {
            @Override
            public void onChanged(@Nullable AppUpdate appUpdate) {
                // When an update exists, the user badge is shown; a downloaded APK leads to the
                // install prompt, otherwise to the download prompt with versionCode.
                if (appUpdate != null && appUpdate.isNeedUpdate()) {
                    userUpdateDot.setVisibility(View.VISIBLE);
                    if (appUpdate.mOtaModel.apkIsReady) {
                        openApkInstallTipsDialog();
                    } else {
                        openAppUpdateTipsDialog(appUpdate.mOtaModel.versionCode);
                    }
                } else {
                    userUpdateDot.setVisibility(View.GONE);
                }
            }
        });
        startLiveService();
        viewModel.gotoBackgroundPersmission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Log.d("zhou", "gotoBackgroundPersmission = " + aBoolean);
                // Null emissions are ignored. After the dialog is shown, the value is reset to
                // false and the preference cleared so the prompt is not repeated.
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    SystemGpsUtils.showOpenBackgroundPermissionDialog(V2MainActivity.this, R.string.background_permission_bluetooth_tips_dialog_content);
                    viewModel.gotoBackgroundPersmission.setValue(false);
                    SharedPreferenceUtils.getInstance().setBLueToothShowSettingBackgroundPermission(false);

                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each fragment that exists is stored under its class simple name before super saves
        // state; any exception, for example from a fragment not attached to the manager, is
        // printed and ignored.
        try {
            //先保存四个fragment,
            if (equipmentFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2EquipmentFragment.class.getSimpleName(), equipmentFragment);
            }
            if (homeFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2HomeFragment.class.getSimpleName(), homeFragment);
            }
            if (userSetFragment != null) {
                getSupportFragmentManager().putFragment(outState, UserSetFragment.class.getSimpleName(), userSetFragment);
            }
            if (sportFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2SportFragment.class.getSimpleName(), sportFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        MRManager.getInstance().doWorkOnce();
        // A connected band gets data transfer enabled and an info sync; otherwise a direct
        // reconnect is attempted before the Bluetooth prompt.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(true);
            K6BlueTools.sendAsynInfo();
        } else {
            K6BlueTools.reconectDevDirect();
        }
        openBle();//自动打开蓝牙

    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Later calls reuse the first dialog and reshow it only when hidden. The confirm button
     * installs through DownLoadUtils with the application instance.
     */
    public void openApkInstallTipsDialog() {
        //避免多次弹出dialog，先判断是否已经初始化过dialog，若已经初始化了，则需判断dialog是否显示
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
            customDialog.setText(this.getString(R.string.prompt), this.getString(R.string.download_apk_ok_is_install), this.getString(R.string.CE_Cancel), this.getString(R.string.CE_Affirm));
            customDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownLoadUtils.getInstance().install(App.getInstance());
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else {
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        }
    }

    /**
     * needUpdate gates the prompt, and setUpdateDate is recorded before the dialog appears,
     * whichever button is pressed. On confirm (Android 6+), a download needs storage; without it,
     * code 3 is requested and the dialog stays open. type is the versionCode passed by the
     * observer.
     */
    public void openAppUpdateTipsDialog(final int type) {
        if (!SharedPreferenceUtils.getInstance().needUpdate()) {
            return;
        }
        SharedPreferenceUtils.getInstance().setUpdateDate();
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(this.getString(R.string.prompt), this.getString(R.string.app_update_dialog_content), this.getString(R.string.CE_Cancel), this.getString(R.string.setting_app_update));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkExternalStoragePermission()) {
                        dialog.dismiss();
                        DownLoadUtils.getInstance().downLoad(V2MainActivity.this, type);

                    } else {
                        requestExternalStoragePermission();
                    }

                } else {
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this, type);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the system Bluetooth enable request under request code 1001 only when the view model
     * reports Bluetooth off.
     */
    public void openBle() {
        if (!viewModel.isBlueToothOpen()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1001);
        }
    }

    public void opengetSystemPermisstionTipsDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(this.getString(R.string.system_permisstion_tips_title), this.getString(R.string.system_permisstion_tips_content), this.getString(R.string.CE_Cancel), this.getString(R.string.Comment_sure));
        // The cancel button is hidden, so confirm is the only way forward. It requests phone state
        // (Android 6+), then storage, then GPS and weather, in that order.
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= 23) {
                    requestReadPhoneStatePermission();
                }
                requestFileDialog();
                openGpsSwitchAndRequestWeather();

            }
        });
        dialog.show();
    }

    /**
     * Removes the equipment fragment from the list and the manager; the field keeps the instance,
     * so showEquipment adds that same object again.
     */
    public void reloadEuq() {
        if (fragmentList.contains(equipmentFragment)) {
            fragmentList.remove(equipmentFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(equipmentFragment).commit();
    }

    /**
     * Same as reloadEuq, for the sport fragment.
     */
    public void reloadGps() {
        if (fragmentList.contains(sportFragment)) {
            fragmentList.remove(sportFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(sportFragment).commit();
    }

    /**
     * Unlike the preference-driven variant, this keeps no memory of a denial, always shows the GPS
     * dialog when GPS is off, and offers no restore dialog.
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int id) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        boolean gpsOpen = SystemGpsUtils.isGpsOpen(this);
        if (!gpsOpen) {
            SystemGpsUtils.showOpenLocDialog(this, id);
            return false;
        }
        return true;
    }

    //获取定位权限
    @TargetApi(23)
    public boolean requestLocationPermission() {
        // True only when fine and coarse are both held. Otherwise it fires request code 1 and
        // returns false at once, and the outcome arrives later in onRequestPermissionsResult.
        // Callers guard it by version because it uses API 23 calls.
        Log.e("qob", "requestLocationPermission");
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1); //自定义的code
            return false;
        }
    }

    /**
     * Below Android 6 location counts as granted without a check.
     */
    public boolean requestLocationPermissionNoAbove6() {
        if (!V2SystemUtils.systemAbove6()) {
            return true;
        } else {
            return requestLocationPermission();
        }
    }

    /**
     * Checks camera and both storage permissions but also requests CALL_PHONE, under code 5, which
     * onRequestPermissionsResult sends to default.
     */
    @TargetApi(23)
    public boolean requesttakePhotoPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5); //自定义的code
            return false;
        }
    }


    /**
     * Starts the splash screen with the clear-task flag and finishes this activity.
     */
    public void restartApplication(Context context) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Selecting tab 2 fires the listener and so runs showEquipment; if tab 2 is already selected,
     * the reselect callback does nothing.
     */
    public void showEquipMentTab() {
        tabLayout.getTabAt(2).select();
    }

    public void showEquipment() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestLocationPermission();
        }
        if (equipmentFragment == null) {
            equipmentFragment = new V2EquipmentFragment();
        }
        addFragment(equipmentFragment);
        showFragment(equipmentFragment);
    }

    @Override
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        // postValue can be called from any thread, so the callback may arrive off the main thread.
        viewModel.weatherMutableLiveData.postValue(showWeather);

    }
}
