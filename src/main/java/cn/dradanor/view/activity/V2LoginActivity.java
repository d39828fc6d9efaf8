/*
 * Login screen that offers four ways in: email and password, a third-party account through
 * ShareSDK, a guest mode, and links to registration, password recovery and the privacy page. Email
 * and third-party attempts lock the input fields, show a loading view and hand off to V2LoginVM.
 * Two LiveData observers registered in onCreate take the result: a status value means failure, and
 * a USerInfo goes to showLoginOk. showLoginOk then opens either the profile setup screen or the
 * main screen. A broadcast receiver, registered in onCreate and unregistered in onDestroy, lets
 * the password recovery screen fill in the email and password fields.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2LoginVM;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityLoginBinding;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class V2LoginActivity extends BaseActivity<V2LoginVM, V2ActivityLoginBinding> implements View.OnClickListener {

    EditText emailInput;
    EditText passwordInput;
    TextView joinNowText;
    Button wechatButton;
    Button facebookButton;


    /**
     * Intent extra key; when true, onResume skips straight into guest mode.
     */
    public static final String TOURISTS_MODE = "TOURISTS_MODE";
    /**
     * Key passed to SharedPreferenceUtils.readObject in skipLogin.
     */
    public static final String MODE_TOURISTS_BEAN = "MODE_TOURISTS_BEAN";
    /**
     * User id given to the guest profile built in skipLogin.
     */
    public static final int MODE_TOURISTS_ID = -2;

    /**
     * Third-party login type codes, passed to onThirdLogin and the view model; they are all
     * positive, which enterSetUserInfo relies on to tell them from email login.
     */
    public static final int WEIXIN_CODE = 1;
    public static final int QQ_CODE = 2;
    public static final int FACEBOOK_CODE = 3;
    public static final int GOOGLE_CODE = 5;
    /**
     * Set only after sendDataToHttp's checks pass; enterSetUserInfo copies these into the profile
     * it forwards.
     */
    private String username;
    private String password;
    /**
     * -1 means email login; onClick sets one of the positive type codes before a third-party
     * attempt.
     */
    private int login_type = -1;
    /**
     * Filled from the third-party account in onComplete, then used by enterSetUserInfo when
     * login_type is positive.
     */
    private String mThreeUserIconUrl;
    private String mThreeUserName;
    private MyLoginReceiver myLoginReceiver;


    /**
     * Every open activity is finished before the main screen starts, so back does not return here;
     * the profile is written to preferences afterwards.
     */
    private void enterMain(USerInfo.Info info) {
        ActivityController.finishAll();
        Intent intent = new Intent(V2LoginActivity.this, V2MainActivity.class);
        startActivity(intent);
        saveUserInfo(info);
    }

    /**
     * Sends a user who has not completed their profile to RegUserInfoActivity, passing the server
     * result with the typed credentials and, for third-party login, the account's icon and name.
     */
    private void enterSetUserInfo(USerInfo userInfo) {
        userInfo.getResult().setPhone(username);
        userInfo.getResult().setPassword(password);
        if (login_type > 0) {
            userInfo.getResult().setHeadIcon(mThreeUserIconUrl);
            userInfo.getResult().setNickName(mThreeUserName);
        }
        ActivityController.finishAll();
        Intent intent = new Intent(V2LoginActivity.this, cn.ralravik.Register.RegUserInfoActivity.class);
        intent.putExtra(cn.ralravik.Register.RegisterActivity.USERINFO, userInfo);
        startActivity(intent);
    }

    /**
     * Caches the binding's views in fields, wires the click handlers and draws the "join now" text
     * underlined in white across its full length.
     */
    private void initView() {
        emailInput = binding.etLoginEmail;
        passwordInput = binding.etLoginPwd;
        joinNowText = binding.tvLoginJoinnow;
        wechatButton = binding.btLoginWechat;
        facebookButton = binding.btLoginFacebook;
        setOnclick();
        SpannableString spannableString = new SpannableString(getString(R.string.pro_login_joinnow_2));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        joinNowText.setText(spannableString);
    }

    /**
     * Fields are locked again here because this runs from the third-party callback after
     * authorization, just before the view model request.
     */
    private void loginByThree(String thirdId, int thirdType) {
        setNoEdit(emailInput, passwordInput);
        viewModel.loginByThree(thirdId, thirdType);
    }


    /**
     * Resolves the ShareSDK platform for the code; an unknown code or a missing client app
     * re-enables the fields, hides the loading view and returns. Otherwise it clears any existing
     * authorization so the user must authorize again, then calls showUser. showUser reports
     * through the listener.
     */
    private void onThirdLogin(final int thirdType) {
        showLoading();
        Platform platform = null;
        if (thirdType == WEIXIN_CODE) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else if (thirdType == FACEBOOK_CODE) {
            platform = ShareSDK.getPlatform(cn.sharesdk.facebook.Facebook.NAME);
        } else if (thirdType == GOOGLE_CODE) {
            platform = ShareSDK.getPlatform(cn.sharesdk.google.GooglePlus.NAME);
        } else if (thirdType == QQ_CODE) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        }


        if (platform == null) {
            Log.e("qob", "onThirdLogin wechat == null");
            setCanEdit(emailInput, passwordInput);
            dismissLoading();
            return;
        }
        if (!platform.isClientValid()) {
            Log.e("qob", "onThirdLogin wechat.isClientValid()");
            setCanEdit(emailInput, passwordInput);
            dismissLoading();
            // Only the Wechat, Facebook and QQ codes get a "not installed" toast.
            if (thirdType == WEIXIN_CODE) {
                Toast.makeText(V2LoginActivity.this, "Wechat is not installed, please install first", Toast.LENGTH_LONG).show();
            } else if (thirdType == FACEBOOK_CODE) {
                Toast.makeText(V2LoginActivity.this, "Facebook is not installed, please install first", Toast.LENGTH_LONG).show();
            } else if (thirdType == QQ_CODE) {
                Toast.makeText(V2LoginActivity.this, "QQ is not installed, please install first", Toast.LENGTH_LONG).show();
            }
            return;
        }


        // Removing a still-valid authorization makes every attempt go through a fresh
        // authorization instead of reusing the last account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);




        Log.d("login", "loginByThree setPlatformActionListener start");

        // The callbacks may arrive off the UI thread, so each touches views only inside
        // runOnUiThread.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {

                Log.d("login", "loginByThree setPlatformActionListener end");

                L.e("onComplete");

                L.e(hashMap.toString());

                L.e("------User ID ---------" + platform.getDb().getUserId());
                L.e("------User Name ---------" + platform.getDb().getUserName());
                L.e("------User Icon ---------" + platform.getDb().getUserIcon());

                // Name and icon are stored before loginByThree, so they are already set when the
                // view model result reaches enterSetUserInfo. The loading view stays up here and
                // is dismissed by the LiveData observers.
                mThreeUserName = platform.getDb().getUserName();
                mThreeUserIconUrl = platform.getDb().getUserIcon();
                loginByThree(platform.getDb().getUserId(), thirdType);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCanEdit(emailInput, passwordInput);
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                L.e("onError");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCanEdit(emailInput, passwordInput);
                        dismissLoading();
                        ToastUtil.showToast(V2LoginActivity.this, R.string.Comment_netWorkError);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.e("onCancel");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCanEdit(emailInput, passwordInput);
                        dismissLoading();

                    }
                });

            }
        });
        // Starts authorization and the user-info fetch; the result arrives in the listener above.
        platform.showUser(null);
    }


    /**
     * Listens for the password recovery broadcast so its email and password can prefill the form;
     * onDestroy unregisters it.
     */
    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINDPSD);
        V2LoginActivity.this.registerReceiver(myLoginReceiver, filter);
    }


    /**
     * Copies the server profile into SharedPreferenceUtils. Any goal the server sends as 0 is
     * replaced by a default: 27000 sleep, 10000 steps, 3*60*60 = 10800 duration, 1200 calories and
     * 5 distance.
     */
    private void saveUserInfo(USerInfo.Info userInfo) {

        L.e("服务器下载的数据:");
        L.e(userInfo + "");
        L.e("--写入用户登录初始化数据--");
        SharedPreferenceUtils.getInstance().setUserId(userInfo.getUserId());
        if (userInfo.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(userInfo.getGoalSleep());

        }

        if (userInfo.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(userInfo.getGoalStep());

        }

        if (userInfo.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(3 * 60 * 60);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(userInfo.getGoalDuration());

        }

        if (userInfo.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {

            SharedPreferenceUtils.getInstance().setGoalCalorie(userInfo.getGoalCalorie());

        }

        SharedPreferenceUtils.getInstance().setPhone(userInfo.getPhone());
        SharedPreferenceUtils.getInstance().setSex(userInfo.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(userInfo.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(userInfo.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(userInfo.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(userInfo.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfo.getWeixinId());

        SharedPreferenceUtils.getInstance().setHeadIcon(userInfo.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(userInfo.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(userInfo.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(userInfo.getUserName());

        int dateYear = Calendar.getInstance().get(Calendar.YEAR);

        // Age is the current year minus the birth year; a result below 1 falls back to 20. For
        // example, a birth year equal to the current year gives 0, so 20 is stored.
        int age = dateYear - userInfo.getBirthYear();
        if (age < 1) {
            age = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(age);
        SharedPreferenceUtils.getInstance().setRegistTime(userInfo.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(userInfo.getWeixinId());
        SharedPreferenceUtils.getInstance().setToken(userInfo.getToken());
        SharedPreferenceUtils.getInstance().setThirdId(userInfo.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(userInfo.getThirdType());
        SharedPreferenceUtils.getInstance().setHeight(userInfo.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(userInfo.getWeight());

        // 保存设备端所需的用户参数
        HashMap<String,Object> hashMap = new HashMap<>();
        // Values are read back from preferences, so the JSON holds the derived age rather than the
        // raw birth year; height and weight are cast to int before being added.
        hashMap.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        hashMap.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        hashMap.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        hashMap.put("userHeight", (int)SharedPreferenceUtils.getInstance().getHeight());
        hashMap.put("userWeight", (int)SharedPreferenceUtils.getInstance().getWeight());
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(hashMap).toString());

        if (userInfo.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(userInfo.getGoalDistance());

        }
    }


    private void sendDataToHttp(String account, String pwd) {

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.checkEmail(account)) {
            Toast.makeText(this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }

        if (pwd.length() < 8) {
            Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        // Stored only once validation passes, so enterSetUserInfo never sees rejected input.
        username = account;
        password = pwd;

        showLoading();
        setNoEdit(emailInput, passwordInput);
        viewModel.appLogin(account, pwd);
    }

    /**
     * Makes both fields focusable again; requestFocus runs on the second field last, so focus ends
     * on the password field.
     */
    private void setCanEdit(EditText e, EditText e1) {
        e.setFocusableInTouchMode(true);
        e.setFocusable(true);
        e.requestFocus();
        e1.setFocusableInTouchMode(true);
        e1.setFocusable(true);
        e1.requestFocus();
    }

    /**
     * Stops both fields from taking focus while a login request is in flight.
     */
    private void setNoEdit(EditText e, EditText e1) {
        e.setFocusable(false);
        e.setFocusableInTouchMode(false);
        e1.setFocusable(false);
        e1.setFocusableInTouchMode(false);
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by identity.
     */
    private void setOnclick() {
        binding.btExit.setOnClickListener(this);
        binding.btOpenclosepwd.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.btLoginWechat.setOnClickListener(this);
        binding.btLoginFacebook.setOnClickListener(this);
        binding.tvForgetpwd.setOnClickListener(this);
        binding.tvLoginJoinnow.setOnClickListener(this);
        binding.btLoginGoogle.setOnClickListener(this);
        binding.tvRegwelcomePolicy.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);

    }




    /**
     * The resource flag hides the whole third-party row and its separator, label and policy link.
     * The region check then decides which buttons show: in China only Wechat, elsewhere Wechat,
     * Facebook and Google.
     */
    private void showThreeLoginButton() {// 是否显示第三方登陆
        if (getResources().getBoolean(R.bool.show_three_login)) {
            binding.llLoginThree.setVisibility(View.VISIBLE);
        } else {
            binding.llLoginThree.setVisibility(View.GONE);
            binding.viewOrloginwithLeft.setVisibility(View.GONE);// 左分隔线
            binding.tvOrloginwith.setVisibility(View.GONE);// 三方登陆
            binding.tvRegwelcomePolicy.setVisibility(View.GONE);
        }


        if (V2SystemUtils.isChina()) {
            wechatButton.setVisibility(View.VISIBLE);
            facebookButton.setVisibility(View.GONE);
            binding.btLoginGoogle.setVisibility(View.GONE);
        } else {
            wechatButton.setVisibility(View.VISIBLE);
            facebookButton.setVisibility(View.VISIBLE);
            binding.btLoginGoogle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, in order; a click on an unlisted view does nothing.
        if (v == binding.tvSkip){
            skipLogin();
        }else if (v == binding.tvRegwelcomePolicy) {
            startActivity(new Intent(V2LoginActivity.this, PrivacyActivity.class));
        } else if (v == binding.tvLoginJoinnow) {
            startActivity(new Intent(V2LoginActivity.this, RegisterActivity.class));
        } else if (v == binding.tvForgetpwd) {
            startActivity(new Intent(V2LoginActivity.this, FindPSDActivity.class));
        } else if (v == binding.btLoginGoogle) {
            setNoEdit(emailInput, passwordInput);
            login_type = GOOGLE_CODE;
            onThirdLogin(GOOGLE_CODE);
        } else if (v == binding.btLoginFacebook) {
            setNoEdit(emailInput, passwordInput);
            login_type = FACEBOOK_CODE;
            onThirdLogin(FACEBOOK_CODE);
        } else if (v == binding.btLoginWechat) {
            //微信登录
            setNoEdit(emailInput, passwordInput);
            login_type = WEIXIN_CODE;
            onThirdLogin(login_type);
        } else if (v == binding.btLogin) {
            //邮箱登录
            login_type = -1;
            sendDataToHttp(emailInput.getText().toString().trim(), passwordInput.getText().toString().trim());
        } else if (v == binding.btExit) {
            this.finish();
        } else if (v == binding.btOpenclosepwd) {
            // The selected state tracks visibility: selected means the password is shown, and
            // clicking flips both the selection and the input type.
            ImageView btOpenclosepwd = (ImageView) v;
            if (btOpenclosepwd.isSelected()) {
                btOpenclosepwd.setSelected(false);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                btOpenclosepwd.setSelected(true);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }

    }

    /**
     * Builds a placeholder profile with fixed defaults and user id MODE_TOURISTS_ID. It then
     * finishes all activities and opens the profile setup screen with that profile, so no server
     * login happens.
     */
    private void skipLogin() {
        USerInfo usr = (USerInfo) SharedPreferenceUtils.readObject(this, MODE_TOURISTS_BEAN);
        USerInfo userInfo = new USerInfo();
        USerInfo.Info info = new USerInfo.Info();
        info.setHeadIcon("");
        info.setNickName("YFit");
        info.setBirthYear(1990);
        info.setHeight(170);
        info.setWeight(60);
        info.setGoalStep(10000);
        info.setPassword("");
        info.setPhone("phone");
        info.setQqId("");
        info.setRegistTime("");
        info.setThirdId("");
        info.setToken("");
        info.setUserName("");
        info.setWeiboId("");
        info.setWeixinId("");
        info.setUserId(MODE_TOURISTS_ID);
        userInfo.setResult(info);
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, userInfo);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_login);
        initView();
        regReceiver();
        showThreeLoginButton();

        // A status value always means failure here: both observers dismiss the loading view, and a
        // USerInfo is only handled when it is non-null.
        viewModel.mStatusViewStatusMutableLiveData.observe(this,
                new Observer<V2LoginVM.StatusViewStatus>() {
                    @Override
                    public void onChanged(@Nullable V2LoginVM.StatusViewStatus status) {
                        showLoginError();
                        dismissLoading();
                    }
                });
        viewModel.mUSerInfoMutableLiveData.observe(this,
                new Observer<USerInfo>() {
                    @Override
                    public void onChanged(@Nullable USerInfo status) {
                        if (status != null) {
                            showLoginOk(status);
                            dismissLoading();
                        }
                    }
                });
        // Underlines the policy link and colors it white across its full text, in the same style
        // as the join-now text.
        SpannableString spannableString1 = new SpannableString(getString(R.string.pro_regwelcome_policy));
        spannableString1.setSpan(new UnderlineSpan(), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvRegwelcomePolicy.setText(spannableString1);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in regReceiver from onCreate.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so while the extra is true, each return to this screen reruns
        // skipLogin.
        boolean tourists_mode = getIntent().getBooleanExtra(TOURISTS_MODE,false);
        if (tourists_mode){
            skipLogin();
        }
    }



    //服务器数据错误
    public void showLoginError() {
        // Restores the fields locked during the request and shows the generic network error.
        setCanEdit(emailInput, passwordInput);
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    //处理服务器返回的数据
    public void showLoginOk(USerInfo userInfo) {
        setCanEdit(emailInput, passwordInput);

        // Codes 106, 107 and -1 each show a fixed message. Code 0 goes on by modifyFlag: 0 opens
        // profile setup, anything else opens the main screen. Any other code only re-enables the
        // fields.
        int code = userInfo.getCode();
        if (code == 106) {
            Toast.makeText(this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (code == 107) {
            Toast.makeText(this, R.string.CE_passWordError, Toast.LENGTH_SHORT).show();
        } else if (code == -1) {
            Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else {
            if (userInfo.getCode() == 0) {
                if (userInfo.getResult().getModifyFlag() == 0) {
                    L.e("用户未设置资料-->进入设置个人信息界面");
                    enterSetUserInfo(userInfo);
                } else {
                    L.e("用户已经设置了资料-->进入主页");
                    enterMain(userInfo.getResult());
                }
            }
        }
    }


    /**
     * Each extra is applied only when non-null and non-empty, so a partial broadcast leaves the
     * other field as the user typed it.
     */
    public class MyLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String email = intent.getStringExtra("intent_email");
            String password = intent.getStringExtra("intent_code");
            L.e("== 找回密码过来的广播 ==" + email);
            L.e("== 找回密码过来的广播 ==" + (TextUtils.isEmpty(password) ? "" : "******"));
            if (email != null && !"".equals(email)) {
                emailInput.setText(email);
            }

            if (password != null && !"".equals(password)) {
                passwordInput.setText(password);
            }
        }
    }

    /**
     * Action string that regReceiver filters on; the recovery screen's broadcast must use the same
     * value to reach MyLoginReceiver.
     */
    public static String RECEIVER_ACTION_FINDPSD = "cn.ralravik.activity.login.FindPSDActivity3";


}
