/*
 * Resolves a named folder under the app's cache, creating it when absent, and returns its absolute
 * path.
 */
package cn.ralravik.util;

import android.content.Context;

import cn.ralravik.App;

import java.io.File;

public class StorageUtils {

    /** 应用缓存目录下的子目录 name（不存在则创建），优先使用外部缓存目录 */
    public static String getCacheDir(String name) {
        Context context = App.getInstance();
        File base = context.getExternalCacheDir();
        // The external cache directory is null when that storage is unavailable, so the internal
        // cache is used instead.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
