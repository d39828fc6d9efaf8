/*
 * Collects an account and a password, validates them locally, hands them to RegisterPresenter and
 * then reacts to the server's result code. ButterKnife binds the two inputs and the policy text
 * and routes four clicks. onCreate must bind before it touches those fields, and it creates the
 * presenter that later calls back through the RegisterContract.View methods. The accepted account
 * and password are kept in fields so that, on code 0, nextActivity can attach them to the returned
 * user before opening RegUserInfoActivity.
 */
package cn.ralravik.Register;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    /**
     * This is the Intent extra key under which nextActivity passes the USerInfo to
     * RegUserInfoActivity.
     */
    public static String USERINFO = "info";
    RegisterPresenter presenter;

    @BindView(R.id.et_register_pwd)
    EditText mEtRegpsd;
    @BindView(R.id.et_register_email)
    EditText mEtPhonenumber;
    @BindView(R.id.tv_register_policytext2)
    TextView mPolicytextTv;

    /**
     * These are set only after every check passes, just before the request, and nextActivity reads
     * them back.
     */
    private String phonenumber, password;



    private void nextActivity(USerInfo uSerInfo) {
        // finishAll runs before startActivity, so the activities tracked by ActivityController are
        // closed before the profile screen starts.
        ActivityController.finishAll();
        Intent intent = new Intent(RegisterActivity.this, RegUserInfoActivity.class);
        // getResult() must be non-null here; only a code of 0 reaches this method.
        uSerInfo.getResult().setPassword(password);
        uSerInfo.getResult().setPhone(phonenumber);
        intent.putExtra(USERINFO, uSerInfo);
        startActivity(intent);
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // bind must come before the setTypeface calls, because until it runs the bound fields are
        // null.
        ButterKnife.bind(this);
        mEtPhonenumber.setTypeface(Typeface.SANS_SERIF);
        mEtRegpsd.setTypeface(Typeface.SANS_SERIF);
        SpannableString spannableString = new SpannableString(getString(R.string.pro_register_policytext2));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mPolicytextTv.setText(spannableString);
        presenter = new RegisterPresenter(this);
    }

    @OnClick(R.id.bt_register_exit)
    public void onLoginExitButtonClick() {
        finish();
    }

    /**
     *显示或隐藏密码
     */
    @OnClick(R.id.bt_openclosepwd)
    public void onOpenPwdButtonClick(View view) {
        // The button's selected state records whether the password is visible, with selected
        // meaning shown. Each click flips the state and swaps the input type to match.
        if (view.isSelected()) {
            view.setSelected(false);
            mEtRegpsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            view.setSelected(true);
            mEtRegpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        }
    }

    /**
     *注册
     */
    @OnClick(R.id.bt_register)
    public void onRegisterButtonClick() {

        // The account and password are trimmed and only the account is lowercased, so "Abc12345 "
        // is registered as "Abc12345".
        String phoneNumber = mEtPhonenumber.getText().toString().trim().toLowerCase();
        String pwd = mEtRegpsd.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty account, empty password,
        // account format via Utils.checkEmail, then length. For example, a valid account with a
        // 7-character password fails only the last check, while 8 characters passes.
        if(TextUtils.isEmpty(phoneNumber)){
            Toast.makeText(RegisterActivity.this,R.string.CE_inputEmail_tip,Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            Toast.makeText(RegisterActivity.this,R.string.CE_inputPassWord,Toast.LENGTH_SHORT).show();
            return;
        }


        if (!Utils.checkEmail(phoneNumber)) {
            Toast.makeText(RegisterActivity.this,R.string.CE_input11Count,Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.length() < 8) {
            Toast.makeText(RegisterActivity.this,R.string.CE_input8_16PassWord,Toast.LENGTH_SHORT).show();
            return;
        }

        // These are stored only after validation, so nextActivity sees exactly the values that
        // were sent.
        phonenumber = phoneNumber;
        password = pwd;

        presenter.appRegister(phonenumber, pwd);


    }

    @OnClick(R.id.tv_register_policytext2)
    public void onRegisterPolicyButtonClick() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }


    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.yd_loading));
    }

    @Override
    public void showRegisterError() {
        L.e("链接异常信息: showRegisterError");
        Toast.makeText(RegisterActivity.this,R.string.Comment_netWorkError,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterOk(USerInfo uSerInfo) {

        // Only codes 0, -1, 102, 103 and 108 are handled. Each nonzero one shows its own toast,
        // with -1 reusing the network error text from showRegisterError, and any other code shows
        // nothing. The presenter has already hidden the dialog by the time this runs.
        int code = uSerInfo.getCode();
        if(code == 102){
            Toast.makeText(RegisterActivity.this,R.string.CE_CodeOverdue,Toast.LENGTH_SHORT).show();
        }else if(code == 103){
            Toast.makeText(RegisterActivity.this,R.string.Comment_SMSCodeError,Toast.LENGTH_SHORT).show();
        }else if(code == 108){
            Toast.makeText(RegisterActivity.this,R.string.CE_didRegistCount,Toast.LENGTH_SHORT).show();
        }else if(code == -1){
            Toast.makeText(RegisterActivity.this,R.string.Comment_netWorkError,Toast.LENGTH_SHORT).show();
        }else if(code == 0){
            // Only code 0 moves on to the profile screen.
            nextActivity(uSerInfo);
        }

    }
}
