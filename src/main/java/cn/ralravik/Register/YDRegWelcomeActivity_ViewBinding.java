/*
 * Connects YDRegWelcomeActivity's policy TextView field and its four click methods to views in the
 * layout, and undoes that on unbind. The constructor looks up each view by id, stores the policy
 * text in the activity's field and attaches one debouncing listener per view. The four View fields
 * keep those views so unbind can remove the listeners. unbind may run once: it nulls target, so a
 * second call throws.
 */
package cn.ralravik.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDRegWelcomeActivity_ViewBinding implements Unbinder {
  private YDRegWelcomeActivity target;

  private View view2131296398;

  private View view2131296399;

  private View view2131296400;

  private View view2131297432;

  @UiThread
  public YDRegWelcomeActivity_ViewBinding(YDRegWelcomeActivity target) {
    // This searches the window's decor view, so the activity must have set its content view first;
    // YDRegWelcomeActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDRegWelcomeActivity_ViewBinding(final YDRegWelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a non-TextView at the policy id, throws here during binding.
    view = Utils.findRequiredView(source, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv' and method 'onRegPolicyButtonClick'");
    target.mRegwelcomePolicyTv = Utils.castView(view, R.id.tv_regwelcome_policy, "field 'mRegwelcomePolicyTv'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegPolicyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_exit, "method 'onExitButtonClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_agree, "method 'onAgreeButtonClick'");
    view2131296398 = view;
    // The debouncing listener ignores taps until it re-enables itself, so a rapid double tap on
    // agree starts RegisterActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regwelcome_disagree, "method 'onDisagreeButtonClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagreeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDRegWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.mRegwelcomePolicyTv = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
