/*
 * Shows and edits the swimming lane length held in SharedPreferenceUtils. initData loads the
 * stored value into the label; tapping the row opens a single picker of lengths, and confirming
 * parses the chosen entry, updates the label with the meter unit and saves it at once. initView
 * must run before initData, which writes to the label that initView looks up.
 */
package cn.ralravik.activity.new_device_set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.DialogBuilder;
import cn.dortafen.sport.R;

public class SwinningLaneActivity extends BaseTitleBlueActivity {

    private LinearLayout mSwimlaneLLay;
    private TextView mSwimlaneValueTv;
    /**
     * Lane length in meters as last loaded or confirmed; it also decides which picker entry is
     * preselected.
     */
    private int mSwimLaneValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swinning_lane);
        setTitle(getString(R.string.CE_SwimLaneSetting));
        initView();
        initData();
    }


    void initView() {
        mSwimlaneLLay = (LinearLayout) findViewById(R.id.setting_swimlane);
        mSwimlaneLLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwimLaneDialog();
            }
        });
        mSwimlaneValueTv = (TextView) findViewById(R.id.setting_swimlane_value);
    }


    /**
     * Builds 40 choices from (i + 1) * 5, i.e. 5 to 200 in steps of 5. The entry equal to the
     * current value is preselected; if none matches, as for 0 or 42, index 10 (the value 55) stays
     * selected.
     */
    void showSwimLaneDialog() {
        View viewPv = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);

        TextView title = (TextView) viewPv.findViewById(R.id.tv_top);
        title.setText(getString(R.string.swimming_lane_tip));


        TextView tv_right = (TextView) viewPv.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.Comment_Meter));

        final PlanPickerView npv = (PlanPickerView) viewPv.findViewById(R.id.npv_select_single);
        npv.setShowCount(5);

        int selectedIndex = 10;
        String[] swimlaneData = new String[40];
        for (int i=0; i<swimlaneData.length; i++) {
            swimlaneData[i] = "" + (i+1)*5;
            if (mSwimLaneValue == (i + 1) * 5) {
                selectedIndex = i;
            }
        }
        npv.setDisplayedValuesAndPickedIndex(swimlaneData, selectedIndex, true);
        npv.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_50));

        DialogBuilder builder = new DialogBuilder(this);
        builder.setShowNum(2)
                .setContentView(viewPv)
                .setTip(getString(R.string.swimming_lane))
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
                        String number = npv.getContentByCurrValue();
                        // Parses the chosen label, e.g. "25" to 25, then the label and saved value
                        // are updated from it before the dialog closes.
                        mSwimLaneValue = Integer.valueOf(number);
                        mSwimlaneValueTv.setText(number + getString(R.string.Comment_Meter));
                        Log.e("qob", number + " mSwimLaneValue: " + mSwimLaneValue);
                        saveSwimLaneValue();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Persists through the shared preference singleton; in this screen it is called only after the
     * picker is confirmed.
     */
    void saveSwimLaneValue() {
        SharedPreferenceUtils.getInstance().setSwimLaneValue(mSwimLaneValue);
    }


    void initData() {
        mSwimLaneValue = SharedPreferenceUtils.getInstance().getSwimLaneValue();
        mSwimlaneValueTv.setText(mSwimLaneValue + getString(R.string.Comment_Meter));
        Log.e("qob", "initData " + mSwimLaneValue);
    }
}
