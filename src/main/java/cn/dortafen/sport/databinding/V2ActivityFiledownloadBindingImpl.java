/*
 * Concrete binding for the file-download layout. It maps four views into slots and drives
 * ViewDataBinding's dirty-flag cycle without binding any data. The public constructor builds the
 * slot array and the private one casts the slots, clears the root tag, attaches to the root and
 * invalidates. When executeBindings runs, it clears the flag, so hasPendingBindings returns false
 * afterwards.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityFiledownloadBindingImpl extends V2ActivityFiledownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id to slot numbers for three views; the root takes slot 0 and is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watchface, 1);
        sViewsWithIds.put(R.id.otaUpdateProgress, 2);
        sViewsWithIds.put(R.id.ota_progressbar, 3);
    }
    /**
     * Every bit set, so the binding counts as pending before the constructor even invalidates.
     */
    private long mDirtyFlags = -1L;

    public V2ActivityFiledownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a four-slot array; for example, R.id.ota_progressbar goes to slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ActivityFiledownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent's parameters: slot 3 becomes otaProgressbar, slot 2
        // otaUpdateProgress, slot 0 rootView, slot 1 watchface.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag of the root, which has no id entry in the table.
        this.rootView.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the instance lock shared with the other flag methods; requestRebind
        // runs outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass consumes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the arguments and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step so a concurrent invalidation is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
