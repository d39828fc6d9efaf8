/*
 * Data holder for one update description returned by the server, plus three local status fields.
 * OtaPresenter treats updateFlag above 0 as an available update and reads version and downloadUrl
 * to fetch it.
 */
package cn.ralravik.ota;

public class OtaModel {

    /**
     * Values meant for apkDownloadStatus.
     */
    public static final int STATUS_DOWNLOAD_FAILED = 0;
    public static final int STATUS_DOWNLOAD_OK = 1;
    public static final int STATUS_DOWNLOAD_ING = 2;


    public String version;
    public int versionCode;
    public int updateFlag;
    public String updateDesc;
    public String limitAppVersion;
    public int size;

    public String downloadUrl;

    public boolean needUpdate;
    public boolean apkIsReady;
    public int apkDownloadStatus;

    /**
     * Prints only updateFlag, limitAppVersion and version.
     */
    @Override
    public String toString() {
        return "updateFlag " + updateFlag + " limitAppVersion " + limitAppVersion + " version " + version;
    }
}
