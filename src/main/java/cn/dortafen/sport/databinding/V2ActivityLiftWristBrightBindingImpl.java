/*
 * Concrete binding for the lift-wrist layout. mapBindings fills a ten-slot array: the root goes in
 * slot 0, allLl in slot 1 through its binding tag, and the eight ids in the table in slots 2 to 9.
 * The private constructor casts each slot into the matching base-class field. The layout has no
 * variables, so rebinding only resets mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings share that flag and lock on this around every access.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class V2ActivityLiftWristBrightBindingImpl extends V2ActivityLiftWristBrightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 0 holds the root and slot 1 holds allLl, which is
        // found through its tag and not through an id.
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.item_subTitle, 3);
        sViewsWithIds.put(R.id.sw_remind, 4);
        sViewsWithIds.put(R.id.ll_start_time, 5);
        sViewsWithIds.put(R.id.textView10, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.ll_end_time, 8);
        sViewsWithIds.put(R.id.tv_end_time, 9);
    }

    /**
     * Initial -1 counts as pending work, because hasPendingBindings only checks for nonzero.
     */
    private long mDirtyFlags = -1;
    public V2ActivityLiftWristBrightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the tagged allLl and the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private V2ActivityLiftWristBrightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, while slots follow the table. For example,
        // itemSubTitle is taken from slot 3 and itemTitle from slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (MySwitchButton) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Both tagged views have their binding tags cleared once mapping has read them, and
        // setRootTag then associates this binding with the root.
        this.allLl.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock before requestRebind, so a scheduled rebind
                // always sees pending work.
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
        // No fields are observed, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock leaves hasPendingBindings false until the
        // next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
