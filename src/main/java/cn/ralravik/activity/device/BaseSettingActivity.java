/*
 * Shows a device's basic settings and persists them as a K6_SendDevSettingStruct under the
 * "DEV_SETTING" key. onCreate runs initView, which finds the views and attaches their listeners,
 * and then initData, which loads the stored struct (or a fresh one) and sets the controls from it.
 * Each listener updates shared fields such as twelveHourFormat or handTurnover and calls saveData.
 * saveData copies the time format, hand-raise flag and language into devSetting and writes it
 * back. devSetting must be loaded before any saveData call, since saveData dereferences it.
 */
package cn.ralravik.activity.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendDevSettingStruct;

import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.CustomDialog;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BaseSettingActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener {


    private TextView mTvAlarmClock;
    private TextView mTvBattery;
    private TextView mTvNotice;
    private RadioGroup mRgHandType;
    private RadioGroup mRgTimeType;
    private RadioButton mRbHandLeft;
    private RadioButton mRbHandRight;
    private RadioButton mRbTimeType12;
    private RadioButton mRbTimeType24;
    private SeekBar mSbAlarmClock;
    private SeekBar mSbBattery;
    private SeekBar mSbNotice;


    /**
     * Indexes passed to alarmClockSeekBar to pick which vibration counter a seek bar writes.
     */
    private static final int ALARM_NUM = 0;
    private static final int LOWPOWER_NUM = 1;
    private static final int NOTICE_NUM = 2;
    private TextView mTvAlarmClockVibration;
    private TextView mTvAlarmClockBrightScreen;
    private TextView mTvBatteryVibration;
    private TextView mTvBatteryBrightScreen;
    private TextView mTvNoticeVibration;
    private TextView mTvNoticeBrightScreen;
    private MySwitchButton mMsbHandTurnover;//抬手转向
    private MySwitchButton mMsbBrightScreen;//亮屏
    private MySwitchButton mMsbSwitchTheScreen;
    private MySwitchButton mMsbHeartRate;

    /**
     * Toggle states of the six text buttons; onClick flips one and restyles its view. They are
     * kept only in memory and are not copied into devSetting.
     */
    Boolean alarmVibration = false;
    Boolean alarmBrightScreen = false;
    Boolean batteryVibration = false;
    Boolean batteryBrightScreen = false;
    Boolean noticeVibration = false;
    Boolean noticeBrightScreen = false;

    /**
     * Read by saveData: twelveHourFormat becomes clock_disp_type 0 (12-hour) or 1 (24-hour), and
     * handTurnover becomes hand_rise 1 or 0. brightScreen and heartRate are set by their switches,
     * but saveData does not copy them.
     */
    boolean twelveHourFormat = true;//true:12小时制，false;24小时制
    boolean handTurnover = true;
    boolean brightScreen = true;
    boolean heartRate = true;

    /**
     * Vibration counts in the range 0 to 10, set only by the seek bars through alarmClockSeekBar.
     */
    private int alarmVibNum = 0;
    private int lowpowerVibNum = 0;
    private int noticeVibNum = 0;
    private K6_SendDevSettingStruct devSetting;
    /**
     * Set to true by the first timer that saveData schedules, 500 ms after a save; once it is
     * true, later saves schedule no timer.
     */
    private boolean operOver = false;
    /**
     * Shared by both time-format radio listeners, so whichever of them fires first consumes it.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_setting);

        // initView must run first: initData calls setChecked on views found there, and the
        // listeners attached there must already be in place so that the resulting first change
        // reaches the isFirst check.
        initView();

        setTitle(getString(R.string.CE_BaseSetting));
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The save runs after super.onBackPressed has started finishing the activity, persisting
        // the current field values once more with type 11.
        saveData(11);
    }

    private void initData(){
        // The stored object is cast without a check; a missing entry yields null, which falls back
        // to a fresh struct from initData(0).
        devSetting = (K6_SendDevSettingStruct) SharedPreferenceUtils.readObject(this, "DEV_SETTING");
        if(devSetting == null){
            devSetting = K6_SendDevSettingStruct.initData(0);
        }
        L.e("devsetting_read:" + devSetting.toString());

        // The right-hand button is checked on every load; the hand choice is not read from
        // devSetting.
        mRbHandRight.setChecked(true);

        // A clock_disp_type of 1 selects 24-hour; any other value, including 0, selects 12-hour.
        int type = devSetting.getClock_disp_type();
        if(type == 1){
            mRbTimeType24.setChecked(true);
        }else {
            mRbTimeType12.setChecked(true);
        }


        // A hand_rise of 1 opens the switch; any other value closes it.
        handTurnover = devSetting.getHand_rise() == 1;
        mMsbHandTurnover.setOpen(handTurnover);


    }

    private void initView(){

        mTvAlarmClock = (TextView) findViewById(R.id.tv_alarm_clock);
        mTvBattery = (TextView) findViewById(R.id.tv_battery);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        // Counter labels start at 0 before the seek bars report any progress.
        mTvAlarmClock.setText("0" + getString(R.string.Comment_Times));
        mTvBattery.setText("0" + getString(R.string.Comment_Times));
        mTvNotice.setText("0" + getString(R.string.Comment_Times));

        mRgHandType = (RadioGroup) findViewById(R.id.rg_hand_type);
        mRgTimeType = (RadioGroup) findViewById(R.id.rg_time_type);

        mMsbHandTurnover = (MySwitchButton) findViewById(R.id.msb_hand_turnover);
        mMsbHandTurnover.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean l) {
                handTurnover = l;
                saveData(1);
            }
        });

        mMsbBrightScreen = (MySwitchButton) findViewById(R.id.msb_bright_screen);
        mMsbBrightScreen.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean m) {
                brightScreen = m;
                saveData(2);
            }
        });

        mMsbSwitchTheScreen = (MySwitchButton)findViewById(R.id.msb_switch_the_screen);
        mMsbSwitchTheScreen.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean z) {
                // This switch only triggers a save; its state is not stored in any field.
                saveData(3);
            }
        });

        mMsbHeartRate = (MySwitchButton)findViewById(R.id.msb_heart_rate);
        mMsbHeartRate.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean n) {
                // Turning heart rate off asks for confirmation first, and heartRate changes only
                // when the dialog is confirmed; turning it on saves at once.
                if(!n) {
                    showCloseHRDialog();
                }else {
                    heartRate = n;
                    saveData(4);
                }
            }
        });

        mTvAlarmClockVibration = (TextView) findViewById(R.id.tv_alarm_clock_vibration);
        mTvAlarmClockVibration.setOnClickListener(this);
        mTvAlarmClockBrightScreen = (TextView) findViewById(R.id.tv_alarm_clock_right_screen);
        mTvAlarmClockBrightScreen.setOnClickListener(this);

        mTvBatteryVibration = (TextView) findViewById(R.id.tv_battery_vibration);
        mTvBatteryVibration.setOnClickListener(this);
        mTvBatteryBrightScreen = (TextView) findViewById(R.id.tv_battery_right_screen);
        mTvBatteryBrightScreen.setOnClickListener(this);

        mTvNoticeVibration = (TextView) findViewById(R.id.tv_notice_vibration);
        mTvNoticeVibration.setOnClickListener(this);
        mTvNoticeBrightScreen = (TextView) findViewById(R.id.tv_notice_right_screen);
        mTvNoticeBrightScreen.setOnClickListener(this);




        mRbHandLeft = (RadioButton) findViewById(R.id.rb_hand_left);
        mRbHandLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hand buttons only log; they change no field and trigger no save.
                L.e("mRbHandLeft:" + isChecked);
            }
        });
        mRbHandRight = (RadioButton) findViewById(R.id.rb_hand_right);
        mRbHandRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                L.e("mRbHandRight:" + isChecked);
            }
        });

        // The first change comes from initData and is not saved
        mRbTimeType12 = (RadioButton) findViewById(R.id.rb_time_type_12);
        mRbTimeType12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                L.e("rb_time_type_12:" + isChecked);
                twelveHourFormat = isChecked;
                if(!isFirst)
                    saveData(7);
                else
                    isFirst = false;
            }
        });
        mRbTimeType24 = (RadioButton) findViewById(R.id.rb_time_type_24);
        mRbTimeType24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                L.e("rb_time_type_24:" + isChecked);
                // Both listeners write the same field: checking 24-hour or unchecking 12-hour sets
                // twelveHourFormat to false.
                twelveHourFormat = !isChecked;
                if(!isFirst)
                    saveData(8);
                else
                    isFirst = false;
            }
        });


        mSbAlarmClock = (SeekBar) findViewById(R.id.sb_alarm_clock);
        // A max of 10 limits each count to the range 0 through 10.
        mSbAlarmClock.setMax(10);
        mSbAlarmClock.setOnSeekBarChangeListener(new alarmClockSeekBar(mTvAlarmClock,ALARM_NUM));
        mSbBattery = (SeekBar) findViewById(R.id.sb_battery);
        mSbBattery.setMax(10);
        mSbBattery.setOnSeekBarChangeListener(new alarmClockSeekBar(mTvBattery,LOWPOWER_NUM));
        mSbNotice = (SeekBar) findViewById(R.id.sb_notice);
        mSbNotice.setMax(10);
        mSbNotice.setOnSeekBarChangeListener(new alarmClockSeekBar(mTvNotice,NOTICE_NUM));
    }

    /**
     * Shared listener for the three seek bars: it mirrors progress into its label and stores it in
     * the counter picked by index.
     */
    private class alarmClockSeekBar implements SeekBar.OnSeekBarChangeListener {
        TextView textView;
        int index;
        alarmClockSeekBar(TextView textView,int index){
            this.textView = textView;
            this.index = index;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
            Log.e("DEV_SEEBAR","" + progress);
            // For progress 3 the label becomes "3" followed by the Comment_Times string.
            textView.setText(progress + getString(R.string.Comment_Times));
            switch (index){
                case ALARM_NUM:alarmVibNum = progress;break;
                case LOWPOWER_NUM:lowpowerVibNum = progress;break;
                case NOTICE_NUM:noticeVibNum = progress;break;
            }

        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //开始拖动条
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //拖动结束
        }
    }

    /**
     * type appears only in the log line, showing which control triggered the save; the persisted
     * content depends solely on the current fields and the locale.
     */
    private void saveData(int type){

        // Example: twelveHourFormat false gives clock_disp_type 1, matching initData's check for
        // 24-hour.
        int clock_disp_type = !twelveHourFormat ? 1 : 0;
        devSetting.setClock_disp_type(clock_disp_type);

        int hand_rise = handTurnover ? 1 : 0;
        devSetting.setHand_rise(hand_rise);

        // language is 1 when the default locale's language code contains "zh" (for example "zh"),
        // otherwise 0 (for example "en").
        String lang = Locale.getDefault().getLanguage();
        int language = 0;
        if (lang.contains("zh")) {
            language = 1;
        }
        devSetting.setLanguage(language);

        L.e("devsetting_save:" + type + " : " + devSetting.toString());
        SharedPreferenceUtils.saveObject(this, "DEV_SETTING", devSetting);

        // While operOver is false, every save creates a new Timer whose task sets it to true after
        // 500 ms.
        if(!operOver){
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    operOver = true;
                }
            };
            Timer timer = new Timer();
            timer.schedule(timerTask, 500);
        }

    }

    /**
     * Packs two flags into 0..3, with b as the low bit and c as the high bit: (true,false) gives
     * 1, (false,true) gives 2, and both true gives 3.
     */
    private int getTypeByBoolean(boolean b,boolean c){
        if(!b && !c)return 0;
        if(!b && c)return 2;
        if(b && !c)return 1;
        if(b && c)return 3;
        return -1;
    }

    /**
     * Selected views get white text on the selected shape; unselected ones get black text on the
     * plain shape.
     */
    private void select(TextView view,boolean select) {
        if(select) {
            view.setTextColor(getResources().getColor(R.color.white));
            view.setBackground(getResources().getDrawable(R.drawable.shape_sex_selected));
        }else {
            view.setTextColor(getResources().getColor(R.color.black));
            view.setBackground(getResources().getDrawable(R.drawable.shape_sex_select));
        }
    }


    @Override
    public void onClick(View v) {
        // Each case flips one boolean and restyles the matching view, so the view and its field
        // stay in step.
        switch (v.getId()) {
            case R.id.tv_alarm_clock_vibration:{
                alarmVibration = !alarmVibration;
                select(mTvAlarmClockVibration,alarmVibration);
            }break;
            case R.id.tv_alarm_clock_right_screen:{
                alarmBrightScreen = !alarmBrightScreen;
                select(mTvAlarmClockBrightScreen,alarmBrightScreen);
            }break;
            case R.id.tv_battery_vibration:{
                batteryVibration = !batteryVibration;
                select(mTvBatteryVibration,batteryVibration);
            }break;
            case R.id.tv_battery_right_screen:{
                batteryBrightScreen = !batteryBrightScreen;
                select(mTvBatteryBrightScreen,batteryBrightScreen);
            }break;
            case R.id.tv_notice_vibration:{
                noticeVibration = !noticeVibration;
                select(mTvNoticeVibration,noticeVibration);
            }break;
            case R.id.tv_notice_right_screen:{
                noticeBrightScreen = !noticeBrightScreen;
                select(mTvNoticeBrightScreen,noticeBrightScreen);
            }break;
        }
        // Runs after any click routed here, including ids not listed above.
        saveData(9);
    }

    private void showCloseHRDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.Comment_Heart),
                getString(R.string.CE_CloseHeartInfo),
                getString(R.string.CE_Cancel),
                getString(R.string.Comment_sure));

        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel puts the switch back on; heartRate was never cleared, so it stays true.
                mMsbHeartRate.setOpen(true);
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears heartRate before dismissing, so the dismiss listener below leaves
                // the switch off.
                heartRate = false;
                dialog.dismiss();
                saveData(12);
            }
        });
        dialog.show();
        // Any other dismissal leaves heartRate true, so the switch is reopened.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(heartRate)
                    mMsbHeartRate.setOpen(true);
            }
        });
    }


    @Override
    public void OnDataReceived(Message msg) {

    }
}
