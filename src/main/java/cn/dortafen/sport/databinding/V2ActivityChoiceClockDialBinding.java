/*
 * Exposes the views of the clock-dial choice layout as typed, non-null fields, including the
 * custom MyWatchCustomView and the ShapedImageView items, and provides static factories for that
 * layout. The constructor only stores the references it receives, in the order
 * V2ActivityChoiceClockDialBindingImpl casts them from its bindings array. The one-, two- and
 * three-argument entry points add DataBindingUtil's default component and fall through to the
 * deprecated overloads. Those overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.v2_activity_choice_clock_dial, so each path inflates or binds
 * that one layout.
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
import android.widget.TextView;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dortafen.sport.R;

public abstract class V2ActivityChoiceClockDialBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnEdit;
    @NonNull
    public final ShapedImageView ivItem0;
    @NonNull
    public final ShapedImageView ivItem1;
    @NonNull
    public final ShapedImageView ivItem3;
    @NonNull
    public final LinearLayout llItem0;
    @NonNull
    public final LinearLayout llItem1;
    @NonNull
    public final LinearLayout llItem2;
    @NonNull
    public final LinearLayout llItem3;
    @NonNull
    public final MyWatchCustomView myWatchView;
    @NonNull
    public final ImageView rbItem0;
    @NonNull
    public final ImageView rbItem1;
    @NonNull
    public final ImageView rbItem2;
    @NonNull
    public final ImageView rbItem3;
    /**
     * Root LinearLayout, taken by the Impl from bindings[0], the root slot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvMore;
    /**
     * The argument order has to line up with the Impl's casts. For example, the four LinearLayouts
     * llItem0 to llItem3 arrive from slots 1, 4, 7 and 11. Reordering parameters of the same type
     * compiles without complaint but swaps views.
     */
    protected V2ActivityChoiceClockDialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnEdit, ShapedImageView ivItem0, ShapedImageView ivItem1,
        ShapedImageView ivItem3, LinearLayout llItem0, LinearLayout llItem1,
        LinearLayout llItem2, LinearLayout llItem3, MyWatchCustomView myWatchView,
        ImageView rbItem0, ImageView rbItem1, ImageView rbItem2, ImageView rbItem3,
        LinearLayout rootView, TextView tvMore) {
        // _localFieldCount tells the base class how many observable fields to track; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEdit = btnEdit;
        this.ivItem0 = ivItem0;
        this.ivItem1 = ivItem1;
        this.ivItem3 = ivItem3;
        this.llItem0 = llItem0;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.myWatchView = myWatchView;
        this.rbItem0 = rbItem0;
        this.rbItem1 = rbItem1;
        this.rbItem2 = rbItem2;
        this.rbItem3 = rbItem3;
        this.rootView = rootView;
        this.tvMore = tvMore;
    }

    @NonNull
    public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the view is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params; the caller adds getRoot() where
        // it is needed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, null, false, component);
    }
    @Deprecated
    @NonNull
    public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, root, attachToRoot, component);
    }
    public static V2ActivityChoiceClockDialBinding bind(@NonNull View view) {
        // view must be the root of an inflated v2_activity_choice_clock_dial layout, since the
        // lookup uses that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2ActivityChoiceClockDialBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.v2_activity_choice_clock_dial);
    }
}
