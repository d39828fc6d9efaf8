/*
 * Binds the views of one layout to typed fields. The public constructor asks mapBindings to walk
 * the inflated tree into a 30-slot array. The private constructor then casts each slot to its view
 * type and passes it to the superclass. invalidateAll, hasPendingBindings and executeBindings
 * share one long of dirty flags, guarded by the instance lock. Construction ends with
 * invalidateAll, which sets the flag and schedules a rebind; executeBindings later clears it. No
 * variables or observed fields are bound, so a rebind changes no view.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

public class V2FragmentEquipmentBindingImpl extends V2FragmentEquipmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and the array size given to mapBindings is 30: 29 ids plus the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.fl_device, 3);
        sViewsWithIds.put(R.id.device_icon, 4);
        sViewsWithIds.put(R.id.addDevice, 5);
        sViewsWithIds.put(R.id.ll_device_des, 6);
        sViewsWithIds.put(R.id.tv_binded_devicename, 7);
        sViewsWithIds.put(R.id.deviceState, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
        sViewsWithIds.put(R.id.battery_pb, 10);
        sViewsWithIds.put(R.id.background_permission, 11);
        sViewsWithIds.put(R.id.application_settings, 12);
        sViewsWithIds.put(R.id.phone_call, 13);
        sViewsWithIds.put(R.id.app_notification, 14);
        sViewsWithIds.put(R.id.alarm_setting, 15);
        sViewsWithIds.put(R.id.setting_long, 16);
        sViewsWithIds.put(R.id.mark_remind, 17);
        sViewsWithIds.put(R.id.drink_remind, 18);
        sViewsWithIds.put(R.id.time_format, 19);
        sViewsWithIds.put(R.id.find_bracelet, 20);
        sViewsWithIds.put(R.id.not_disturb, 21);
        sViewsWithIds.put(R.id.lift_wrist_bright, 22);
        sViewsWithIds.put(R.id.automatic_heart_monitoring, 23);
        sViewsWithIds.put(R.id.take_photo, 24);
        sViewsWithIds.put(R.id.watch_face, 25);
        sViewsWithIds.put(R.id.weather_setting, 26);
        sViewsWithIds.put(R.id.device_update, 27);
        sViewsWithIds.put(R.id.btn_unbind, 28);
        sViewsWithIds.put(R.id.settingMark, 29);
    }
    /**
     * Starts with every bit set (-1L), so the binding counts as pending even before invalidateAll
     * narrows the flags to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public V2FragmentEquipmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by id. For example, the view with R.id.addDevice lands in
        // slot 5, which the private constructor casts to ImageView as the first view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private V2FragmentEquipmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never reacting
        // to one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (cn.ralravik.view.MyItemView) bindings[15]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (cn.ralravik.view.MyItemView) bindings[14]
            , (cn.ralravik.view.MyItemView) bindings[12]
            , (cn.ralravik.view.MyItemView) bindings[23]
            , (cn.ralravik.view.MyItemView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.ralravik.view.MyItemView) bindings[27]
            , (cn.ralravik.view.MyItemView) bindings[18]
            , (cn.ralravik.view.MyItemView) bindings[20]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.ralravik.view.MyItemView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.ralravik.view.MyItemView) bindings[17]
            , (cn.ralravik.view.MyItemView) bindings[21]
            , (cn.ralravik.view.MyItemView) bindings[13]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (cn.ralravik.view.MyItemView) bindings[16]
            , (android.view.View) bindings[29]
            , (cn.ralravik.view.MyItemView) bindings[24]
            , (cn.ralravik.view.MyItemView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (cn.ralravik.view.MyItemView) bindings[25]
            , (cn.ralravik.view.MyItemView) bindings[26]
            );
        // Clears the tag on the view held in rootView, so that tag is free once mapping is done.
        this.rootView.setTag(null);
        // setRootTag attaches this binding to root so the view can later be resolved back to it.
        setRootTag(root);
        // Must run after every field is set, because it schedules a rebind that leads to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, leaving only bit 0 set; any
                // nonzero value is enough for hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; asks the base class to schedule pending bindings rather than
        // executing them immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags are 0x1L, so this returns true; after
            // executeBindings they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The read and the reset happen together under the lock, so an invalidateAll racing
            // with this call is not lost between them.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
