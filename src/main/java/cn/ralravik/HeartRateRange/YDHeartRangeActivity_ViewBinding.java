/*
 * Connects the activity's view fields to the views in its layout by id, checking that each view
 * exists and has the expected type. It wires a debounced click on the maximum-heart-rate row to
 * onBpmMaxSettingClick. unbind clears every field and removes the click listener; calling it a
 * second time throws.
 */
package cn.ralravik.HeartRateRange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class YDHeartRangeActivity_ViewBinding implements Unbinder {
  private YDHeartRangeActivity target;

  /**
   * Keeps the clickable row so unbind can remove the listener that was attached to it.
   */
  private View view2131296635;

  @UiThread
  public YDHeartRangeActivity_ViewBinding(YDHeartRangeActivity target) {
    // Binding to the activity alone looks up views in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDHeartRangeActivity_ViewBinding(final YDHeartRangeActivity target, View source) {
    this.target = target;

    View view;
    target.mBpmHighTv = Utils.findRequiredViewAsType(source, R.id.tv_bpm_high, "field 'mBpmHighTv'", TextView.class);
    target.mBpmMediumTv = Utils.findRequiredViewAsType(source, R.id.tv_bpm_medium, "field 'mBpmMediumTv'", TextView.class);
    target.mBpmLowTv = Utils.findRequiredViewAsType(source, R.id.tv_bpm_low, "field 'mBpmLowTv'", TextView.class);
    target.mBpmPickTv = Utils.findRequiredViewAsType(source, R.id.tv_bpm_maxvalue, "field 'mBpmPickTv'", TextView.class);
    target.mBpmMaxSw = Utils.findRequiredViewAsType(source, R.id.sw_bpm_max, "field 'mBpmMaxSw'", MySwitchButton.class);
    // The row is both a bound field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.heartrate_range_ll, "field 'mBpmMaxLL' and method 'onBpmMaxSettingClick'");
    target.mBpmMaxLL = Utils.castView(view, R.id.heartrate_range_ll, "field 'mBpmMaxLL'", LinearLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBpmMaxSettingClick();
      }
    });
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YDHeartRangeActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBpmHighTv = null;
    target.mBpmMediumTv = null;
    target.mBpmLowTv = null;
    target.mBpmPickTv = null;
    target.mBpmMaxSw = null;
    target.mBpmMaxLL = null;
    target.mLine4 = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // row.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
  }
}
