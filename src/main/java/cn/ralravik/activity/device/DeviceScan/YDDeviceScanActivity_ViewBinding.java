/*
 * Fills YDDeviceScanActivity's two bound TextView fields from the view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if either id is missing or is not a TextView.
 */
package cn.ralravik.activity.device.DeviceScan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class YDDeviceScanActivity_ViewBinding implements Unbinder {
  private YDDeviceScanActivity target;

  @UiThread
  public YDDeviceScanActivity_ViewBinding(YDDeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDDeviceScanActivity_ViewBinding(YDDeviceScanActivity target, View source) {
    this.target = target;

    target.mScanTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'mScanTitleTv'", TextView.class);
    target.mScanSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_subtitle, "field 'mScanSubTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDDeviceScanActivity target = this.target;
    // unbind works once: target is cleared before the fields, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanTitleTv = null;
    target.mScanSubTitleTv = null;
  }
}
