/*
 * Device type chosen for brands starting with NAME. goProtectBattery tries a power permission
 * screen and then a smart background screen, while goLauncherSelf makes a single attempt. If the
 * last attempt fails, either method throws a NullPointerException, and
 * BackGroundPermissionApplyHelper falls back to CommonPhone. The battery, app lock and launcher
 * texts are the resources SumsangPhone also returns, and getBackgroundGPSInfo returns the same
 * background location text as OppoPhone.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;

import cn.dortafen.sport.R;

public class MeizuPhone extends BasePhone {

    public static final String NAME = "Flyme";

    public MeizuPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.meizu.safe/.powerui.PowerAppPermissionActivity"));
        } catch (Exception e1) {
            try {
                launchComponent(context,ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
            } catch (Exception onlyGetOne) {
                throw new NullPointerException();

            }
        }
    }

    @Override
    public void goLauncherSelf(Context context) {
        try {
            launchComponent(context,ComponentName.unflattenFromString("com.meizu.safe.security.SHOW_APPSEC"));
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
