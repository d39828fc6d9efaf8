/*
 * Holds two URL strings, binUrl and mUrl; the no-argument constructor leaves both null for the
 * setters to fill.
 */
package cn.dradanor.entity;

public class FileDownloadInfo {

    private String binUrl;
    private String mUrl;

    public FileDownloadInfo() {
    }

    public String getBinUrl() {
        return binUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setBinUrl(String binUrl) {
        this.binUrl = binUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * The arguments come in the order mUrl then binUrl, which is the reverse of the field order.
     */
    public FileDownloadInfo(String mUrl, String binUrl) {
        this.mUrl = mUrl;
        this.binUrl = binUrl;
    }
}
