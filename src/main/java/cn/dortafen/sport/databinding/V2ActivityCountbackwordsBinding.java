/*
 * Exposes a layout whose only named view is the DinFontTextView tvNumber. It provides static
 * factories that inflate R.layout.v2_activity_countbackwords or bind to a root already inflated
 * from it. No field is declared for the root; callers reach it through getRoot(). The shorter
 * overloads add DataBindingUtil's default component before delegating, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralravik.view.DinFontTextView;
import cn.dortafen.sport.R;

public abstract class V2ActivityCountbackwordsBinding extends ViewDataBinding {
    @NonNull
    public final DinFontTextView tvNumber;
    /**
     * V2ActivityCountbackwordsBindingImpl supplies tvNumber from bindings[1].
     */
    protected V2ActivityCountbackwordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DinFontTextView tvNumber) {
        // _localFieldCount is the count of observable fields to track; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNumber = tvNumber;
    }

    @NonNull
    public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attaching happens only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree with no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_countbackwords, null, false, component);
    }
    @Deprecated
    @NonNull
    public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_countbackwords, root, attachToRoot, component);
    }
    public static V2ActivityCountbackwordsBinding bind(@NonNull View view) {
        // view must be the root of an inflated v2_activity_countbackwords layout, since the lookup
        // uses that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2ActivityCountbackwordsBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.v2_activity_countbackwords);
    }
}
