/*
 * Builds the blood-pressure binding by walking the inflated tree once, putting each view into an
 * array slot and passing the slots to the base class as typed fields. The static id map assigns
 * slots 2 through 12. Slot 0 is the root, and slot 1 is an unnamed LinearLayout kept privately.
 * The layout declares no variables or observables, so the dirty-flag cycle does no view work:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flags.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class V2ActivityBloodPressureBindingImpl extends V2ActivityBloodPressureBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;static{
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.iv_anext_day maps
        // to 8, and the constructor casts bindings[8] to ImageView and passes it as ivAnextDay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.top_recycleview, 4);
        sViewsWithIds.put(R.id.ll_time, 5);
        sViewsWithIds.put(R.id.iv_pre_day, 6);
        sViewsWithIds.put(R.id.tv_time_title, 7);
        sViewsWithIds.put(R.id.iv_anext_day, 8);
        sViewsWithIds.put(R.id.sport_record_recyView, 9);
        sViewsWithIds.put(R.id.iv_nodata, 10);
        sViewsWithIds.put(R.id.ll_tv_start, 11);
        sViewsWithIds.put(R.id.xtvStart, 12);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;
    public V2ActivityBloodPressureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slots 0 through 12, where 12 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityBloodPressureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            );
        // -1L sets every flag bit; invalidateAll below then narrows the flags to 1L and requests
        // the first rebind.
        this.mDirtyFlags = -1L;
        this.mboundView1 = (LinearLayout) bindings[1];
        // Slot 1 has no entry in sViewsWithIds, so mapBindings can only have found this view by
        // its tag. The tag is cleared once the view is held.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under one lock keeps an invalidateAll made meanwhile from
        // being lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from invalidateAll until executeBindings runs and zeroes the flags.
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
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    // The layout declares no variables, so every variable counts as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
