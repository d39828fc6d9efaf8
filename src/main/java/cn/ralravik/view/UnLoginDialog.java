/*
 * Shows a titleless confirm dialog built from the unlogin_dialog layout, with cancel and complete
 * buttons. Their clicks are forwarded to listeners the caller supplies through the two setters.
 * The constructor inflates the layout, wires the buttons, then widens the window to 90% of the
 * screen.
 */
package cn.ralravik.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.dortafen.sport.R;

public class UnLoginDialog extends Dialog {

    public UnLoginDialog(Activity activity) {
        super(activity);
        // This must come before setContentView, because Android rejects window feature requests
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view= LayoutInflater.from(getContext()).inflate(R.layout.unlogin_dialog,null);
        setContentView(view);
        initView(view);
        setWindowAttributes(activity);
    }

    private void initView(View view) {
        // Clicks call the stored listener directly. A button clicked before its setter has run
        // calls a null field and throws NullPointerException.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClickListener.onCancelClickListener(view);
            }
        });
        view.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteClickListener.onCompleteClickListener(view);
            }
        });
    }

    /**
     * dialog的Window属性
     */
    private void setWindowAttributes(@NonNull Activity activity) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 90% of the display width, truncated: a 1080 px display gives 972.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);   //宽度
        dialogWindow.setAttributes(lp);
    }

    public interface  SetOnCancelClickListener{
        public void onCancelClickListener(View view);
    }

    public interface SetOnCompleteClickListener{
        public void onCompleteClickListener(View view);
    }

    public void setOnCancelClickListener(SetOnCancelClickListener listener){
        this.onCancelClickListener = listener;
    }

    public void setOnCompleteclickListener(SetOnCompleteClickListener listener){
        this.onCompleteClickListener = listener;
    }

    private SetOnCancelClickListener onCancelClickListener = null;
    private SetOnCompleteClickListener onCompleteClickListener = null;
}
