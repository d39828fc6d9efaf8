/*
 * Reads the phone control code the watch sends as data type 117 and hands it out as an Integer.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 手机控制 (2 hangs up, 3 silences the ringer)
 */
public final class ProcessDATA_TYPE_CALL_CONTROL_TO_APP extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_CALL_CONTROL_TO_APP(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(117);
        this.setTypeStr("RCVD_dealPhoneControl_k6");
    }

    @Override
    public Integer realProcess(byte[] value) {
        // The byte is read unsigned, so 0xFF gives 255, not -1. An empty payload has no byte 0 and
        // throws ArrayIndexOutOfBoundsException.
        return firstByte(value);
    }
}
