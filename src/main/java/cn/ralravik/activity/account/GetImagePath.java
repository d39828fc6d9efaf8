/*
 * Resolves a picked image Uri to a readable file path: first a direct file path, then the media
 * DATA column, then a private copy.
 */
package cn.ralravik.activity.account;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册返回的 Uri 转成文件路径：file 直接取路径，content 先查 MediaStore 的 DATA 列，查不到时复制到缓存目录。
 */
public class GetImagePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // A null cursor is allowed here, since try-with-resources skips closing a null resource.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The DATA column can name a file that is not on disk, so the path is used only if
                // the file exists.
                if (path != null && new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
            // the provider has no DATA column: copy the picture below
        }
        // The time in the name keeps each copy distinct; a failed open or copy returns null.
        File copy = new File(context.getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            return null;
        }
        return copy.getAbsolutePath();
    }
}
