/*
 * Concrete binding for layout v2_activity_gps_sport_detail, with no data variables or observed
 * fields. A static table maps 58 view ids to slots 1 to 58. The public constructor has mapBindings
 * fill a 59-slot array from root, and the private constructor casts each slot to its view type and
 * passes them to the superclass in that class's parameter order. After that the binding only
 * tracks a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package cn.dortafen.sport.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityGpsSportDetailBindingImpl extends V2ActivityGpsSportDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array. Slot 0 is not listed; it
        // holds the root, which the constructor reads as a LinearLayout. For example,
        // R.id.cadence_lineChart goes to slot 50, and bindings[50] is the first view passed to the
        // superclass, becoming cadenceLineChart. Adding a view needs a new slot here, a larger
        // count for mapBindings and a matching cast at the right position in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.fl_map, 2);
        sViewsWithIds.put(R.id.map_layout, 3);
        sViewsWithIds.put(R.id.map_view_bg, 4);
        sViewsWithIds.put(R.id.tv_start_time, 5);
        sViewsWithIds.put(R.id.rl_length, 6);
        sViewsWithIds.put(R.id.length, 7);
        sViewsWithIds.put(R.id.tv_distance_unit, 8);
        sViewsWithIds.put(R.id.gps_sign_level, 9);
        sViewsWithIds.put(R.id.iv_speed_line, 10);
        sViewsWithIds.put(R.id.gps_summary_view, 11);
        sViewsWithIds.put(R.id.rl_heart_view, 12);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 13);
        sViewsWithIds.put(R.id.tv_heart_rate_unit, 14);
        sViewsWithIds.put(R.id.tv_avg_heart_num, 15);
        sViewsWithIds.put(R.id.tv_max_heart_num, 16);
        sViewsWithIds.put(R.id.fl_linechart, 17);
        sViewsWithIds.put(R.id.home_lineChart, 18);
        sViewsWithIds.put(R.id.tv_heart_no_data, 19);
        sViewsWithIds.put(R.id.heart_pieChart, 20);
        sViewsWithIds.put(R.id.iv_cicle_bg_level1, 21);
        sViewsWithIds.put(R.id.tv_title_level1, 22);
        sViewsWithIds.put(R.id.tv_result_level1, 23);
        sViewsWithIds.put(R.id.iv_cicle_bg_level2, 24);
        sViewsWithIds.put(R.id.tv_title_level2, 25);
        sViewsWithIds.put(R.id.tv_result_level2, 26);
        sViewsWithIds.put(R.id.iv_cicle_bg_level3, 27);
        sViewsWithIds.put(R.id.tv_title_level3, 28);
        sViewsWithIds.put(R.id.tv_result_level3, 29);
        sViewsWithIds.put(R.id.iv_cicle_bg_level4, 30);
        sViewsWithIds.put(R.id.tv_title_level4, 31);
        sViewsWithIds.put(R.id.tv_result_level4, 32);
        sViewsWithIds.put(R.id.iv_cicle_bg_level5, 33);
        sViewsWithIds.put(R.id.tv_title_level5, 34);
        sViewsWithIds.put(R.id.tv_result_level5, 35);
        sViewsWithIds.put(R.id.rl_pace_view, 36);
        sViewsWithIds.put(R.id.tv_pace_title, 37);
        sViewsWithIds.put(R.id.tv_pace_unit, 38);
        sViewsWithIds.put(R.id.tv_avg_pace_num, 39);
        sViewsWithIds.put(R.id.tv_max_pace_num, 40);
        sViewsWithIds.put(R.id.fl_pace, 41);
        sViewsWithIds.put(R.id.pace_lineChart, 42);
        sViewsWithIds.put(R.id.tv_pace_no_data, 43);
        sViewsWithIds.put(R.id.gps_pace_view, 44);
        sViewsWithIds.put(R.id.rl_cadence_view, 45);
        sViewsWithIds.put(R.id.tv_cadence_title, 46);
        sViewsWithIds.put(R.id.tv_cadence_unit, 47);
        sViewsWithIds.put(R.id.tv_avg_cadence_num, 48);
        sViewsWithIds.put(R.id.tv_max_cadence_num, 49);
        sViewsWithIds.put(R.id.cadence_lineChart, 50);
        sViewsWithIds.put(R.id.tv_cadence_no_data, 51);
        sViewsWithIds.put(R.id.rl_stride_view, 52);
        sViewsWithIds.put(R.id.tv_stride_title, 53);
        sViewsWithIds.put(R.id.tv_stride_unit, 54);
        sViewsWithIds.put(R.id.tv_avg_stride_num, 55);
        sViewsWithIds.put(R.id.tv_max_stride_num, 56);
        sViewsWithIds.put(R.id.stride_lineChart, 57);
        sViewsWithIds.put(R.id.tv_stride_no_data, 58);
    }

    public V2ActivityGpsSportDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 covers slots 0 to 58: the root plus the 58 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private V2ActivityGpsSportDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: bindings[50],
        // bindings[17] and bindings[2] line up with cadenceLineChart, flLinechart and flMap. A
        // view of the wrong type fails with ClassCastException here, but a right type at the wrong
        // position binds the wrong field without any error. The 0 is the local field count,
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[50]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[41]
            , (cn.ralravik.view.paceview.GpsPaceView) bindings[44]
            , (android.widget.TextView) bindings[9]
            , (cn.ralravik.view.gpssportdetailview.GpsSportDetailSummaryView) bindings[11]
            , (com.github.mikephil.charting.charts.PieChart) bindings[20]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[10]
            , (cn.ralravik.view.DinFontTextView) bindings[7]
            , (com.talsaro.v2.gps.map.MapLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[42]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[57]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (cn.ralravik.view.DinFontTextView) bindings[5]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            );
        // Clears the tag on rootView, then setRootTag ties this binding to root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole flag word with bit 0, the only flag in the mapping. This also
                // narrows the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no case labels, every variableId falls through, so this returns true for any id and
        // stores nothing.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no case labels, this returns false for every id. Because the local field count is
        // 0, no observed field exists to report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag set after this point stays for the
        // next pass. No view is written in this method.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
