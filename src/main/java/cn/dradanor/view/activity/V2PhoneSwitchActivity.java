/*
 * Reads the stored switch value through UriSharedPreferenceUtils and writes it there on each
 * toggle. A second row opens the background permission guide. updateMark runs at start and after
 * every permission answer. It hides the mask once READ_PHONE_STATE is granted, or on systems older
 * than API 23, where permissions are granted at install.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Call alerts: the key_pushphone switch ("1" on, "0" off) that PhoneStatReceiver reads before it
 * sends a caller's name to the watch. While the phone permissions are missing, a mask covers the
 * switch and a tap on it asks for them.
 */
public class V2PhoneSwitchActivity extends BaseActivity<NoViewModel, V2ActivityPhoneSwitchBinding> implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions.
     */
    private static final int REQUEST_PHONE = 21;
    private static final String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, V2PhoneSwitchActivity.class));
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_phone_switch);
        setTitle(R.string.phone_switch_title);
        initImmersionBar();
        binding.backgroundPermission.setTitle(getString(R.string.equipment_background_permission));
        binding.backgroundPermission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));
        binding.backgroundPermission.setOnClickListener(this);
        binding.settingMark.setOnClickListener(this);
        // Any nonzero stored value shows the switch on.
        binding.swPhone.setOpen(UriSharedPreferenceUtils.getAppDevicePushPhone() != 0);
        binding.swPhone.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                // Written on every toggle, so leaving the screen needs no separate save step.
                UriSharedPreferenceUtils.setAppDevicePushPhone(on ? "1" : "0");
            }
        });
        updateMark();
    }

    @Override
    public void onClick(View view) {
        if (binding.backgroundPermission == view) {
            startActivity(new Intent(this, V2BackGroundPermissionActivity.class));
        } else if (binding.settingMark == view && Build.VERSION.SDK_INT >= 23) {
            // Asks for all three phone permissions in one request.
            requestPermissions(PHONE_PERMISSIONS, REQUEST_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The mask is checked again whatever the answer or request code, so granting in the dialog
        // removes it at once.
        updateMark();
    }

    private void updateMark() {
        boolean granted = Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        binding.settingMark.setVisibility(granted ? View.GONE : View.VISIBLE);
    }
}
