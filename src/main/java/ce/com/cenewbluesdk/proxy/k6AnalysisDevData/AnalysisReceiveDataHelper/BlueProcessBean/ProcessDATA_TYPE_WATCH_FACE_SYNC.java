/*
 * Handles type-131 watch-face sync packets by passing the raw payload to proxy.dealFileData inside
 * realProcess. No result object is built, so sendResult and processResult have nothing to post and
 * both return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_WATCH_FACE_SYNC extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_WATCH_FACE_SYNC(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(131);
        this.setTag("RCVD_DATA_TYPE_WATCH_FACE_SYNC");
    }

    @Override
    public Object realProcess(byte[] datas) {
        proxy.dealFileData(datas);
        return true;
    }

    @Override
    protected boolean sendResult(Object b) {
        return false;
    }

    @Override
    public boolean processResult(Object res) {
        return false;
    }

}
