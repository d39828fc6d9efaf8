/*
 * Device type chosen for brands matching NAME or NAME_1. Each navigation method tries a list of
 * system manager screens in order and moves on whenever launchComponent throws. After the last
 * failure it throws a NullPointerException, so BackGroundPermissionApplyHelper falls back to
 * CommonPhone. The text getters return the same string resources as HuaweiPhone, and
 * getBackgroundGPSInfo keeps the BasePhone default, TEXT_EMPTY.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;

import cn.dortafen.sport.R;

public class HonorPhone extends BasePhone {

    public static final String NAME = "HONOR";
    public static final String NAME_1 = "Huawei";

    public HonorPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            // Tries the protect screen first and then the manager main screen; throwing after both
            // lets the helper fall back.
            launchComponent(context, ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity"));
        } catch (Exception e1) {
            try {
                launchComponent(context, ComponentName.unflattenFromString("com.huawei.systemmanager/.mainscreen.MainScreenActivity"));
            } catch (Exception e2) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                launchComponent(context,ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    launchComponent(context,new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    throw new NullPointerException();
                }
            }
        }
    }


    /**
     * These text resources are shared with HuaweiPhone.
     */
    @Override
    public int getBattery() {
        return R.string.background_permission_huawei_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_huawei_app_lock_launcher;
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_huawei_launcher_content;
    }
}
