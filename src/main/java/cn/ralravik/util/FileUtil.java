/*
 * Builds storage locations for captured media and watch files. getFileCache picks a pictures
 * directory and adds an app-named folder. getOutputMediaFile creates that folder if needed and
 * names an image or video file from the current time, and getOutputMediaFileUri wraps that path as
 * a file URI. getWatchFileCache builds a separate path from the external storage root that
 * getSDPath returns.
 */
package cn.ralravik.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.dradanor.vm.V2ChoiceClockdialVM;

import com.example.ecg.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件存取工具类
 *
 */

public class FileUtil {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 获取文件缓存路径
     *
     * @param context
     */
    public static File getFileCache(Context context) {
        String cachePath;
        // The public pictures directory is used when external storage is mounted or is not
        // removable; otherwise the app's own external pictures directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        } else {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        }
        // Only the path is built here; getOutputMediaFile is what creates the folder.
        return new File(cachePath + File.separator + context.getResources().getString(R.string.app_name) + File.separator);
    }


    public static File getOutputMediaFile(Context context,int type) {
        File mediaStorageDir = getFileCache(context);

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                L.d("MyCameraApp", "failed to create directory");
                // A failed mkdirs returns null, and getOutputMediaFileUri passes that null on.
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            // Only the path is returned and no file is created; the timestamp has one-second
            // resolution, so two calls within the same second give the same name.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            // Any type other than MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO gives null.
            return null;
        }

        return mediaFile;
    }

    /**
     * 获取文件路径uri
     * @param context
     * @param type
     * @return
     */
    public static Uri getOutputMediaFileUri(Context context,int type){
        File mediaFile = getOutputMediaFile(context,type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }


    public static  String getSDPath(){

        File sdDir = null;

        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在

        if(sdCardExist)

        {

            sdDir = Environment.getExternalStorageDirectory();//获取跟目录

        }

        // Returns null when external storage is not mounted.
        return sdDir == null ? null : sdDir.toString();

    }


    public static File getWatchFileCache(Context context){

        String sdPath = getSDPath();
        if (sdPath == null) {
            return null;
        }
        // The directory is not created here, and a null from getSDPath is returned as null instead
        // of a path.
        String path  = sdPath+ File.separator+"YFIT"+File.separator+ V2ChoiceClockdialVM.WATCH_MAIN_PATH+File.separator;//根目录
        return new File(path);
    }



}
