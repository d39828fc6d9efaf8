/*
 * Concrete binding for the drink-remind layout. It finds thirteen views, passes them to the
 * abstract parent, and runs ViewDataBinding's dirty-flag cycle. Construction first fills a 13-slot
 * array from the view tree. It then clears the tags on allLl and rootView, attaches itself to the
 * root, marks itself dirty and requests a rebind. executeBindings later zeroes the flags. No
 * variable or observed field is kept, so setVariable and onFieldChange change no state, and a
 * binding pass updates no view.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityDrinkRemindBindingImpl extends V2ActivityDrinkRemindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 (rootView and allLl) have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.item_subTitle, 3);
        sViewsWithIds.put(R.id.sw_remind, 4);
        sViewsWithIds.put(R.id.ll_start_time, 5);
        sViewsWithIds.put(R.id.textView10, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.ll_end_time, 8);
        sViewsWithIds.put(R.id.tv_end_time, 9);
        sViewsWithIds.put(R.id.ll_sitting_time, 10);
        sViewsWithIds.put(R.id.textView8, 11);
        sViewsWithIds.put(R.id.tv_sitting_time, 12);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from creation. invalidateAll
     * narrows this to 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public V2ActivityDrinkRemindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 13 slots from root using the slot numbers above; for example, the view with
        // R.id.sw_remind lands in slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityDrinkRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 3 becomes
        // itemSubTitle, slot 2 itemTitle, and slot 0, the root, rootView. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.ralravik.view.MySwitchButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the two views that have no id entry in sViewsWithIds.
        this.allLl.setTag(null);
        this.rootView.setTag(null);
        // Attaches this binding to root so later bind calls on the same view can resolve it.
        setRootTag(root);
        // Must run last, once all fields are set, because it schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the instance lock that hasPendingBindings and executeBindings also
        // take, then schedules the pass outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. This stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags in one locked step, so an invalidateAll arriving after
        // this block sets a fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
