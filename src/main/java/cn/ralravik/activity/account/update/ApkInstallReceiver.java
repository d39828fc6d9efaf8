/*
 * Reacts to a finished system download by checking its id against the one UpdaterUtils stored for
 * the update. On a match it asks the system package installer to open the downloaded file, and it
 * ignores other downloads and other broadcasts.
 */
package cn.ralravik.activity.account.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.ralravik.util.L;

public class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // 获取下载的文件id
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // 如果Intent携带的Id和存储的id相同
            long apkDownId = UpdaterUtils.getLocalDownloadId(context);
            // The id extra defaults to -1 when absent, so such an intent matches only a stored id
            // of -1.
            if (downloadId == apkDownId) {
                installApk(context, downloadId);
            }
        }
    }

    /**
     * 安装APK文件
     */
    private static void installApk(Context context, long downloadApkId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);
        if (uri != null) {
            Logger.get().d(uri.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A null URI means DownloadManager has no successfully downloaded file for this id, so
            // nothing is installed.
            L.d("download failed");
        }
    }
}
