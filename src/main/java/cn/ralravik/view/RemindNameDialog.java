/*
 * Dialog for entering a name, with a title and two text buttons whose labels and click handlers
 * the caller supplies.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class RemindNameDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;

    private EditText etName;

    private String name;


    public RemindNameDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_name,null);
        // Android requires window features to be requested before setContentView; the transparent
        // background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) view.findViewById(R.id.tv_right_btn);
        etName = (EditText) view.findViewById(R.id.et_name);
        setContentView(view);
    }
    
    public String getName() {
        // Reads the current text with surrounding whitespace trimmed and caches it in name.
        name = etName.getText().toString().trim();
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.etName.setText(name);
        // Moves the cursor to the end of the text; a null name throws NullPointerException here.
        this.etName.setSelection(name.length());
    }

    /**
     * The handler is attached as given, so the dialog stays open unless the listener dismisses it.
     */
    public void setOnLeftBtnListener(View.OnClickListener listener){
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener){
        tvRightBtn.setOnClickListener(listener);
    }

    public void setText(String title,String leftText,String rightText){
        tvTitle.setText(title);
        tvLeftBtn.setText(leftText);
        tvRightBtn.setText(rightText);
    }
}
