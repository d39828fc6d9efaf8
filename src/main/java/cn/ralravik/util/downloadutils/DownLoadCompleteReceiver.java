/*
 * Handles download-complete broadcasts from the system download manager and passes the finished
 * APK to DownLoadUtils.installApk. It acts only when the broadcast's download id equals the id
 * DownLoadUtils stored when it enqueued the request, so unrelated downloads are ignored. The
 * matching row is queried and its local file path resolved. Installation is attempted only when
 * the row's status is successful.
 */
package cn.ralravik.util.downloadutils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            Log.d("appdebug", "DownLoadCompleteReceiver");
            // Defaults to -1 when the extra is absent; the check below also rejects a stored id of
            // -1, so a missing id on either side never matches.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long downloadid = DownLoadUtils.getInstance().getDownloadId();
            if (downloadid != -1 && downloadid == downId) {
                DownloadManager.Query query = new DownloadManager.Query();
                DownloadManager                                                                           mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                query.setFilterById(downId);
                Cursor c = mDownloadManager.query(query);

                if (c != null) {
                    try {
                        if (c.moveToFirst()) {

                            String filename = null;

                            // Above API 23 the path comes from the local_uri column, a file URI
                            // whose path part is the file on disk; older levels read the
                            // local_filename column directly.
                            String fullPathUri = c.getString(c.getColumnIndex("local_uri"));

                            if (Build.VERSION.SDK_INT > 23) {
                                if (fullPathUri != null) {
                                    filename = Uri.parse(fullPathUri).getPath();
                                }
                            } else {
                                filename = c.getString(c.getColumnIndex("local_filename"));
                            }
                            int downloadStatus = c.getInt(c.getColumnIndexOrThrow("status"));

                            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                                DownLoadUtils.installApk(context, filename);
                            }

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when a column lookup or
                        // the install throws.
                        c.close();
                    }
                }
            }
        }
    }
}
