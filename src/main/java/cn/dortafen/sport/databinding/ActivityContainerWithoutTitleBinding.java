package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for layout activity_container_without_title, a frame without title bar that holds one fragment. It has no views with ids.
 */
public abstract class ActivityContainerWithoutTitleBinding extends ViewDataBinding {
  /**
   * The number of observable fields this binding watches; the Impl passes 0.
   */
  protected ActivityContainerWithoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
