/*
 * Shows one switch for the device's target alarm. The view model's LiveData sets the switch from
 * the alarm's on/off value, and each user toggle is passed to viewModel.sysTodev.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2MarkRemindVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2MarkRemindActivity extends BaseActivity<V2MarkRemindVM, V2ActivityMarkRemindBinding> {

    /**
     * The title bar is applied to binding.rootView so the content sits below the status bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }

    private void initView() {

        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_TARGET_ALARM>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm) {
                // Null alarm data is ignored; an onoff value of 1 turns the switch on, and any
                // other value turns it off.
                if (k6_data_type_target_alarm == null) {
                    return;
                }
                binding.swRemind.setOpen(k6_data_type_target_alarm.getOnoff() == 1);
            }
        });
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
        setContentView(R.layout.v2_activity_mark_remind);
        setTitle(R.string.equipment_mark_remind);
        initImmersionBar();
        initView();
    }
}
