/*
 * Implements the sport fragment binding for a layout with views but no variables or expressions. A
 * static table assigns each view id a slot in the array filled by mapBindings. The constructor
 * casts those slots into the base-class fields. Binding work is reduced to a single dirty flag
 * that is set and then cleared.
 */
package cn.dortafen.sport.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class V2FragmentSportBindingImpl extends V2FragmentSportBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so the ids take slots 1 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.dortafen.sport.R.id.my_title, 1);
        sViewsWithIds.put(cn.dortafen.sport.R.id.map_layout, 2);
        sViewsWithIds.put(cn.dortafen.sport.R.id.tv_gps_title, 3);
        sViewsWithIds.put(cn.dortafen.sport.R.id.gps_sign_level, 4);
        sViewsWithIds.put(cn.dortafen.sport.R.id.setting, 5);
        sViewsWithIds.put(cn.dortafen.sport.R.id.btn_go_map, 6);
        sViewsWithIds.put(cn.dortafen.sport.R.id.btn_choose_sport, 7);
        sViewsWithIds.put(cn.dortafen.sport.R.id.view_type, 8);
    }

    public V2FragmentSportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 9 slots, one for the root and one for each of the eight ids in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private V2FragmentSportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[7]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[6]
            , (cn.ralravik.view.GPSSignLevelView) bindings[4]
            , (com.talsaro.v2.gps.map.MapLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Clears the tag the inflated root carried before setRootTag stores this binding on the
        // root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, even though that pass has nothing to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses, and it means everything is invalid.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the lock; nothing else happens because the layout
            // has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No fields are observed, so a field change never triggers a rebind.
            return false;
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces that with 0x1.
     */
    private long mDirtyFlags = -1L;
}
