/*
 * A single method, which also keeps its result in a static field so the path can be read later
 * without a Context.
 */
package cn.dradanor.live;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OsUtils {

    /** getSDCardPath 找到的存储目录 */
    public static String mSDCardPath;

    /** 找到可写的存储目录并记在 mSDCardPath：外部存储可用时用应用的外部文件目录，否则用内部文件目录 */
    public static String getSDCardPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // Falls back to internal storage also when external storage is mounted but
        // getExternalFilesDir returns null.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        mSDCardPath = dir.getAbsolutePath();
        return mSDCardPath;
    }
}
