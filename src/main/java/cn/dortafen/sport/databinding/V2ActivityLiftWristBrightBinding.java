/*
 * Gives typed, final references to the views of the v2_activity_lift_wrist_bright layout. These
 * are title and subtitle TextViews, a MySwitchButton, two LinearLayout containers named for start
 * and end time with their TextViews, a label named textView10, a LinearLayout named allLl, and the
 * root. The static factories either bind an existing root or inflate the layout resource, and in
 * both cases go through the data binding base class and cast to this type. The overloads without a
 * component pass the default component to the deprecated overloads.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public abstract class V2ActivityLiftWristBrightBinding extends ViewDataBinding {
  /**
   * Unlike the other views, this one has no entry in the subclass's id table; it is reached
   * through its binding tag, which the subclass clears after construction.
   */
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must order its views this
   * way rather than by layout position.
   */
  protected V2ActivityLiftWristBrightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allLl, TextView itemSubTitle, TextView itemTitle,
      LinearLayout llEndTime, LinearLayout llStartTime, LinearLayout rootView, MySwitchButton swRemind,
      TextView textView10, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.textView10 = textView10;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Binds an already inflated root of this layout with the default component.
   */
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects v2_activity_lift_wrist_bright, and the cast assumes the resulting
    // binding is of this type.
    return (V2ActivityLiftWristBrightBinding)bind(component, view, R.layout.v2_activity_lift_wrist_bright);
  }

  @Deprecated
  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root as well; with a null root it is
    // not attached.
    return (V2ActivityLiftWristBrightBinding)inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, because there is no parent and attachToRoot is false.
    return (V2ActivityLiftWristBrightBinding)inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, null, false, component);
  }
}
