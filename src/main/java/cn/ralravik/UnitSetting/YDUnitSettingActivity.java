/*
 * Each of the three radio groups maps to one unit value. onCreate checks the stored values before
 * attaching the listener, and onCheckedChanged saves the index of the checked button and pushes
 * the units to a connected watch.
 */
package cn.ralravik.UnitSetting;

import android.os.Bundle;
import android.widget.RadioGroup;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.Global;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

/**
 * Units: distance (0 metric, 1 imperial), weight (0 kg, 1 lb, 2 st) and temperature (0 Celsius,
 * 1 Fahrenheit), each saved as an object under its Global.UNIT_* key (read by UnitUtil and
 * SharedPreferenceUtils.is*Unit); a change is sent to the watch with sendDevUnitSetting.
 */
public class YDUnitSettingActivity extends BaseTitleBlueActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Row i holds group i's buttons in unit order, so a button's index is the value saved. GROUPS,
     * BUTTONS and KEYS must stay aligned by index.
     */
    private static final int[][] BUTTONS = {
            {R.id.rb_unit_metric, R.id.rb_unit_imperial},
            {R.id.rb_unit_kg, R.id.rb_unit_lb, R.id.rb_unit_st},
            {R.id.rb_unit_celsius, R.id.rb_unit_fahrenheit}};
    private static final int[] GROUPS = {R.id.rg_unit_distance, R.id.rg_unit_weight, R.id.rg_unit_temperature};
    private static final String[] KEYS = {Global.UNIT_DISTANCE, Global.UNIT_WEIGHT, Global.UNIT_TEMPE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_setting);
        setTitle(R.string.unit_setting_title);
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        int[] current = {sp.isLengthUnit(), sp.isWeightUnit(), sp.isTemperatureUnit()};
        for (int i = 0; i < GROUPS.length; i++) {
            RadioGroup group = findViewById(GROUPS[i]);
            // A stored value past the end of the row is clamped to its last button; for example, 2
            // for distance checks imperial.
            group.check(BUTTONS[i][Math.min(current[i], BUTTONS[i].length - 1)]);
            // The listener is attached only after the initial check, so opening the screen saves
            // and sends nothing.
            group.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < GROUPS.length; i++) {
            if (GROUPS[i] != group.getId()) continue;
            for (int unit = 0; unit < BUTTONS[i].length; unit++) {
                if (BUTTONS[i][unit] == checkedId) {
                    SharedPreferenceUtils.saveObject(this, KEYS[i], unit);
                }
            }
        }
        if (K6BlueTools.isConnectOk()) {
            SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
            // Only the distance and temperature units go to the watch; the weight unit stays on
            // the phone.
            K6BlueTools.sendDevUnitSetting(new K6_UnitSettingStruct(sp.isLengthUnit(), sp.isTemperatureUnit()));
        }
    }
}
