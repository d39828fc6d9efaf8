/*
 * Reads and writes cross-process settings through the ContentResolver, using keys built by
 * UriSharedPreferenceProvider.keyUri. Both methods obtain the Context from
 * ActivityThread.currentApplication() instead of taking one as a parameter.
 */
package ce.com.cenewbluesdk.uitl;

import android.app.ActivityThread;
import android.content.ContentValues;
import android.content.Context;

import cn.ralravik.util.UriSharedPreferenceProvider;

/**
 * 蓝牙 SDK 一侧的跨进程设置：与 App 一侧的 UriSharedPreferenceUtils 读写同一个 provider 中的同名 key。
 */
public class CEBlueSharedPreference {

    /**
     * These key strings must match those used on the app side, or the two sides read different
     * entries.
     */
    private static final String KEY_TIMEDISPLAY = "key_timedisplay";
    private static final String KEY_DEVICEBATTERY = "KEY_DEVICEBATTERY";

    /** App 设置的 12/24 小时制 (UriSharedPreferenceUtils.setAppTimeDisplay)；没有或无法解析时为 0 */
    public static int getAppTimeDisplay() {
        Context context = ActivityThread.currentApplication();
        // The setting arrives as the string the provider returns from getType for the key's uri,
        // not through a query cursor.
        String value = context.getContentResolver().getType(
                UriSharedPreferenceProvider.keyUri(context, KEY_TIMEDISPLAY));
        try {
            // A missing value is null, and parseInt(null) throws NumberFormatException. So both a
            // missing and a non-numeric value end up as 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 手表上报的电量，App 一侧用 UriSharedPreferenceUtils.getKEY_DEVICEBATTERY 读取 */
    public static void setKEY_DEVICEBATTERY(String battery) {
        Context context = ActivityThread.currentApplication();
        ContentValues values = new ContentValues();
        // The ContentValues entry uses the same key name as the uri. The battery string is stored
        // as given.
        values.put(KEY_DEVICEBATTERY, battery);
        // The selection arguments are null, so the provider receives only the key's uri and the
        // values.
        context.getContentResolver().update(
                UriSharedPreferenceProvider.keyUri(context, KEY_DEVICEBATTERY), values, null, null);
    }
}
