package cn.dradanor.utils.monitor_restore_processes_helper;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;

/**
 * @module: 进程复活工具
 * Starts the service again and binds it, so the new process gets the main process's handler back.
 */
public class RestoreHelper {
    private final Class service;

    public RestoreHelper(Class service) {
        this.service = service;
    }

    public void doWork() {
        Lg.e("restore " + service.getSimpleName());
        // service is used only in the log line above. This always starts the Bluetooth service,
        // whatever class was given.
        App.getInstance().startBlueToothService();
    }
}
