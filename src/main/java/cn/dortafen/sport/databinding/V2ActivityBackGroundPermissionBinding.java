/*
 * Declares typed handles for the views of the background permission screen and the static entry
 * points that create or attach a binding for its layout. Each public final field holds one view
 * and is set once by the protected constructor, which a subclass calls after locating the views.
 * The inflate overloads inflate R.layout.v2_activity_back_ground_permission through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). No variables or
 * observable fields are declared here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public abstract class V2ActivityBackGroundPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llBackGps;

  @NonNull
  public final RelativeLayout llBattery;

  @NonNull
  public final RelativeLayout llLaucher;

  @NonNull
  public final RelativeLayout llLockApp;

  @NonNull
  public final RelativeLayout llMessage;

  @NonNull
  public final LinearLayout llMsgTitle;

  @NonNull
  public final LinearLayout llPhoneName;

  /**
   * The LinearLayout at the top of the layout; the implementing subclass passes bindings[0], the
   * slot mapBindings reserves for the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvBackGps;

  @NonNull
  public final TextView tvBackGpsContent;

  @NonNull
  public final TextView tvBackgroundPermissionOtherTitle;

  @NonNull
  public final TextView tvBatteryContent;

  @NonNull
  public final TextView tvJumpBattery;

  @NonNull
  public final TextView tvJumpLauncher;

  @NonNull
  public final TextView tvJumpMessage;

  @NonNull
  public final TextView tvLauncherContent;

  @NonNull
  public final TextView tvLockApp;

  @NonNull
  public final TextView tvLockAppContent;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageContent1;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNameContent;

  @NonNull
  public final TextView tvWhyDetail;

  /**
   * The parameter order is fixed and must match the argument order of the subclass's super call.
   * Many adjacent parameters share a type, so a swap there would still compile and store the wrong
   * view in a field. _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected V2ActivityBackGroundPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llBackGps, RelativeLayout llBattery,
      RelativeLayout llLaucher, RelativeLayout llLockApp, RelativeLayout llMessage,
      LinearLayout llMsgTitle, LinearLayout llPhoneName, LinearLayout rootView, TextView title1,
      TextView title2, TextView title3, TextView tvBackGps, TextView tvBackGpsContent,
      TextView tvBackgroundPermissionOtherTitle, TextView tvBatteryContent, TextView tvJumpBattery,
      TextView tvJumpLauncher, TextView tvJumpMessage, TextView tvLauncherContent,
      TextView tvLockApp, TextView tvLockAppContent, TextView tvMessageContent,
      TextView tvMessageContent1, TextView tvOtherPhone, TextView tvPhoneName,
      TextView tvPhoneNameContent, TextView tvWhyDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBackGps = llBackGps;
    this.llBattery = llBattery;
    this.llLaucher = llLaucher;
    this.llLockApp = llLockApp;
    this.llMessage = llMessage;
    this.llMsgTitle = llMsgTitle;
    this.llPhoneName = llPhoneName;
    this.rootView = rootView;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvBackGps = tvBackGps;
    this.tvBackGpsContent = tvBackGpsContent;
    this.tvBackgroundPermissionOtherTitle = tvBackgroundPermissionOtherTitle;
    this.tvBatteryContent = tvBatteryContent;
    this.tvJumpBattery = tvJumpBattery;
    this.tvJumpLauncher = tvJumpLauncher;
    this.tvJumpMessage = tvJumpMessage;
    this.tvLauncherContent = tvLauncherContent;
    this.tvLockApp = tvLockApp;
    this.tvLockAppContent = tvLockAppContent;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageContent1 = tvMessageContent1;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNameContent = tvPhoneNameContent;
    this.tvWhyDetail = tvWhyDetail;
  }

  /**
   * Lets the caller choose a parent. With attachToRoot true, the inflated layout is added to root.
   * With false, root only supplies layout parameters for the inflated root view.
   */
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a subclass of this type.
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the layout's root are not
    // applied until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one.
   */
  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(view) routes here with the default component, so both overloads reach the same
    // ViewDataBinding.bind call for this layout id.
    return (V2ActivityBackGroundPermissionBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_back_ground_permission);
  }
}
