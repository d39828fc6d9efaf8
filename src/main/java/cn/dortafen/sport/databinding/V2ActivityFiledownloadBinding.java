/*
 * Typed view holder for R.layout.v2_activity_filedownload, with a ProgressBar, a progress text
 * view, an ImageView named watchface and the root LinearLayout as final fields. A caller either
 * inflates the layout through a static inflate overload or wraps an already-inflated tree with
 * bind. Overloads without a component supply DataBindingUtil's default component and delegate.
 * V2ActivityFiledownloadBindingImpl passes the found views in through the protected constructor,
 * which only stores them.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dortafen.sport.R;

public abstract class V2ActivityFiledownloadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar otaProgressbar;

  @NonNull
  public final TextView otaUpdateProgress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView watchface;

  /**
   * Stores the subclass's views in parameter order after handing component, root and
   * observable-field count to ViewDataBinding.
   */
  protected V2ActivityFiledownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar otaProgressbar, TextView otaUpdateProgress,
      LinearLayout rootView, ImageView watchface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaProgressbar = otaProgressbar;
    this.otaUpdateProgress = otaUpdateProgress;
    this.rootView = rootView;
    this.watchface = watchface;
  }

  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with a null parent, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves the caller's parent and attach flag as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths end here in inflateInternal with the file-download layout id, and the
    // result is cast.
    return (V2ActivityFiledownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_filedownload, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (V2ActivityFiledownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_filedownload, null, false, component);
  }

  public static V2ActivityFiledownloadBinding bind(@NonNull View view) {
    // Binds to an existing view tree of this layout rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityFiledownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts it.
    return (V2ActivityFiledownloadBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_filedownload);
  }
}
