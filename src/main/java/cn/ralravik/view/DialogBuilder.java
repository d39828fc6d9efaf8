/*
 * Collects button labels, tip text, click and cancel listeners, an inner content view and a button
 * count through chained setters, then builds a Dialog from them in create(). create() inflates the
 * dialog layout, puts the inner view in its content area, applies texts and button visibility, and
 * wires each button to its listener or to dismiss. Setters only store values, so they take effect
 * on the next create() call. The Context given to the constructor must be an Activity, because
 * create() casts it to size the window.
 */
package cn.ralravik.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class DialogBuilder {

    private String lText;
    private String rText;
    private String cText;
    private DialogInterface.OnClickListener rightClick;
    private DialogInterface.OnClickListener leftClick;
    private DialogInterface.OnClickListener centerClick;
    Context context;
    private String mTip;
    Dialog dialog;
    LinearLayout contentLayout;
    private TextView left;
    private TextView right;
    private TextView center;
    private TextView tip;
    private CancelListener cancelListener;
    /**
     * Passed straight to setVisibility on the divider; the default 0 equals View.VISIBLE, so the
     * line shows unless a caller sets View.GONE or View.INVISIBLE.
     */
    private int lineGone;
    private View view_line;
    private View innerView;
    /**
     * Button count: 1 shows only center, 2 hides center, 3 shows all three; starts at two.
     */
    private int showNum=2;

    public int getShowNum() {
        return showNum;
    }

    public DialogBuilder(Context context) {
        this.context = context;
        // Placeholder labels shown when the caller sets no text of its own.
        rText = "right";
        lText = "left";
        cText = "center";
        mTip = "tip";
    }

    private void initButtonNuw(){
        // A value of 0 matches no case, so every button keeps the visibility the inflated layout
        // gives it; case 2 changes only center, leaving left and right as inflated.
        switch (showNum){
            case 3:
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                break;
            case 2:
                center.setVisibility(View.GONE);
                break;
            case 1:
                right.setVisibility(View.GONE);
                left.setVisibility(View.GONE);
                center.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setWindowAttributes(@NonNull Activity activity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Makes the dialog 90% of the display width, e.g. a 1080-pixel-wide display gives 972; the
        // height is left as the window attributes already hold it.
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        window.setAttributes(params);
    }

    public DialogBuilder addCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DialogBuilder addCenterClick(DialogInterface.OnClickListener centerClick) {
        this.centerClick = centerClick;
        return this;
    }

    public DialogBuilder addLeftClick(DialogInterface.OnClickListener leftClick) {
        this.leftClick = leftClick;
        return this;
    }

    public DialogBuilder addRightClick(DialogInterface.OnClickListener rightClick) {
        this.rightClick = rightClick;
        return this;
    }

    /**
     * Builds a new Dialog on each call and stores it in dialog, replacing the earlier reference;
     * the button handlers read dialog and the click fields when tapped, not when wired.
     */
    public Dialog create() {
        dialog = new Dialog(context);
        View contentView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The title feature must be requested before setContentView further down, otherwise the
        // platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background and corners
        // show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.dialog_util_out, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_customer);
        // A view can have only one parent, so the inner view is detached from any earlier one,
        // such as the dialog of a previous create() call, before being added here.
        if (innerView != null && innerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) innerView.getParent()).removeView(innerView);
        }
        contentLayout.addView(innerView);
        left = ((TextView) contentView.findViewById(R.id.tv_remove_cancel));
        right = ((TextView) contentView.findViewById(R.id.tv_remove_yes));
        center = ((TextView) contentView.findViewById(R.id.tv_other_but));
        tip = ((TextView) contentView.findViewById(R.id.tv_tip));
        view_line = contentView.findViewById(R.id.view_line);
        view_line.setVisibility(lineGone);
        initButtonNuw();
        left.setText(lText);
        right.setText(rText);
        center.setText(cText);
        tip.setText(mTip);
        // With a listener set, tapping does not dismiss; the listener gets the dialog and must
        // dismiss it itself. Left reports BUTTON_POSITIVE, right BUTTON_NEGATIVE and center
        // BUTTON_NEUTRAL.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClick != null) {
                    leftClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else
                    dialog.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClick != null) {
                    rightClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else
                    dialog.dismiss();
            }
        });
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (centerClick != null) {
                    centerClick.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                } else
                    dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // Runs only when the dialog is cancelled, e.g. by the back key, not when a button handler
        // calls dismiss().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null)
                    cancelListener.onClick();
            }
        });
        // Throws ClassCastException if the builder was made with a Context that is not an
        // Activity.
        setWindowAttributes((Activity) context);
        return dialog;
    }

    public int getLineGone() {
        return lineGone;
    }

    public DialogBuilder setCenterText(String cText) {
        this.cText = cText;
        return this;
    }

    public DialogBuilder setContentView(View innerView) {
        this.innerView = innerView;
        return this;
    }

    public DialogBuilder setLeftText(String lText) {
        this.lText = lText;
        return this;
    }

    public DialogBuilder setLineGone(int lineGone) {
        this.lineGone = lineGone;
        return this;
    }

    public DialogBuilder setRightText(String rText) {
        this.rText = rText;
        return this;
    }


    /**
     *  1 一个中间按钮 2 2个按钮（没有中间按钮） 3显示三个按钮
     */
    public DialogBuilder setShowNum(int showNum) {
      // Values outside 0 to 3 are ignored and the previous count stays; 0 is stored, and
      // initButtonNuw then leaves the buttons as inflated.
      if(showNum>=0&&showNum<=3)
            this.showNum = showNum;
        return this;
    }

    public DialogBuilder setTip(String mTip) {
        this.mTip = mTip;
        return this;
    }

    /**
     * Callback for cancellation; it takes no arguments and gets no reference to the dialog.
     */
    public interface CancelListener {
        void onClick();
    }

}
