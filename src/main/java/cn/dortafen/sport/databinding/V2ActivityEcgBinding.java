/*
 * Typed view holder for R.layout.v2_activity_ecg, exposing an ECGChartView chart, a heart text
 * view, a text view named ecgbtn and the root LinearLayout as final fields. Instances come from
 * the static inflate overloads, which build the hierarchy, or from bind, which wraps an existing
 * one. Overloads without a component argument pass DataBindingUtil's default component along.
 * V2ActivityEcgBindingImpl supplies the located views through the protected constructor.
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

import cn.dortafen.sport.R;

import com.albetra.luckychart.charts.ECGChartView;

public abstract class V2ActivityEcgBinding extends ViewDataBinding {
  @NonNull
  public final ECGChartView ecgChart;

  @NonNull
  public final TextView ecgbtn;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHeart;

  /**
   * Assigns each supplied view to its field in parameter order; the component, root and
   * observable-field count go to ViewDataBinding.
   */
  protected V2ActivityEcgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECGChartView ecgChart, TextView ecgbtn, LinearLayout rootView, TextView tvHeart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecgChart = ecgChart;
    this.ecgbtn = ecgbtn;
    this.rootView = rootView;
    this.tvHeart = tvHeart;
  }

  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component-taking overload, which inflates with a null parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here on inflateInternal with the ECG layout id, casting the
    // result.
    return (V2ActivityEcgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_ecg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return (V2ActivityEcgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_ecg, null, false, component);
  }

  public static V2ActivityEcgBinding bind(@NonNull View view) {
    // Wraps a view tree of this layout that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityEcgBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the ECG layout id and casts it.
    return (V2ActivityEcgBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_ecg);
  }
}
