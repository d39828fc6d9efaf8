/*
 * Typed handle on the v2_activity_three_part_access layout. googleFit holds its MyItemView row and
 * rootView the LinearLayout at the top of the tree, both final and set once by the constructor.
 * The static inflate methods inflate the layout and create the binding together, and bind attaches
 * to a view inflated earlier from the same layout. Each path passes the layout id to the library,
 * which selects the concrete class.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralravik.view.MyItemView;

public abstract class V2ActivityThreePartAccessBinding extends ViewDataBinding {
    @NonNull
    public final MyItemView googleFit;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Subclasses pass googleFit before rootView, matching these parameters.
     */
    protected V2ActivityThreePartAccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyItemView googleFit, LinearLayout rootView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.googleFit = googleFit;
        this.rootView = rootView;
    }
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityThreePartAccessBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_three_part_access, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent at all, so the new root receives no parent layout parameters.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityThreePartAccessBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_three_part_access,
                    null, false, bindingComponent);
    }
    public static V2ActivityThreePartAccessBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityThreePartAccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (V2ActivityThreePartAccessBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_activity_three_part_access);
    }
}
