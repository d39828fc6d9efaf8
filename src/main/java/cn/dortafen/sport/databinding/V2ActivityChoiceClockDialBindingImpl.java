/*
 * Builds the clock-dial binding by having mapBindings scan the inflated tree into a 15-slot array,
 * then casting slots 1 to 14 to the base class's view fields. Slot 0 is the root and becomes
 * rootView. No variables or observables are declared, so the binding cycle carries no view work.
 * The constructor marks the binding dirty and asks for a rebind, and executeBindings just clears
 * the flags under the lock. hasPendingBindings reports whether that clearing has happened yet.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dortafen.sport.R;

public class V2ActivityChoiceClockDialBindingImpl extends V2ActivityChoiceClockDialBinding {
    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;static{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot in the bindings array. For example, R.id.rb_item2 maps to 8, and
        // the constructor casts bindings[8] to ImageView as rbItem2.
        sViewsWithIds.put(R.id.ll_item_0, 1);
        sViewsWithIds.put(R.id.rb_item0, 2);
        sViewsWithIds.put(R.id.iv_item_0, 3);
        sViewsWithIds.put(R.id.ll_item_1, 4);
        sViewsWithIds.put(R.id.rb_item1, 5);
        sViewsWithIds.put(R.id.iv_item_1, 6);
        sViewsWithIds.put(R.id.ll_item_2, 7);
        sViewsWithIds.put(R.id.rb_item2, 8);
        sViewsWithIds.put(R.id.my_watch_view, 9);
        sViewsWithIds.put(R.id.btn_edit, 10);
        sViewsWithIds.put(R.id.ll_item_3, 11);
        sViewsWithIds.put(R.id.rb_item3, 12);
        sViewsWithIds.put(R.id.iv_item_3, 13);
        sViewsWithIds.put(R.id.tv_more, 14);
    }
    private long mDirtyFlags;
    public V2ActivityChoiceClockDialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 through 14, where 14 is the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private V2ActivityChoiceClockDialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (ShapedImageView) bindings[3]
            , (ShapedImageView) bindings[6]
            , (ShapedImageView) bindings[13]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (MyWatchCustomView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[14]
            );
        // -1L marks every bit dirty until invalidateAll below sets the flags to 1L.
        this.mDirtyFlags = -1L;
        this.rootView.setTag(null);
        // Stores this binding on the root view, which is how a later bind on that same view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The read and the reset share one lock, so an invalidateAll from elsewhere cannot
            // fall between them and be dropped.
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
            // 1L is the single dirty bit this binding uses; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no field change ever requests a rebind.
        return false;
    }

    // The layout declares no variables, so every variable counts as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
