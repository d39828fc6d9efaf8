/*
 * Holds the RecyclerView and root LinearLayout of the v2_activity_photo layout as final fields,
 * filled once at construction. Instances come from inflate, which builds the tree and its binding
 * in one step, or from bind, which attaches to a tree already inflated from this layout. Both pass
 * the layout id to the library, which chooses the concrete class, and overloads without a
 * component use DataBindingUtil's default.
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

public abstract class V2ActivityPhotoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    /**
     * The subclass constructor relies on the order recyclerView, rootView when it passes the
     * mapped views.
     */
    protected V2ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, LinearLayout rootView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }
    @NonNull
    public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root. False uses root only for layout parameters and
        // returns the tree detached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityPhotoBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<V2ActivityPhotoBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_photo,
                    null, false, bindingComponent);
    }
    public static V2ActivityPhotoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding class the library creates, so the result is of this
        // type.
        return (V2ActivityPhotoBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_activity_photo);
    }
}
