/*
 * Exposes the views of the blood-pressure layout as typed, non-null fields and offers static
 * factories that inflate that layout or wrap a root that is already inflated. The constructor only
 * stores the view references it is given. V2ActivityBloodPressureBindingImpl finds and casts those
 * views, then passes them in the fixed parameter order. The shorter inflate and bind overloads add
 * DataBindingUtil's default component and hand off to the deprecated ones. So every inflate path
 * ends in ViewDataBinding.inflateInternal, and every bind path ends in ViewDataBinding.bind, both
 * with R.layout.v2_activity_blood_pressure.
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

public abstract class V2ActivityBloodPressureBinding extends ViewDataBinding {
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
    @NonNull
    public final FrameLayout llTvStart;
    /**
     * Root LinearLayout of the layout; the Impl passes bindings[0], the slot mapBindings fills
     * with the root view.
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
     * The parameter order must match the cast order in the Impl's super call. Swapping two
     * arguments of the same type, such as the two RecyclerViews, would still compile but would
     * wire the wrong views to the fields.
     */
    protected V2ActivityBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay, ImageView ivNodata,
        ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart, LinearLayout rootView,
        RecyclerView sportRecordRecyView, RecyclerView topRecycleview, TextView tvTimeTitle,
        TextView xtvStart) {
        // _localFieldCount is the number of observable fields the binding tracks; the Impl passes
        // 0.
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
    public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root and attaches only when attachToRoot is true; with a null root the
        // inflated tree gets no parent layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places the tree itself, for
        // example through getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_pressure, null, false, component);
    }
    @Deprecated
    @NonNull
    public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_pressure, root, attachToRoot, component);
    }
    public static V2ActivityBloodPressureBinding bind(@NonNull View view) {
        // view has to be the root of an inflated v2_activity_blood_pressure layout, because the
        // lookup is made against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2ActivityBloodPressureBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.v2_activity_blood_pressure);
    }
}
