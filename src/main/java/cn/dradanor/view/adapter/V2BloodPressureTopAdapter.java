/*
 * Renders each BloodPressure record in a V2BloodPressureItemView row, passing its systolic and
 * diastolic values with fixed bounds of 150 and 30.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.view.V2BloodPressureItemView;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2BloodPressureTopAdapter extends SmartRecyclerAdapter<BloodPressure> {
    /**
     * Passed as the first two arguments of setValue for every row; nothing in this class changes
     * them.
     */
    private int MaxPressure = 150;
    private int MinPressure =30;
    public V2BloodPressureTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodPressure model, int position) {
        // Null models are skipped and the row keeps whatever it showed before.
        if (model != null) {
            V2BloodPressureItemView rl_blood_pressure = (V2BloodPressureItemView) holder.findView(R.id.rl_blood_pressure);

            rl_blood_pressure.setValue(MaxPressure, MinPressure,model.getSystolicPressure(),model.getDiastolicPressure());

        }

    }
}
