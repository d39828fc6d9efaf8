/*
 * Concrete binding for v2_fragment_connect_bt. The public constructor has mapBindings collect the
 * root and the twelve views with ids into a 13-slot array, and the private constructor casts each
 * slot to its view type and hands it to V2FragmentConnectBtBinding. No variables or observable
 * fields exist, so setVariable, onFieldChange and executeBindings do no view work. Only the dirty
 * flag moves: construction and invalidateAll set it, and executeBindings clears it.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2FragmentConnectBtBindingImpl extends V2FragmentConnectBtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is the root LinearLayout, which
        // needs no entry.
        sViewsWithIds.put(R.id.stateDescription, 1);
        sViewsWithIds.put(R.id.scanLayout, 2);
        sViewsWithIds.put(R.id.radarView, 3);
        sViewsWithIds.put(R.id.centerIcon, 4);
        sViewsWithIds.put(R.id.deviceIcon1, 5);
        sViewsWithIds.put(R.id.deviceIcon2, 6);
        sViewsWithIds.put(R.id.deviceIcon3, 7);
        sViewsWithIds.put(R.id.deviceName1, 8);
        sViewsWithIds.put(R.id.deviceName2, 9);
        sViewsWithIds.put(R.id.deviceName3, 10);
        sViewsWithIds.put(R.id.pairLayout, 11);
        sViewsWithIds.put(R.id.cancelButton, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V2FragmentConnectBtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids registered above, so adding an id to the map
        // means raising this size as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2FragmentConnectBtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order: cancelButton from slot
        // 12 comes first and stateDescription from slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (cn.ralravik.view.RadarDiffuseView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout is kept here because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view after the root's own tag is cleared.
        setRootTag(root);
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
