/*
 * Thin view model that passes its calls to one BackGroundPermissionApplyHelper. getName returns
 * the helper's phone name, and the two goto methods call the helper's matching methods with the
 * application as context.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import cn.dradanor.utils.backgroundpermissionhelper.BackGroundPermissionApplyHelper;

public class V2BackGroundPermissionVM extends AndroidViewModel {
    public BackGroundPermissionApplyHelper mBackGroundPermissionApplyHelper = new BackGroundPermissionApplyHelper();

    public V2BackGroundPermissionVM(@NonNull Application application) {
        super(application);
    }

    public String getName() {
        return mBackGroundPermissionApplyHelper.getPhoneName();
    }


    public void gotoBatteryProtect() {
        mBackGroundPermissionApplyHelper.gotoBatteryProtect(getApplication());
    }

    public void gotoLauncherSelf() {
        mBackGroundPermissionApplyHelper.gotoLauncherSelf(getApplication());
    }
}
