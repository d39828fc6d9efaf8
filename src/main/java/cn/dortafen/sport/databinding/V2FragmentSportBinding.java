/*
 * Gives typed access to the views of the v2_fragment_sport layout through nine final fields.
 * Static factories either inflate that layout or attach to a view already inflated from it. Both
 * routes hand the layout id to ViewDataBinding and cast the result to this type. Each overload
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views to the
 * constructor, which stores each one exactly once.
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

import cn.ralravik.view.GPSSignLevelView;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.talsaro.v2.gps.map.MapLayout;

public abstract class V2FragmentSportBinding extends ViewDataBinding {

  @NonNull
  public final XUIAlphaImageButton btnChooseSport;

  @NonNull
  public final XUIAlphaTextView btnGoMap;

  @NonNull
  public final GPSSignLevelView gpsSignLevel;

  @NonNull
  public final MapLayout mapLayout;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XUIAlphaImageButton setting;

  @NonNull
  public final TextView tvGpsTitle;

  @NonNull
  public final View viewType;

  /**
   * The view arguments arrive already resolved from the inflated layout. The implementation passes
   * 0 for _localFieldCount because the layout observes no fields.
   */
  protected V2FragmentSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIAlphaImageButton btnChooseSport, XUIAlphaTextView btnGoMap,
      GPSSignLevelView gpsSignLevel, MapLayout mapLayout, TextView myTitle, LinearLayout rootView,
      XUIAlphaImageButton setting, TextView tvGpsTitle, View viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseSport = btnChooseSport;
    this.btnGoMap = btnGoMap;
    this.gpsSignLevel = gpsSignLevel;
    this.mapLayout = mapLayout;
    this.myTitle = myTitle;
    this.rootView = rootView;
    this.setting = setting;
    this.tvGpsTitle = tvGpsTitle;
    this.viewType = viewType;
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the sport fragment layout under the given parent. The cast holds only because that
    // layout id is the one tied to this binding type.
    return (V2FragmentSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_sport, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is not attached to any view
    // group and the caller must add it.
    return (V2FragmentSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_sport, null, false, component);
  }

  public static V2FragmentSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentSportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from v2_fragment_sport rather than inflating a new
    // one; the layout id tells ViewDataBinding which binding to build.
    return (V2FragmentSportBinding)ViewDataBinding.bind(component, view, R.layout.v2_fragment_sport);
  }
}
