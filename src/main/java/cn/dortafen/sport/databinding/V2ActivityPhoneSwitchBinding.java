/*
 * Typed handle on the phone-switch screen layout. Its final fields hold the permission item, the
 * phone row and its switch, a marker view and the root LinearLayout, each set once by the
 * constructor. Callers get an instance by inflating the layout with the static inflate methods or
 * by attaching to an already inflated view with bind. Both routes end in the library, which builds
 * the concrete subclass for v2_activity_phone_switch.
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
import cn.ralravik.view.MySwitchButton;

public abstract class V2ActivityPhoneSwitchBinding extends ViewDataBinding {
    @NonNull
    public final MyItemView backgroundPermission;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View settingMark;
    @NonNull
    public final MySwitchButton swPhone;
    /**
     * Subclasses must pass the views in this exact order. _localFieldCount is how many observed
     * fields the base class tracks.
     */
    protected V2ActivityPhoneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyItemView backgroundPermission, LinearLayout llPhone, LinearLayout rootView, View settingMark
        , MySwitchButton swPhone
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundPermission = backgroundPermission;
        this.llPhone = llPhone;
        this.rootView = rootView;
        this.settingMark = settingMark;
        this.swPhone = swPhone;
    }
    @NonNull
    public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityPhoneSwitchBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_phone_switch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityPhoneSwitchBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_phone_switch,
                    null, false, bindingComponent);
    }
    public static V2ActivityPhoneSwitchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityPhoneSwitchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which concrete binding to build for the view, which is
        // what makes the cast to this type hold.
        return (V2ActivityPhoneSwitchBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_activity_phone_switch);
    }
}
