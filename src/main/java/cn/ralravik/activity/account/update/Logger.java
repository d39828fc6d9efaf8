/*
 * Process-wide logger whose d, e and i methods write under the tag "Logger" only after
 * setShowLog(true); the flag starts false, so by default calls such as the one in
 * ApkInstallReceiver print nothing.
 */
package cn.ralravik.activity.account.update;

import android.util.Log;

/**
 * 日志类
 */
public class Logger {
    private static final String TAG = "Logger";
    private boolean isShowLog;
    private static Logger instance;

    public static Logger get() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void d(String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }

    public void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, msg);
        }
    }

    public boolean getShowLog() {
        return isShowLog;
    }

    public void i(String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }

    public void setShowLog(boolean showLog) {
        isShowLog = showLog;
    }
}
