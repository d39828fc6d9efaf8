/*
 * A plain dialog whose content is the dialog_reg layout, set once from the constructor.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.dortafen.sport.R;

public class RegisterDialog extends Dialog{

    public RegisterDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_reg);
    }
}
