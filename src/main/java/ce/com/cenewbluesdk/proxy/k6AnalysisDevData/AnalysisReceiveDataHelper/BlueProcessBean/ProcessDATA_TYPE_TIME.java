package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 时间制式 (the watch's 12/24-hour byte, as in K6_CESyncTime)
 */
public final class ProcessDATA_TYPE_TIME extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_TIME(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(104);
        this.setTypeStr("RCVD_TIME_TYPE");
    }

    /**
     * Needs at least 9 bytes, or the index throws ArrayIndexOutOfBoundsException. The mask gives
     * 0..255, so byte 0xFF reads as 255, not -1.
     */
    @Override
    public Integer realProcess(byte[] value) {
        // Laid out as K6_CESyncTime: time (4 bytes), time-zone offset (4 bytes), format.
        return value[8] & 0xff;
    }
}
