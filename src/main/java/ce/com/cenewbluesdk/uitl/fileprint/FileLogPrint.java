/*
 * Appends debug lines to three fixed files under a log directory. All three public methods funnel
 * through one synchronized write, so lines from different threads do not interleave. Nothing is
 * written when no application Context exists or when the directory cannot be created.
 */
package ce.com.cenewbluesdk.uitl.fileprint;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把调试数据追加写到应用文件目录下的 log/ 中：日志、蓝牙测试数据 (十六进制)、ECG 测试数据。
 */
public class FileLogPrint {

    public static void e(String tag, String msg) {
        write("app_log.txt", time() + " " + tag + ": " + msg);
    }

    /**
     * Each call becomes one line: a timestamp followed by the bytes as space-separated hex.
     */
    public static void PrintBlueTestData(byte[] data) {
        write("blue_test_data.txt", time() + " " + toHex(data));
    }

    public static void PrintECGTestData(byte[] data) {
        // The bytes are decoded with the platform default charset, with no timestamp and no hex
        // conversion.
        write("ecg_test_data.txt", new String(data));
    }

    private static String time() {
        // Locale.US keeps the digits ASCII whatever the device locale is. A new formatter is
        // created on every call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // For a Byte argument, %02X prints the unsigned form, so -1 becomes FF and 10 becomes
            // 0A.
            sb.append(String.format("%02X ", b));
        }
        // trim removes the final space. An empty array gives an empty string.
        return sb.toString().trim();
    }

    /**
     * Being static and synchronized, this serializes every write to every one of the three files.
     */
    private static synchronized void write(String fileName, String line) {
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return;
        }
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // the internal files directory is used.
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "log");
        // If the directory is missing and mkdirs fails, the line is dropped silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The true argument opens the file in append mode. try-with-resources closes the writer
        // even when write throws.
        try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            // Write failures are only logged and never reach the caller.
            Log.e("FileLogPrint", "write " + fileName + " failed", e);
        }
    }
}
