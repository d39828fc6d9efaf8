/*
 * Connects RegisterActivity's annotated fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns the three fields and
 * attaches one debouncing click listener per clickable view, each calling the matching activity
 * method. The four View fields keep those views so unbind can detach their listeners. unbind may
 * run once: a second call finds target null and throws.
 */
package cn.ralravik.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296394;

  private View view2131296396;

  private View view2131296397;

  private View view2131297430;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // This form searches the whole window through its decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source, and castView throws if the view
    // has the wrong type, so a layout mismatch fails at binding time.
    target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtPhonenumber'", EditText.class);
    target.mEtRegpsd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegpsd'", EditText.class);
    // The policy text is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_register_policytext2, "field 'mPolicytextTv' and method 'onRegisterPolicyButtonClick'");
    target.mPolicytextTv = Utils.castView(view, R.id.tv_register_policytext2, "field 'mPolicytextTv'", TextView.class);
    view2131297430 = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts re-enables it, so a rapid
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterPolicyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onRegisterButtonClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_exit, "method 'onLoginExitButtonClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onOpenPwdButtonClick'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that passes the clicked view on; onOpenPwdButtonClick uses it
        // to read and flip the selected state.
        target.onOpenPwdButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mEtPhonenumber = null;
    target.mEtRegpsd = null;
    target.mPolicytextTv = null;

    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
