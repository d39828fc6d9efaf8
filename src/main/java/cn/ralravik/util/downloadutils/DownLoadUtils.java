/*
 * Drives in-app APK updates through the system download manager. downLoad clears earlier download
 * folders, enqueues the APK from getDownloadPath into a version-named folder and stores the
 * returned id in shared preferences. getBytesAndStatus reads that id back to report progress,
 * status and whether the file for a given version exists, and checkIsDownLoadOk and
 * checkIsDownLoading turn that into update state. The completion receiver and install() both end
 * in installApk, which launches the system installer only for an archive signed with the same
 * certificates as the running app. A single lazily created instance holds the download manager and
 * the last resolved file path.
 */
package cn.ralravik.util.downloadutils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.ralravik.App;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.utils.share.UriUtils;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownLoadUtils {
    /**
     * Folder that downLoad writes into and deleteDownLoadPath removes; it sits under external
     * storage, or under the public Downloads directory from Android 10 on.
     */
    public static String DOWNLOAD_PATH     = "/YFIT/download";
    public static String DOWNLOAD_SUBPATH = "/YFIT.apk";
    public static DownLoadUtils mDownLoadUtils;
    /**
     * Local path of the current download, set only by getBytesAndStatus and read by install();
     * null until a query has found a row.
     */
    String                       filename;

    public int                         downloadStatus               = -1;
    int                                INSTALL_PACKAGES_REQUEST_CODE = 1001;
    /**
     * Release APK address returned by getDownloadPath, built from YDHttpHelper.serverOr plus the
     * APK file name.
     */
    String apkUrl = YDHttpHelper.serverOr("http://files.app-vendor.example/") + "YFit.apk";//发布版本APK
    String apkUrl_fortest = "http://files.app-vendor.example/YFit_fortest.apk";//测试版本APK

    /**
     * Fetched once from the application context when the singleton is created, so it does not
     * depend on any Activity's lifetime.
     */
    DownloadManager mDownloadManager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);

    private DownLoadUtils() {
    }

    /**
     * Deletes a folder recursively: files go through deleteSingleFile, subfolders through
     * recursion, then the folder itself is removed. Returns false if the path is not an existing
     * directory or if any deletion fails, stopping at the first failure and leaving the remaining
     * entries in place.
     */
    private boolean deleteDirectory(String filePath) {

        boolean flag = true;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns true only when the path is an existing regular file and the delete succeeds; a
     * directory or a missing path gives false.
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if(file.exists() && file.isFile())
        {
            if(file.delete())
            {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            }
        }
        return false;
    }

    /**
     * $1：downloaded bytes，$2：total bytes $3：status $4: 是否下载过
     */
    private int[] getBytesAndStatus(int localVersion) {
        // These defaults stand when no row matches the stored id: bytes -1 and -1, status 0 and
        // found flag 0.
        int[] bytesAndStatus = new int[]{-1, -1, 0, 0};
        long downloadid = SharedPreferenceUtils.getInstance().getCurrentDownloadFileId();

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadid);
        Cursor cursor = null;

        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                // Same path resolution as the completion receiver: the local URI's path above API
                // 23, the local filename column otherwise. The result is cached in filename for
                // install().
                String fullPathUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                if (Build.VERSION.SDK_INT > 23) {
                    if (fullPathUri != null) {
                        filename = Uri.parse(fullPathUri).getPath();
                    }
                } else {
                    filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }


                // The version check is a substring test on the whole path, so with version 62 the
                // path .../release/62//YFIT.apk passes, provided the file still exists on disk.
                if (filename.contains("" + localVersion) && new File(filename).exists()) {
                    bytesAndStatus[3] = 1;
                }

            }
        } catch (Exception e) {
            // Any exception leaves the array holding only what was filled before it was thrown.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * Created on first call; later calls return the same instance, so its cached filename and
     * download manager are shared by all callers.
     */
    public static DownLoadUtils getInstance() {
        if (mDownLoadUtils == null)
            mDownLoadUtils = new DownLoadUtils();

        return mDownLoadUtils;
    }

    /**
     * Compares the archive's signing certificates with those of the installed app as sets, so
     * order does not matter and duplicates collapse. Returns false for a null path, an archive the
     * package manager cannot parse, missing or empty signatures on either side, or any exception.
     */
    private static boolean isSignedLikeSelf(Context context, String filePath) {
        if (filePath == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self.signatures == null || self.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(self.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns without starting the installer unless isSignedLikeSelf accepts the file. It first
     * tries an ACTION_VIEW intent with the package-archive MIME type on a URI from UriUtils. If
     * starting that throws, it retries once with ACTION_INSTALL_PACKAGE, and a second failure is
     * only logged.
     */
    public static void installApk(Context context, String filePath) {

        if (!isSignedLikeSelf(context, filePath)) {
            Log.e("appdebug", "installApk: package signature does not match, skip install " + filePath);
            return;
        }

        Uri fileUri = UriUtils.getUriFromFile(context, filePath);

        try {
            Intent install = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the installer activity must be granted read permission on the
                // data URI; NEW_TASK is required because the context may not be an Activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }

            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                install.setData(fileUri);
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Offers a chooser of apps that can open downloadPath; if none resolves, a toast is shown
     * instead. Errors are logged and swallowed.
     */
    public static void openBrowser(Context mContext, String downloadPath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadPath));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                intent.resolveActivity(mContext.getPackageManager());
                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.download_with_brower_select)));
            } else {
                ToastUtil.showToast(mContext, R.string.download_with_brower_download);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the download status on mOtaModel and marks the APK ready only when downloaded bytes
     * equal the total, the status is successful and the file for mNewApkVersion exists. Versions
     * of 60 or lower and a null model return with no change. With no matching download the
     * defaults give status 0, so the APK is not marked ready. apkIsReady is only ever set to true
     * here, never cleared.
     */
    public void checkIsDownLoadOk(int mNewApkVersion, OtaModel mOtaModel) {
        if (60 >= mNewApkVersion)
            return;
        if (mOtaModel == null)
            return;
        int[] status = getBytesAndStatus(mNewApkVersion);
        if (status != null && status.length == 4) {
            mOtaModel.apkDownloadStatus = status[2];
            if (status[0] == status[1] && status[2] == DownloadManager.STATUS_SUCCESSFUL && status[3] == 1) {
                mOtaModel.apkIsReady = true;
            }
        }
    }

    /**
     * True while the stored download is paused, pending or running; a missing row yields status 0,
     * which counts as not downloading.
     */
    public boolean checkIsDownLoading(int mNewApkVersion) {
        int[] status = getBytesAndStatus(mNewApkVersion);

        if (status != null && status.length == 4)
            return status[2] == DownloadManager.STATUS_PAUSED || status[2] == DownloadManager.STATUS_PENDING || status[2] == DownloadManager.STATUS_RUNNING;
        return false;
    }

    /**
     * Removes the download folder from both places downLoad may have used. Failures are ignored,
     * so a download can start even if cleanup did not happen.
     */
    public void deleteDownLoadPath(){
        try {
            deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOAD_PATH);
            deleteDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + DOWNLOAD_PATH);
        }catch (Exception e){

        }
    }

    /**
     * Any exception while building or enqueuing the request falls back to opening the APK address
     * in a browser. The notification stays visible during the download, and the entry appears in
     * the system downloads list.
     */
    public void downLoad(Activity mContext, int localVersion) {
        try {
            deleteDownLoadPath();
            Uri uri = Uri.parse(getDownloadPath());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // File ends up at <public>/YFIT/download/release/<version>//YFIT.apk (under the public
            // Downloads directory from Android 10 on); the version in the path is what
            // getBytesAndStatus matches on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOAD_PATH + "/release/" + localVersion + "/" + DOWNLOAD_SUBPATH);
            } else {
                request.setDestinationInExternalPublicDir(DOWNLOAD_PATH, "/release/" + localVersion + "/" + DOWNLOAD_SUBPATH);
            }
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(App.getInstance().getResources().getString(com.example.ecg.R.string.app_name));
            long enqueue = mDownloadManager.enqueue(request);

            // Must be stored before completion, because the receiver and getBytesAndStatus find
            // the download only through this id.
            SharedPreferenceUtils.getInstance().setCurrentDownloadFileId(enqueue);
            ToastUtil.showToast(App.getInstance(), R.string.app_update_background);
        } catch (Exception e) {
            openBrowser(mContext, getDownloadPath());
        }
    }

    /**
     * The completion receiver compares this with the broadcast's id and treats -1 as no download.
     */
    public long getDownloadId() {
        return SharedPreferenceUtils.getInstance().getCurrentDownloadFileId();
    }

    public String getDownloadPath() {
        return apkUrl;
    }

    /**
     * Installs the file last resolved by getBytesAndStatus; if none was resolved, filename is null
     * and installApk returns without installing.
     */
    public void install(Context mContent) {
        installApk(mContent, filename);
    }
}
