/*
 * Lets the user edit a sitting reminder held in one K6_SittingRemind object: its main switch, a
 * noon switch, a weekday repeat mask and start and end times. The object is read from preferences
 * under "SITTING_REMIND", or built with defaults if none is saved, and its fields fill the views.
 * Each edit, whether from a switch listener or a confirmed dialog, is written into that same
 * object and then handed to SyncRemind, which sends it to the band and saves it again. initList
 * must run before initData, since initData reads the day names and the hour and minute lists.
 */
package cn.ralravik.activity.new_device_set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.DialogBuilder;
import cn.ralravik.view.MySwitchButton;
import cn.ralravik.view.RemindRepeatDialog;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class SedentaryRemindActivity extends BaseTitleBlueActivity {

    private MySwitchButton swSitting, sw_free_lunch_break;
    private TextView tvSittingTime;
    private TextView tvStartTime, tvEndTime;

    private int sittingTime = 60;//设置的久坐时间
    private String hour = "12";
    private String min = "30";
    /**
     * Repeat mask being edited; it is copied from sittingRemind when the repeat row is clicked and
     * written back only when the repeat dialog is confirmed.
     */
    private byte sittingRepeat = 0;
    private K6_SittingRemind sittingRemind;
    /**
     * Day names indexed by bit position of the repeat mask, Sunday at index 0; byteToWeekString
     * reads only indices 0 to 6.
     */
    private String[] days = new String[8];

    /**
     * Positions in list1 and list2 of the stored start and end hour and minute, used to preselect
     * the time pickers; refreshDurationPostion keeps them current.
     */
    int startHourIndex = 0;
    int endHourIndex = 0;
    int startMinIndex = 0;
    int endMinIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sedentary_remind);
        setTitle(getString(R.string.CE_LongSitRemind));

        // The three rows are routed to onSingleClick, which picks the dialog by view id.
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);


        // Order matters: initData builds the repeat text from days and looks up picker positions
        // in list1 and list2, so both must be filled first or those lookups fail on null lists.
        initList();
        initData();
    }

    @Override
    public void onSingleClick(View view) {
        super.onSingleClick(view);
        switch (view.getId()) {
            case R.id.ll_sitting_time:
                // Start the repeat dialog from the mask currently held in the model.
                sittingRepeat = sittingRemind.getRepeat();
                showRemindRepeatDialog();
                break;
            case R.id.ll_start_time:
                showChooseTimeDialog2(true);
                break;
            case R.id.ll_end_time:
                showChooseTimeDialog2(false);
                break;
        }
    }

    /**
     * Pushes the current reminder to the band, then stores the same object in preferences so that
     * the next launch of this screen reads what was last sent. Every edit path calls this after
     * updating sittingRemind.
     */
    private void SyncRemind() {
        K6BlueTools.sendSetting(sittingRemind);//设置到手环，同步
        SharedPreferenceUtils.saveObject(this, "SITTING_REMIND", sittingRemind);
    }

    private ArrayList<String> list1;
    private ArrayList<String> list2;

    private void initList() {
        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";

        // Hour labels 00 to 23, zero-padded to match formatTime output, so hour 9 becomes "09" at
        // index 9 and a label's index equals its hour.
        list1 = new ArrayList<String>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add(i + "");
            }

        }
        // Minute labels 00 to 59, built the same way, so a label's index equals its minute.
        list2 = new ArrayList<String>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add(i + "");
            }
        }
    }

    private void initData() {
        swSitting = (MySwitchButton) findViewById(R.id.sw_sitting_remind);
        tvSittingTime = (TextView) findViewById(R.id.tv_sitting_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        sw_free_lunch_break = (MySwitchButton) findViewById(R.id.sw_free_lunch_break);

        // With nothing saved, a default reminder is built here; it reaches preferences only after
        // the first edit calls SyncRemind.
        sittingRemind = (K6_SittingRemind) SharedPreferenceUtils.readObject(this, "SITTING_REMIND");
        if (sittingRemind == null) {
            sittingRemind = new K6_SittingRemind(1, 1, 60, 9, 0, 18, 30);
        }

        swSitting.setOpen(sittingRemind.getSwitch_flag() == 1);//设置开关
        sw_free_lunch_break.setOpen(sittingRemind.getNoon_onoff() == 1);//设置开关


        // The settings block under the main switch is shown only while the reminder is on; the
        // switch listener below repeats this on every toggle.
        if (sittingRemind.getSwitch_flag() == 1) {
            findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_ll).setVisibility(View.GONE);
        }

        tvSittingTime.setText(byteToWeekString(sittingRemind.getRepeat()));

        tvStartTime.setText(formatTime(sittingRemind.getStart_time_hour()) + ":" + formatTime(sittingRemind.getStart_time_min()));
        tvEndTime.setText(formatTime(sittingRemind.getEnd_time_hour()) + ":" + formatTime(sittingRemind.getEnd_time_min()));
        // Times are formatted to the same two-digit strings as the lists so indexOf finds them; a
        // stored hour outside 0 to 23 or minute outside 0 to 59 yields -1.
        refreshDurationPostion(formatTime(sittingRemind.getStart_time_hour()), formatTime(sittingRemind.getStart_time_min()), true);
        refreshDurationPostion(formatTime(sittingRemind.getEnd_time_hour()), formatTime(sittingRemind.getEnd_time_min()), false);

        // Each switch change writes its flag (1 for on, 0 for off) to the model and syncs at once,
        // with no confirm step.
        sw_free_lunch_break.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                sittingRemind.setNoon_onoff(isOpen ? 1 : 0);
                SyncRemind();
            }
        });

        swSitting.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                sittingRemind.setSwitch_flag(isOpen ? 1 : 0);
                SyncRemind();
                if (sittingRemind.getSwitch_flag() == 1) {
                    findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.all_ll).setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Zero-pads a single-digit value to two characters, e.g. 7 becomes "07" while 30 stays "30".
     */
    private String formatTime(int t) {
        if (t < 10) {
            return "0" + t;
        } else {
            return t + "";
        }
    }

    /**
     * Maps hour and minute strings to picker positions by searching list1 and list2; isStart
     * chooses whether the start or the end pair is updated.
     */
    private void refreshDurationPostion(String string, String string2, boolean isStart) {
        if (isStart) {
            startHourIndex = list1.indexOf(string);
            startMinIndex = list2.indexOf(string2);
        } else {
            endHourIndex = list1.indexOf(string);
            endMinIndex = list2.indexOf(string2);
        }
    }


    /**
     * Shows an hour picker and a minute picker preselected at the stored start or end position.
     * Only the confirm button changes state: it parses the chosen labels, e.g. "08" and "05" to 8
     * and 5, updates the label, the model and the stored indices, then syncs. Cancel only
     * dismisses.
     */
    private void showChooseTimeDialog2(final boolean isStart) {
        View viewPv = View.inflate(this, R.layout.dialog_select_two2, null);
        TextView tvTop = (TextView) viewPv.findViewById(R.id.tv_top);
        tvTop.setText(getString(isStart ? R.string.CE_StartTime : R.string.CE_EndTime));

        final PlanPickerView npv_select_left = (PlanPickerView) viewPv.findViewById(R.id.npv_select_left);
        npv_select_left.setShowCount(5);

        if (isStart) {
            npv_select_left.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        } else {
            npv_select_left.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }

        npv_select_left.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv_select_left.setSelectedTextColor(getResources().getColor(R.color.green_50));

        final PlanPickerView npv_select_right = (PlanPickerView) viewPv.findViewById(R.id.npv_select_right);
        npv_select_right.setShowCount(5);
        if (isStart) {
            npv_select_right.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinIndex, true);
        } else {
            npv_select_right.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinIndex, true);
        }
        npv_select_right.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv_select_right.setSelectedTextColor(getResources().getColor(R.color.green_50));

        DialogBuilder builder = new DialogBuilder(this);
        builder.setShowNum(2)
                .setContentView(viewPv)
                .setTip(getString(R.string.CE_LongSitRemind))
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
                    public void onClick(DialogInterface dialog, int which) {
                        // These locals shadow the hour and min fields, which this handler leaves
                        // unchanged.
                        String hour = npv_select_left.getContentByCurrValue();
                        String min = npv_select_right.getContentByCurrValue();
                        if (isStart) {
                            tvStartTime.setText(hour + ":" + min);
                            sittingRemind.setStart_time_hour(Integer.parseInt(hour));
                            sittingRemind.setStart_time_min(Integer.parseInt(min));
                            refreshDurationPostion(hour, min, true);
                        } else {
                            tvEndTime.setText(hour + ":" + min);
                            sittingRemind.setEnd_time_hour(Integer.parseInt(hour));
                            sittingRemind.setEnd_time_min(Integer.parseInt(min));
                            refreshDurationPostion(hour, min, false);
                        }

                        dialog.dismiss();
                        SyncRemind();
                    }
                }).create().show();
    }

    /**
     * 重复弹窗
     */
    private void showRemindRepeatDialog() {

        // The dialog opens on sittingRepeat; only the right button writes the result into the
        // model and syncs, the left button just closes it.
        final RemindRepeatDialog dialog = new RemindRepeatDialog(this);
        dialog.setRepeat(sittingRepeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sittingRepeat = dialog.getRepeat();
                L.e("YAN_ALARM_REPEAT:", (sittingRepeat & 0xFF) + "");
                // A mask of exactly 128, only the top bit set, is replaced by 127 before it is
                // shown and sent, so byteToWeekString reports it as the no-repeat text; e.g. 0x80
                // becomes 0x7F.
                if ((sittingRepeat & 0xFF) == 128) {
                    sittingRepeat = 127;
                }
                tvSittingTime.setText(byteToWeekString(sittingRepeat));

                dialog.dismiss();
                sittingRemind.setRepeat(sittingRepeat);
                SyncRemind();
            }
        });
        dialog.show();
    }

    /**
     * Builds the repeat label: a value of 127 gives the no-repeat text and 255 the every-day text.
     * Otherwise each set bit among bits 0 to 6 adds its day name and a space; e.g. 0x05 has bits 0
     * and 2 set and yields the Sunday and Tuesday names. If none of those bits is set, as for 0 or
     * 0x80, the builder stays blank and the no-repeat text is returned.
     */
    public String byteToWeekString(byte flag) {
        if (ByteUtil.byteToInt(new byte[]{flag}) == 127) {
            return getString(R.string.CE_NoRepeat);
        }

        if (ByteUtil.byteToInt(flag) == 255) {
            return getString(R.string.CE_EveryDay);
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < 7; i++) {
            if ((flag >> i & 0x1) == 0x1) {
                sb.append(days[i]);
                sb.append(" ");
            }
        }

        if (sb.toString().trim().equals("")) {
            return getString(R.string.CE_NoRepeat);
        }
        return sb.toString();
    }
}
