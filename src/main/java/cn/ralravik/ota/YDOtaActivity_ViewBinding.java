/*
 * Binds the OTA screen's views to fields of a YDOtaActivity and sends the update button's clicks
 * to its onOtaUpdateClick method. The constructor looks up each view once from a root view and
 * stores it on the activity. unbind later clears those fields and the click listener, and it can
 * run only once per binding.
 */
package cn.ralravik.ota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDOtaActivity_ViewBinding implements Unbinder {
  private YDOtaActivity target;

  /**
   * Kept only so unbind can remove the click listener it put on the update button.
   */
  private View otaUpdateBtView;

  @UiThread
  public YDOtaActivity_ViewBinding(YDOtaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDOtaActivity_ViewBinding(final YDOtaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.otaCurVersionTv = Utils.findRequiredViewAsType(source, R.id.ota_curVersion_value, "field 'otaCurVersionTv'", TextView.class);
    target.otaUpdateLogTv = Utils.findRequiredViewAsType(source, R.id.ota_updateLog_value, "field 'otaUpdateLogTv'", TextView.class);
    target.otaUpdateTipTv = Utils.findRequiredViewAsType(source, R.id.ota_update_tip, "field 'otaUpdateTipTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view is cast to a
    // TextView and also given the listener.
    view = Utils.findRequiredView(source, R.id.ota_update_bt, "field 'otaUpdateTv' and method 'onOtaUpdateClick'");
    target.otaUpdateTv = Utils.castView(view, R.id.ota_update_bt, "field 'otaUpdateTv'", TextView.class);
    otaUpdateBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtaUpdateClick();
      }
    });
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.ota_progressbar, "field 'otaProgressBar'", ProgressBar.class);
    target.otaProgressTv = Utils.findRequiredViewAsType(source, R.id.ota_progress_tv, "field 'otaProgressTv'", TextView.class);
    target.otaDeviceName = Utils.findRequiredViewAsType(source, R.id.ota_devicename, "field 'otaDeviceName'", TextView.class);
    target.base_titleView_top = Utils.findRequiredView(source, R.id.base_titleView_top, "field 'base_titleView_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YDOtaActivity target = this.target;
    // A second unbind call reaches this throw, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otaCurVersionTv = null;
    target.otaUpdateLogTv = null;
    target.otaUpdateTipTv = null;
    target.otaUpdateTv = null;
    target.otaProgressBar = null;
    target.otaProgressTv = null;
    target.otaDeviceName = null;
    target.base_titleView_top = null;

    otaUpdateBtView.setOnClickListener(null);
    otaUpdateBtView = null;
  }
}
