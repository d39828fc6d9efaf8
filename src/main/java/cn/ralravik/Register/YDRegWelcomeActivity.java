/*
 * Shows the registration welcome screen with a transparent status bar and a policy link, and lets
 * the user agree, disagree or exit. Agreeing opens RegisterActivity while this screen stays
 * underneath. Disagreeing and exiting both finish this screen, and the policy text opens
 * PrivacyActivity. ButterKnife binds the policy text and the four click handlers.
 */
package cn.ralravik.Register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.BaseActivity;
import cn.dortafen.sport.R;

public class YDRegWelcomeActivity extends BaseActivity {

  @BindView(R.id.tv_regwelcome_policy)
  TextView mRegwelcomePolicyTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //设置透明状态栏
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // This runs only on Lollipop and later, where setStatusBarColor exists; older versions keep
      // the default status bar.
      Window window = getWindow();
      //需要去掉半透明状态栏
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      //使系统状态栏和Activity重叠，并将状态栏设为透明色
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      // The bar-background flag is needed for setStatusBarColor to take effect. Together with the
      // layout flags above, it lets content draw behind the transparent bar.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }


    setContentView(R.layout.activity_ydreg_welcome);
    // bind runs after setContentView, so the policy TextView exists by the time the styled text is
    // set.
    ButterKnife.bind(this);


    // Underline and white colour span the whole string, so the link style applies to whatever text
    // the string resource holds.
    SpannableString spannableString = new SpannableString(getString(R.string.pro_regwelcome_policy));
    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mRegwelcomePolicyTv.setText(spannableString);

  }

  /**
   * 注册协议
   */
  @OnClick(R.id.tv_regwelcome_policy)
  public void onRegPolicyButtonClick() {
    startActivity(new Intent(this, PrivacyActivity.class));
  }

  /**
   * 直接退出
   */
  @OnClick(R.id.bt_regwelcome_exit)
  public void onExitButtonClick() {
    finish();
  }

  /**
   * 同意
   */
  @OnClick(R.id.bt_regwelcome_agree)
  public void onAgreeButtonClick() {
    //进入申请注册页面
    startActivity(new Intent(this, RegisterActivity.class));
  }

  /**
   * 不同意则退出当前
   */
  @OnClick(R.id.bt_regwelcome_disagree)
  public void onDisagreeButtonClick(){
    // This has the same effect as the exit button: the screen finishes and RegisterActivity is not
    // opened.
    finish();
  }
}
