package cn.dradanor.view.adapter;

import android.support.annotation.NonNull;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;

import java.util.List;

/**
 * Rows of the day's SpO2 measurements: the time and the value in percent.
 */
public class BloodOxygenAdatper extends BloodRecordAdapter<BloodOxygen> {

    public BloodOxygenAdatper(List<BloodOxygen> records) {
        super(records);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodRecordHolder holder, int position) {
        BloodOxygen record = records.get(position);
        // Record times are in seconds, the formatter takes milliseconds.
        holder.timeView.setText(TimeUtil.long2String(record.getTime() * 1000L, "HH:mm"));
        // The stored value is shown as it is with a percent sign appended, so 97 becomes "97%".
        holder.valueView.setText(record.getOvalue() + "%");
    }
}
