/*
 * Wraps the system DownloadManager in one shared instance for fetching an update APK.
 * startDownload queues a Wi‑Fi-only request that writes update.apk to the app's external Download
 * folder. It records the returned id through UpdaterUtils so ApkInstallReceiver can recognise the
 * completion broadcast. It then starts a timer that polls that download and posts its progress
 * ratio to the caller's Handler, while separate lookups give the finished file's URI and the
 * current status for an id.
 */
package cn.ralravik.activity.account.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.ralravik.util.L;

import java.util.Timer;
import java.util.TimerTask;

public class FileDownloadManager {
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Created lazily by getInstance without locking; the context of the first call decides the
     * instance.
     */
    private static FileDownloadManager instance;

    private FileDownloadManager(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first created it.
        this.context = context.getApplicationContext();
    }

    /**
     * 自定义更新UI
     */
    private void updateViews(final long id, final Handler handler) {
        final Timer timer = new Timer();
        // Runs at once and then every 1 ms on the timer's own thread, so each poll reaches the UI
        // only through the Handler passed in.
        timer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor cursor = downloadManager.query(query);
                // With no cursor or no row for this id there is nothing to report, so polling
                // ends.
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    timer.cancel();
                    return;
                }

                //已经下载的字节数
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // A missing column reads as 0 bytes instead of failing.
                long downloadCurrent = -1 == index ? 0 : cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                index = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                long downloadTotal = -1 == index ? 0 : cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                L.e("zwk", "当前进度: " + downloadCurrent + "/" + downloadTotal);
                // Example: 512 of 2048 bytes gives 0.25, which is posted as the message object
                // with what set to 0.
                float progress = ((float) downloadCurrent / (float) downloadTotal);
                // The timer stops when progress is exactly 1.0, or when the download has failed or
                // been removed.
                index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // A missing status column reads as 0, which matches no DownloadManager status and
                // so falls through to the progress check.
                int status = -1 == index ? 0 : cursor.getInt(index);
                if (status == DownloadManager.STATUS_FAILED) {
                    timer.cancel();
                } else if (progress != 1.0) {
                    Message message = Message.obtain();
                    message.obj = progress;
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    timer.cancel();
                }
                // Reached on every path that found a row; the early return above closes its own
                // cursor.
                cursor.close();
            }
        }, 0, 1);
    }

    /**
     * 获取下载完成的uri
     */
    Uri getDownloadedUri(long id) {
        // Returns null when the id does not name a successfully completed download.
        return downloadManager.getUriForDownloadedFile(id);
    }

    /**
     * 单例获取FileDownloadManager
     */
    static FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    /**
     * 开始下载
     *
     * @param url 下载地址
     */
    void startDownload(String url, String title, String describe, Handler handler) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // With only Wi‑Fi allowed, the request waits in the queue while the device is on another
        // network.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        request.allowScanningByMediaScanner();//表示允许MediaScanner扫描到这个文件，默认不允许。
        //在通知栏中显示，下载完成后仍显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);

        //应用外部存储目录下的Download文件夹
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");

        request.setTitle(title);
        request.setDescription(describe);

        // enqueue returns the id that the progress queries, the stored value and the completion
        // broadcast all use.
        long id = downloadManager.enqueue(request);
        L.e("zwk", id + "");
        //保存id
        UpdaterUtils.saveDownloadId(context, id);
        //更新进度等UI
        updateViews(id, handler);
    }

    DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 获取下载状态
     */
    int getDownloadStatus(long downloadId) {
        // Returns a DownloadManager STATUS value for the id, or -1 when the query yields no cursor
        // or no row; the finally block closes the cursor on both return paths inside it.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);

                    return cursor.getInt(columnIndex);
                } else {
                    return -1;
                }
            } finally {
                cursor.close();
            }
        } else {
            return -1;
        }
    }
}
