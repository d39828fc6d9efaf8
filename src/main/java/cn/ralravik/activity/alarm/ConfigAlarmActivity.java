/*
 * Edits a single alarm entry (hour, minute, name and a weekday repeat byte) and hands the result
 * back to the calling screen through setResult. onCreate builds the hour and minute lists, binds
 * the views and fills the weekday labels. It then either seeds a fresh K6_SendAlarmInfoStruct from
 * the current clock or reads the one passed in the intent. The fields hour, min, repeat and name
 * hold the working values that the dialogs change and that the save branch writes back into item.
 * Results carry the ITEM, FLAG_EDIT, POSITION and CHANGE extras, where CHANGE is 1 for an edit and
 * 2 for a delete.
 */
package cn.ralravik.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.L;
import cn.ralravik.view.CustomDialog;
import cn.ralravik.view.RemindNameDialog;
import cn.ralravik.view.RemindRepeatDialog;
import cn.ralravik.view.RepeatMODEDialog;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConfigAlarmActivity extends BaseTitleBlueActivity {

    /**
     * Read from the FLAG_EDIT extra; when true, item comes from the caller and the delete entry
     * stays visible.
     */
    private boolean isEdit = false;

    private List<String> dataHour;
    private List<String> dataMin;

    private boolean isDelete = false;

    /**
     * Index received in the POSITION extra and sent back unchanged in every result; it stays -1
     * when the extra is absent.
     */
    private int position = -1;
    private int hour;
    private static final String FLAG_POSITION = "POSITION";
    private int min;

    private K6_SendAlarmInfoStruct item;
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_CHANGE = "CHANGE";
    private static final String FLAG_ITEM = "ITEM";
    private PlanPickerView mHour;
    private PlanPickerView mMin;
    /**
     * Bit i marks weekday days[i], so bit 0 is Sunday through bit 6 Saturday; byteToWeekString
     * shows 127 with the no-repeat label.
     */
    private byte repeat = 0b0000_0000;
    private int MODE = -1;
    private String name = "";
    private TextView tvRemindName;
    private TextView tvRemindRepeat;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rootLayout)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before initHourAndMin, and initView and initDay must run before the
        // labels are set, because byteToWeekString reads days and the TextViews must be bound.
        initList();
        setContentView(R.layout.activity_config_alarm2);
        initView();
        initDay();
        setTitle(getString(R.string.CE_Edit));
        isEdit = getIntent().getBooleanExtra(FLAG_EDIT, false);
        position = getIntent().getIntExtra(FLAG_POSITION, -1);
        if(!isEdit){
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            // Only the week byte and the name are meaningful here; hour and minute are written
            // into item from the pickers when the user saves.
            item = new K6_SendAlarmInfoStruct((byte) 127,
                    (byte) 0,
                    (byte) 0,
                    (byte) 0, getString(R.string.CE_Alarm));
            repeat = (byte) 127;
            MODE = 0;
            name = getString(R.string.CE_Alarm);
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        } else {
            item = (K6_SendAlarmInfoStruct) getIntent().getSerializableExtra(FLAG_ITEM);
            L.e("YAN_ALARM_EDIT", item.toString());
            repeat = item.getWeek_repeat();

            // The stored name is a fixed byte field padded with zeros, so the text is cut at the
            // first NUL character; bytes "Wake" followed by 16 zeros give "Wake".
            name = new String(item.getName());
            if (name.indexOf(0) != -1) {
                name = name.substring(0, name.indexOf(0));
            }
            // repeatStr only feeds the log line below; the label itself is set after the branch.
            String repeatStr = byteToWeekString(repeat);
            if (repeatStr == null) {
                repeatStr = "";
            }
            L.e("YAN_ALARM_EDIT222", repeatStr);

            // hour and min serve directly as picker indices in initHourAndMin.
            min = item.getMin();
            hour = item.getHour();

        }
        tvRemindRepeat.setText(byteToWeekString(repeat));
        tvRemindName.setText(name);
        initHourAndMin();
    }

    private void initHourAndMin() {
        // Index equals value because entry i of each list is i formatted with two digits; hour 7
        // picks "07", minute 5 picks "05".
        mHour.setDisplayedValuesAndPickedIndex(dataHour.toArray(new String[dataHour.size()]), hour, true);
        mHour.setShowCount(5);
        mHour.setNormalTextColor(getResources().getColor(R.color.green_50));
        mHour.setSelectedTextColor(getResources().getColor(R.color.green_50));

        mMin.setDisplayedValuesAndPickedIndex(dataMin.toArray(new String[dataMin.size()]), min, true);
        mMin.setShowCount(5);
        mMin.setNormalTextColor(getResources().getColor(R.color.green_50));
        mMin.setSelectedTextColor(getResources().getColor(R.color.green_50));

    }

    private void initList() {
        dataHour = new ArrayList<>();
        // Produces "00" to "23" here and "00" to "59" below, so indices 0 to 23 and 0 to 59 are
        // valid.
        for (int i = 0; i < 24; i++) {
            dataHour.add(String.format("%02d", i));
        }
        dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataMin.add(String.format("%02d", i));
        }
    }

    private void initView() {
        mHour = findViewById(R.id.npv_select_left);
        mMin = findViewById(R.id.npv_select_right);
        findViewById(R.id.btn_give_up).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.ll_remind_name).setOnClickListener(this);
        findViewById(R.id.ll_remind_repeat).setOnClickListener(this);
        tvRemindName = findViewById(R.id.tv_remind_name);
        tvRemindRepeat = findViewById(R.id.tv_remind_repeat);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save:
                // The picker text is parsed back to a number; "07" becomes 7. The text always
                // parses because every entry is a two-digit number.
                hour = Integer.parseInt(mHour.getContentByCurrValue());
                min = Integer.parseInt(mMin.getContentByCurrValue());

                Intent intent = new Intent(this, AlarmSettingActivity.class);
                item.setHour((byte) hour);
                item.setMin((byte) min);
                item.setWeek_repeat(repeat);

                // getBytes uses the platform default charset, so a non-ASCII character may take
                // several bytes.
                byte[] nameBytes = name.getBytes();

                // The name is sent as a fixed 20-byte field. Longer names are cut at byte 20, so
                // the limit counts bytes rather than characters. Shorter names are padded with
                // zeros; for example, the 5 bytes of "Alarm" are followed by 15 zeros, which
                // onCreate strips when the entry is edited again.
                byte[] target = new byte[20];

                if (nameBytes.length > 20) {
                    System.arraycopy(nameBytes, 0, target, 0, 20);
                } else {
                    System.arraycopy(nameBytes, 0, target, 0, nameBytes.length);
                }

                item.setName(target);

                intent.putExtra(FLAG_ITEM, item);
                intent.putExtra(FLAG_EDIT, isEdit);
                intent.putExtra(FLAG_POSITION, position);
                // An edit adds CHANGE=1. A new alarm carries no CHANGE extra and is switched on
                // through setSwitchState(1).
                if (isEdit) {
                    // 编辑
                    intent.putExtra(FLAG_CHANGE, 1);
                } else {
                    //新增
                    item.setSwitchState((byte) 1);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_give_up:
                showGiveUpDialog();
                break;
            case R.id.tv_delete:
                showDisConnectDialog();
                break;
            case R.id.ll_remind_name:
                showRemindNameDialog();
                break;
            case R.id.ll_remind_repeat:
                showRemindRepeatDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before deleting. Confirming returns CHANGE=2 with the position and no
     * item, so the caller must identify the entry by position.
     */
    private void showDisConnectDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(
                getString(R.string.CE_RemoveAlarm),
                getString(R.string.CE_RemoveAlarmInfo),
                getString(R.string.CE_Cancel),
                getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(FLAG_CHANGE, 2);
                intent.putExtra(FLAG_POSITION, position);
                intent.putExtra(FLAG_EDIT, isEdit);
                setResult(RESULT_OK, intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 放弃修改
     */
    private void showGiveUpDialog() {
        // Confirming only closes the screen without calling setResult, so nothing edited here
        // reaches the caller.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(
                getString(R.string.CE_Discard_changes),
                getString(R.string.CE_Discard_info),
                getString(R.string.CE_Cancel),
                getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The typed name is applied to name and its label only on the right button; the left button
     * leaves both unchanged.
     */
    private void showRemindNameDialog() {
        RemindNameDialog dialog = new RemindNameDialog(this);
        dialog.setName(name);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob", "name: " + name + "  len " + name.length() + dialog.getName());
                tvRemindName.setText(dialog.getName());
                name = dialog.getName();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRepeatMODEDialog() {
        RepeatMODEDialog dialog = new RepeatMODEDialog(this);
        dialog.setMODE(MODE);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MODE = dialog.getMODE();
                switch (MODE) {
                    case 0:
                        tvRemindRepeat.setText(getString(R.string.CE_NoRepeat));
                        break;
                    case 1:
                        tvRemindRepeat.setText(getString(R.string.CE_WorkingDay));
                        break;
                    case 2:
                        tvRemindRepeat.setText(getString(R.string.CE_EveryDay));
                        break;
                    case 3:
                        showRemindRepeatDialog();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Edits the weekday bits of repeat; the dialog starts from the current byte.
     */
    private void showRemindRepeatDialog() {
        RemindRepeatDialog dialog = new RemindRepeatDialog(this);
        dialog.setRepeat(repeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 128 (only the top bit set) is replaced by 127, which
                // byteToWeekString displays as the no-repeat label.
                repeat = dialog.getRepeat();
                L.e("YAN_ALARM_REPEAT:", (repeat & 0xff) + "");
                if ((repeat & 0xff) == 128) {
                    repeat = (byte) 127;
                }
                tvRemindRepeat.setText(byteToWeekString(repeat));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Eight slots, while byteToWeekString reads only indices 0 to 6; slot 7 is left empty.
     */
    public final String[] days = new String[8];

    private void initDay() {
        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";
    }

    /**
     * 将 byte 转成 重复周期的字符串
     */
    public String byteToWeekString(byte repeat) {
        // 127 (low seven bits set) maps to the no-repeat label and 0b11111111 maps to the
        // every-day label, both checked before any per-day text is built.
        if (ByteUtil.byteToInt(new byte[]{repeat}) == 0b01111111) {
            return getString(R.string.CE_NoRepeat);
        }
        if (ByteUtil.byteToInt(repeat) == 0b11111111) {
            return getString(R.string.CE_EveryDay);
        }

        StringBuilder sb = new StringBuilder();
        // Any other value lists each weekday whose bit is set, each followed by a space;
        // 0b0000_0011 yields the Sunday label, a space, the Monday label and a trailing space. A
        // byte with no low bits set returns an empty string.
        for (int i = 0; i < 7; i++) {
            if (((repeat >> i) & 1) == 1) {
                sb.append(days[i]);
                sb.append(" ");
            }
        }
        return sb.toString();
    }


}
