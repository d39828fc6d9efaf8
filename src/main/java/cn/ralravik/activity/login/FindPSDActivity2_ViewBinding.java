/*
 * Binds FindPSDActivity2's annotated fields to views under a given root and wires its two click
 * methods. The constructor looks up each view by id, stores it on the target and attaches
 * debouncing listeners to ll_yzm and btn_next that call onYzmLLClick and onNextButtonClick. The
 * two listener views are kept so unbind can detach them and drop every reference back to the
 * activity.
 */
package cn.ralravik.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class FindPSDActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FindPSDActivity2 target;

  private View view2131296830;

  private View view2131296419;

  @UiThread
  public FindPSDActivity2_ViewBinding(FindPSDActivity2 target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPSDActivity2_ViewBinding(final FindPSDActivity2 target, View source) {
    this.target = target;

    View view;
    target.etsmsverify = Utils.findRequiredViewAsType(source, R.id.et_smsverify, "field 'etsmsverify'", EditText.class);
    target.tvsmsverify = Utils.findRequiredViewAsType(source, R.id.tv_smsverify, "field 'tvsmsverify'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    // ll_yzm is both a bound field and a click target, so it is looked up once as a plain View and
    // then cast; the description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llyzm' and method 'onYzmLLClick'");
    target.llyzm = Utils.castView(view, R.id.ll_yzm, "field 'llyzm'", LinearLayout.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYzmLLClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextButtonClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPSDActivity2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etsmsverify = null;
    target.tvsmsverify = null;
    target.mPbLoading = null;
    target.llyzm = null;

    // Removing the listeners drops the anonymous classes that hold target.
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
