/*
 * Renders each BloodOxygen reading in a V2BloodPressureItemView row, passing its oxygen value
 * together with fixed bounds of 100 and 80.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.view.V2BloodPressureItemView;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2BloodOxygenTopAdapter extends SmartRecyclerAdapter<BloodOxygen> {
    /**
     * Passed as the first two arguments of setValueOxygen for every row; nothing in this class
     * changes them.
     */
    private int MaxPressure = 100;
    private int MinPressure =80;
    public V2BloodOxygenTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodOxygen model, int position) {
        // Null models are skipped and the row keeps whatever it showed before.
        if (model != null) {
            V2BloodPressureItemView rl_blood_pressure = (V2BloodPressureItemView) holder.findView(R.id.rl_blood_pressure);

            rl_blood_pressure.setValueOxygen(MaxPressure, MinPressure,model.getOvalue());

        }

    }
}
