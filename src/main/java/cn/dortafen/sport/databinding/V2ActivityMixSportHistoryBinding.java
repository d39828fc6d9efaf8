package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for layout v2_activity_mix_sport_history, the workout history screen. It has no views with ids.
 */
public abstract class V2ActivityMixSportHistoryBinding extends ViewDataBinding {
  /**
   * Takes no views, because the layout has none with ids. The subclass passes 0 for
   * _localFieldCount.
   */
  protected V2ActivityMixSportHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
