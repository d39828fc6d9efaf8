/*
 * Exposes the root LinearLayout and the StatefulLayout of layout v2_fragment_demo as public final
 * fields, set by a subclass through the protected constructor. The inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. When no
 * component is passed, they use DataBindingUtil.getDefaultComponent().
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

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentDemoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final StatefulLayout mLlStateful;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; V2FragmentDemoBindingImpl passes
   * 0.
   */
  protected V2FragmentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, StatefulLayout mLlStateful) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.mLlStateful = mLlStateful;
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's choice of parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is neither attached nor given layout params derived from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_demo, null, false, component);
  }

  @Deprecated
  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_demo, root, attachToRoot, component);
  }

  public static V2FragmentDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (V2FragmentDemoBinding)bind(component, view, R.layout.v2_fragment_demo);
  }
}
