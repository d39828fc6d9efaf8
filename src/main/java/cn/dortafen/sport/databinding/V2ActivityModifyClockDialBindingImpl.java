/*
 * Binds the views of the clock-dial editing layout to the typed fields of its base class. The
 * layout has no variables, so the class only maps views and keeps a dirty flag. The public
 * constructor scans the tree once, and the private one passes the found views up, tags the root
 * and queues a first rebind.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityModifyClockDialBindingImpl extends V2ActivityModifyClockDialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, so these seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_watch_view, 1);
        sViewsWithIds.put(R.id.tv_restore_watch, 2);
        sViewsWithIds.put(R.id.select_pic, 3);
        sViewsWithIds.put(R.id.rv_color_choice, 4);
        sViewsWithIds.put(R.id.item_time_position, 5);
        sViewsWithIds.put(R.id.item_above_time, 6);
        sViewsWithIds.put(R.id.item_below_time, 7);
    }

    public V2ActivityModifyClockDialBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is that array's length, the root plus seven ids, so adding an id to sViewsWithIds
        // means raising it too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityModifyClockDialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 6
        // (item_above_time) comes first, and slot 0, the root LinearLayout, comes fifth. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (cn.ralravik.view.MyItemView) bindings[6]
            , (cn.ralravik.view.MyItemView) bindings[7]
            , (cn.ralravik.view.MyItemView) bindings[5]
            , (cn.ralravik.view.MyWatchCustomView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
