/*
 * Supplies the Xiaomi-specific parts of the BasePhone contract. Three getters return resource ids
 * for the battery, launcher and app-lock guidance texts. Two methods open the system screens for
 * auto-start and battery saving through launchComponent.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;

import cn.dortafen.sport.R;

public class XiaoMiPhone extends BasePhone {

    public static final String NAME = "Xiaomi";

    public XiaoMiPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.background_permission_xiaomi_battery_launcher;
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_xiaomi_launcher_content;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_xiaomi_app_lock_launcher;
    }

    @Override
    public void goLauncherSelf(Context context) {

        try {
            // Opens the security center's auto-start list. On any exception the same component is
            // launched once more, and a second failure reaches the caller as a
            // NullPointerException.
            launchComponent(context, ComponentName.unflattenFromString("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } catch (Exception e) {
            try {
                launchComponent(context, ComponentName.unflattenFromString("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } catch (Exception retryError) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void goProtectBattery(Context context) {
        launchComponent(context, ComponentName.unflattenFromString("com.miui.powerkeeper/.ui.HiddenAppsContainerManagementActivity"));
    }
}
