/*
 * Typed view holder for R.layout.v2_activity_gps_sport, exposing a FrameLayout named
 * fragmentContainer and the root LinearLayout as final fields. A caller either inflates the layout
 * through one of the static inflate overloads or wraps an existing tree with bind. Each overload
 * without a component argument passes DataBindingUtil's default component to the version that
 * takes one. That version ends in inflateInternal or ViewDataBinding.bind with this layout id and
 * casts the result to this type.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dortafen.sport.R;

public abstract class V2ActivityGpsSportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the two supplied views after passing component, root and observable-field count to
   * ViewDataBinding.
   */
  protected V2ActivityGpsSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment via the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through inflateInternal and casts the result.
    return (V2ActivityGpsSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (V2ActivityGpsSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport, null, false, component);
  }

  public static V2ActivityGpsSportBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts it.
    return (V2ActivityGpsSportBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_gps_sport);
  }
}
