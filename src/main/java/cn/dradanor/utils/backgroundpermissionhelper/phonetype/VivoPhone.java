/*
 * Device type chosen for brands starting with NAME. Each navigation method tries two screens in
 * order and throws a NullPointerException after both fail, so BackGroundPermissionApplyHelper
 * opens CommonPhone's Settings screen instead. The battery, app lock and launcher texts have their
 * own resources, and getBackgroundGPSInfo keeps the BasePhone default, TEXT_EMPTY.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;

import cn.dortafen.sport.R;

public class VivoPhone extends BasePhone {

    public static final String NAME = "vivo";

    public VivoPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        // Tries the power saving screen and then the excessive power screen; throwing after both
        // lets the helper fall back.
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.iqoo.powersaving/.PowerSavingManagerActivity"));
        } catch (Exception e1) {
            try {
                launchComponent(context,ComponentName.unflattenFromString("com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
            } catch (Exception e2) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.iqoo.secure/.MainGuideActivity"));
        } catch (Exception e) {
            try {
                launchComponent(context,ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"));
            } catch (Exception e1) {
                throw new NullPointerException();

            }
        }
    }



    @Override
    public int getBattery() {
        return R.string.background_permission_vivo_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_vivo_app_lock_launcher;
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_vivo_launcher_content;
    }
}
