/*
 * Concrete binding for the GPS sport setting layout. Five view ids map to slots 1 to 5 of a
 * six-slot array, which mapBindings fills from the inflated tree with the root in slot 0. The
 * private constructor casts each slot into the matching base-class field. The layout has no
 * variables, so a rebind only resets mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings all lock on this while reading or writing that flag.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class V2ActivityGpsSportSettingBindingImpl extends V2ActivityGpsSportSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table rather than field order, so the constructor reorders them; for
        // example, slot 4 (creen_always_on) becomes the second view argument.
        sViewsWithIds.put(R.id.background_permission, 1);
        sViewsWithIds.put(R.id.pause_auto, 2);
        sViewsWithIds.put(R.id.text_to_speech, 3);
        sViewsWithIds.put(R.id.creen_always_on, 4);
        sViewsWithIds.put(R.id.heart_rate_alert, 5);
    }

    /**
     * Begins at -1, which is nonzero, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public V2ActivityGpsSportSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the root in slot 0 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private V2ActivityGpsSportSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyItemView) bindings[1]
            , (SwitchButton) bindings[4]
            , (SwitchButton) bindings[5]
            , (SwitchButton) bindings[2]
            , (LinearLayout) bindings[0]
            , (SwitchButton) bindings[3]
            );
        // Clears the binding tag on the root before setRootTag associates this binding with that
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind, so pending work exists until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No local fields are observed (the count passed is 0), so this always reports that
        // nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock; afterwards hasPendingBindings returns false
        // until invalidateAll is called again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
