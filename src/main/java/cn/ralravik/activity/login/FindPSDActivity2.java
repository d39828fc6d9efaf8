/*
 * Forgotten-password second step: the user types the code mailed to the address passed in under
 * INTENT_EMAIL, and the server checks it. A 90-second countdown blocks the resend area; once it
 * ends, tapping the area requests a new mail and restarts the countdown. The next button reads the
 * code, locks the field and sends email and code through verification. On code 0, verifyCallback
 * forwards both to FindPSDActivity3 and finishes. Each callback that calls setCanEdit undoes the
 * lock set before its request.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.SMSVerify;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.dortafen.sport.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：忘记密码界面
 */
public class FindPSDActivity2 extends BaseTitleBlueActivity implements View.OnClickListener{

    @BindView(R.id.et_smsverify)
    EditText etsmsverify;
    @BindView(R.id.tv_smsverify)
    TextView tvsmsverify;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.ll_yzm)
    LinearLayout llyzm;
    /**
     * Last code read from the field; verifyCallback passes this field, not the verification
     * parameter, to the next screen.
     */
    private String code;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd2);
        setTitle(getString(R.string.findpwd));
        setTitleTextColor(getResources().getColor(R.color.white));
        setLeftBtnImage(R.drawable.ic_back);
        setNavBarLineGone();
        ButterKnife.bind(this);
        // If this is null or empty, the next button does nothing.
        email = getIntent().getStringExtra(FindPSDActivity.INTENT_EMAIL);
        setSMSTime();
    }

    private void setSMSTime() {
        // Counts down from 90 seconds in one-second steps; onTick runs at start and then each
        // second, so the resend area stays unclickable throughout.
        new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                llyzm.setClickable(false);
                // Whole seconds left, e.g. 45300 ms gives 45, shown in parentheses with the
                // seconds unit.
                tvsmsverify.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.CE_unit_s) + ")");
                llyzm.setBackgroundResource(R.drawable.shape_yzm_white5);
            }

            @Override
            public void onFinish() {
                // Restores the resend label, makes the area clickable and switches it back to its
                // active background.
                tvsmsverify.setText(getResources().getString(R.string.CE_Code));
                llyzm.setClickable(true);
                llyzm.setBackgroundResource(R.drawable.shape_yzm_white);
            }

        }.start();
    }

    @OnClick(R.id.btn_next)
    public void onNextButtonClick() {
        code = etsmsverify.getText().toString().trim();
        // The literal-first equals is false for null, so this is a non-empty check before the null
        // test.
        if (!"".equals(email) && email != null) {
            if (!"".equals(code)) {
                // The field is locked before verifyCode, which reads it again and, with a
                // non-empty code, sends the request.
                setNoEdit(etsmsverify, mPbLoading);
                verifyCode();
            } else {
                Toast.makeText(this, R.string.yd_pls_inputcode, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void verifyCode() {
        code = etsmsverify.getText().toString().trim();
        if (!"".equals(email) && email != null) {
            if ("".equals(code)) {
                Toast.makeText(this, R.string.yd_pls_inputcode, Toast.LENGTH_SHORT).show();
                return;
            }
            verification(code);
        }
    }

    /**
     * 验证验证码
     *
     * @param code 用户输入的验证码
     */
    private void verification(String code) {
        // The URL carries both the email and the typed code; the result arrives in verifyCallback.
        String url = HTTPConstant.verifyCode(email, code);
        L.e("-- 开始验证码验证码 --");
        L.e("请求地址:" + url);
        HttpUtils.getGsonFromUrl(url, verifyCallback);
    }

    StringCallback verifyCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            setCanEdit(etsmsverify, mPbLoading);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                L.e(response);
                JSONObject object = new JSONObject(response);
                // getInt throws JSONException when code is missing or not a number, which lands in
                // the catch and shows the network error.
                int result = object.getInt("code");
                setCanEdit(etsmsverify, mPbLoading);
                // 0 means accepted; 103 and 102 get their own messages, and any other code is
                // treated as a network error.
                switch (result) {
                    case 0:
                        Intent i = new Intent(getApplicationContext(), FindPSDActivity3.class);
                        i.putExtra(FindPSDActivity.INTENT_EMAIL, email);
                        i.putExtra(FindPSDActivity.INTENT_CODE, code);
                        startActivity(i);
                        finish();
                        break;
                    case 103:
                        Toast.makeText(FindPSDActivity2.this, R.string.yd_verifycode_error, Toast.LENGTH_SHORT).show();
                        break;
                    case 102:
                        Toast.makeText(FindPSDActivity2.this, R.string.yd_verifycode_invalid, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setCanEdit(EditText editText, ProgressBar progressBar) {
        progressBar.setVisibility(View.INVISIBLE);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    private void setNoEdit(EditText editText, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱地址
     */
    private void getEmailVerify(String email) {
        // Same request as the first screen, but handled by smsCallback, which only shows a toast
        // instead of moving on.
        String url = HTTPConstant.sendEmailCode(email);
        L.e("-- 开始发送验证码邮件 --");
        L.e("请求地址:" + url);
        HttpUtils.getGsonFromUrl(url, smsCallback);
    }

    StringCallback smsCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            L.e("链接异常信息:" + e.toString());
            setCanEdit(etsmsverify, mPbLoading);
        }

        @Override
        public void onResponse(String response, int id) {
            Gson gson = new Gson();
            SMSVerify info = null;
            try {
                info = gson.fromJson(response, SMSVerify.class);
            } catch (JsonParseException e) {
                L.e(e.toString());
            }
            L.e("请求邮件验证码返回的数据:" + info);
            int result = info == null ? -1 : info.getCode();
            setCanEdit(etsmsverify, mPbLoading);
            // 0 confirms the mail was sent; -1 covers a null or unparsable response; other codes
            // show nothing.
            switch (result) {
                case 0:
                    Toast.makeText(FindPSDActivity2.this, R.string.yd_mail_send_ok, Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(FindPSDActivity2.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @OnClick(R.id.ll_yzm)
    public void onYzmLLClick() {
        setNoEdit(etsmsverify, mPbLoading);
        getEmailVerify(email);
        setSMSTime();
    }
}
