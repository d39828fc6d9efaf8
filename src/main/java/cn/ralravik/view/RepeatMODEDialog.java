/*
 * Shows a title-less dialog with a transparent window where the user picks one of four repeat
 * options from a radio group and confirms or cancels through two text buttons. The radio listener
 * and setMODE keep the int MODE and the checked button in step, with 0, 1, 2 and 3 standing for
 * the once, work-day, everyday and custom buttons. Callers set the labels with setText, attach
 * click listeners to both buttons and read the choice with getMODE.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class RepeatMODEDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private RadioGroup rgMODE;
    private RadioButton rbOnce;
    private RadioButton rbWorkDay;
    private RadioButton rbEveryday;
    private RadioButton rbCustom;

    /**
     * Holds -1 until a button is checked or setMODE is called, so a caller can tell that nothing
     * has been chosen yet.
     */
    private int MODE = -1;

    public RepeatMODEDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_repeat_mode, null);
        // Must run before setContentView, because the framework rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView(view);

        setContentView(view);
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) view.findViewById(R.id.tv_right_btn);

        rgMODE = (RadioGroup) view.findViewById(R.id.rg_mode);
        rbOnce = (RadioButton) view.findViewById(R.id.rb_once);
        rbWorkDay = (RadioButton) view.findViewById(R.id.rb_work_day);
        rbEveryday = (RadioButton) view.findViewById(R.id.rb_everyday);
        rbCustom = (RadioButton) view.findViewById(R.id.rb_custom);

        rgMODE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button's id back to its mode number; any other id leaves MODE
                // unchanged.
                switch (i) {
                    case R.id.rb_once:
                        MODE = 0;
                        break;
                    case R.id.rb_work_day:
                        MODE = 1;
                        break;
                    case R.id.rb_everyday:
                        MODE = 2;
                        break;
                    case R.id.rb_custom:
                        MODE = 3;
                        break;
                }
            }
        });
    }


    public int getMODE() {

        return MODE;
    }

    public void setMODE(int MODE) {
        this.MODE = MODE;

        // Checking a button fires the group listener, which writes the same number back into MODE;
        // a value outside 0 to 3 is stored but checks no button, so the earlier check stays on
        // screen.
        switch (MODE) {
            case 0:
                rbOnce.setChecked(true);
                break;
            case 1:
                rbWorkDay.setChecked(true);
                break;
            case 2:
                rbEveryday.setChecked(true);
                break;
            case 3:
                rbCustom.setChecked(true);
                break;
        }
    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

    public void setText(String title,String leftBtn,String rightBtn){
        tvTitle.setText(title);
        tvLeftBtn.setText(leftBtn);
        tvRightBtn.setText(rightBtn);
    }
}
