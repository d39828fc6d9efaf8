package cn.dradanor.view.adapter;

import android.support.annotation.NonNull;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;

import java.util.List;

/**
 * Rows of the day's blood-pressure measurements: the time and systolic/diastolic in mmHg.
 */
public class BloodPressureAdatper extends BloodRecordAdapter<BloodPressure> {

    public BloodPressureAdatper(List<BloodPressure> records) {
        super(records);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodRecordHolder holder, int position) {
        BloodPressure record = records.get(position);
        // Record times are in seconds, the formatter takes milliseconds.
        holder.timeView.setText(TimeUtil.long2String(record.getTime() * 1000L, "HH:mm"));
        // Systolic comes first, then diastolic, so 120 and 80 show as "120/80 mmHg", the same
        // order as on the home tile.
        holder.valueView.setText(record.getSystolicPressure() + "/" + record.getDiastolicPressure() + " mmHg");
    }
}
