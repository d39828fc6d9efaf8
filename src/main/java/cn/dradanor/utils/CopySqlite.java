/*
 * Copies the app's SQLite database file from its private databases directory into a devlog_export
 * folder on external storage, replacing any earlier copy because FileOutputStream truncates the
 * target.
 */
package cn.dradanor.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CopySqlite {
    static String dbName = "startWist_sport.db";
    public static String oldPath = "data/data/com.ydzncd.yuefitpro/databases/" + dbName;
    public static String newPathdir = Environment.getExternalStorageDirectory() + File.separator + "devlog_export";

    public static String newPath = Environment.getExternalStorageDirectory() + File.separator + "devlog_export" + File.separator + dbName;

    public static void copyFile() {

        try {
            Log.d("devlog", oldPath);
            Log.d("devlog", newPath);

            File file1 = new File(oldPath); //要复制的文件
            File filedir = new File(newPathdir); //保存复制文件的文件夹
            File file2 = new File(newPath); //保存复制文件的文件

            // The empty target file is created in advance only when the folder is new; in either
            // case the FileOutputStream below creates the file or truncates it.
            if (!filedir.exists()) {
                filedir.mkdirs();
                file2.createNewFile();
            }

            // If the source database does not exist, nothing is copied and no error is reported.
            if (file1.exists()) {
                FileInputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];

                int length;
                // Data is streamed in 1444-byte chunks, and only the count actually read is
                // written each time, so the last partial chunk is not padded.
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
    }


}
