/*
 * Finds the views of the login layout and hands them to V2ActivityLoginBinding as typed fields.
 * The static table gives each view id a slot from 1 to 25. mapBindings walks the root and fills an
 * array of 26 entries, with the root at 0, and the private constructor casts each slot to the
 * field it belongs to. The layout has no variables or observed fields, so the dirty flag only
 * records that a rebind was requested, and executeBindings clears it.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.R;

/**
 * Maps the 25 views of v2_activity_login by id; the root takes slot 0.
 */
public class V2ActivityLoginBindingImpl extends V2ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads: tv_skip gets slot 1,
        // and bindings[1] is read back as the TextView argument just before the four plain Views.
        sViewsWithIds.put(R.id.tv_skip, 1);
        sViewsWithIds.put(R.id.bt_exit, 2);
        sViewsWithIds.put(R.id.tv_login_login, 3);
        sViewsWithIds.put(R.id.iv_mail_icon, 4);
        sViewsWithIds.put(R.id.et_login_email, 5);
        sViewsWithIds.put(R.id.view_login_downline, 6);
        sViewsWithIds.put(R.id.iv_pwd_icon, 7);
        sViewsWithIds.put(R.id.et_login_pwd, 8);
        sViewsWithIds.put(R.id.bt_openclosepwd, 9);
        sViewsWithIds.put(R.id.view_pwd_downline, 10);
        sViewsWithIds.put(R.id.tv_forgetpwd, 11);
        sViewsWithIds.put(R.id.bt_login, 12);
        sViewsWithIds.put(R.id.pb_logining, 13);
        sViewsWithIds.put(R.id.ll_login_joinnow, 14);
        sViewsWithIds.put(R.id.tv_login_joinnow0, 15);
        sViewsWithIds.put(R.id.tv_login_joinnow, 16);
        sViewsWithIds.put(R.id.gl_otherlogin, 17);
        sViewsWithIds.put(R.id.view_orloginwith_left, 18);
        sViewsWithIds.put(R.id.tv_orloginwith, 19);
        sViewsWithIds.put(R.id.view_orloginwith_right, 20);
        sViewsWithIds.put(R.id.ll_login_three, 21);
        sViewsWithIds.put(R.id.bt_login_wechat, 22);
        sViewsWithIds.put(R.id.bt_login_facebook, 23);
        sViewsWithIds.put(R.id.bt_login_google, 24);
        sViewsWithIds.put(R.id.tv_regwelcome_policy, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V2ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 26 entries because the highest slot in the table is 25 and slot 0 holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private V2ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. The casts follow the
        // parameter order of V2ActivityLoginBinding, not slot order, so bindings[2] (bt_exit) is
        // passed first, as an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.support.constraint.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[10]
            );
        // The root LinearLayout has no id in the table, so it is kept privately from slot 0 rather
        // than as a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled as soon as
        // construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock that hasPendingBindings and executeBindings use to
        // read and clear it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the method stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a request that arrives during
            // a pass sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
