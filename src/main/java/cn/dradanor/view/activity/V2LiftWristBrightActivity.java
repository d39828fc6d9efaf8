/*
 * Shows and edits a raise-wrist-to-brighten setting, made of an on/off switch plus a start and an
 * end time. The view model's live data holds one K6_DATA_TYPE_HAND_RISE_SWITCH object. Its
 * observer sets the switch, shows or hides the time rows, writes zero-padded times and records
 * where each time sits in the picker lists. Tapping a time row opens an hour/minute picker dialog.
 * Confirming it, or toggling the switch, changes that same object's fields and then calls
 * sysTodev.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.view.DialogBuilder;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2LiftWristBrightVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class V2LiftWristBrightActivity extends BaseActivity<V2LiftWristBrightVM, V2ActivityLiftWristBrightBinding> implements View.OnClickListener {
    /**
     * Hour labels "00" to "23" (list1) and minute labels "00" to "59" (list2). Times are turned
     * into picker positions by searching these lists, so both must be filled before any lookup.
     */
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    /**
     * Picker positions of the current start and end times. They start at 0, so a dialog opened
     * before any data arrives shows 00:00. If a value has no matching label, indexOf makes them
     * -1.
     */
    int startHourIndex = 0;
    int endHourIndex = 0;
    int startMinIndex = 0;
    int endMinIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_lift_wrist_bright);
        initImmersionBar();
        setTitle(R.string.YD_setting_bright);
        binding.itemTitle.setText(R.string.YD_setting_bright);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // initList runs before the observer is registered, so the lists exist when the callback
        // looks up positions.
        initList();
        initView();
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HAND_RISE_SWITCH>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_HAND_RISE_SWITCH data) {
                if (data == null) return;
                binding.swRemind.setOpen(data.getOnoff() == 1);
                // The start and end time rows are hidden while the feature is off.
                binding.allLl.setVisibility(data.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                binding.tvStartTime.setText(formatTime(data.getStart_hour()) + ":" + formatTime(data.getStart_min()));
                binding.tvEndTime.setText(formatTime(data.getEnd_hour()) + ":" + formatTime(data.getEnd_min()));
                // Example: a start of 7:05 becomes "07" and "05", which sit at positions 7 and 5
                // in list1 and list2.
                refreshDurationPostion(formatTime(data.getStart_hour()),formatTime(data.getStart_min()),true);
                refreshDurationPostion(formatTime(data.getEnd_hour()),formatTime(data.getEnd_min()),false);
            }
        });

    }
    /**
     * Pads a single-digit value with a leading zero, so 5 gives "05" and 12 gives "12".
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + String.valueOf(time);
        } else {
            return String.valueOf(time);
        }
    }
    public void initImmersionBar() {
        // 设置共同沉浸式样式
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }
    /**
     * Uses the same padding as formatTime, so the text it produces matches these labels exactly
     * and indexOf can find it.
     */
    private void initList() {
        list1 = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add(i + "");
            }
        }
        list2 = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add(i + "");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the dialog for the start time or the end time, depending on which row was tapped.
        if (binding.llStartTime == view) {
            showChooseTimeDialog2(true);
        } else if (binding.llEndTime == view) {
            showChooseTimeDialog2(false);
        }
    }
    private void initView() {
        binding.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Writes the new state into the object held by the live data, and only then calls
                // sysTodev, so sysTodev sees the changed value.
                viewModel.mMutableLiveData.getValue().setOnoff(isChecked?1:0);
                viewModel.sysTodev();
            }
        });
    }
    /**
     * Turns label text back into list positions; for example "14" and "30" give 14 and 30. Strings
     * that are not zero-padded, such as "7", give -1.
     */
    private void refreshDurationPostion(String hours, String min,boolean isStart) {
        if (isStart) {
            startHourIndex = list1.indexOf(hours);
            startMinIndex = list2.indexOf(min);
        } else {
            endHourIndex = list1.indexOf(hours);
            endMinIndex = list2.indexOf(min);
        }
    }
    private void showChooseTimeDialog2(final boolean isStart) {
        View startSleepView = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView topTv = startSleepView.findViewById(R.id.tv_top);
        topTv.setText(getString(isStart? R.string.CE_StartTime:R.string.CE_EndTime));
        final PlanPickerView leftPickerView = startSleepView.findViewById(R.id.npv_select_left);
        // The picker shows five rows at a time, starting at the stored position for whichever time
        // is being edited.
        leftPickerView.setShowCount(5);
        if (isStart){
            leftPickerView.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        }else {
            leftPickerView.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }
        leftPickerView.setNormalTextColor(getResources().getColor(R.color.green_50));
        leftPickerView.setSelectedTextColor(getResources().getColor(R.color.green_50));
        final PlanPickerView rightPickerView = (PlanPickerView) startSleepView.findViewById(R.id.npv_select_right);
        rightPickerView.setShowCount(5);
        if (isStart){
            rightPickerView.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinIndex, true);
        }else {
            rightPickerView.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinIndex, true);
        }
        rightPickerView.setNormalTextColor(getResources().getColor(R.color.green_50));
        rightPickerView.setSelectedTextColor(getResources().getColor(R.color.green_50));

        final DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2)
                .setContentView(startSleepView)
                .setTip(getString(R.string.YD_setting_bright))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The picked values are label strings such as "08". Integer.parseInt reads
                        // them as decimal, so "08" gives 8.
                        String hour = leftPickerView.getContentByCurrValue();
                        String min = rightPickerView.getContentByCurrValue();
                        if (isStart){
                            binding.tvStartTime.setText(hour + ":" + min);//$NON-NLS-1$
                            // These setters change the held object in place. The new time reaches
                            // sysTodev through that same object.
                            viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(hour));
                            viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(min));
                            // Storing the positions makes the next dialog for this time open at
                            // the value just chosen.
                            refreshDurationPostion(hour + "", min + "",true);
                        }else {
                            binding.tvEndTime.setText(hour + ":" + min);//$NON-NLS-1$
                            viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(hour));
                            viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(min));
                            refreshDurationPostion(hour + "", min + "",false);
                        }
                        dialog.dismiss();
                        // Runs after all fields are set, so the start or end time and the switch
                        // state are already in place when it is called.
                        viewModel.sysTodev();
                    }
                }).create().show();
    }
}
