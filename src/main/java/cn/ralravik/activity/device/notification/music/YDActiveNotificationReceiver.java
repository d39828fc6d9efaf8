package cn.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.NotificationService;

/**
 * 保活通知监听: on screen on/off and package changes, asks the system to bind the notification
 * listener again when access is granted but the listener is not running, so forwarding resumes.
 */
public class YDActiveNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("qob", "YDActiveNotificationReceiver " + intent.getAction());
        // Rebind is asked for only when the user has granted listener access but the service is
        // not running. requestRebind exists from API 24 (N), so older systems skip it.
        if (MyNotificationUtil.isNotificationListenerEnabled(context)
                && !MyNotificationUtil.isServiceRunning(context)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(context, NotificationService.class));
        }
    }
}
