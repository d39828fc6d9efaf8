/*
 * Declares the typed view holder for R.layout.v2_activity_drink_remind, which has a reminder
 * switch, title and subtitle text, three rows for start time, end time and sitting time, and their
 * enclosing layouts. Callers get an instance in one of two ways. The static inflate overloads
 * build a new hierarchy. bind wraps a hierarchy that is already inflated. Each overload without a
 * component argument fills in DataBindingUtil's default component and delegates to the version
 * that takes one. V2ActivityDrinkRemindBindingImpl locates the views and passes them through the
 * protected constructor, which keeps each in a final field so callers reach views directly.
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

public abstract class V2ActivityDrinkRemindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llSittingTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSittingTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Takes the views already located by the subclass, in this fixed parameter order, and assigns
   * them one to one to the final fields. The first three arguments go straight to ViewDataBinding;
   * the subclass passes 0 as the local field count.
   */
  protected V2ActivityDrinkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, TextView itemSubTitle, TextView itemTitle, LinearLayout llEndTime,
      LinearLayout llSittingTime, LinearLayout llStartTime, LinearLayout rootView,
      MySwitchButton swRemind, TextView textView10, TextView textView8, TextView tvEndTime,
      TextView tvSittingTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llSittingTime = llSittingTime;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.tvEndTime = tvEndTime;
    this.tvSittingTime = tvSittingTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload, which inflates with a null parent and
    // attachToRoot false, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot unchanged and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id; the result is cast to this
    // type.
    return (V2ActivityDrinkRemindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_drink_remind, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with the parent fixed to null and attachToRoot to false.
    return (V2ActivityDrinkRemindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_drink_remind, null, false, component);
  }

  public static V2ActivityDrinkRemindBinding bind(@NonNull View view) {
    // Wraps an existing view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityDrinkRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts it to this type.
    return (V2ActivityDrinkRemindBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_drink_remind);
  }
}
