/*
 * Forgotten-password first step: takes an email address, checks it locally, and asks the server to
 * send a verification code to it. A click on btn_login hides the keyboard and runs sendEmail,
 * which stops with a toast on an empty address, a bad format or no network. Otherwise
 * getEmailVerify locks the field, shows the progress bar and fires the request. emailCallback
 * unlocks the field and, on server code 0, opens FindPSDActivity2 with the email and closes this
 * screen.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.SMSVerify;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 功能描述：忘记密码界面
 */
public class FindPSDActivity extends BaseTitleBlueActivity {

    /**
     * Extra keys shared with the later reset screens, which read the email and code under these
     * names.
     */
    public static final String INTENT_EMAIL = "intent_email";
    public static final String INTENT_CODE = "intent_code";
    @BindView(R.id.et_emailnumber)
    EditText etemailnumber;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingPB;
    /**
     * Kept in a field because emailCallback runs later and forwards it to the next screen.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd);
        ButterKnife.bind(this);
        setTitleTextColor(getResources().getColor(R.color.white));
        setLeftBtnImage(R.drawable.ic_back);
        setTitle(getString(R.string.YD_forgetPwd_title));
        setNavBarLineGone();
    }

    @OnClick(R.id.btn_login)
    public void onForgetPwdButtonClick() { // 忘记密码发送验证码
        Utils.hintKbTwo(this);
        sendEmail();
    }

    /**
     * 发送邮件
     */
    private void sendEmail() {
        email = etemailnumber.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            // Each early return calls setCanEdit, which hides the progress bar and puts focus back
            // into the email field.
            setCanEdit(etemailnumber, mLoadingPB);
            return;
        }
        if (!Utils.checkEmail(email)) {
            Toast.makeText(this, R.string.CE_inputEmail_format_error, Toast.LENGTH_SHORT).show();
            setCanEdit(etemailnumber, mLoadingPB);
            return;
        }
        if (!Utils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            setCanEdit(etemailnumber, mLoadingPB);
            return;
        }
        getEmailVerify(email);
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱地址
     */
    private void getEmailVerify(String email) {
        String url = HTTPConstant.sendEmailCode(email);
        L.e("-- 开始发送验证码邮件 --");
        L.e("请求地址:" + url);
        // Locks the field and shows progress until one of the callbacks calls setCanEdit.
        setNoEdit(etemailnumber, mLoadingPB);
        HttpUtils.getGsonFromUrl(url, emailCallback);
    }

    StringCallback emailCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            L.e("链接异常信息:" + e.toString());
            Toast.makeText(FindPSDActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            setCanEdit(etemailnumber, mLoadingPB);
        }

        @Override
        public void onResponse(String response, int id) {
            Gson gson = new Gson();
            SMSVerify info = null;
            try {
                // A parse failure is only logged and leaves info null.
                info = gson.fromJson(response, SMSVerify.class);
            } catch (JsonParseException e) {
                L.e(e.toString());
            }
            L.e("请求邮件验证码返回的数据:" + info);
            // A null or unparsable response becomes -1 and is reported like a network error; any
            // code other than 0, -1 and 106 shows nothing.
            int result = info == null ? -1 : info.getCode();
            setCanEdit(etemailnumber, mLoadingPB);
            switch (result) {
                case 0:
                    Intent intent = new Intent(getApplicationContext(), FindPSDActivity2.class);
                    intent.putExtra(INTENT_EMAIL, email);
                    startActivity(intent);
                    finish();
                    break;
                case -1:
                    Toast.makeText(FindPSDActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                    break;
                case 106:
                    Toast.makeText(FindPSDActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Restores focusability before requesting focus, since a view that is not focusable cannot
     * take it.
     */
    private void setCanEdit(EditText editText, ProgressBar progressBar) {
        progressBar.setVisibility(View.INVISIBLE);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    /**
     * Reverse of setCanEdit: shows progress and stops the field from taking focus while a request
     * is pending.
     */
    private void setNoEdit(EditText editText, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
}
