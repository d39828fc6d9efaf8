/*
 * Holds the root LinearLayout and the reminder switch as public final fields. The generated
 * subclass fills them once through the protected constructor; the other arguments go to
 * ViewDataBinding unchanged.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import cn.ralravik.view.MySwitchButton;

/**
 * View handles for layout v2_activity_mark_remind: the root and the reminder switch.
 */
public abstract class V2ActivityMarkRemindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  /**
   * The arguments must come in field order: root first, then the switch.
   */
  protected V2ActivityMarkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootView, MySwitchButton swRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.swRemind = swRemind;
  }
}
