/*
 * Holds the GPS workout settings. Four switches start from the values in SharedPreferenceUtils,
 * and each toggle writes its value straight back. V2GpsSportActivity reads the screen-on value on
 * each resume. A background-permission row opens V2BackGroundPermissionActivity with this screen's
 * explanation text.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2GpsSportSettingVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2GpsSportSettingActivity extends BaseActivity<V2GpsSportSettingVM, V2ActivityGpsSportSettingBinding> implements CompoundButton.OnCheckedChangeListener ,View.OnClickListener{

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_setting);
        setTitle(R.string.gps_sport_setting);
        initImmersionBar();
        // The saved states are applied before the listeners are attached, so these initial
        // setChecked calls don't write anything back.
        binding.creenAlwaysOn.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingScreenOn());
        binding.pauseAuto.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause());
        binding.textToSpeech.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingSpeech());
        binding.heartRateAlert.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingHeartRateAlert());
        binding.creenAlwaysOn.setOnCheckedChangeListener(this);
        binding.pauseAuto.setOnCheckedChangeListener(this);
        binding.textToSpeech.setOnCheckedChangeListener(this);
        binding.heartRateAlert.setOnCheckedChangeListener(this);
        binding.backgroundPermission.setOnClickListener(this);
    }

    /**
     * Each switch is matched by its view id and saves only its own preference. Any other id is
     * ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.pause_auto) {
            SharedPreferenceUtils.getInstance().setGPSSettingAUTOpause(b);
        }
        if (compoundButton.getId() == R.id.text_to_speech) {
            SharedPreferenceUtils.getInstance().setGPSSettingSpeech(b);
        }
        if (compoundButton.getId() == R.id.creen_always_on) {
            SharedPreferenceUtils.getInstance().setGPSSettingScreenOn(b);
        }
        if (compoundButton.getId() == R.id.heart_rate_alert) {
            SharedPreferenceUtils.getInstance().setGPSSettingHeartRateAlert(b);
        }
    }

    /**
     * backgroundPermission is the only view registered for clicks, so no id is checked here.
     */
    @Override
    public void onClick(View view) {
        V2BackGroundPermissionActivity.start(this, R.string.background_permission_text_content_for_gpssport);
    }
}
