/*
 * Reduces the watch's report on a file transfer to one Integer. Its type number is taken from
 * K6FileTransSender.DATA_TYPE_FILE_INFO, so the pairing follows that constant.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6FileTransSender;

/**
 * 处理接收到的蓝牙数据
 * ota进度 (the watch's state of a file transfer, first byte)
 */
public final class ProcessDATA_TYPE_OTA_STATUS extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_OTA_STATUS(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(K6FileTransSender.DATA_TYPE_FILE_INFO);
        this.setTypeStr("RCVD_OTA_PROGRESS_k6");
    }

    /**
     * The result is the base class's firstByte of the payload. Nothing beyond the first byte is
     * read.
     */
    @Override
    public Integer realProcess(byte[] value) {
        return firstByte(value);
    }
}
