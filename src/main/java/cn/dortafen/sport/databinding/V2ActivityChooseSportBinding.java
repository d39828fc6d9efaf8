/*
 * Exposes the views of the sport-selection layout, namely its root LinearLayout and one
 * RecyclerView, as typed fields. It also offers static ways to inflate that layout or bind to an
 * existing root. V2ActivityChooseSportBindingImpl supplies the two views to the constructor in
 * declaration order. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated ones. Those end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.v2_activity_choose_sport.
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
import android.widget.LinearLayout;

import cn.dortafen.sport.R;

public abstract class V2ActivityChooseSportBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView sportRecordRecyView;
    /**
     * Called by the Impl with bindings[0] as rootView and bindings[1] as sportRecordRecyView; the
     * order has to match.
     */
    protected V2ActivityChooseSportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootView, RecyclerView sportRecordRecyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.sportRecordRecyView = sportRecordRecyView;
    }

    @NonNull
    public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the view is attached only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree is left detached for the caller to place.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choose_sport, null, false, component);
    }
    @Deprecated
    @NonNull
    public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choose_sport, root, attachToRoot, component);
    }
    public static V2ActivityChooseSportBinding bind(@NonNull View view) {
        // view must be the root of an inflated v2_activity_choose_sport layout, because the lookup
        // is keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2ActivityChooseSportBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.v2_activity_choose_sport);
    }
}
