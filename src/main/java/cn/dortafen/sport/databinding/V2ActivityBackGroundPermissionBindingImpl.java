/*
 * Wires the views of the background permission layout into the fields of its abstract binding. The
 * static table gives each of 26 view ids a slot from 1 to 26. mapBindings walks the root and
 * returns a 27-slot array with the root in slot 0. The private constructor casts each slot and
 * passes it to the parent constructor in that constructor's parameter order. The remaining methods
 * keep a single dirty bit so that a pending rebind is reported, and executeBindings only clears it
 * because no variable drives any view.
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dortafen.sport.R;

public class V2ActivityBackGroundPermissionBindingImpl extends V2ActivityBackGroundPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must stay unique and below the 27 passed to mapBindings. Adding a view
        // means adding an entry here, raising that count and adding a cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_why_detail, 1);
        sViewsWithIds.put(R.id.ll_phone_name, 2);
        sViewsWithIds.put(R.id.tv_phone_name, 3);
        sViewsWithIds.put(R.id.tv_phone_name_content, 4);
        sViewsWithIds.put(R.id.tv_background_permission_other_title, 5);
        sViewsWithIds.put(R.id.tv_other_phone, 6);
        sViewsWithIds.put(R.id.ll_laucher, 7);
        sViewsWithIds.put(R.id.title1, 8);
        sViewsWithIds.put(R.id.tv_jump_launcher, 9);
        sViewsWithIds.put(R.id.tv_launcher_content, 10);
        sViewsWithIds.put(R.id.ll_battery, 11);
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.tv_jump_battery, 13);
        sViewsWithIds.put(R.id.tv_battery_content, 14);
        sViewsWithIds.put(R.id.ll_back_gps, 15);
        sViewsWithIds.put(R.id.tv_back_gps, 16);
        sViewsWithIds.put(R.id.tv_back_gps_content, 17);
        sViewsWithIds.put(R.id.ll_lock_app, 18);
        sViewsWithIds.put(R.id.tv_lock_app, 19);
        sViewsWithIds.put(R.id.tv_lock_app_content, 20);
        sViewsWithIds.put(R.id.ll_message, 21);
        sViewsWithIds.put(R.id.ll_msg_title, 22);
        sViewsWithIds.put(R.id.title3, 23);
        sViewsWithIds.put(R.id.tv_jump_message, 24);
        sViewsWithIds.put(R.id.tv_message_content, 25);
        sViewsWithIds.put(R.id.tv_message_content1, 26);
    }

    public V2ActivityBackGroundPermissionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private V2ActivityBackGroundPermissionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order. llBackGps comes first
        // and takes bindings[15], the slot for R.id.ll_back_gps, while tvWhyDetail comes last with
        // bindings[1]. The leading 0 tells the parent there are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because no variable or field is tracked; any nonzero value
                // keeps hasPendingBindings true.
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
        // Accepts any id and value without storing them, so nothing passed here reaches a view.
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
            // Reading and clearing under the lock means a concurrent invalidateAll either lands
            // first and is consumed here, or lands after and sets the bit again for another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
