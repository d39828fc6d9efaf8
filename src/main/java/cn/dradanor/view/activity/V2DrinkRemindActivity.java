/*
 * Edits a drink reminder held as a K6_DATA_TYPE_DRINK_ALARM in the view model's LiveData: an
 * on/off switch, a start time, an end time and a reminder interval. Each edit, from the switch or
 * from a bottom dialog, changes the current LiveData value in place and sets it again, so the
 * observer re-renders every view. The edit is then sent on through sysTodev on the view model. The
 * observer also recomputes the four picker indices, so the time dialogs open on the stored time.
 * onCreate must build the hour and minute lists before the observer runs, since the index lookups
 * search them.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.view.DialogBuilder;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2DrinkRemindVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * 喝水提醒
 */


public class V2DrinkRemindActivity  extends BaseActivity<V2DrinkRemindVM, V2ActivityDrinkRemindBinding> implements View.OnClickListener {
    /**
     * 时，分钟的数组
     */
    private ArrayList<String> list1, list2;
    /**
     * Positions in list1 and list2 that the time dialogs preselect. Each list entry equals its
     * index, so index 7 is "07". A string missing from the lists sets -1 through indexOf.
     */
    int startHourIndex = 0;
    int endHourIndex=0;

    int startMinuteIndex ;
    int endMinuteIndex;

    /**
     * 格式化
     * @param time
     * @return
     */
    private String formatTime(int time) {
        //转成string
        String minuteStr = String.valueOf(time);
        // Pads single digits so the output matches the list entries: 7 gives "07", while 15 stays
        // "15".
        if (time < 10) {
            minuteStr = "0" + minuteStr;
        }
       return minuteStr;
    }

    /**
     * Builds list1 as "00" to "23" (24 entries) and list2 as "00" to "59" (60 entries), so each
     * entry's index equals its numeric value.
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

    /**
     * View 初始化
     */
    private void initView() {
        // Relies on the LiveData already holding an alarm. Setting the same object again notifies
        // the observer, which shows or hides the settings block, before sysTodev sends the change.
        binding.swRemind.setmOnSwithButonChangedListener(isChecked -> {
            viewModel.mMutableLiveData.getValue().setOnoff(isChecked ? 1 : 0);
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();

        });
    }

    /**
     * 刷新下坐标
     */
    private void refreshDurationPostion(String  hour,String min,boolean isStart) {
        // Turns displayed two-digit strings back into picker positions by searching the lists.
        // "08" and "30" give hour index 8 and minute index 30, while an unpadded "8" is not found
        // and gives -1.
        if (isStart) {
            startHourIndex=list1.indexOf(hour);
            startMinuteIndex=list2.indexOf(min);
        } else {
            endHourIndex=list1.indexOf(hour);
            endMinuteIndex=list2.indexOf(min);
        }
    }


    /**
     * 显示选择时间的对话框
     *
     * @param isStart 是否是开始时间
     */
    private void showChooseTimeDialog2(boolean isStart) {

        // Builds a two-column hour/minute picker for either the start or the end time. The columns
        // open at the stored indices, which the observer and the confirm handler keep up to date.
        View view = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView tvTop = view.findViewById(R.id.tv_top);
        tvTop.setText(isStart ? getString(R.string.CE_StartTime) : getString(R.string.CE_EndTime));

        PlanPickerView leftPick = view.findViewById(R.id.npv_select_left);
        leftPick.setShowCount(5);
        if (isStart) {
            leftPick.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        } else {
            leftPick.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }
        leftPick.setNormalTextColor(getResources().getColor(R.color.green_50));
        leftPick.setSelectedTextColor(getResources().getColor(R.color.green_50));



        PlanPickerView rightPick = view.findViewById(R.id.npv_select_right);
        rightPick.setShowCount(5);
        if (isStart) {
            rightPick.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinuteIndex, true);
        } else {
            rightPick.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinuteIndex, true);
        }
        rightPick.setNormalTextColor(getResources().getColor(R.color.green_50));
        rightPick.setSelectedTextColor(getResources().getColor(R.color.green_50));


        //初始化底部弹窗
        DialogBuilder builder = new DialogBuilder(this);
        builder.setShowNum(2);
        //设置内容
        builder.setContentView(view);
        //设置标题
        builder.setTip(getString(R.string.equipment_drink_remind));
        //设置左边按钮
        builder.setLeftText(getResources().getString(R.string.CE_Cancel));
        //设置右边按钮
        builder.setRightText(getString(R.string.Comment_sure));
        //添加左边按钮点击
        builder.addLeftClick((dialog, which) -> dialog.dismiss());
        //添加右边按钮点击
        builder.addRightClick((dialog, which) -> {
            // Reads the shown strings and parses them into the alarm, so "08" and "30" become
            // start_hour 8 and start_min 30. It also updates the saved indices so the next dialog
            // reopens there. Re-setting the LiveData then makes the observer re-render from the
            // model before sysTodev sends it.
            String valueLeft = leftPick.getContentByCurrValue();
            String valueRight = rightPick.getContentByCurrValue();
            if (isStart) {
                binding.tvStartTime.setText(valueLeft + ":" + valueRight);
                viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(valueLeft));
                viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(valueRight));
                refreshDurationPostion(valueLeft,valueRight,true);
            } else {
                binding.tvEndTime.setText(valueLeft + ":" + valueRight);
                viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(valueLeft));
                viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(valueRight));
                refreshDurationPostion(valueLeft,valueRight,false);
            }
            dialog.dismiss();
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();
        });

        // 显示
        builder.create().show();
    }




    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }


    /**
     * 提醒间隔设置
     */
    public void onBpmMaxSettingClick() {
        // The stored interval is used as the preselected index into INTERVAL_ARR. On confirm, the
        // shown text is converted back with getIntervalByShowStr, mirroring the getShowInterVal
        // call the observer uses for display.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        TextView title = view.findViewById(R.id.tv_top);
        title.setText("");
        TextView rightTv = view.findViewById(R.id.tv_right);
        rightTv.setText(getString(R.string.Comment_Minute));
        PlanPickerView mPickerView = view.findViewById(R.id.npv_select_single);
        mPickerView.setShowCount(5);
        mPickerView.setDisplayedValuesAndPickedIndex(K6_DATA_TYPE_DRINK_ALARM.INTERVAL_ARR, viewModel.mMutableLiveData.getValue().getInterval(), true);
        mPickerView.setNormalTextColor(getResources().getColor(R.color.green_50));
        mPickerView.setSelectedTextColor(getResources().getColor(R.color.green_50));
        /// 初始化底部弹窗
        DialogBuilder builder = new DialogBuilder(this);
        builder.setShowNum(2);
        //设置内容
        builder.setContentView(view);
        //设置标题
        builder.setTip(getString(R.string.mark_drink_remind_duration));
        //设置左边按钮
        builder.setLeftText(getResources().getString(R.string.CE_Cancel));
        //设置右边按钮
        builder.setRightText(getString(R.string.Comment_sure));
        //添加左边按钮点击
        builder.addLeftClick((dialog, which) -> dialog.dismiss());
        //添加右边按钮点击
        builder.addRightClick((dialog, which) -> {
            String str = mPickerView.getContentByCurrValue();
            binding.tvSittingTime.setText(str + " " + getString(R.string.Comment_Minute));
            viewModel.mMutableLiveData.getValue().setInterval(K6_DATA_TYPE_DRINK_ALARM.getIntervalByShowStr(str));
            dialog.dismiss();
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();
        });
        // 显示
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // Only three views register this listener in onCreate, so the final branch handles
        // ll_sitting_time and opens the interval dialog.
        if (binding.llStartTime == view) {
            showChooseTimeDialog2(true);
        } else if (binding.llEndTime == view) {
            showChooseTimeDialog2(false);
        } else {
            onBpmMaxSettingClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_drink_remind);
        initImmersionBar();
        setTitle(R.string.equipment_drink_remind);
        binding.itemTitle.setText(R.string.equipment_drink_remind);
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // The lists must be built before the observer is registered, because the observer's index
        // refresh searches list1 and list2.
        initList();
        initView();

        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_DRINK_ALARM>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_DRINK_ALARM k6DataTypeDrinkAlarm) {
                // Any onoff other than 1 hides the settings block and turns the switch off. Hours
                // and minutes are padded through formatTime before the index refresh, so 7 becomes
                // "07" and matches list1 index 7.
                if (k6DataTypeDrinkAlarm == null) {
                    return;
                }
                binding.swRemind.setOpen(k6DataTypeDrinkAlarm.getOnoff() == 1);
                binding.allLl.setVisibility(k6DataTypeDrinkAlarm.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                binding.tvStartTime.setText(formatTime(k6DataTypeDrinkAlarm.getStart_hour()) + ":" + formatTime(k6DataTypeDrinkAlarm.getStart_min()));
                binding.tvEndTime.setText(formatTime(k6DataTypeDrinkAlarm.getEnd_hour()) + ":" + formatTime(k6DataTypeDrinkAlarm.getEnd_min()));
                binding.tvSittingTime.setText(K6_DATA_TYPE_DRINK_ALARM.getShowInterVal(k6DataTypeDrinkAlarm.getInterval()) + " " + getString(R.string.Comment_Minute));

                refreshDurationPostion(formatTime(k6DataTypeDrinkAlarm.getStart_hour()),formatTime(k6DataTypeDrinkAlarm.getStart_min()),true);
                refreshDurationPostion(formatTime(k6DataTypeDrinkAlarm.getEnd_hour()),formatTime(k6DataTypeDrinkAlarm.getEnd_min()),false);

            }
        });
    }
}
