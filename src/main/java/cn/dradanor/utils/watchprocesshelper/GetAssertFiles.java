/*
 * Copies files and extracts bundled assets into app storage, and reads assets as bitmaps or name
 * listings. getFileFromAssetsFile builds a path in the cache directory and relies on
 * putAssetsToSDCard, which walks an asset path recursively and mirrors it under a destination
 * root. Every method catches its own exceptions and prints them, so a failure shows up only as a
 * missing file, a null result or a log trace.
 */
package cn.dradanor.utils.watchprocesshelper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetAssertFiles {

    /**
     * Streams oldPath into newPath in 4 KiB chunks, creating the parent directories only when the
     * target does not exist yet; an existing target is truncated and overwritten.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            FileInputStream fis = new FileInputStream(oldPath);//读入原文件
            File file = new File(newPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fs = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 4];
            while ((byteread = fis.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            fs.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static File getFileFromAssetsFile(Context context, String fileName) {
        // The returned File points at cacheDir/fileName whether or not extraction succeeded, so
        // check exists() before use.
        File file = new File(context.getCacheDir(), fileName);
        putAssetsToSDCard(context, fileName, context.getCacheDir().getPath());
        return file;
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // decodeStream yields null when the data is not a decodable image, and an open failure
            // also leaves image null.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    // 获得assets资源目录下所有文件列表，包括目录名
    public static String[] getfilesFromAssets(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String s : files) {
        }
        return files;
    }

    /**
     * @param context
     * @param assetsPath assets下文件路径
     * @param cachePath  assets文件夹下的文件导出到指定目录
     */
    public static void putAssetsToSDCard(Context context, String assetsPath, String cachePath) {
        try {
            String[] list = context.getAssets().list(assetsPath);
            // AssetManager.list returns an empty array for a plain file, which is how files are
            // told from folders; an empty asset folder also lands here and fails at open.
            if (list.length == 0) {//如果是文件
                InputStream inputStream = null;
                File file = null;
                FileOutputStream fos = null;
                inputStream = context.getAssets().open(assetsPath);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Only a path with a '/' past its first character needs intermediate folders, e.g.
                // "fonts/a.ttf" with cachePath "/c" creates "/c/fonts" before writing
                // "/c/fonts/a.ttf".
                if (assetsPath.lastIndexOf('/') > 0) {
                    file = new File(cachePath + File.separator + assetsPath.substring(0, assetsPath.lastIndexOf('/')));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }

                file = new File(cachePath + File.separator + assetsPath);
                Log.d("wristlog", " assetsPath.substring(assetsPath.lastIndexOf('/')" + assetsPath);
                // An existing target is kept and the asset is not copied into it again, so later
                // calls don't refresh a cached copy.
                if (!file.exists()) {
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    inputStream.close();
                    fos.close();
                }
            } else {//如果是文件夹
                File file = new File(cachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Each child recurses with its full asset path but the same cachePath, so the
                // asset folder tree is recreated relative to cachePath.
                for (String str : list) {
                    putAssetsToSDCard(context, assetsPath + File.separator + str, cachePath);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
