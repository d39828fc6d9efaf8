/*
 * Thin wrapper over android.util.Log with a fixed default tag. The d method is gated by DEBUG,
 * while both e methods always log.
 */
package ce.com.cenewbluesdk.uitl;

import android.util.Log;

/**
 * 蓝牙 SDK 日志；DEBUG 为 false 时只输出 e 级别。
 */
public class Lg {

    /**
     * This flag is public and mutable. Setting it to false at runtime silences d from then on.
     */
    public static boolean DEBUG = true;
    private static final String TAG = "CEBlue";

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * This overload ignores the default tag and uses the caller's tag.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
