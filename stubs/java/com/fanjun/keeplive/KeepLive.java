// Stand-in for the KeepLive library's entry point (library not served): runs the work in a foreground service.
package com.fanjun.keeplive;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    public enum RunMode {
        ENERGY
    }

    static ForegroundNotification foregroundNotification;
    static KeepLiveService keepLiveService;

    private KeepLive() {
    }

    /** Starts {@link ForegroundWorkService}, which shows the notification and tells the work it runs. */
    public static void startWork(Application application, RunMode runMode,
                                 ForegroundNotification notification, KeepLiveService service) {
        // runMode is ignored here; in the library it picks the keep-alive strategy.
        foregroundNotification = notification;
        keepLiveService = service;
        Intent intent = new Intent(application, ForegroundWorkService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }
}
