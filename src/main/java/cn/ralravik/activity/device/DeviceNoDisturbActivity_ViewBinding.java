/*
 * Connects DeviceNoDisturbActivity's lvNoDisturb field to the lv_nodisturb view inside a given
 * root view, and clears that field again on unbind.
 */
package cn.ralravik.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class DeviceNoDisturbActivity_ViewBinding implements Unbinder {
  private DeviceNoDisturbActivity target;

  @UiThread
  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target, View source) {
    this.target = target;

    target.lvNoDisturb = Utils.findRequiredViewAsType(source, R.id.lv_nodisturb, "field 'lvNoDisturb'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNoDisturbActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNoDisturb = null;
  }
}
