/*
 * Concrete binding for v2_fragment_home that finds every view of the layout in one pass and hands
 * the views to the parent constructor. A static table maps each view id to a slot in an array that
 * ViewDataBinding.mapBindings fills while walking from the root, and slot 0 holds the root itself.
 * The private constructor then casts each slot to its field type. The binding has no variables or
 * expressions: dirty flags exist only so invalidateAll, hasPendingBindings and executeBindings
 * follow the library's rebind cycle, and executeBindings writes nothing to any view.
 */
package cn.dortafen.sport.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2FragmentHomeBindingImpl extends V2FragmentHomeBinding {

    /**
     * Null tells mapBindings that there are no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps an R.id to its index in the bindings array, and indices run from 1 to 62
        // without gaps because 0 is the root. For example, R.id.tv_weather maps to 3, so
        // bindings[3] is cast to DinFontTextView and becomes tvWeather. Adding a view with an id
        // needs an unused index, a larger array length in the public constructor and a cast at the
        // matching position in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.tv_weather, 3);
        sViewsWithIds.put(R.id.iv_weather, 4);
        sViewsWithIds.put(R.id.step_progress_bar_bg, 5);
        sViewsWithIds.put(R.id.step_progress_bar, 6);
        sViewsWithIds.put(R.id.tv_dev_steps, 7);
        sViewsWithIds.put(R.id.iv_dev_steps_icon, 8);
        sViewsWithIds.put(R.id.tv_dev_steps_title, 9);
        sViewsWithIds.put(R.id.rl_top_detail_info, 10);
        sViewsWithIds.put(R.id.tv_title_burned, 11);
        sViewsWithIds.put(R.id.tv_burned, 12);
        sViewsWithIds.put(R.id.tv_title_distance, 13);
        sViewsWithIds.put(R.id.tv_distance, 14);
        sViewsWithIds.put(R.id.tv_distance_util, 15);
        sViewsWithIds.put(R.id.tv_title_activity_time, 16);
        sViewsWithIds.put(R.id.tv_activity_time, 17);
        sViewsWithIds.put(R.id.tv_activity_time_hour_util, 18);
        sViewsWithIds.put(R.id.tv_activity_time_min, 19);
        sViewsWithIds.put(R.id.tv_activity_time_min_util, 20);
        sViewsWithIds.put(R.id.tv_bluetooth_status, 21);
        sViewsWithIds.put(R.id.rl_last_work, 22);
        sViewsWithIds.put(R.id.iv_last_work_icon, 23);
        sViewsWithIds.put(R.id.tv_title_lastworkout, 24);
        sViewsWithIds.put(R.id.tv_last_workout_show_last_time, 25);
        sViewsWithIds.put(R.id.tv_lastworkout_distanse, 26);
        sViewsWithIds.put(R.id.tv_lastworkout_pace_title, 27);
        sViewsWithIds.put(R.id.tv_lastworkout_pace, 28);
        sViewsWithIds.put(R.id.tv_title_lastworkout_time, 29);
        sViewsWithIds.put(R.id.tv_lastworkout_time, 30);
        sViewsWithIds.put(R.id.tv_lastworkout_time_minute, 31);
        sViewsWithIds.put(R.id.tv_title_lastworkout_burned, 32);
        sViewsWithIds.put(R.id.tv_lastworkout_burned, 33);
        sViewsWithIds.put(R.id.rl_heart, 34);
        sViewsWithIds.put(R.id.iv_home_heartrate, 35);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 36);
        sViewsWithIds.put(R.id.tv_heart_rate_time, 37);
        sViewsWithIds.put(R.id.tv_heart_rate, 38);
        sViewsWithIds.put(R.id.heart_rate_progress, 39);
        sViewsWithIds.put(R.id.rl_sleep, 40);
        sViewsWithIds.put(R.id.iv_home_sleep_icon, 41);
        sViewsWithIds.put(R.id.tv_home_sleep_title, 42);
        sViewsWithIds.put(R.id.tv_sleep_time, 43);
        sViewsWithIds.put(R.id.tv_home_sleep, 44);
        sViewsWithIds.put(R.id.tv_home_sleep_util, 45);
        sViewsWithIds.put(R.id.tv_home_sleep_min, 46);
        sViewsWithIds.put(R.id.tv_home_sleep_min_util, 47);
        sViewsWithIds.put(R.id.rl_blood_pressure, 48);
        sViewsWithIds.put(R.id.iv_home_mmhg_icon, 49);
        sViewsWithIds.put(R.id.iv_home_mmhg_title, 50);
        sViewsWithIds.put(R.id.tv_mmhg_time, 51);
        sViewsWithIds.put(R.id.tv_home_mmhg, 52);
        sViewsWithIds.put(R.id.rl_blood_oxygen, 53);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_icon, 54);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_title, 55);
        sViewsWithIds.put(R.id.tv_blood_oxygen_time, 56);
        sViewsWithIds.put(R.id.tv_home_blood_oxygen, 57);
        sViewsWithIds.put(R.id.rl_ecg, 58);
        sViewsWithIds.put(R.id.iv_home_ecg_icon, 59);
        sViewsWithIds.put(R.id.iv_home_ecg_title, 60);
        sViewsWithIds.put(R.id.tv_ecg_time, 61);
        sViewsWithIds.put(R.id.tv_home_ecg, 62);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1; any
     * non-zero value means a rebind is pending. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * 63 is the bindings array length: one slot for the root plus the 62 ids in sViewsWithIds. A
     * smaller value would leave the higher indices outside the array.
     */
    public V2FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private V2FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange observing nothing. The casts must
        // follow the parent constructor's parameter order, and bindings[0], the root, is passed as
        // rootView.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (cn.ralravik.view.HeartRateProgressView) bindings[39]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (cn.ralravik.view.HomeStepProgressBar) bindings[6]
            , (cn.ralravik.view.HomeStepProgressBarBg) bindings[5]
            , (cn.ralravik.view.DinFontTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (cn.ralravik.view.DinFontTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[21]
            , (cn.ralravik.view.DinFontTextView) bindings[12]
            , (cn.ralravik.view.DinFontTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (cn.ralravik.view.DinFontTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[61]
            , (cn.ralravik.view.DinFontTextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (cn.ralravik.view.DinFontTextView) bindings[57]
            , (cn.ralravik.view.DinFontTextView) bindings[62]
            , (cn.ralravik.view.DinFontTextView) bindings[52]
            , (cn.ralravik.view.DinFontTextView) bindings[44]
            , (cn.ralravik.view.DinFontTextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[25]
            , (cn.ralravik.view.DinFontTextView) bindings[33]
            , (cn.ralravik.view.DinFontTextView) bindings[26]
            , (cn.ralravik.view.DinFontTextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (cn.ralravik.view.DinFontTextView) bindings[30]
            , (cn.ralravik.view.DinFontTextView) bindings[31]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (cn.ralravik.view.DinFontTextView) bindings[3]
            );
        // Clears the root view's plain tag; setRootTag then records this binding on the root so
        // the library can find the binding from that view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first executeBindings pass is
        // scheduled even though it sets nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a concurrent executeBindings from clearing the flag between this write
        // and the rebind request.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library schedules the pending bindings rather than running
        // them under this monitor.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags: the value is -1 and
     * then 0x1 before the first pass, and 0 after it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No value is stored for any variableId, and true is returned whatever id or object is given.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false, so no observed field change can mark this binding dirty; with a local field
     * count of 0, nothing is registered that would call it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and resets them under the lock so that hasPendingBindings turns false. The
     * copy is not used further, because no view value here depends on data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
