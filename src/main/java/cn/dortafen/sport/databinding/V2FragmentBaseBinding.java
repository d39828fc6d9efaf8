/*
 * Typed handle on the v2_fragment_base layout, exposing a RelativeLayout container, the llRoot
 * LinearLayout and a StatefulLayout from the xui library, each final and set once by the
 * constructor. Instances come from inflate, which builds the tree and binding together, or from
 * bind on an already inflated view. Both pass the v2_fragment_base id to the library, which
 * returns the matching concrete binding, and component-less overloads take DataBindingUtil's
 * default.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final StatefulLayout mLlStateful;
    /**
     * The concrete subclass must pass container, llRoot and mLlStateful in this order.
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected V2FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, LinearLayout llRoot, StatefulLayout mLlStateful
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.llRoot = llRoot;
        this.mLlStateful = mLlStateful;
    }
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2FragmentBaseBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_base, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2FragmentBaseBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_base,
                    null, false, bindingComponent);
    }
    public static V2FragmentBaseBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to create, so the cast to this type
        // holds for views of this layout.
        return (V2FragmentBaseBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_fragment_base);
    }
}
