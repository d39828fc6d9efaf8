/*
 * Shows the alarm list for the alarm screen and turns row gestures into IAlarmItemEventCallBack
 * calls. setDatas copies the incoming list into mDatas, and getView binds each row from it. The
 * delete and switch handlers change mDatas, or the alarm object itself, before calling back, so
 * the screen reads the result through getDatas. mDeletePosition names the single row whose delete
 * button shows, and both new data and a delete reset it.
 */
package cn.ralravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟列表: one row per alarm with its time, repeat days and switch. A tap edits the alarm, a long
 * press shows the delete button, and delete removes it from this adapter's own copy of the list.
 */
public class AlarmItemAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutId;
    /** Day labels, Sunday first, one per repeat bit 0 to 6. */
    private String[] mDays;
    private IAlarmItemEventCallBack mCallBack;
    private List<K6_SendAlarmInfoStruct> mDatas = new ArrayList<>();
    /**
     * Index of the one row showing its delete button, or -1 for none; at most one row can show it
     * at a time.
     */
    private int mDeletePosition = -1;

    public AlarmItemAdapter(Context context, int layoutId, String[] days, IAlarmItemEventCallBack callBack) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDays = days;
        this.mCallBack = callBack;
    }

    /**
     * Copies the list: the screen refills its own list from getDatas after a delete.
     */
    public void setDatas(List<K6_SendAlarmInfoStruct> datas) {
        // datas must not be null, because the copy reads it. The old delete position is dropped
        // because the same index in the new list names another alarm.
        mDatas = new ArrayList<>(datas);
        mDeletePosition = -1;
        notifyDataSetChanged();
    }

    public List<K6_SendAlarmInfoStruct> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners and visibility, so every view below is set again
        // and every listener is replaced for this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        final K6_SendAlarmInfoStruct bean = mDatas.get(position);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_alarm_time);
        TextView tvRepeat = (TextView) convertView.findViewById(R.id.tv_alarm_repeat);
        TextView tvDelete = (TextView) convertView.findViewById(R.id.tv_alarm_delete);
        MySwitchButton swAlarm = (MySwitchButton) convertView.findViewById(R.id.sw_alarm);

        // Zero-padded to two digits, e.g. hour 7 and minute 5 show as 07:05.
        tvTime.setText(String.format("%02d:%02d", bean.getHour(), bean.getMin()));
        tvRepeat.setText(repeatToString(bean.getWeek_repeat()));
        tvDelete.setVisibility(position == mDeletePosition ? View.VISIBLE : View.GONE);
        swAlarm.setOpen(bean.getSwitchState() == 1);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.alarmItemOnClick(position, bean, true);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the row already showing delete hides it; on any other row it
                // moves the button there. E.g. pressing row 2 twice gives 2, then -1.
                mDeletePosition = position == mDeletePosition ? -1 : position;
                notifyDataSetChanged();
                return true;
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later alarms down by one. notifyDataSetChanged rebinds every
                // row, so the captured positions match the list again before the callback reads
                // getDatas.
                mDatas.remove(position);
                mDeletePosition = -1;
                notifyDataSetChanged();
                mCallBack.alarmItemDeleteOnClick();
            }
        });
        swAlarm.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Changes the alarm object that mDatas holds, so the screen sees the new state
                // without a copy.
                bean.setSwitchState((byte) (isChecked ? 1 : 0));
                mCallBack.alarmItemOnSwithButonChanged();
            }
        });
        return convertView;
    }

    /**
     * Same reading as the edit screen: 127 is a one-off alarm, 0xFF every day, otherwise bits 0 to
     * 6 name the days.
     */
    private String repeatToString(byte repeat) {
        // The byte is signed, so masking lifts -1 to 255 before the comparisons.
        int value = repeat & 0xFF;
        if (value == 0b01111111) {
            return mContext.getString(R.string.CE_NoRepeat);
        }
        if (value == 0b11111111) {
            return mContext.getString(R.string.CE_EveryDay);
        }
        StringBuilder sb = new StringBuilder();
        // Example: 0b0000101 sets bits 0 and 2, giving mDays[0] and mDays[2], each followed by a
        // space, so the text ends with a space; a value of 0 gives an empty string.
        for (int i = 0; i < 7; i++) {
            if (((value >> i) & 1) == 1) {
                sb.append(mDays[i]).append(" ");
            }
        }
        return sb.toString();
    }
}
