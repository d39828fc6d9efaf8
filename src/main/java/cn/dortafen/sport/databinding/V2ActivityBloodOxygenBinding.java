/*
 * Exposes the views of the blood oxygen screen as typed fields and offers inflate and bind methods
 * for R.layout.v2_activity_blood_oxygen. The fields include an app bar, two RecyclerViews, day
 * navigation images, a no-data image and title texts. A subclass locates the views and passes them
 * to the protected constructor, which stores each one in its matching field. The inflate overloads
 * go through ViewDataBinding.inflateInternal, bind wraps an existing view, and the variants
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public abstract class V2ActivityBloodOxygenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView ivAnextDay;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final ImageView ivPreDay;

  @NonNull
  public final LinearLayout llTime;

  /**
   * A FrameLayout filled from slot 11, the view with R.id.ll_tv_start.
   */
  @NonNull
  public final FrameLayout llTvStart;

  /**
   * The root LinearLayout, slot 0 in the subclass. The inner LinearLayout in slot 1 has no id and
   * gets no public field here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  @NonNull
  public final RecyclerView topRecycleview;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView xtvStart;

  /**
   * Parameters are stored in declaration order, and the subclass must pass views in exactly this
   * order. Several parameters share a type, so a swap would still compile.
   */
  protected V2ActivityBloodOxygenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay,
      ImageView ivNodata, ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart,
      LinearLayout rootView, RecyclerView sportRecordRecyView, RecyclerView topRecycleview,
      TextView tvTimeTitle, TextView xtvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.ivAnextDay = ivAnextDay;
    this.ivNodata = ivNodata;
    this.ivPreDay = ivPreDay;
    this.llTime = llTime;
    this.llTvStart = llTvStart;
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
    this.topRecycleview = topRecycleview;
    this.tvTimeTitle = tvTimeTitle;
    this.xtvStart = xtvStart;
  }

  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as inflate(inflater, null, false) with the default
   * component.
   */
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, null, false, component);
  }

  public static V2ActivityBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_blood_oxygen);
  }
}
