/*
 * Gives typed, final references to the views of the v2_activity_gps_sport_record layout, so
 * callers can use them without findViewById. The views are a button, a date TextView, a
 * CalendarLayout with its CalendarView, a FrameLayout, a RecyclerView, an ImageView and the root
 * LinearLayout. Every static factory ends in the data binding base class, which either binds an
 * already inflated root or inflates the layout resource, and then casts the result to this type.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take the component explicitly. The constructor is protected, so only a
 * concrete subclass can create an instance, and it must resolve every view first.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class V2ActivityGpsSportRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * Constructor parameters come in alphabetical order of field name, not in layout order, so a
   * subclass must pass its resolved views in exactly this sequence. Each field is set once here
   * and cannot change afterwards.
   */
  protected V2ActivityGpsSportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, CalendarLayout calendarLayout, CalendarView calendarView, FrameLayout flContent,
      ImageView ivNodata, RecyclerView recyclerView, LinearLayout rootView, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flContent = flContent;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  /**
   * Binds a view that is already the root of this layout, using the default binding component.
   */
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets the root's XML layout parameters be resolved against it, even when
   * attachToRoot is false.
   */
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the lookup to v2_activity_gps_sport_record, and the cast assumes the
    // binding created for that view is of this type.
    return (V2ActivityGpsSportRecordBinding)bind(component, view, R.layout.v2_activity_gps_sport_record);
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityGpsSportRecordBinding)inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its XML
    // layout parameters are not resolved against any parent.
    return (V2ActivityGpsSportRecordBinding)inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, null, false, component);
  }
}
