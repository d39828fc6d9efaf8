/*
 * Device type chosen for brands starting with NAME. goProtectBattery opens the system power usage
 * summary only when an activity resolves for it and otherwise does nothing; because no exception
 * leaves that path, the helper does not fall back to CommonPhone there. goLauncherSelf tries two
 * permission screens and throws a NullPointerException after both fail. Unlike the BasePhone
 * default, getBackgroundGPSInfo returns a background location text.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.dortafen.sport.R;

public class OppoPhone extends BasePhone {

    public static final String NAME = "OPPO";

    public OppoPhone(String name) {
        super(name);
    }

    @Override
    public void goProtectBattery(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // resolveActivity with flags 0 returns null when no installed activity handles this
        // action, and the method then returns without doing anything.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) context.startActivity(intent);
    }

    @Override
    public void goLauncherSelf(Context context) {
      try {
        launchComponent(context,ComponentName.unflattenFromString("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity"));
      } catch (Exception e) {
          try {
              launchComponent(context,ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity"));
          } catch (Exception e2) {
              throw new NullPointerException();

          }
      }
    }



    @Override
    public int getBattery() {
        return R.string.background_permission_oppo_battery_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.background_permission_oppo_app_lock_launcher;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return R.string.background_permission_oppo_background_location;
    }

    @Override
    public int getLauncherContent() {
        return R.string.background_permission_oppo_launcher_content;
    }
}
