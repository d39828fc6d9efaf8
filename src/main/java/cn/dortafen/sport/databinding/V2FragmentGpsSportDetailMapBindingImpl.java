/*
 * Binds the map layout's views. mapBindings walks the root into a 9-slot array using the id table.
 * The private constructor casts slots 1 to 8 into the superclass fields and keeps slot 0, the root
 * FrameLayout, in a private field. Construction ends with invalidateAll. hasPendingBindings
 * reports whether the dirty-flag long is nonzero, and executeBindings clears it under the instance
 * lock. No variables or observed fields exist, so rebinding changes no view.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.dortafen.sport.R;

public class V2FragmentGpsSportDetailMapBindingImpl extends V2FragmentGpsSportDetailMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because mapBindings keeps slot 0 for the root; 8 ids plus the root
        // give the size 9 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_layout, 1);
        sViewsWithIds.put(R.id.tv_gps_title, 2);
        sViewsWithIds.put(R.id.gps_sign_level, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.location, 6);
        sViewsWithIds.put(R.id.go_timer, 7);
        sViewsWithIds.put(R.id.view, 8);
    }
    /**
     * -1L marks everything pending until invalidateAll sets the flags to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public V2FragmentGpsSportDetailMapBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with R.id.map_layout goes to slot 1 and is cast to MapLayout as the
        // mapLayout argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private V2FragmentGpsSportDetailMapBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[7]
            , (cn.ralravik.view.GPSSignLevelView) bindings[3]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[6]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[5]
            , (com.talsaro.v2.gps.map.MapLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            );
        // The root has no entry in the id table; mapBindings places it in slot 0 regardless.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, for example between construction and the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as invalidateAll means an invalidation that lands after
            // this point always shows as pending.
            mDirtyFlags = 0L;
        }
    }

}
