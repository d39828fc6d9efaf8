/*
 * Full-screen dialog with a transparent window showing the share_dialog layout: five share rows
 * and a cancel button. onCreate inflates the layout and makes this class the click handler of
 * every row, and onClick forwards each row to one ShareDialogListener callback. Only cancel
 * dismisses the dialog; the share rows leave it open.
 */
package cn.ralravik.activity.history_gps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

    View contentView;

    private LinearLayout llWeixin;
    private LinearLayout llFriends;
    Context context;
    private LinearLayout llQQFriend;
    private LinearLayout llQQZone;
    private LinearLayout llwebo;
    private TextView tvCancel;

    /**
     * Optional; while null, taps on share rows do nothing.
     */
    private ShareDialogListener listener;

    public interface ShareDialogListener {

        /** 微信 */
        void weixin();
        /** 微博 */
        void webo();
        /**qq空间*/
        void qqZobe();
        /**qq好友*/
        void qqFriend();
        /**微信朋友圈*/
        void WeixinFriend();


    }

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this step comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = View.inflate(context, R.layout.share_dialog, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pull_in);
        contentView.setAnimation(animation);
        setContentView(contentView);
        // Stretching the window to MATCH_PARENT both ways makes the dialog cover the whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // initView must run before initListener, which sets handlers on the views it looks up;
        // both need the content view set first.
        initView();
        initListener();
    }

    private void initListener() {
        llWeixin.setOnClickListener(this);
        llFriends.setOnClickListener(this);
        llQQFriend.setOnClickListener(this);
        llQQZone.setOnClickListener(this);
        llwebo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initView() {
        llWeixin = (LinearLayout)findViewById(R.id.ll_weixin);
        llFriends = (LinearLayout)findViewById(R.id.ll_friends);
        llQQFriend = (LinearLayout)findViewById(R.id.ll_qq_friend);
        llQQZone = (LinearLayout)findViewById(R.id.ll_qq_zone);
        llwebo = (LinearLayout)findViewById(R.id.ll_webo);
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View view) {

        // Row ids map to callbacks one to one: ll_friends goes to WeixinFriend, not qqFriend, and
        // ll_qq_zone to qqZobe.
        switch (view.getId()) {

            case R.id.tv_cancel:
                // dismiss() fires the owner's dismiss listener; in ShareActivity that finishes the
                // activity.
                dismiss();
                break;
            case R.id.ll_weixin:
                if (listener != null) {
                    listener.weixin();
                }
                break;

            case R.id.ll_webo:
                if (listener != null) {
                    listener.webo();
                }
                break;

            case R.id.ll_qq_zone:
                if (listener != null) {
                    listener.qqZobe();
                }
                break;

            case R.id.ll_qq_friend:
                if (listener != null) {
                    listener.qqFriend();
                }
                break;

            case R.id.ll_friends:
                if (listener != null) {
                    listener.WeixinFriend();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    /**
     * Can be set after show(); onClick reads the field on each tap.
     */
    public void setMyDialogListener(ShareDialogListener listener) {
        this.listener = listener;
    }

}
