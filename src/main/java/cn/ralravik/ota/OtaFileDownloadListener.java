package cn.ralravik.ota;

/**
 * Hears the download of a firmware image.
 */
public interface OtaFileDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    /**
     * what carries the reason for the failure as text.
     */
    void onFail(String what);
}
