/*
 * Holds one pending BLECommand and a Handler bound to the main thread's Looper, which the
 * constructor creates.
 */
package ce.com.cenewbluesdk.proxy.connectHelp;

import android.os.Handler;
import android.os.Looper;

/**
 * 连接管理类
 */

public class CEConnectManager {
    BLECommand command;//等待执行的命令
    Handler mainHandler;

    public CEConnectManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void runQueueCmd() {
    }

    public void putQueueCmd(BLECommand cmd) {

    }

}
