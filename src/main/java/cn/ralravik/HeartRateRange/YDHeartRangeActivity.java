/*
 * Shows three heart-rate zone thresholds (high, medium, low) and lets the user switch between an
 * age-based estimate and a custom maximum heart rate. onCreate binds the views and calls initData,
 * which loads the stored maximum and switch state. It then calls showMaxBpmValueLL, which saves
 * the switch state, shows or hides the custom-maximum row and calls showBpmLevelValue to recompute
 * the zones. Tapping the row opens a picker dialog, and confirming it stores the new maximum and
 * recomputes the zones. The shared preferences instance holds both the maximum and the switch
 * state across visits.
 */
package cn.ralravik.HeartRateRange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.Global;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.DialogBuilder;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

public class YDHeartRangeActivity extends BaseTitleBlueActivity {
    @BindView(R.id.tv_bpm_high)
    TextView mBpmHighTv;
    @BindView(R.id.tv_bpm_medium)
    TextView mBpmMediumTv;
    @BindView(R.id.tv_bpm_low)
    TextView mBpmLowTv;
    @BindView(R.id.tv_bpm_maxvalue)
    TextView mBpmPickTv;
    @BindView(R.id.sw_bpm_max)
    MySwitchButton mBpmMaxSw;
    @BindView(R.id.heartrate_range_ll)
    LinearLayout mBpmMaxLL;
    @BindView(R.id.line4)
    View mLine4;

    /**
     * Custom maximum, loaded in initData. It is replaced when the dialog is confirmed, and it is
     * also used to preselect the picker entry.
     */
    private int mMaxBpmValue;//最大的心率值

    /**
     * The maximum must be loaded before showMaxBpmValueLL runs, because that method prints
     * mMaxBpmValue and derives the zones from it.
     */
    private void initData(){
        mMaxBpmValue = SharedPreferenceUtils.getInstance().getMaxBpmValue();


        boolean isOpen = SharedPreferenceUtils.getInstance().isMaxBpmSwitchOpen();
        Log.e("qob","isOpen "+isOpen);
        mBpmMaxSw.setOpen(isOpen);
        showMaxBpmValueLL(isOpen);

    }

    private void showBpmLevelValue(Boolean isOn) {

        // Base rate is the custom maximum when on. Otherwise it is (Global.BPM_MAX minus stored
        // age) times 0.8, rounded half up by adding 0.5 before the int cast.
        double bpmV = isOn ? mMaxBpmValue
                : (int)(((Global.BPM_MAX - SharedPreferenceUtils.getInstance().getUserAge())*0.8)+0.5);

        // Each zone value is a fraction of the base, rounded the same way; for a base of 180,
        // 153.5 becomes 153, 126.5 becomes 126 and 90.5 becomes 90.
        int bpmHighV = (int) (( bpmV * 0.85)+0.5);  //85%～100%
        int bpmMediumV = (int)((bpmV * 0.7)+0.5);//70%~85%
        int bpmLowV = (int) ((bpmV* 0.5)+0.5);  //50%~70%

        mBpmHighTv.setText( "" + bpmHighV);
        mBpmMediumTv.setText( "" + bpmMediumV);
        mBpmLowTv.setText( "" + bpmLowV);
    }

    /**
     * 展示最大心跳值
     */
    private void showMaxBpmValueLL(Boolean isOn) {
        // Saves the switch state on every call, including the startup call from initData, so the
        // stored state follows what is shown.
        SharedPreferenceUtils.getInstance().setMaxBpmSwitch(isOn);
        Log.e("qob","showMaxBpmValueLL "+isOn);
        // The row and its divider are hidden when the switch is off, so the picker dialog can only
        // be opened while the custom maximum is in use.
        if (isOn) {
            mBpmMaxLL.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mBpmPickTv.setText(mMaxBpmValue + " bpm");

        } else {
            mBpmMaxLL.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
        }

        showBpmLevelValue(isOn);


    }

    @Override
    public void initImmersionBar(){

        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.root_view)
                .init();
    }

    @OnClick(R.id.heartrate_range_ll)
    public void onBpmMaxSettingClick() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        TextView hint_tv = (TextView) view.findViewById(R.id.tv_top);
        hint_tv.setText("");

        TextView danwei_tv = (TextView) view.findViewById(R.id.tv_right);
        danwei_tv.setText(getString(R.string.Comment_Bpm));

        final PlanPickerView pickerView = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        pickerView.setShowCount(5);
        // values 60..220 bpm
        int bpmValue = 60;
        // The picker holds 161 entries from 60 to 220, so an entry's index is its value minus 60.
        // A stored maximum outside that range leaves the preselection at index 10, which is 70.
        int positionBpm = 10;
        final String[] kcalValues = new String[161];
        for (int i=0; i< kcalValues.length; i++) {
            kcalValues[i] = (bpmValue+i) + "";
            if(mMaxBpmValue==(bpmValue+i)){
                positionBpm = i;
            }

        }

        pickerView.setDisplayedValuesAndPickedIndex(kcalValues, positionBpm, true);
        pickerView.setNormalTextColor(getResources().getColor(R.color.green_50));
        pickerView.setSelectedTextColor(getResources().getColor(R.color.green_50));

        DialogBuilder dialogBuilder = new DialogBuilder(this);

        dialogBuilder.setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.YD_heartrate_maxvalue))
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
                        // Takes the picked entry, updates the label and the stored maximum, then
                        // recomputes the zones as if the switch were on, which it must be for the
                        // row to have been tapped.
                        String kcalStr = pickerView.getContentByCurrValue();
                        mMaxBpmValue = Integer.valueOf(kcalStr);
                        mBpmPickTv.setText(kcalStr + " " + getString(R.string.Comment_Bpm));
                        SharedPreferenceUtils.getInstance().setMaxBpmValue(mMaxBpmValue);
                        showBpmLevelValue(true);
                        Log.e("qob", kcalStr + " mMaxBpmValue: " + mMaxBpmValue);

                        dialog.dismiss();
                    }
                })
                .create().show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydheart_range);
        setTitle(getString(R.string.YD_setting_heartrate));

        // Views must be bound before initData, since it writes to the switch and the text views.
        ButterKnife.bind(this);


        initData();

        // Toggling re-runs showMaxBpmValueLL, which saves the new state, shows or hides the row
        // and recomputes the zones.
        mBpmMaxSw.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                showMaxBpmValueLL(isChecked);
            }
        });

    }

}
