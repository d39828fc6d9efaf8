/*
 * Maps a file path to a shareable Uri, or to null if the file is missing.
 */
package cn.dradanor.utils.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtils {
    public static Uri getUriFromFile(Context context, String fileName) {
        File file = new File(fileName);
        //检测该文件是否存在
        if (!file.exists()) {
            return null;
        }

        // 判断SDK版本是不是7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context,
                    //android7.0文件共享适配
                    "com.ydzncd.yuefitpro.ydFileProvider",
                    file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
