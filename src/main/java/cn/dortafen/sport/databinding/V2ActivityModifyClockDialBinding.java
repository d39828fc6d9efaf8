/*
 * Holds the eight views of the clock-dial editing layout as public final fields: the watch view,
 * the colour RecyclerView, three MyItemView rows, two text views and the root. The protected
 * constructor takes them in the fields' alphabetical order, after the binding component, root and
 * local field count. Each field is set once, so a subclass must pass each view in its exact
 * position.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;

/**
 * View handles for layout v2_activity_modify_clock_dial: the dial preview, its colour list and position items.
 */
public abstract class V2ActivityModifyClockDialBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView itemAboveTime;

  @NonNull
  public final MyItemView itemBelowTime;

  @NonNull
  public final MyItemView itemTimePosition;

  @NonNull
  public final MyWatchCustomView myWatchView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColorChoice;

  @NonNull
  public final TextView selectPic;

  @NonNull
  public final TextView tvRestoreWatch;

  /**
   * The three MyItemView rows share one type, so swapping two of them would still compile but
   * store the wrong view in each field.
   */
  protected V2ActivityModifyClockDialBinding(Object _bindingComponent, View _root, int _localFieldCount, MyItemView itemAboveTime, MyItemView itemBelowTime, MyItemView itemTimePosition, MyWatchCustomView myWatchView, LinearLayout rootView, RecyclerView rvColorChoice, TextView selectPic, TextView tvRestoreWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboveTime = itemAboveTime;
    this.itemBelowTime = itemBelowTime;
    this.itemTimePosition = itemTimePosition;
    this.myWatchView = myWatchView;
    this.rootView = rootView;
    this.rvColorChoice = rvColorChoice;
    this.selectPic = selectPic;
    this.tvRestoreWatch = tvRestoreWatch;
  }
}
