/*
 * Gives typed, final references to the views of the v2_activity_gps_sport_setting layout: one
 * MyItemView, four SwitchButton toggles and the root LinearLayout. Callers get an instance either
 * by binding an already inflated root or by inflating the layout resource. Every overload goes
 * through the data binding base class and casts its result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept it.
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

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public abstract class V2ActivityGpsSportSettingBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView backgroundPermission;

  /**
   * Field names follow the layout's view ids with the underscores removed, for example
   * creen_always_on becomes creenAlwaysOn.
   */
  @NonNull
  public final SwitchButton creenAlwaysOn;

  @NonNull
  public final SwitchButton heartRateAlert;

  @NonNull
  public final SwitchButton pauseAuto;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton textToSpeech;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must pass its views in this
   * order whatever their position in the layout.
   */
  protected V2ActivityGpsSportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyItemView backgroundPermission, SwitchButton creenAlwaysOn,
      SwitchButton heartRateAlert, SwitchButton pauseAuto, LinearLayout rootView,
      SwitchButton textToSpeech) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPermission = backgroundPermission;
    this.creenAlwaysOn = creenAlwaysOn;
    this.heartRateAlert = heartRateAlert;
    this.pauseAuto = pauseAuto;
    this.rootView = rootView;
    this.textToSpeech = textToSpeech;
  }

  /**
   * Binds an already inflated root of this layout using the default component.
   */
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for the view under this layout id is of this type.
    return (V2ActivityGpsSportSettingBinding)bind(component, view, R.layout.v2_activity_gps_sport_setting);
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is also added to root; when root is null,
    // attachToRoot has no effect.
    return (V2ActivityGpsSportSettingBinding)inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is returned detached, with no parent to resolve its XML layout parameters
    // against.
    return (V2ActivityGpsSportSettingBinding)inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, null, false, component);
  }
}
