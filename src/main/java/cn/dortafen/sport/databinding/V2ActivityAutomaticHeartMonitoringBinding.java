/*
 * Holds the four views of the automatic heart monitoring layout as public final fields. The
 * generated subclass sets them once through the protected constructor, and the binding component,
 * root and local field count go to ViewDataBinding unchanged.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.ralravik.view.MySwitchButton;

/**
 * View handles for layout v2_activity_automatic_heart_monitoring: a title, a subtitle and the switch.
 */
public abstract class V2ActivityAutomaticHeartMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in exactly this order.
   */
  protected V2ActivityAutomaticHeartMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemSubTitle, TextView itemTitle, LinearLayout rootView, MySwitchButton swRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.rootView = rootView;
    this.swRemind = swRemind;
  }
}
