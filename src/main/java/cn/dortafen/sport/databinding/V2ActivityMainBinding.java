package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * View handles for layout v2_activity_main: the bottom tabs under the fragment container.
 */
public abstract class V2ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  /**
   * tabs is set once from the subclass's slot 1 and never reassigned.
   */
  protected V2ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
  }
}
