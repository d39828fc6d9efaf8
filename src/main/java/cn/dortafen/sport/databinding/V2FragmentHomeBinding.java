/*
 * Exposes the views of the v2_fragment_home layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the data binding library's ViewDataBinding.bind or inflateInternal with
 * R.layout.v2_fragment_home, then casts the result to this type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class is abstract: a subclass fills the
 * fields through the protected constructor, which copies each view argument into the field of the
 * same name, and nothing here reassigns them afterwards.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralravik.view.DinFontTextView;
import cn.ralravik.view.HeartRateProgressView;
import cn.ralravik.view.HomeStepProgressBar;
import cn.ralravik.view.HomeStepProgressBarBg;
import cn.dortafen.sport.R;

/**
 * Abstract holder whose fields are how callers reach the home screen's views; the subclass decides
 * which inflated view goes into each field.
 */
public abstract class V2FragmentHomeBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final HeartRateProgressView heartRateProgress;

  @NonNull
  public final ImageView ivDevStepsIcon;

  /**
   * Typed as plain View rather than ImageView, so callers must cast before using image-specific
   * methods; ivHomeEcgIcon, ivHomeHeartrate, ivHomeMmhgIcon and ivHomeSleepIcon are declared the
   * same way.
   */
  @NonNull
  public final View ivHomeBloodOxygenIcon;

  /**
   * Declared as TextView, so text can be set on it directly; ivHomeEcgTitle and ivHomeMmhgTitle
   * are typed the same way.
   */
  @NonNull
  public final TextView ivHomeBloodOxygenTitle;

  @NonNull
  public final View ivHomeEcgIcon;

  @NonNull
  public final TextView ivHomeEcgTitle;

  @NonNull
  public final View ivHomeHeartrate;

  @NonNull
  public final View ivHomeMmhgIcon;

  @NonNull
  public final TextView ivHomeMmhgTitle;

  @NonNull
  public final View ivHomeSleepIcon;

  @NonNull
  public final ImageView ivLastWorkIcon;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final RelativeLayout rlBloodOxygen;

  @NonNull
  public final RelativeLayout rlBloodPressure;

  @NonNull
  public final RelativeLayout rlEcg;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final RelativeLayout rlLastWork;

  @NonNull
  public final RelativeLayout rlSleep;

  /**
   * Declared as LinearLayout even though the other rl fields are RelativeLayout, so code that
   * casts its layout params must use LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout rlTopDetailInfo;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final HomeStepProgressBar stepProgressBar;

  @NonNull
  public final HomeStepProgressBarBg stepProgressBarBg;

  @NonNull
  public final DinFontTextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTimeHourUtil;

  @NonNull
  public final DinFontTextView tvActivityTimeMin;

  @NonNull
  public final TextView tvActivityTimeMinUtil;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBluetoothStatus;

  @NonNull
  public final DinFontTextView tvBurned;

  @NonNull
  public final DinFontTextView tvDevSteps;

  @NonNull
  public final TextView tvDevStepsTitle;

  @NonNull
  public final DinFontTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUtil;

  @NonNull
  public final TextView tvEcgTime;

  @NonNull
  public final DinFontTextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHeartRateTitle;

  @NonNull
  public final DinFontTextView tvHomeBloodOxygen;

  @NonNull
  public final DinFontTextView tvHomeEcg;

  @NonNull
  public final DinFontTextView tvHomeMmhg;

  @NonNull
  public final DinFontTextView tvHomeSleep;

  @NonNull
  public final DinFontTextView tvHomeSleepMin;

  @NonNull
  public final TextView tvHomeSleepMinUtil;

  @NonNull
  public final TextView tvHomeSleepTitle;

  @NonNull
  public final TextView tvHomeSleepUtil;

  @NonNull
  public final TextView tvLastWorkoutShowLastTime;

  @NonNull
  public final DinFontTextView tvLastworkoutBurned;

  @NonNull
  public final DinFontTextView tvLastworkoutDistanse;

  @NonNull
  public final DinFontTextView tvLastworkoutPace;

  @NonNull
  public final TextView tvLastworkoutPaceTitle;

  @NonNull
  public final DinFontTextView tvLastworkoutTime;

  @NonNull
  public final DinFontTextView tvLastworkoutTimeMinute;

  @NonNull
  public final TextView tvMmhgTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvTitleActivityTime;

  @NonNull
  public final TextView tvTitleBurned;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleLastworkout;

  @NonNull
  public final TextView tvTitleLastworkoutBurned;

  @NonNull
  public final TextView tvTitleLastworkoutTime;

  @NonNull
  public final DinFontTextView tvWeather;

  /**
   * Parameters come in the same order as the field declarations and are stored one for one. Many
   * of them share a type, so swapping two arguments of the same type at the call site still
   * compiles but puts views into the wrong fields. _localFieldCount is handed to ViewDataBinding
   * as the number of observable objects the subclass tracks.
   */
  protected V2FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, HeartRateProgressView heartRateProgress,
      ImageView ivDevStepsIcon, View ivHomeBloodOxygenIcon, TextView ivHomeBloodOxygenTitle,
      View ivHomeEcgIcon, TextView ivHomeEcgTitle, View ivHomeHeartrate, View ivHomeMmhgIcon,
      TextView ivHomeMmhgTitle, View ivHomeSleepIcon, ImageView ivLastWorkIcon,
      ImageView ivWeather, RelativeLayout rlBloodOxygen, RelativeLayout rlBloodPressure,
      RelativeLayout rlEcg, RelativeLayout rlHeart, RelativeLayout rlLastWork,
      RelativeLayout rlSleep, LinearLayout rlTopDetailInfo, CoordinatorLayout rootView,
      HomeStepProgressBar stepProgressBar, HomeStepProgressBarBg stepProgressBarBg,
      DinFontTextView tvActivityTime, TextView tvActivityTimeHourUtil,
      DinFontTextView tvActivityTimeMin, TextView tvActivityTimeMinUtil, TextView tvBloodOxygenTime,
      TextView tvBluetoothStatus, DinFontTextView tvBurned, DinFontTextView tvDevSteps,
      TextView tvDevStepsTitle, DinFontTextView tvDistance, TextView tvDistanceUtil,
      TextView tvEcgTime, DinFontTextView tvHeartRate, TextView tvHeartRateTime,
      TextView tvHeartRateTitle, DinFontTextView tvHomeBloodOxygen, DinFontTextView tvHomeEcg,
      DinFontTextView tvHomeMmhg, DinFontTextView tvHomeSleep, DinFontTextView tvHomeSleepMin,
      TextView tvHomeSleepMinUtil, TextView tvHomeSleepTitle, TextView tvHomeSleepUtil,
      TextView tvLastWorkoutShowLastTime, DinFontTextView tvLastworkoutBurned,
      DinFontTextView tvLastworkoutDistanse, DinFontTextView tvLastworkoutPace,
      TextView tvLastworkoutPaceTitle, DinFontTextView tvLastworkoutTime,
      DinFontTextView tvLastworkoutTimeMinute, TextView tvMmhgTime, TextView tvSleepTime,
      TextView tvTitleActivityTime, TextView tvTitleBurned, TextView tvTitleDistance,
      TextView tvTitleLastworkout, TextView tvTitleLastworkoutBurned,
      TextView tvTitleLastworkoutTime, DinFontTextView tvWeather) {
    // Java requires this call first; ViewDataBinding keeps the component, the root view and the
    // local field count from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is a plain copy with no null check, so the @NonNull promise on every field
    // depends on what the subclass passes in.
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.heartRateProgress = heartRateProgress;
    this.ivDevStepsIcon = ivDevStepsIcon;
    this.ivHomeBloodOxygenIcon = ivHomeBloodOxygenIcon;
    this.ivHomeBloodOxygenTitle = ivHomeBloodOxygenTitle;
    this.ivHomeEcgIcon = ivHomeEcgIcon;
    this.ivHomeEcgTitle = ivHomeEcgTitle;
    this.ivHomeHeartrate = ivHomeHeartrate;
    this.ivHomeMmhgIcon = ivHomeMmhgIcon;
    this.ivHomeMmhgTitle = ivHomeMmhgTitle;
    this.ivHomeSleepIcon = ivHomeSleepIcon;
    this.ivLastWorkIcon = ivLastWorkIcon;
    this.ivWeather = ivWeather;
    this.rlBloodOxygen = rlBloodOxygen;
    this.rlBloodPressure = rlBloodPressure;
    this.rlEcg = rlEcg;
    this.rlHeart = rlHeart;
    this.rlLastWork = rlLastWork;
    this.rlSleep = rlSleep;
    this.rlTopDetailInfo = rlTopDetailInfo;
    this.rootView = rootView;
    this.stepProgressBar = stepProgressBar;
    this.stepProgressBarBg = stepProgressBarBg;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTimeHourUtil = tvActivityTimeHourUtil;
    this.tvActivityTimeMin = tvActivityTimeMin;
    this.tvActivityTimeMinUtil = tvActivityTimeMinUtil;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvBurned = tvBurned;
    this.tvDevSteps = tvDevSteps;
    this.tvDevStepsTitle = tvDevStepsTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceUtil = tvDistanceUtil;
    this.tvEcgTime = tvEcgTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHomeBloodOxygen = tvHomeBloodOxygen;
    this.tvHomeEcg = tvHomeEcg;
    this.tvHomeMmhg = tvHomeMmhg;
    this.tvHomeSleep = tvHomeSleep;
    this.tvHomeSleepMin = tvHomeSleepMin;
    this.tvHomeSleepMinUtil = tvHomeSleepMinUtil;
    this.tvHomeSleepTitle = tvHomeSleepTitle;
    this.tvHomeSleepUtil = tvHomeSleepUtil;
    this.tvLastWorkoutShowLastTime = tvLastWorkoutShowLastTime;
    this.tvLastworkoutBurned = tvLastworkoutBurned;
    this.tvLastworkoutDistanse = tvLastworkoutDistanse;
    this.tvLastworkoutPace = tvLastworkoutPace;
    this.tvLastworkoutPaceTitle = tvLastworkoutPaceTitle;
    this.tvLastworkoutTime = tvLastworkoutTime;
    this.tvLastworkoutTimeMinute = tvLastworkoutTimeMinute;
    this.tvMmhgTime = tvMmhgTime;
    this.tvSleepTime = tvSleepTime;
    this.tvTitleActivityTime = tvTitleActivityTime;
    this.tvTitleBurned = tvTitleBurned;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleLastworkout = tvTitleLastworkout;
    this.tvTitleLastworkoutBurned = tvTitleLastworkoutBurned;
    this.tvTitleLastworkoutTime = tvTitleLastworkoutTime;
    this.tvWeather = tvWeather;
  }

  /**
   * Attaches to an existing view tree rather than inflating, using whatever component
   * DataBindingUtil holds as its default.
   */
  public static V2FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters for the layout's top view, and a null root gives none.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload so that all parent-taking inflation shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind returns a binding created for v2_fragment_home, so the
   * view must come from that layout.
   */
  @Deprecated
  public static V2FragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2FragmentHomeBinding)bind(component, view, R.layout.v2_fragment_home);
  }

  /**
   * Common inflation path: passes the layout id, parent, attach flag and component to
   * inflateInternal, then casts the returned binding.
   */
  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2FragmentHomeBinding)inflateInternal(inflater, R.layout.v2_fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and layout_* attributes on the layout's
   * top view are not resolved; the caller must add the view to a container itself.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag are fixed, which makes this equivalent to inflate(inflater,
    // null, false, component).
    return (V2FragmentHomeBinding)inflateInternal(inflater, R.layout.v2_fragment_home, null, false, component);
  }
}
