/*
 * Maps the camera-key payload from the watch to one Integer. The constructor sets the type number
 * and name, and realProcess keeps the first-byte value.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 拍照 (the camera key on the watch, in arg1)
 */
public final class ProcessDATA_TYPE_PHOTOGRAPH_ONOFF extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(113);
        this.setTypeStr("RCVD_TAKE_PHOTOS_k6");
    }

    /**
     * The base class's firstByte yields the value. The rest of the payload is not used.
     */
    @Override
    public Integer realProcess(byte[] value) {
        return firstByte(value);
    }
}
