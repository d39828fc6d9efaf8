/*
 * Lets the user view and edit one do-not-disturb window (start and end hour and minute) for the
 * connected watch, and turn it on or off. updateUI loads the cached NoDisturbEntity from
 * SharedPreferences, falling back to 23:00–07:00 and pushing that to the device at once. The
 * adapter then shows one row, or no row while the switch is off. Tapping the start or end cell
 * sets isStart and opens a picker dialog whose confirm button writes into the shared entity and
 * redraws the list. Nothing goes to the watch until back is pressed, when setNodisturbData sends
 * and caches the window and switch state; a window reported by the device replaces the cache and
 * rebuilds the screen.
 */
package cn.ralravik.activity.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.DialogBuilder;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import java.util.ArrayList;

/**
 * 设置免打扰时间段
 */

public class DeviceNoDisturbActivity extends BaseTitleBlueActivity implements View.OnClickListener{


    @BindView(R.id.lv_nodisturb)
    ListView lvNoDisturb;

    /**
     * Defaults used only when nothing is cached, stored as two-digit strings so they match picker
     * entries exactly.
     */
    private String start_hour = "23";
    private String start_min = "00";
    private String end_hour = "07";
    private String end_min = "00";
    /**
     * Scratch copies of the last hour and minute read or picked; the dialog takes its initial
     * selection from noDisturbEntitie, not from these.
     */
    private String hour;
    private String min;
    /**
     * durationList1 holds hours "00" to "23" and durationList2 minutes "00" to "59"; stored times
     * must use the same zero-padded form for indexOf to find them.
     */
    private ArrayList<String> durationList1;
    private ArrayList<String> durationList2;
    private NoDisturbAdapter adapter;
    /**
     * Tells showChooseTimeDialog2 which end of the window it edits; the row's click listeners set
     * it just before opening the dialog.
     */
    private boolean isStart;
    /**
     * The single window shared by the adapter, both dialogs and setNodisturbData; updateUI
     * replaces it with whatever is cached.
     */
    private NoDisturbEntity noDisturbEntitie;
    private MySwitchButton switchButton;

    /**
     * Must run before any dialog opens, since the pickers are filled from these lists.
     */
    private void initListData(){
        durationList1 = new ArrayList<>();
        durationList2 = new ArrayList<>();
        //分钟的
        for (int i = 0; i < 60; i++) {
            durationList2.add(formatTime(i));
        }
        //小时的
        for (int i = 0; i <= 23; i++) {
            durationList1.add(formatTime(i));
        }
    }

    /**
     * Pads to two digits so values line up with the picker lists, for example 7 gives "07" and 23
     * gives "23".
     */
    private String formatTime(int i){
        if (i < 10)
            return "0"+i;
        return ""+i;
    }

    /**
     * Sends the current window as a one-element list with the switch as 1 or 0, then caches the
     * entity and the switch flag so updateUI can restore them.
     */
    private void setNodisturbData() {
        boolean noDisturbSwitch = switchButton.isOpen();
        ArrayList<K6_NoDisturb> noDisturbArrayList = new ArrayList<>();
        // Each string field is parsed to int and narrowed to byte, for example "07" becomes 7; a
        // non-numeric field throws NumberFormatException here.
        noDisturbArrayList.add(new K6_NoDisturb((byte) Integer.parseInt(noDisturbEntitie.getStart_hour()), (byte) Integer.parseInt(noDisturbEntitie.getStart_min()), (byte) Integer.parseInt(noDisturbEntitie.getEnd_hour()), (byte) Integer.parseInt(noDisturbEntitie.getEnd_min())));
        K6BlueTools.sendNoDisturb(noDisturbArrayList, noDisturbSwitch ? 1 : 0);
        //缓存数据到SharedPreference

        SharedPreferenceUtils.saveObject(this,"NO_DISTURB_YD",noDisturbEntitie);
        SharedPreferenceUtils.getInstance().setNoDisturbSwitch(noDisturbSwitch);

    }

    private void showChooseTimeDialog2() {
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_two2, null);
        String selectedMin;
        String selectedHour;
        // isStart picks the title and which stored pair seeds the pickers.
        if (isStart) {
            TextView tip_tv = (TextView) dialogContentView.findViewById(R.id.tv_top);
            tip_tv.setText(getString(R.string.CE_StartTime));
            selectedMin = noDisturbEntitie.getStart_min();
            selectedHour = noDisturbEntitie.getStart_hour();
        } else {
            TextView tip_tv = (TextView) dialogContentView.findViewById(R.id.tv_top);
            tip_tv.setText(getString(R.string.CE_EndTime));
            selectedMin = noDisturbEntitie.getEnd_min();
            selectedHour = noDisturbEntitie.getEnd_hour();
        }

        final PlanPickerView hourPicker = (PlanPickerView) dialogContentView.findViewById(R.id.npv_select_left);
        hourPicker.setShowCount(5);
        // The picker starts at the index of the stored hour, so "07" is found but an unpadded "7"
        // would not match any entry.
        hourPicker.setDisplayedValuesAndPickedIndex(durationList1.toArray(new String[durationList1.size()]), durationList1.indexOf(selectedHour), true);
        hourPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        hourPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        final PlanPickerView minPicker = (PlanPickerView) dialogContentView.findViewById(R.id.npv_select_right);
        minPicker.setShowCount(5);
        minPicker.setDisplayedValuesAndPickedIndex(durationList2.toArray(new String[durationList2.size()]), durationList2.indexOf(selectedMin), true);
        minPicker.setNormalTextColor(getResources().getColor(R.color.green_50));
        minPicker.setSelectedTextColor(getResources().getColor(R.color.green_50));

        // The two dialogs differ only in which pair of entity fields the confirm button
        // overwrites; cancel leaves the entity untouched.
        if (isStart) {
            new DialogBuilder(this)
                    .setShowNum(2)
                    .setContentView(dialogContentView)
                    .setTip(getString(R.string.CE_DisturbTime))
                    .setLeftText(getResources().getString(R.string.CE_Cancel))
                    .setRightText(getString(R.string.Comment_sure))
                    .addLeftClick(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).addRightClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // getContentByCurrValue returns the displayed string, so picked values stay
                    // zero-padded like the lists.
                    hour = hourPicker.getContentByCurrValue();
                    min = minPicker.getContentByCurrValue();
                    noDisturbEntitie.setStart_hour(hour);
                    noDisturbEntitie.setStart_min(min);
                    // Setting the adapter again makes the list redraw with the new times; the
                    // device is not updated here.
                    lvNoDisturb.setAdapter(adapter);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            new DialogBuilder(this)
                    .setShowNum(2)
                    .setContentView(dialogContentView)
                    .setTip(getString(R.string.CE_DisturbTime))
                    .setLeftText(getResources().getString(R.string.CE_Cancel))
                    .setRightText(getString(R.string.Comment_sure))
                    .addLeftClick(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).addRightClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hour = hourPicker.getContentByCurrValue();
                    min = minPicker.getContentByCurrValue();
                    noDisturbEntitie.setEnd_hour(hour);
                    noDisturbEntitie.setEnd_min(min);
                    lvNoDisturb.setAdapter(adapter);
                    dialog.dismiss();
                }
            }).create().show();
        }
    }


    /**
     * Rebuilds the adapter and switch state from the cache. switchButton must already be assigned,
     * because the first-run branch calls setNodisturbData, which reads it.
     */
    private void updateUI() {
        noDisturbEntitie = (NoDisturbEntity) SharedPreferenceUtils.readObject(this, "NO_DISTURB_YD");
        /**初始化免打扰数据*/
        if (null == noDisturbEntitie) {
            noDisturbEntitie = new NoDisturbEntity(start_hour, start_min, end_hour, end_min);
            setNodisturbData();
        }
        adapter = new NoDisturbAdapter();
        lvNoDisturb.setAdapter(adapter);
        // An open switch means the row is shown (isCloseNoDistureb false, getCount 1); a closed
        // one hides it.
        if (SharedPreferenceUtils.getInstance().getNoDisturbSwitch()) {
            switchButton.setOpen(true);
            adapter.setCloseNoDistureb(false);
        } else {
            switchButton.setOpen(false);
            adapter.setCloseNoDistureb(true);
        }

    }

    @Override
    public void OnDataReceived(Message message) {
        super.OnDataReceived(message);
        // Message types are told apart by comparing what with a string's hashCode.
        if(message.what == "RCVD_NO_DISTURB_k6".hashCode()){
            K6_NoDisturb k6_noDisturb = (K6_NoDisturb) message.getData().getSerializable("data");
            int isOpen = message.arg1;
            // arg1 of 0 means off; any other value is taken as on.
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(isOpen == 0 ? false : true);
            NoDisturbEntity noDisturbEntity = new NoDisturbEntity();
            // Bytes from the device are padded back to strings, for example 7 becomes "07", so the
            // picker lists can locate them.
            noDisturbEntity.setStart_hour(formatTime(k6_noDisturb.getStart_time_hour()));
            noDisturbEntity.setStart_min(formatTime(k6_noDisturb.getStart_time_min()));
            noDisturbEntity.setEnd_hour(formatTime(k6_noDisturb.getEnd_time_hour()));
            noDisturbEntity.setEnd_min(formatTime(k6_noDisturb.getEnd_time_min()));
            SharedPreferenceUtils.saveObject(this,"NO_DISTURB_YD",noDisturbEntity);
            // updateUI re-reads the entity just saved, so the device's window replaces the one on
            // screen.
            updateUI();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen is the point where the edited window and switch state reach the watch
        // and the cache.
        setNodisturbData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker lists are built before the layout, so they exist before any row can be
        // tapped.
        initListData();
        setContentView(R.layout.activity_device_nodisturb);
        ButterKnife.bind(this);
        switchButton = (MySwitchButton) findViewById(R.id.sw_no_disturb);
        setTitle(getString(R.string.CE_DisturbTime));
        // Toggling only shows or hides the row; the new switch state is sent on back press.
        switchButton.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    adapter.setCloseNoDistureb(false);
                } else {
                    adapter.setCloseNoDistureb(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        updateUI();
    }

    /**
     * List adapter with at most one row, which renders noDisturbEntitie and opens the time
     * dialogs.
     */
    class NoDisturbAdapter extends BaseAdapter {

        //判断是否需要关闭免打扰
        private boolean isCloseNoDistureb;

        public void setCloseNoDistureb(boolean closeNoDistureb) {
            isCloseNoDistureb = closeNoDistureb;
        }

        public NoDisturbAdapter() {
            this.isCloseNoDistureb = false;
        }

        @Override
        public int getCount() {
            // One row while do-not-disturb is on, none while it is closed.
            return isCloseNoDistureb ? 0 : 1;
        }

        @Override
        public Object getItem(int position) {
            return noDisturbEntitie;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, which costs
            // little because there is at most one row.
            convertView = LayoutInflater.from(DeviceNoDisturbActivity.this).inflate(R.layout.item_no_disturb, parent, false);
            final TextView tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            final TextView tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            LinearLayout ll_start_time = (LinearLayout) convertView.findViewById(R.id.ll_start_time);
            LinearLayout ll_end_time = (LinearLayout) convertView.findViewById(R.id.ll_end_time);
            tv_start_time.setText(noDisturbEntitie.getStart_hour() + ":" + noDisturbEntitie.getStart_min());
            tv_end_time.setText(noDisturbEntitie.getEnd_hour() + ":" + noDisturbEntitie.getEnd_min());
            ll_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the end being edited and its current values before the dialog reads
                    // isStart.
                    isStart = true;
                    hour = noDisturbEntitie.getStart_hour();
                    min = noDisturbEntitie.getStart_min();
                    showChooseTimeDialog2();
                }
            });
            ll_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isStart = false;
                    hour = noDisturbEntitie.getEnd_hour();
                    min = noDisturbEntitie.getEnd_min();
                    showChooseTimeDialog2();
                }
            });
            return convertView;
        }
    }
}
