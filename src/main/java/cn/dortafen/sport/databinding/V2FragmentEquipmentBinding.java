/*
 * Gives typed access to thirty views of layout v2_fragment_equipment, seventeen of them MyItemView
 * instances, along with a CoordinatorLayout, an AppBarLayout, a battery ProgressBar and the status
 * and unbind views. Every field is public and final, assigned once in the protected constructor,
 * which a concrete subclass calls with the views it found. The static inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. When the
 * caller passes no component, they substitute DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public abstract class V2FragmentEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final MyItemView alarmSetting;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyItemView appNotification;

  @NonNull
  public final MyItemView applicationSettings;

  @NonNull
  public final MyItemView automaticHeartMonitoring;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final XUIAlphaTextView btnUnbind;

  @NonNull
  public final ImageView deviceIcon;

  /**
   * A LinearLayout container, exposed separately from the tvState TextView.
   */
  @NonNull
  public final LinearLayout deviceState;

  @NonNull
  public final MyItemView deviceUpdate;

  @NonNull
  public final MyItemView drinkRemind;

  @NonNull
  public final MyItemView findBracelet;

  @NonNull
  public final FrameLayout flDevice;

  /**
   * A LinearLayout, separate from the CoordinatorLayout held in rootView; code walking the
   * hierarchy must not mix up the two.
   */
  @NonNull
  public final LinearLayout flRootview;

  @NonNull
  public final MyItemView liftWristBright;

  @NonNull
  public final LinearLayout llDeviceDes;

  @NonNull
  public final MyItemView markRemind;

  @NonNull
  public final MyItemView notDisturb;

  @NonNull
  public final MyItemView phoneCall;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MyItemView settingLong;

  /**
   * Typed only as View, so only View's own API is available on it without a cast.
   */
  @NonNull
  public final View settingMark;

  @NonNull
  public final MyItemView takePhoto;

  @NonNull
  public final MyItemView timeFormat;

  @NonNull
  public final TextView tvBindedDevicename;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final MyItemView watchFace;

  @NonNull
  public final MyItemView weatherSetting;

  /**
   * Thirty view arguments in alphabetical field order. Many share the MyItemView type, so a
   * subclass passing them out of order would still compile and wire up the wrong views.
   */
  protected V2FragmentEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDevice, MyItemView alarmSetting, AppBarLayout appBar,
      MyItemView appNotification, MyItemView applicationSettings,
      MyItemView automaticHeartMonitoring, MyItemView backgroundPermission, ProgressBar batteryPb,
      XUIAlphaTextView btnUnbind, ImageView deviceIcon, LinearLayout deviceState,
      MyItemView deviceUpdate, MyItemView drinkRemind, MyItemView findBracelet,
      FrameLayout flDevice, LinearLayout flRootview, MyItemView liftWristBright,
      LinearLayout llDeviceDes, MyItemView markRemind, MyItemView notDisturb,
      MyItemView phoneCall, CoordinatorLayout rootView, MyItemView settingLong, View settingMark,
      MyItemView takePhoto, MyItemView timeFormat, TextView tvBindedDevicename, TextView tvState,
      MyItemView watchFace, MyItemView weatherSetting) {
    // The superclass is set up first, then each field is assigned exactly once; being final, none
    // can be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.alarmSetting = alarmSetting;
    this.appBar = appBar;
    this.appNotification = appNotification;
    this.applicationSettings = applicationSettings;
    this.automaticHeartMonitoring = automaticHeartMonitoring;
    this.backgroundPermission = backgroundPermission;
    this.batteryPb = batteryPb;
    this.btnUnbind = btnUnbind;
    this.deviceIcon = deviceIcon;
    this.deviceState = deviceState;
    this.deviceUpdate = deviceUpdate;
    this.drinkRemind = drinkRemind;
    this.findBracelet = findBracelet;
    this.flDevice = flDevice;
    this.flRootview = flRootview;
    this.liftWristBright = liftWristBright;
    this.llDeviceDes = llDeviceDes;
    this.markRemind = markRemind;
    this.notDisturb = notDisturb;
    this.phoneCall = phoneCall;
    this.rootView = rootView;
    this.settingLong = settingLong;
    this.settingMark = settingMark;
    this.takePhoto = takePhoto;
    this.timeFormat = timeFormat;
    this.tvBindedDevicename = tvBindedDevicename;
    this.tvState = tvState;
    this.watchFace = watchFace;
    this.weatherSetting = weatherSetting;
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params derived from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Forwards component as given, with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot go straight to inflateInternal; with attachToRoot true, the inflated
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, root, attachToRoot, component);
  }

  public static V2FragmentEquipmentBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view under this layout id and casts it to this type.
    return (V2FragmentEquipmentBinding)bind(component, view, R.layout.v2_fragment_equipment);
  }
}
