/*
 * Builds the sport-selection binding from a two-slot array. Slot 0 is the root LinearLayout and
 * slot 1 is the RecyclerView found through its id. The layout has no variables or observables, so
 * the constructor only marks the binding dirty and requests a rebind, and executeBindings clears
 * the flags without touching any view.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.dortafen.sport.R;

public class V2ActivityChooseSportBindingImpl extends V2ActivityChooseSportBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;static{
        // No included layouts are used, so this stays null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the RecyclerView in slot 1; the constructor casts bindings[1] to RecyclerView and
        // passes it as sportRecordRecyView.
        sViewsWithIds.put(R.id.sport_record_recyView, 1);
    }
    private long mDirtyFlags;
    public V2ActivityChooseSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length: slot 0 for the root and slot 1 for the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2ActivityChooseSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Starts fully dirty; invalidateAll then sets the flags to 1L.
        this.mDirtyFlags = -1L;
        this.rootView.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapping the flags out under the lock keeps an invalidateAll made at the same time
            // from being lost.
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
        // No observables exist, so no field change can call for a rebind.
        return false;
    }

    // The layout declares no variables, so every variable counts as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
