/*
 * A title-less dialog built from layout_custom_dialog, with a title, a message and two text-view
 * buttons. Callers fill all texts with setText and attach a click handler to each button, or hide
 * the left one to leave a single button.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class CustomDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;


    public CustomDialog(Context context) {
        super(context);

        View contentView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvLeftBtn = contentView.findViewById(R.id.tv_left_btn);
        tvRightBtn = contentView.findViewById(R.id.tv_right_btn);

        setContentView(contentView);
    }


    /**
     * Hides the left button and gives the right one a different background drawable, so the dialog
     * shows a single button.
     */
    public void hiddenLeftBtn() {
        tvLeftBtn.setVisibility(View.GONE);

        tvRightBtn.setBackgroundResource(R.drawable.shape_sure_bg_2conner);
    }

    public void setOnLeftBtnListener(android.view.View.OnClickListener listener) {

        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(android.view.View.OnClickListener listener) {

        tvRightBtn.setOnClickListener(listener);
    }

    /**
     * Sets all four texts at once; the left button's text is set even when that button is hidden.
     */
    public void setText(String title, String msg, String btnText1, String btnText2) {
        tvTitle.setText(title);
        tvContent.setText(msg);
        tvLeftBtn.setText(btnText1);
        tvRightBtn.setText(btnText2);
    }
}
