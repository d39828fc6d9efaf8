/*
 * Device type chosen for brands starting with NAME. goProtectBattery tries the system manager main
 * screen first and the protect screen second, the reverse of HonorPhone's order. goLauncherSelf
 * opens the startup app list. Each method throws a NullPointerException when all its attempts
 * fail, so BackGroundPermissionApplyHelper falls back to CommonPhone. The text getters return the
 * same resources as HonorPhone.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

public class HuaweiPhone extends BasePhone {

    public static final String NAME = "HUAWEI";

    public HuaweiPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            launchComponent(context, ComponentName.unflattenFromString("com.huawei.systemmanager/.mainscreen.MainScreenActivity"));
        } catch (Exception e1) {
            try {
                launchComponent(context, ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity"));
            } catch (Exception e2) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e1) {
                throw new NullPointerException();

            }
        }
    }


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
