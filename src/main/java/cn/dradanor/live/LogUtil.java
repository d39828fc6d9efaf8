/*
 * init chooses the file once and i reads it on every call. A directory that cannot be created
 * leaves the file unset, so file logging stays off. Each call opens the file in append mode and
 * closes it again, so no handle is kept between lines.
 */
package cn.dradanor.live;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定位保活服务的日志：写 logcat，init 之后同时追加到 目录/log/live_log.txt。
 */
public class LogUtil {

    private static File sLogFile;

    public static void init(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath, "log");
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (dir.exists() || dir.mkdirs()) {
            sLogFile = new File(dir, "live_log.txt");
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        // Read once into a local, so the null check and the write use the same file.
        File file = sLogFile;
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write is reported only to logcat, where the message itself has already
            // gone.
            Log.e(tag, "write log failed", e);
        }
    }
}
