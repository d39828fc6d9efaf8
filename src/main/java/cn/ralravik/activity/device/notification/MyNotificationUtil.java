/*
 * Reads the system's granted-listener setting and the running services to tell whether
 * NotificationService can receive notifications, and opens the system screen where the user grants
 * that access.
 */
package cn.ralravik.activity.device.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * 通知使用权: whether the user let NotificationService read notifications, whether it runs, and
 * the system screen where the access is granted.
 */
public class MyNotificationUtil {

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * The system keeps the granted listeners as "pkg/cls:pkg/cls"; this app's package among them
     * means access is on.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // An empty or unset value means no app holds access.
        String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        for (String name : flat.split(":")) {
            // Matching the package plus "/" avoids a false hit on an app whose package merely
            // begins with this one, e.g. "com.a" against "com.ab/...".
            if (name.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service is found by its class name among the running services; a null list counts as
        // not running.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (NotificationService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void openNotificationListenSettings(Context context) {
        Intent intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Starting an activity from a non-activity context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
