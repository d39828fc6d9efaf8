/*
 * Two file helpers: one reads a whole asset as text, the other recognises pictures by file name.
 */
package cn.dradanor.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class V2FileUtil {

    /** 读取 assets 中名为 fileName 的 JSON 文件的全部文本；读取失败返回 "" */
    public static String parseJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream; each chunk of up to 4096 bytes is copied
            // as it is read.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The bytes are collected first and decoded once, so a UTF-8 character split across
            // two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 按扩展名判断是否为图片文件 */
    public static boolean isPic(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // Lower-cased with a fixed locale, so PHOTO.JPG matches .jpg whatever the device language.
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".bmp") || name.endsWith(".webp");
    }
}
