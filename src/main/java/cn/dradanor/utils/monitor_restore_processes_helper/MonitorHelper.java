package cn.dradanor.utils.monitor_restore_processes_helper;

import android.os.Messenger;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;

/**
 * @module: 进程监听工具
 * The service lives in its own process; that process is alive while the binder the main process
 * holds from binding it is alive.
 */
public class MonitorHelper {
    private final Class service;

    public MonitorHelper(Class service) {
        this.service = service;
    }

    public boolean isServiceLive() {
        Messenger messenger = App.getInstance().getDevMessenger();
        // A missing messenger counts as not live. A dead binder means the service's process has
        // gone.
        boolean live = messenger != null && messenger.getBinder().isBinderAlive();
        Lg.e(service.getSimpleName() + " live: " + live);
        return live;
    }
}
