/*
 * Typed handle on the v2_activity_photo1 layout, holding its RecyclerView and root LinearLayout in
 * final fields set once by the constructor. The static inflate methods create the view tree and
 * the binding together, while bind wraps a view already inflated from that layout. Overloads
 * without a component take DataBindingUtil's default, and every path ends in the library, which
 * picks the concrete subclass by layout id.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class V2ActivityPhoto1Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Subclasses pass the RecyclerView first and the root second.
     */
    protected V2ActivityPhoto1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, LinearLayout rootView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }
    @NonNull
    public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityPhoto1Binding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_photo1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, null and false leave the new root without parent layout parameters.
        return ViewDataBinding.<V2ActivityPhoto1Binding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_photo1,
                    null, false, bindingComponent);
    }
    public static V2ActivityPhoto1Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityPhoto1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (V2ActivityPhoto1Binding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_activity_photo1);
    }
}
