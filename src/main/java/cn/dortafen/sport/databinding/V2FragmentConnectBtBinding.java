/*
 * Gives typed access to the twelve views of layout v2_fragment_connect_bt as public final fields,
 * each set once through the protected constructor by a concrete subclass. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, so callers get a binding for this layout without naming the subclass. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.view.RadarDiffuseView;
import cn.dortafen.sport.R;

public abstract class V2FragmentConnectBtBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView deviceIcon1;

  @NonNull
  public final ImageView deviceIcon2;

  @NonNull
  public final ImageView deviceIcon3;

  @NonNull
  public final TextView deviceName1;

  @NonNull
  public final TextView deviceName2;

  @NonNull
  public final TextView deviceName3;

  @NonNull
  public final FrameLayout pairLayout;

  @NonNull
  public final RadarDiffuseView radarView;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final TextView stateDescription;

  /**
   * Arguments come in alphabetical field order, not layout order. A subclass must pass each view
   * in the matching position: several share the ImageView or TextView type, so a swap would still
   * compile.
   */
  protected V2FragmentConnectBtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, ImageView centerIcon, ImageView deviceIcon1, ImageView deviceIcon2,
      ImageView deviceIcon3, TextView deviceName1, TextView deviceName2, TextView deviceName3,
      FrameLayout pairLayout, RadarDiffuseView radarView, ConstraintLayout scanLayout,
      TextView stateDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.centerIcon = centerIcon;
    this.deviceIcon1 = deviceIcon1;
    this.deviceIcon2 = deviceIcon2;
    this.deviceIcon3 = deviceIcon3;
    this.deviceName1 = deviceName1;
    this.deviceName2 = deviceName2;
    this.deviceName3 = deviceName3;
    this.pairLayout = pairLayout;
    this.radarView = radarView;
    this.scanLayout = scanLayout;
    this.stateDescription = stateDescription;
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form of the four-argument overload that uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is not attached and gets no layout params derived from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, and forwards component as given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_connect_bt, null, false, component);
  }

  @Deprecated
  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot go straight to inflateInternal; with attachToRoot true, the inflated
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_connect_bt, root, attachToRoot, component);
  }

  public static V2FragmentConnectBtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentConnectBtBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view under this layout id and casts it to this type.
    return (V2FragmentConnectBtBinding)bind(component, view, R.layout.v2_fragment_connect_bt);
  }
}
