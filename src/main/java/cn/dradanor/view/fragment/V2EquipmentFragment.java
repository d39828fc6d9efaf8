/*
 * Shows the bound wearable device in a collapsible header and a list of device settings rows, each
 * opening a screen or calling the shared V2MainVM. The view model is scoped to the host activity
 * and fetched in onActivityCreated, before onResume uses it. onResume registers LiveData observers
 * that fill the header (bound state, connection text, name, battery) and the row contents. onStart
 * wires the clicks and measures the header after layout. An app bar offset listener then turns the
 * scroll offset into one collapse ratio that drives the header's scale, translation and background
 * color.
 */
package cn.dradanor.view.fragment;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import cn.ralravik.activity.alarm.AlarmSettingActivity;
import cn.ralravik.activity.device.CameraActivity;
import cn.ralravik.activity.device.DeviceNoDisturbActivity;
import cn.ralravik.activity.device.YDDevSettingActivity;
import cn.ralravik.activity.new_device_set.SedentaryRemindActivity;
import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.view.CustomDialog;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.ktx.SdkKt;
import cn.dradanor.view.activity.V2AutomaticHeartMonitoringActivity;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.activity.V2ChoiceClockdialActivity;
import cn.dradanor.view.activity.V2DrinkRemindActivity;
import cn.dradanor.view.activity.V2LiftWristBrightActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2MarkRemindActivity;
import cn.dradanor.view.activity.V2PhoneSwitchActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBinding;

import com.gyf.barlibrary.ImmersionBar;

import org.jetbrains.annotations.NotNull;

public class V2EquipmentFragment extends BaseFragment<NoViewModel, V2FragmentEquipmentBinding> implements View.OnClickListener {
    /**
     * Request codes for the system Bluetooth enable prompt (openBle) and the location settings
     * screen (openGPS).
     */
    private static final int REQUEST_ENABLE_BT = 10001;
    private static final int REQUEST_ENABLE_GPS = 10002;
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Activity-scoped, so this fragment shares one V2MainVM instance with the host activity and
     * with any other fragment that asks for it through the same activity.
     */
    V2MainVM mainVm;
    /**
     * Set to true after a device-area click passes the Bluetooth and location checks, and cleared
     * by clickHandler. While true, taps on flRootview are ignored.
     */
    private boolean haveBeClick;
    // Releases the click lock on the device area after a delay
    Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message clears the lock, whatever its what value; openScanBlueActivity sends
            // one message 2000 ms after setting the lock.
            haveBeClick = false;
        }
    };

    @Override
    public int setContent() {
        return R.layout.v2_fragment_equipment;
    }

    @Override
    public void initImmersionBar() {
        // String.equals is case-sensitive, so only a brand reported exactly as "Huawei", on API
        // levels below 23 and with a navigation bar, gets the full-screen variant.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this)
                    .titleBar(binding.rootView)
                    .fullScreen(true)    //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(binding.rootView)
                    .init();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity() must be non-null here; the same instance is returned for as long as the
        // activity lives.
        mainVm = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Travel distances for the header animation, filled by caculate once flRootview has a measured
     * size.
     */
    private float transHeightFldevice;
    private float transWidthFldevice;
    private float scaleText;

    private float transYforText;
    private float transXForStatusText;

    private float transXForNameText;

    private void caculate() {


        // getWidth() and getHeight() are ints, so the halves use integer division before 70 dp is
        // added. The device frame can travel half the container plus 70 dp.
        transWidthFldevice = binding.flRootview.getWidth() / 2 + Utils.dp2px(70);
        transHeightFldevice = binding.flRootview.getHeight() / 2 + Utils.dp2px(70);

        scaleText = .5f;
        // Negative, so the name and state texts move up as the header collapses.
        transYforText = -Utils.dp2px(20);

        // A quarter of the container width; with integer division a 1081 px width gives 270.
        transXForStatusText = binding.flRootview.getWidth() / 4;


    }

    /**
     * 1 when the app bar is fully expanded, falling to 0 when fully collapsed. textTranslation is
     * a scratch value reused for both the Y and the X offsets in trans.
     */
    float collapseRatio;
    float textTranslation;

    @Override
    public void onClick(View view) {
        if (binding.watchFace == view) {
            startActivity(new Intent(getActivity(), V2ChoiceClockdialActivity.class));
        } else if (binding.backgroundPermission == view) {
            startActivity(new Intent(getContext(), V2BackGroundPermissionActivity.class));
        }
        //页面跳转
        else if (binding.phoneCall == view) {
            V2PhoneSwitchActivity.startActivity(getActivity());
        } else if (binding.appNotification == view) {
            YDPushSettingActivity.startActivity(getActivity(), 1);
        } else if (binding.alarmSetting == view) {
            startActivity(new Intent(getActivity(), AlarmSettingActivity.class));
        } else if (binding.settingLong == view) {
            startActivity(new Intent(getActivity(), SedentaryRemindActivity.class));
        } else if (binding.markRemind == view) {
            startActivity(new Intent(getActivity(), V2MarkRemindActivity.class));
        } else if (binding.drinkRemind == view) {
            startActivity(new Intent(getContext(), V2DrinkRemindActivity.class));
        } else if (binding.timeFormat == view) {
            // The dialog starts from the view model's current time format index.
            showSelectTimeStyle(mainVm.timeForm);
        } else if (binding.findBracelet == view) {
            mainVm.sysFindWrist();
        } else if (binding.notDisturb == view) {
            startActivity(new Intent(getActivity(), DeviceNoDisturbActivity.class));
        } else if (binding.liftWristBright == view) {
            startActivity(new Intent(getContext(), V2LiftWristBrightActivity.class));
        } else if (binding.automaticHeartMonitoring == view) {
            startActivity(new Intent(getContext(), V2AutomaticHeartMonitoringActivity.class));
        } else if (binding.takePhoto == view) {
            // The cast assumes the host is V2MainActivity. The camera opens only when the
            // permission request reports that it is already granted.
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                startActivity(new Intent(getContext(), CameraActivity.class));
            }

        } else if (binding.weatherSetting == view) {

        } else if (binding.deviceUpdate == view) {
            startActivity(new Intent(getContext(), YDDevSettingActivity.class));
        }

        else if (binding.settingMark == view) {
            // settingMark is shown only while no device is bound (see updateBlueLayout), so
            // tapping it only reports that nothing is connected.
            ToastUtil.showToast(getContext(), R.string.device_not_connected);
        } else if (binding.btnUnbind == view) {
            showDisConnectDialog();
        } else if (binding.flRootview == view) {
            // Drops repeated taps during the 2 s lock so the connect screen is not started twice.
            if(!haveBeClick){
                openScanBlueActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickHandler != null) {
            // Removes the pending delayed unlock message so handleMessage cannot run after the
            // fragment is destroyed.
            clickHandler.removeCallbacksAndMessages(null);
        }
        clickHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called before the observers are registered, so they see whatever state this call leaves
        // in the view model.
        mainVm.onEquipMentResume();

        initItems();
        mainVm.mHeadShowLiveData.observe(this, new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(@Nullable BleConnectStatus equipMentStatus) {
                // A null status leaves the header as it is.
                if (equipMentStatus == null) return;
                // updateBlueLayout resets the name text to the "add device" string, so the title
                // must be set after it or it would be overwritten.
                updateBlueLayout(equipMentStatus.hasDevice);
                showConnectState(equipMentStatus.status);
                binding.tvBindedDevicename.setText(equipMentStatus.title);
                showBattery(equipMentStatus.battNum);
            }
        });

        // Copies each text from the settings snapshot into the row of the same name.
        mainVm.mSettingContentMutableLiveData.observe(this, new Observer<V2MainVM.SettingContent>() {
            @Override
            public void onChanged(@Nullable V2MainVM.SettingContent settingContent) {
                if (settingContent == null) return;
                binding.backgroundPermission.setContent(settingContent.background_permission);
                binding.phoneCall.setContent(settingContent.phone_call);
                binding.appNotification.setContent(settingContent.app_notification);
                binding.alarmSetting.setContent(settingContent.alarm_setting);
                binding.settingLong.setContent(settingContent.setting_long);
                binding.markRemind.setContent(settingContent.mark_remind);
                binding.drinkRemind.setContent(settingContent.drink_remind);
                binding.timeFormat.setContent(settingContent.time_format);
                binding.findBracelet.setContent(settingContent.find_bracelet);
                binding.notDisturb.setContent(settingContent.not_disturb);
                binding.liftWristBright.setContent(settingContent.lift_wrist_bright);
                binding.automaticHeartMonitoring.setContent(settingContent.automatic_heart_monitoring);
                binding.takePhoto.setContent(settingContent.take_photo);
                binding.weatherSetting.setContent(settingContent.weather_setting);
                binding.deviceUpdate.setContent(settingContent.device_update);
            }
        });

        mainVm.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean showUpdateDot) {
                // A null value counts as false and hides the update badge.
                if (showUpdateDot != null && showUpdateDot) {
                    binding.deviceUpdate.showUpdateFlag(true);
                } else {
                    binding.deviceUpdate.showUpdateFlag(false);
                }
            }
        });
    }

    private void initItems() {
        if (mainVm != null) {
            // Shows or hides the firmware update and watch face rows from the equipment flags in
            // the interface config.
            mainVm.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(@Nullable InterfaceShowConfig config) {

                    binding.deviceUpdate.setVisibility(V2SystemUtils.getVisibleByBool(config.getEquipment().isUpdate()));
                    binding.watchFace.setVisibility(V2SystemUtils.getVisibleByBool(config.getEquipment().isWatchFace()));

                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        setOnClick();
        // Posting delays caculate until after the next layout pass, when flRootview reports a
        // non-zero width and height.
        binding.flRootview.post(new Runnable() {
            @Override
            public void run() {
                caculate();
            }
        });


        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int y) {

                int abs = Math.abs(y);

                // y is 0 when expanded and grows negative as the bar collapses. With a 600 px
                // header, y = -150 gives 1 - 150/600 = 0.75, and y = -700 gives about -0.17, which
                // is clamped to 0. Because abs is never negative, the ratio never goes above 1.
                collapseRatio = 1 - abs * 1.0f / binding.flRootview.getHeight();
                if (collapseRatio <= 0) {
                    collapseRatio = 0;
                }

                scaleView(collapseRatio);
                trans(collapseRatio);
                setColor(collapseRatio);

            }
        });
    }

    private void scaleView(float ratio) {
        // Both axes use the same factor, so the frame shrinks evenly and is zero-sized when the
        // bar is fully collapsed.
        binding.flDevice.setScaleY(ratio);
        binding.flDevice.setScaleX(ratio);
    }


    private void setColor(float ratio) {
        // Maps the ratio to a fraction of (ratio - 0.5) * 2: ratio 1 gives 1 (the end color), 0.75
        // gives 0.5 (halfway), and 0.5 gives 0 (the start color).
        Integer evaluate = (Integer) argbEvaluator.evaluate((float) ((ratio - 0.5) * 2), getResources().getColor(R.color.equip_bg_start_color), getResources().getColor(R.color.equip_bg_end_color));
        binding.rootView.setBackgroundColor(evaluate);
    }

    private void trans(float ratio) {
        Log.d("zhou", "scale = " + ratio);
        // scale is the collapsed share: 0 when expanded, so nothing moves, and 1 when collapsed,
        // so the full distances apply. At ratio 0.5 the frame moves half of transWidthFldevice
        // left and half of transHeightFldevice down, and the texts rise by 10 dp.
        float scale = 1 - ratio;

        binding.flDevice.setTranslationX(-scale * transWidthFldevice);
        binding.flDevice.setTranslationY(scale * transHeightFldevice);

        textTranslation = scale * transYforText;
        binding.tvBindedDevicename.setTranslationY(textTranslation);
        binding.deviceState.setTranslationY(textTranslation);

        // The same scratch field now holds the horizontal offset, moving the description block
        // left by up to a quarter of the container width.
        textTranslation = -scale * transXForStatusText;
        binding.llDeviceDes.setTranslationX(textTranslation);

    }

    private void setOnClick() {
        // Every row routes to this fragment's onClick, which picks the branch by view identity.
        binding.flRootview.setOnClickListener(this);
        binding.btnUnbind.setOnClickListener(this);
        binding.settingMark.setOnClickListener(this);
        binding.backgroundPermission.setOnClickListener(this);
        binding.watchFace.setOnClickListener(this);
        binding.phoneCall.setOnClickListener(this);
        binding.appNotification.setOnClickListener(this);
        binding.alarmSetting.setOnClickListener(this);
        binding.settingLong.setOnClickListener(this);
        binding.markRemind.setOnClickListener(this);
        binding.drinkRemind.setOnClickListener(this);
        binding.timeFormat.setOnClickListener(this);
        binding.findBracelet.setOnClickListener(this);
        binding.notDisturb.setOnClickListener(this);
        binding.liftWristBright.setOnClickListener(this);
        binding.automaticHeartMonitoring.setOnClickListener(this);
        binding.takePhoto.setOnClickListener(this);
        binding.weatherSetting.setOnClickListener(this);
        binding.deviceUpdate.setOnClickListener(this);
    }

    /**
     * 显示连接状态
     *
     * @param state 连接状态：0未连接(关机) 1已连接 2连接中
     */
    private void showConnectState(int state) {
        // A state other than 0, 1 or 2 leaves the label empty and does not change the battery
        // bar's visibility.
        String strState = "";
        switch (state) {
            case 0://未连接
                // State 0 shows "disconnected" while a device is still bound, and "power off" when
                // none is.
                if (mainVm.hasDev()) {
                    strState = getString(R.string.CE_Disconnected);
                } else {
                    strState = getString(R.string.CE_PowerOff);
                }
                binding.batteryPb.setVisibility(View.GONE);
                break;
            case 1://已连接
                strState = getString(R.string.CE_Connected);
                binding.batteryPb.setVisibility(View.VISIBLE);
                break;
            case 2://连接中;
                strState = getString(R.string.CE_Connecting);
                binding.batteryPb.setVisibility(View.GONE);
                break;
        }
        binding.tvState.setText(strState);
    }

    /**
     * 根据是否绑定设备切换显示的控件
     */
    private void updateBlueLayout(boolean dev) {
        // With no bound device, the add prompt and settingMark are shown; with one, the device
        // icon and unbind button replace them.
        SdkKt.setVisible(binding.addDevice, !dev);
        SdkKt.setVisible(binding.deviceIcon, dev);
        SdkKt.setVisible(binding.settingMark, !dev);
        SdkKt.setVisible(binding.btnUnbind, dev);
        binding.tvBindedDevicename.setText(R.string.equipment_add_device);
    }

    /**
     * 解除绑定
     */
    private void showDisConnectDialog() {
        // The left button only closes the dialog. The right button disconnects first, then removes
        // the stored device info, then closes.
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setText(getString(R.string.CE_RemoveDevice), getString(R.string.CE_RemoveDeviceInfo), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainVm.disConnectDev();
                mainVm.removeDevInfo();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openScanBlueActivity() {
        // If Bluetooth is off, this only asks to enable it and sets no click lock.
        if (!mainVm.isBlueToothOpen()) {
            Log.i("tag", "蓝牙打开失败");
            openBle();
        } else {
            Log.i("tag", "蓝牙已打开");
            // The host activity checks location permission and the GPS switch and returns true
            // only when both are ready. Only then is the connect screen opened (with argument 5,
            // and only if no device is bound) and the 2000 ms lock started, even when a device is
            // already bound.
            if (((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch)) {
                if (!mainVm.hasDev()) {
                    V2ConnectBtFragment.Companion.start(getContext(), 5);
                }
                haveBeClick =true;
                clickHandler.sendEmptyMessageDelayed(1,1000*2);
            }
        }
    }

    public void openBle() {
        // Checks again, so a direct call while Bluetooth is already on does nothing.
        if (!mainVm.isBlueToothOpen()) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enabler, REQUEST_ENABLE_BT);
        }
    }

    public void openGPS() {
        Intent enabler = new Intent();
        enabler.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(enabler, REQUEST_ENABLE_GPS);
    }

    public void showBattery(int battNum) {
        // The progress bar shows the level rounded up by getBattery.
        binding.batteryPb.setProgress(getBattery(battNum));
    }

    private int getVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.INVISIBLE;
    }

    // Rounds the battery level up to the next multiple of ten
    private int getBattery(int num) {
        int battery = 0;
        // 40 stays 40 and 0 stays 0; 37 gives 37 / 10 = 3, then 4, then 40; 101 gives 110.
        if (num % 10 == 0) {
            battery = num;
        } else {
            int i = num / 10;
            i += 1;
            battery = 10 * i;
        }
        return battery;
    }

    /**
     * The choice held while the time format dialog is open, written out only when the positive
     * button is pressed.
     */
    int timeFormatIndex;
    String timeFormatText;

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps the activity in a light overlay theme so the dialog is light whatever the
        // activity's theme is.
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

    private void showSelectTimeStyle(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);
        // Any non-zero index is treated as 1, so the preselected value is always 0 or 1.
        // timeFormats must have at least two entries.
        timeFormatIndex = index == 0 ? 0 : 1;
        timeFormatText = mainVm.timeFormats[timeFormatIndex];
        builder.setSingleChoiceItems(mainVm.timeFormats, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping an item updates only the held choice; nothing is saved until
                // confirmation.
                if (which == 0) {
                    timeFormatIndex = 0;
                    timeFormatText = mainVm.timeFormats[which];
                } else {
                    timeFormatIndex = 1;
                    timeFormatText = mainVm.timeFormats[timeFormatIndex];
                }
            }
        });

        // If the user confirms without tapping an item, the preselected index and its text are
        // saved.
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves the choice as a string preference, sends it to the device through the view
                // model, then updates the row text kept in settingContent.
                UriSharedPreferenceUtils.setAppTimeDisplay("" + timeFormatIndex);
                mainVm.sysTimeFormat(timeFormatIndex);
                mainVm.settingContent.time_format = timeFormatText;
            }
        });
        // Cancel discards the held choice; the next opening resets it from the view model's index.
        builder.setNegativeButton(R.string.CE_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
