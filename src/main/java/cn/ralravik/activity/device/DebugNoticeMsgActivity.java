/*
 * Builds a band notification from an app type chosen with radio buttons plus sender and content
 * text, and sends it through K6BlueTools.sendMessage_notice. onCreate binds the views in initView,
 * and the send button is the only click handled.
 */
package cn.ralravik.activity.device;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.dortafen.sport.R;

public class DebugNoticeMsgActivity extends Activity implements View.OnClickListener
{

    private RadioButton mRbCall;
    private RadioButton mRbMsg;
    private RadioButton mRbQQ;
    private RadioButton mRbWechat;
    private RadioButton mRbMail;
    private RadioButton mRbFacebook;
    private RadioButton mRbTwitter;
    private RadioButton rb_whatsapp;
    private RadioButton rb_instagram;
    private RadioButton rb_skype;
    private RadioButton rb_linked_in;
    private RadioButton rb_line;


    private EditText mEtSender;
    private EditText mEtContent;

    /**
     * These values are kept between sends. noticeType stays 0 until some button is checked, and
     * sender and content keep their last non-blank text.
     */
    private int noticeType = 0;
    private String sender = "";
    private String content = "";

    /**
     * Must run after setContentView, since every field comes from findViewById on the inflated
     * layout.
     */
    private void initView()
    {
        mRbCall = (RadioButton) findViewById(R.id.rb_call);
        mRbMsg = findViewById(R.id.rb_message);
        mRbQQ = findViewById(R.id.rb_qq);
        mRbWechat = findViewById(R.id.rb_wechat);
        mRbMail = findViewById(R.id.rb_mail);
        mRbFacebook = findViewById(R.id.rb_facebook);
        mRbTwitter = findViewById(R.id.rb_twitter);
        rb_whatsapp = findViewById(R.id.rb_whatsapp);
        rb_instagram = findViewById(R.id.rb_instagram);
        rb_skype = findViewById(R.id.rb_skype);
        rb_linked_in = findViewById(R.id.rb_linked_in);
        rb_line = findViewById(R.id.rb_line);

        mEtSender = findViewById(R.id.sender);
        mEtContent = findViewById(com.example.ecg.R.id.content);

        findViewById(R.id.send).setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.send:
                // Separate ifs rather than else-if, so when more than one button is checked the
                // last match wins. Example: with call and line both checked, noticeType ends as
                // 12. Each type has a fixed code from 1 to 12.
                if (mRbCall.isChecked())
                {
                    noticeType = 1;
                } if (mRbMsg.isChecked())
                {
                    noticeType = 2;
                }if (mRbQQ.isChecked())
                {
                    noticeType = 3;
                }if (mRbWechat.isChecked())
                {
                    noticeType = 4;
                }
                if (mRbMail.isChecked())
                {
                    noticeType = 5;
                }
                if (mRbFacebook.isChecked())
                {
                    noticeType = 6;
                }
                if (mRbTwitter.isChecked())
                {
                    noticeType = 7;
                }
                if (rb_whatsapp.isChecked())
                {
                    noticeType = 8;
                }
                if (rb_instagram.isChecked())
                {
                    noticeType = 9;
                }
                if (rb_skype.isChecked())
                {
                    noticeType = 10;
                }
                if (rb_linked_in.isChecked())
                {
                    noticeType = 11;
                }
                if (rb_line.isChecked())
                {
                    noticeType = 12;
                }
                // Blank or whitespace-only input leaves the value from the previous send in place,
                // so a field cannot be cleared back to empty.
                if (!TextUtils.isEmpty(mEtSender.getText().toString().trim()))
                {
                    sender = mEtSender.getText().toString().trim();
                }

                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()))
                {
                    content = mEtContent.getText().toString().trim();
                }

                L.e("-- 开始发送通知栏消息到手环... --");

                // Stamped with the current time; noticeType always fits in a byte because it only
                // takes 0 to 12.
                K6_MessageNoticeStruct messageNoticeStruct = new K6_MessageNoticeStruct(TimeUtil.now(), (byte) noticeType);
                messageNoticeStruct.setSendContext(sender, (byte) 0x02, content);
                K6BlueTools.sendMessage_notice(messageNoticeStruct);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_notice_msg);
        initView();
    }
}
