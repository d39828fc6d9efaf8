/*
 * Reduces a heart-rate control payload to a single Integer. The constructor records the type
 * number and name, and realProcess keeps only the value the base class reads from the first byte.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 心率手动控制 (the watch starts or stops a heart-rate reading)
 */
public final class ProcessDATA_TYPE_HR_CONTROL extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_HR_CONTROL(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(12);
        this.setTypeStr("RCVD_DATA_TYPE_HR_CONTROL");
    }

    /**
     * The base class's firstByte produces the result. Any bytes after the first are not looked at.
     */
    @Override
    public Integer realProcess(byte[] value) {
        return firstByte(value);
    }
}
