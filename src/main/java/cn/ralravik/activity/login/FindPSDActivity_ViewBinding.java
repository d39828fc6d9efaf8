/*
 * Binds the forgot-password screen's email field, loading bar and get-code button to
 * FindPSDActivity. Button clicks go to onForgetPwdButtonClick through a debouncing listener. The
 * one-argument constructor binds against the activity's decor view. unbind clears the fields and
 * detaches the listener, and may be called only once.
 */
package cn.ralravik.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

/**
 * 找回密码
 */
public class FindPSDActivity_ViewBinding implements Unbinder {
  private FindPSDActivity target;

  private View getCodeButton;

  @UiThread
  public FindPSDActivity_ViewBinding(FindPSDActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @Override
  @CallSuper

  public void unbind() {
    FindPSDActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etemailnumber = null;
    target.mLoadingPB = null;

    getCodeButton.setOnClickListener(null);
    getCodeButton = null;
  }

  @UiThread
  public FindPSDActivity_ViewBinding(final FindPSDActivity target, View source) {
    this.target = target;

    View view;
    target.etemailnumber = Utils.findRequiredViewAsType(source, R.id.et_emailnumber, "field 'etemailnumber'", EditText.class);
    target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingPB'", ProgressBar.class);
    // The button is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "method 'onForgetPwdButtonClick'");
    getCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdButtonClick();
      }
    });
  }
}
