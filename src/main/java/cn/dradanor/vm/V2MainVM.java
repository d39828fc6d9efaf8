/*
 * Activity-scoped view model for the main screen, which its tabs also read. The constructor fills
 * the time-format names, the home interface config, the settings summary and the header status,
 * and later calls refresh them. Bluetooth messages about connection or battery rebuild the header,
 * the device actions go straight to K6BlueTools, and reqAppUpdateInfo fetches the server's app
 * info off the main thread and posts it to showAppUpdateTabbarDot. The static sportTypeList is
 * built once per process and V2GpsSportRecordVM reads it as well.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import cn.dradanor.entity.AppUpdate;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.ota.OtaUpdateService;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * State of the main screen shared by its tabs (they get it with ViewModelProviders.of(activity)):
 * the bound watch shown in the device tab header, the device settings summary, the weather, the
 * app update and the sport types a phone workout can have.
 */
public class V2MainVM extends BaseBlueToothVM {
    /**
     * The phone workouts, in the order the chooser lists them; index 1, outdoor run, is the
     * default.
     */
    public static ArrayList<SportType> sportTypeList = createSportTypes();

    public MutableLiveData<Boolean> isRequestPermission = new MutableLiveData<>();
    public MutableLiveData<Boolean> gotoBackgroundPersmission = new MutableLiveData<>();
    /**
     * Starts as false in the constructor.
     */
    public MutableLiveData<Boolean> showEquipUpdateTabbarDot = new MutableLiveData<>();
    public MutableLiveData<AppUpdate> showAppUpdateTabbarDot = new MutableLiveData<>();
    public MutableLiveData<WeatherHelper.ShowWeather> weatherMutableLiveData = new MutableLiveData<>();
    /**
     * Rebuilt only by refreshHead; the home tab uses each post only as a signal to re-read the
     * connection state.
     */
    public MutableLiveData<BleConnectStatus> mHeadShowLiveData = new MutableLiveData<>();
    public MutableLiveData<InterfaceShowConfig> mInterfaceShowConfigMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SettingContent> mSettingContentMutableLiveData = new MutableLiveData<>();
    /**
     * The same instance is filled and posted each time, so observers always receive this object.
     */
    public SettingContent settingContent = new SettingContent();

    /**
     * Index into timeFormats of the watch's time format: 0 for 24 hours, 1 for 12 hours.
     */
    public int timeForm;
    /**
     * Localised names: index 0 is 24 hours and index 1 is 12 hours, matching timeForm.
     */
    public String[] timeFormats;

    public V2MainVM(@NonNull Application application) {
        super(application);
        // Must be set before refreshSettingContent runs, because that method indexes this array by
        // timeForm.
        timeFormats = new String[]{application.getString(R.string.time_format_24), application.getString(R.string.time_format_12)};
        // Only a stored 1 selects 12 hours; any other value falls back to 24 hours.
        timeForm = CEBlueSharedPreference.getAppTimeDisplay() == 1 ? 1 : 0;
        showEquipUpdateTabbarDot.setValue(false);
        mInterfaceShowConfigMutableLiveData.setValue(new HomePageShowBaseDevSystemIdUtils(application).getByCustomId(0));
        refreshSettingContent();
        refreshHead();
    }

    private static ArrayList<SportType> createSportTypes() {
        // Runs in the static initializer, so App.getInstance() must already return an instance
        // when V2MainVM is first loaded.
        App app = App.getInstance();
        ArrayList<SportType> list = new ArrayList<>();
        // Each type uses one drawable for both icon slots and gets its own colour.
        list.add(new SportType(GSState.SPORT_TYPE_TREADMILL, app.getString(R.string.sport_running_machine), R.drawable.exercise_timeline_sport_ico_run_treadmill, R.drawable.exercise_timeline_sport_ico_run_treadmill, Color.rgb(0x3F, 0x51, 0xB5)));
        list.add(new SportType(GSState.SPORT_TYPE_RUN_OUTDOOR, app.getString(R.string.sport_run_outdoor), R.drawable.exercise_timeline_sport_ico_run, R.drawable.exercise_timeline_sport_ico_run, Color.rgb(0x4C, 0xAF, 0x50)));
        list.add(new SportType(GSState.SPORT_TYPE_CYCLING_OUTDOOR, app.getString(R.string.sport_cycling), R.drawable.exercise_timeline_sport_ico_cycling, R.drawable.exercise_timeline_sport_ico_cycling, Color.rgb(0xFF, 0x98, 0x00)));
        list.add(new SportType(GSState.SPORT_TYPE_WALKING, app.getString(R.string.sport_walking), R.drawable.exercise_timeline_sport_ico_walk, R.drawable.exercise_timeline_sport_ico_walk, Color.rgb(0x00, 0x96, 0x88)));
        list.add(new SportType(GSState.SPORT_TYPE_FREE_EXERCISE, app.getString(R.string.sport_free_exercise), R.drawable.exercise_timeline_sport_ico_dance, R.drawable.exercise_timeline_sport_ico_dance, Color.rgb(0x9C, 0x27, 0xB0)));
        return list;
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are hashCodes of event names, so these checks compare against the same
        // names hashed; all other messages are ignored.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode() || msg.what == "RCVD_battery_k6".hashCode()) {
            refreshHead();
        }
    }

    /**
     * A watch is bound once its address is stored.
     */
    public boolean hasDev() {
        // Any non-empty stored address counts, whether or not the watch is connected right now.
        return !TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getBlueAddress());
    }

    public boolean isBlueToothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false on hardware with no Bluetooth adapter as well as when Bluetooth is
        // switched off.
        return adapter != null && adapter.isEnabled();
    }

    public void disConnectDev() {
        K6BlueTools.disConnectDev();
    }

    /**
     * Forgets the bound watch here and in the Bluetooth process, so it is not reconnected.
     */
    public void removeDevInfo() {
        // The address is cleared before refreshHead runs, so hasDev is already false when the
        // header is redrawn.
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setBlueDeviceName("");
        UriSharedPreferenceUtils.setKEY_DEVNAME("");
        K6BlueTools.clearBlueAddress();
        refreshHead();
    }

    public void onEquipMentResume() {
        // Rebuilds both the header and the settings summary from the stored values.
        refreshHead();
        refreshSettingContent();
    }

    /**
     * Makes the watch ring or vibrate so it can be found.
     */
    public void sysFindWrist() {
        K6BlueTools.setSEND_DATA_TYPE_FIND_PHONE(new K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(1));
    }

    /**
     * The format travels with the time, so the time is sent again after the format was stored.
     */
    public void sysTimeFormat(int timeForm) {
        // Only the index is stored here; the settings summary shows the new name after the next
        // refreshSettingContent call, such as the one in onEquipMentResume.
        this.timeForm = timeForm;
        K6BlueTools.sendTime();
    }

    /**
     * Asks the server for the newest app; the answer lands in showAppUpdateTabbarDot with
     * needUpdate set when its version code is above this app's.
     */
    public void reqAppUpdateInfo() {
        final Application app = getApplication();
        int versionCode;
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, nothing is requested and nothing is
            // posted.
            return;
        }
        final int localVersionCode = versionCode;
        YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class)
                .getAppUpdateInfo(app.getPackageName(), "2.2.28", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // This runs on the main thread because of observeOn, which the setValue call
                    // below requires.
                    OtaModel otaModel = entity.getResultEntity();
                    if (otaModel == null) {
                        // A reply without a result posts nothing.
                        return;
                    }
                    // Only a strictly higher server version code marks an update; an equal code
                    // does not.
                    otaModel.needUpdate = otaModel.versionCode > localVersionCode;
                    DownLoadUtils.getInstance().checkIsDownLoadOk(otaModel.versionCode, otaModel);
                    AppUpdate appUpdate = new AppUpdate();
                    appUpdate.mOtaModel = otaModel;
                    showAppUpdateTabbarDot.setValue(appUpdate);
                }, throwable -> Log.e("V2MainVM", "app update info: " + throwable));
    }

    private void refreshHead() {
        BleConnectStatus status = new BleConnectStatus();
        status.hasDevice = hasDev();
        // The device name is shown only while an address is stored; otherwise the title is empty.
        status.title = status.hasDevice ? SharedPreferenceUtils.getInstance().getBlueDeviceName() : "";
        // A negative connection state is shown as 0.
        status.status = Math.max(K6BlueTools.getCurrConnectState(), 0);
        status.isBleSwitchOpen = isBlueToothOpen();
        String battery = UriSharedPreferenceUtils.getKEY_DEVICEBATTERY();
        // An empty or non-numeric battery value is shown as 0.
        status.battNum = !TextUtils.isEmpty(battery) && TextUtils.isDigitsOnly(battery) ? Integer.parseInt(battery) : 0;
        mHeadShowLiveData.setValue(status);
    }

    private void refreshSettingContent() {
        // timeForm must be 0 or 1 here, the two entries of timeFormats.
        settingContent.time_format = timeFormats[timeForm];
        mSettingContentMutableLiveData.setValue(settingContent);
    }

    /**
     * The second line of each device setting row; empty where the row shows none.
     */
    public static class SettingContent {
        public String background_permission = "";
        public String phone_call = "";
        public String app_notification = "";
        public String alarm_setting = "";
        public String setting_long = "";
        public String mark_remind = "";
        public String drink_remind = "";
        public String time_format = "";
        public String find_bracelet = "";
        public String not_disturb = "";
        public String lift_wrist_bright = "";
        public String automatic_heart_monitoring = "";
        public String take_photo = "";
        public String weather_setting = "";
        public String device_update = "";
    }
}
