/*
 * Dialog for picking the weekdays an alarm repeats on, encoded in one byte. setRepeat checks the
 * boxes from an incoming byte and attaches this dialog as their listener. After that, each box
 * change sets or clears its day bit in repeat, and getRepeat returns the result. The caller
 * supplies the title, the button labels and the button handlers.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ralravik.util.L;
import cn.dortafen.sport.R;

public class RemindRepeatDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    private TextView tvTitle;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;

    private CheckBox sun;
    private CheckBox mon;
    private CheckBox tue;
    private CheckBox wed;
    private CheckBox thu;
    private CheckBox fri;
    private CheckBox sat;
    private CheckBox rep;

    /*
     * bit0~bit6: 周日~周六
     * 如 00000001:表示此闹钟在周日会响, 01010101:周日，周二，周四， 周六会响
     */
    private byte repeat = (byte)0x00;

    public RemindRepeatDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_repeat,null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView(view);
        setContentView(view);
    }

    private void initView(View root) {
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvLeftBtn = (TextView) root.findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) root.findViewById(R.id.tv_right_btn);
        sun = (CheckBox) root.findViewById(R.id.cb_sunday);
        mon = (CheckBox) root.findViewById(R.id.cb_monday);
        tue = (CheckBox) root.findViewById(R.id.cb_tuesday);
        wed = (CheckBox) root.findViewById(R.id.cb_wednesday);
        thu = (CheckBox) root.findViewById(R.id.cb_thursday);
        fri = (CheckBox) root.findViewById(R.id.cb_friday);
        sat = (CheckBox) root.findViewById(R.id.cb_saturday);
    }

    public byte getRepeat() {
        return repeat;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0x7f, meaning all seven day bits set with bit 7 clear, is a special value that is
        // cleared before the change is applied.
        if((byte)(repeat & 0xff) == (byte)0x7f){
            repeat = 0;
        }
        switch (buttonView.getId()){
            case R.id.cb_monday:
                repeat = isChecked ? setBit(repeat,1):resetBit(repeat,1);
                break;
            case R.id.cb_tuesday:
                repeat = isChecked ? setBit(repeat,2):resetBit(repeat,2);
                break;
            case R.id.cb_wednesday:
                repeat = isChecked ? setBit(repeat,3):resetBit(repeat,3);
                break;
            case R.id.cb_thursday:
                repeat = isChecked ? setBit(repeat,4):resetBit(repeat,4);
                break;
            case R.id.cb_friday:
                repeat = isChecked ? setBit(repeat,5):resetBit(repeat,5);
                break;
            case R.id.cb_saturday:
                repeat = isChecked ? setBit(repeat,6):resetBit(repeat,6);
                break;
            case R.id.cb_sunday:
                repeat = isChecked ? setBit(repeat,0):resetBit(repeat,0);
                break;
            default:
                break;
        }

        // Bit 7 is set after every change: checking Monday from 0x00 gives 0x02 and then 0x82,
        // logged as 130; checking Wednesday next gives 0x8A.
        repeat = setBit(repeat,7);
        L.e("YAN_ALARM_REPEAT_R:" , ((repeat & 0xff) + ""));
    }

    public void setOnLeftBtnListener(View.OnClickListener listener){
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener){
        tvRightBtn.setOnClickListener(listener);
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
        // Listeners are attached only here, so box changes before the first setRepeat leave repeat
        // untouched; the loops below use only the first seven entries.
        CheckBox[] boxs = new CheckBox[]{sun,mon,tue,wed,thu,fri,sat,rep};
        // 0x7f is shown with every box unchecked.
        if((byte)(repeat & 0xff) == (byte)0x7f){
            for (int i = 0; i < 7; i++) {
                // The listener is attached before setChecked, so a box whose state actually
                // changes fires onCheckedChanged, which also sets bit 7.
                boxs[i].setOnCheckedChangeListener(this);
                boxs[i].setChecked(false);
            }
        }else{
            for (int i = 0; i < 7; i++) {
                boxs[i].setOnCheckedChangeListener(this);
                // Bit i maps to box i, starting with Sunday; for 0x05, Sunday and Tuesday are
                // checked. Only bits 0 to 6 are read, so sign extension of the byte during the
                // shift does not affect them.
                boxs[i].setChecked((repeat >> i & 0x01) == 0x01);
            }
        }
    }

    public void setText(String title,String leftText,String rightText){
        tvTitle.setText(title);
        tvLeftBtn.setText(leftText);
        tvRightBtn.setText(rightText);
    }
    /**
     * Clears one bit; for example, resetBit(0x82, 1) gives 0x80.
     */
    public static byte resetBit(byte num, int bitIndex){
        return (byte) (num & ~(1 << bitIndex));
    }

    /**
     * Sets one bit. With index 7 the result is a negative byte, for example 0x82 is -126, which is
     * why the log masks it with 0xff.
     */
    public static byte setBit(byte num, int bitIndex){
        return (byte) (num | (1 << bitIndex));
    }
}
