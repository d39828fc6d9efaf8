/*
 * Typed view holder for R.layout.v2_activity_force_ota_update, exposing a FrameLayout content
 * area, an ImageView named ivSmoke, a progress text view and the root RelativeLayout. Instances
 * come from the static inflate overloads or from bind on an existing tree. Overloads lacking a
 * component fill in DataBindingUtil's default one and delegate.
 * V2ActivityForceOtaUpdateBindingImpl passes located views through the protected constructor,
 * which keeps each in a final field.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public abstract class V2ActivityForceOtaUpdateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSmoke;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Assigns the supplied views in parameter order; component, root and observable-field count go
   * to ViewDataBinding first.
   */
  protected V2ActivityForceOtaUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivSmoke, RelativeLayout rootView,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivSmoke = ivSmoke;
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false via the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths converge on inflateInternal with the forced-update layout id, and the
    // result is cast.
    return (V2ActivityForceOtaUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_force_ota_update, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and the attach flag to false.
    return (V2ActivityForceOtaUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_force_ota_update, null, false, component);
  }

  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts it.
    return (V2ActivityForceOtaUpdateBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_force_ota_update);
  }
}
