/*
 * Concrete binding for the forced-update layout. It locates four views and runs ViewDataBinding's
 * dirty-flag cycle with nothing to bind. The public constructor maps the views into slots; the
 * private one casts them, clears the root's tag, registers on root and invalidates.
 * executeBindings then zeroes the flag, after which hasPendingBindings is false and no view has
 * changed.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityForceOtaUpdateBindingImpl extends V2ActivityForceOtaUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for the three views with ids; the root sits in slot 0 with no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.iv_smoke, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
    }
    /**
     * All bits set, so the binding reports pending bindings from creation.
     */
    private long mDirtyFlags = -1L;

    public V2ActivityForceOtaUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates four slots; for example, R.id.iv_smoke fills slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ActivityForceOtaUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes flContent, slot 2 ivSmoke, slot 0 rootView and slot 3 tvProgress,
        // following the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag of the root, the one view without an id entry.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs once the fields are set; it marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Updates the flag under the lock used by the other flag methods, then requests a rebind
        // outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings consumes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock so no invalidation is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
