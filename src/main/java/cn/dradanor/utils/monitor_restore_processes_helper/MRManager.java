/*
 * Runs one round of watching a service and reviving it when needed. init stores the service class
 * and interval and builds a MonitorHelper and a RestoreHelper for that class. Each doWorkOnce call
 * then asks the monitor whether the service lives, reports the result to the optional listener
 * and, when it is dead, asks the restore helper to work.
 */
package cn.dradanor.utils.monitor_restore_processes_helper;

import ce.com.cenewbluesdk.uitl.Lg;

/**
 * @module: 双进程监听与回档的管理者
 */
public class MRManager {
    private static MRManager sMRManager;

    private MRManager() {
    }

    /**
     * Creates the single shared instance on the first call; later calls return the same object.
     */
    public static MRManager getInstance() {
        if (sMRManager == null) {
            sMRManager = new MRManager();
        }
        return sMRManager;
    }

    //设置监听对象[监听与回档的都是它]
    private Class serviceName;
    //设置监听频率
    private long interval;
    private MonitorHelper mMonitorHelper;
    private RestoreHelper mRestoreHelper;

    /**
     * @param service  监听的服务
     * @param interval 监听的频率
     */
    public void init(Class service, long interval) {
        this.serviceName = service;
        this.interval = interval;

        //初始化进程监听工具
        mMonitorHelper = new MonitorHelper(serviceName);
        //初始化数据回档工具
        mRestoreHelper = new RestoreHelper(serviceName);
    }

    /**
     * @module: 进程监测作业
     * @module: 监听蓝牙进程
     */
    public void doWorkOnce() {
        // Before init these are null, so the round ends silently.
        if (serviceName == null) {
            return;
        }
        if (mMonitorHelper == null) {
            return;
        }
        if (mRestoreHelper == null) {
            return;
        }

        if (mMonitorHelper.isServiceLive()) {
            //监听蓝牙进程:蓝牙进程还存活
            Lg.e("监听蓝牙进程:蓝牙进程还存活");
            if (listener != null) {
                listener.onServiceLive();
            }
        } else {
            //监听蓝牙进程:蓝牙进程已经死亡
            Lg.e("监听蓝牙进程:蓝牙进程已经死亡");

            if (listener != null) {
                // The listener hears of the death before the revival attempt starts.
                listener.onServiceDead();
            }
            //尝试复活进程
            mRestoreHelper.doWork();
        }
    }


    MRPROCESSListener listener;

    public void setMRPROCESSListener(MRPROCESSListener listener) {
        this.listener = listener;
    }

    public interface MRPROCESSListener {
        void onServiceDead();

        void onServiceLive();
    }
}
