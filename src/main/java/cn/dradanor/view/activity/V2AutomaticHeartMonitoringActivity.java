/*
 * Shows whether the watch measures heart rate on its own, and lets the user change it. The view
 * model's live data fills the switch, and each toggle goes back through sysTodev. initView writes
 * to the binding that setContentView creates, so onCreate runs it last.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2AutomaticHeartMonitoringVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Screen with a single switch for the watch's automatic heart-rate measuring.
 */
public class V2AutomaticHeartMonitoringActivity extends BaseActivity<V2AutomaticHeartMonitoringVM, V2ActivityAutomaticHeartMonitoringBinding> {

    /**
     * Pads the title bar for the status bar. binding.rootView exists only once setContentView has
     * inflated the layout, so onCreate calls this after that.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }

    private void initView() {
        binding.itemTitle.setText(R.string.automatic_heart_monitoring_title);
        binding.itemSubTitle.setText(R.string.automatic_heart_monitoring_detail);
        // The switch shows the stored value; onoff 1 is on.
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_HEART_AUTO_SWITCH data) {
                // A null value leaves the switch as it is.
                if (data == null) {
                    return;
                }
                // Any onoff other than 1 shows the switch off.
                binding.swRemind.setOpen(data.getOnoff() == 1);
            }
        });
        // Each toggle is sent to the watch and saved by the view model.
        binding.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                viewModel.sysTodev(b);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the binding inside the base screen's container; initImmersionBar and initView
        // both need it, so this must come first.
        setContentView(R.layout.v2_activity_automatic_heart_monitoring);
        // Besides the title text, this makes the base screen's hidden title bar visible.
        setTitle(R.string.automatic_heart_monitoring_title);
        initImmersionBar();
        initView();
    }
}
