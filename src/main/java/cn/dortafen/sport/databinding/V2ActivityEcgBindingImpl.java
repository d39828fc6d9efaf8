/*
 * Concrete binding for the ECG layout. It fills a four-slot view array and runs ViewDataBinding's
 * dirty-flag cycle with nothing to bind. The public constructor maps the views; the private one
 * casts them, clears the root's tag, attaches itself to root and calls invalidateAll. A later
 * executeBindings zeroes the flag, so hasPendingBindings turns false and no view changes.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityEcgBindingImpl extends V2ActivityEcgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the three views with ids; slot 0, the root, has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ecgChart, 1);
        sViewsWithIds.put(R.id.tv_heart, 2);
        sViewsWithIds.put(R.id.ecgbtn, 3);
    }
    /**
     * All bits set, so the binding is pending from creation until the first pass.
     */
    private long mDirtyFlags = -1L;

    public V2ActivityEcgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root, plus 1 to 3 from the table; for example, R.id.tv_heart fills
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ActivityEcgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the parent's parameter order, so slot 3 becomes ecgbtn and slot 2 tvHeart.
        super(bindingComponent, root, 0
            , (com.albetra.luckychart.charts.ECGChartView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of the root, the only view without an id entry.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the same lock the other flag methods use, then requests the rebind
        // outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags atomically with reading them, so a later invalidation is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
