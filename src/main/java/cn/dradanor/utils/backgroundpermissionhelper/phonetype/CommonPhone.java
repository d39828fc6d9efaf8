/*
 * Generic device type, used when no brand matches and as the fallback in
 * BackGroundPermissionApplyHelper. Both navigation methods open the system Settings screen and
 * show a toast instead of throwing if that fails, so the fallback chain ends here. Every text
 * getter returns TEXT_EMPTY.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.ralravik.util.ToastUtil;
import cn.dortafen.sport.R;

public class CommonPhone extends BasePhone {


    public CommonPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        // Unlike the device-specific classes, this method catches its own failure, because no
        // further fallback is called after it.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, R.string.background_permission_jump_error);
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, R.string.background_permission_jump_error);
        }
    }

    @Override
    public int getBattery() {
        return TEXT_EMPTY;
    }

    @Override
    public int getAppLock() {
        return TEXT_EMPTY;
    }

    @Override
    public int getLauncherContent() {
        return TEXT_EMPTY;
    }
}
