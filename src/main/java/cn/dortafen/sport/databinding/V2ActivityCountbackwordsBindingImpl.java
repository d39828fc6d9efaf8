/*
 * Builds the binding for the layout holding tvNumber. mapBindings fills a two-slot array: the root
 * RelativeLayout in slot 0 and the id-mapped DinFontTextView in slot 1. The base class has no
 * field for the root, so this class keeps it privately as mboundView0. With no variables or
 * observables, invalidateAll only raises a dirty flag and requests a rebind, and executeBindings
 * only clears it.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralravik.view.DinFontTextView;
import cn.dortafen.sport.R;

public class V2ActivityCountbackwordsBindingImpl extends V2ActivityCountbackwordsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;static{
        // No included layouts, so null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the DinFontTextView passed to the base class as tvNumber.
        sViewsWithIds.put(R.id.tv_number, 1);
    }
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    public V2ActivityCountbackwordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 for the root and 1 for tv_number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2ActivityCountbackwordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DinFontTextView) bindings[1]
            );
        // All bits dirty until invalidateAll below narrows the flags to 1L.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is found through its tag rather than an id map entry, and the tag is cleared
        // once the view is held.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so binding that view again returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from slipping
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    // The layout declares no variables, so every variable counts as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
