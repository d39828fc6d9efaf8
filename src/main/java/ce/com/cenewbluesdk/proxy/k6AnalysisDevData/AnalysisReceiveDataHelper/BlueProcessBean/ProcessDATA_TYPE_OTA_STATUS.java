package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * ota进度 (progress in percent as the watch counts it)
 */
public final class ProcessDATA_TYPE_OTA_STATUS extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_OTA_STATUS(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(130);
        this.setTypeStr("RCVD_OTA_PROGRESS_k6");
    }

    @Override
    public Integer realProcess(byte[] value) {
        return firstByte(value);
    }
}
