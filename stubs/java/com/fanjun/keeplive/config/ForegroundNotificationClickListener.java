// Stand-in for KeepLive's ForegroundNotificationClickListener (library not served): hears taps on the notification.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
