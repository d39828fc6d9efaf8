/*
 * Binds the timer layout's views. mapBindings fills a 17-slot array from the id table. The private
 * constructor casts slots 1 to 16 into the superclass fields, and slot 0, the root FrameLayout,
 * stays in a private field. A dirty-flag long, guarded by the instance lock, is set by
 * invalidateAll at the end of construction, reported by hasPendingBindings and cleared by
 * executeBindings. No view values are written when executeBindings runs.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.dortafen.sport.R;

public class V2FragmentGpsSportDetailTimerBindingImpl extends V2FragmentGpsSportDetailTimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so numbering starts at 1; 16 ids plus the root give the
        // 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // R.id.root_view names an inner LinearLayout in slot 1, not the root in slot 0.
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.tv_gps_title, 2);
        sViewsWithIds.put(R.id.gps_sign_level, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.setting, 5);
        sViewsWithIds.put(R.id.gps_sport_top_view, 6);
        sViewsWithIds.put(R.id.view_center, 7);
        sViewsWithIds.put(R.id.ll_show_longpress_tip, 8);
        sViewsWithIds.put(R.id.tv_longpress_tip, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.restart, 11);
        sViewsWithIds.put(R.id.pause, 12);
        sViewsWithIds.put(R.id.unlocked, 13);
        sViewsWithIds.put(R.id.locked, 14);
        sViewsWithIds.put(R.id.stop, 15);
        sViewsWithIds.put(R.id.view, 16);
    }
    /**
     * -1L keeps every bit set, so the binding counts as pending until invalidateAll narrows the
     * flags to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public V2FragmentGpsSportDetailTimerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with R.id.locked goes to slot 14 and is passed as the locked argument,
        // cast to RoundProgressBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private V2FragmentGpsSportDetailTimerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order. A swapped slot would either fail
        // its cast or wire the wrong view to a field.
        super(bindingComponent, root, 0
            , (cn.ralravik.view.GPSSignLevelView) bindings[3]
            , (cn.ralravik.view.GpsSportTestInterfaceView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[14]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[10]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[12]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (cn.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[7]
            );
        // The root has no entry in the id table; mapBindings always puts it in slot 0.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, because the rebind it schedules expects every field to be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0 only; hasPendingBindings needs just a nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Example: after construction the flags are 0x1L, so this is true; after
                // executeBindings they are 0 and the method returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and resetting inside one lock keeps an invalidateAll from another thread
            // from being lost between the two steps.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
