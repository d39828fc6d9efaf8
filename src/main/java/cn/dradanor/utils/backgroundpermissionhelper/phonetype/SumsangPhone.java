/*
 * Device type chosen for brands starting with NAME. goProtectBattery tries a battery screen and
 * then the smart manager dashboard, while goLauncherSelf goes straight to that dashboard. If the
 * last attempt fails, either method throws a NullPointerException so that
 * BackGroundPermissionApplyHelper falls back to CommonPhone. Its battery, app lock and launcher
 * texts are shared with MeizuPhone, and getBackgroundGPSInfo reuses OppoPhone's background
 * location text.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;

import cn.dortafen.sport.R;

public class SumsangPhone extends BasePhone {

    public static final String NAME = "samsung";

    public SumsangPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.BatteryActivity"));
        } catch (Exception e1) {
            try {
                launchComponent(context,ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
            } catch (Exception onlyGetOne) {
                throw new NullPointerException();

            }
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
        } catch (Exception e) {
            throw new NullPointerException();

        }
    }



    @Override
    public int getBattery() {
        return R.string.background_permission_sansumg_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_sansumg_app_lock_launcher;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return R.string.background_permission_oppo_background_location;
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_sansumg_launcher_content;
    }
}
