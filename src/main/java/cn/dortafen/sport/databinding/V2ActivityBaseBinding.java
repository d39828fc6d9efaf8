/*
 * Holds the three views of the base activity layout, a root LinearLayout with a Toolbar and a
 * RelativeLayout container, and provides the inflate and bind entry points for
 * R.layout.v2_activity_base. The protected constructor stores the views a subclass has located.
 * Each overload either inflates the layout through ViewDataBinding.inflateInternal or binds an
 * existing view, and uses DataBindingUtil.getDefaultComponent() when no component is given.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dortafen.sport.R;

public abstract class V2ActivityBaseBinding extends ViewDataBinding {
  /**
   * The RelativeLayout the subclass takes from slot 2, the view with R.id.container.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Arguments arrive as container, llRoot, toolBar, and the subclass must pass them in this order.
   */
  protected V2ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout llRoot, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
  }

  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_base, null, false, component);
  }

  /**
   * Wraps a view already inflated from v2_activity_base instead of inflating a new one.
   */
  public static V2ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityBaseBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_base);
  }
}
