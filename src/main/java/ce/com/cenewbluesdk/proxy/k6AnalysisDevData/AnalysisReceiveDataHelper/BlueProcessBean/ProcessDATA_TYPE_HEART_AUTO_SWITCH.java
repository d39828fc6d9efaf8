/*
 * Turns a received payload into a K6_DATA_TYPE_HEART_AUTO_SWITCH object. The constructor fixes the
 * type number and name held by the base class, and realProcess wraps the bytes.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 自动测量心率同步
 */
public final class ProcessDATA_TYPE_HEART_AUTO_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HEART_AUTO_SWITCH> {

    public ProcessDATA_TYPE_HEART_AUTO_SWITCH(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(128);
        this.setTypeStr("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH");
    }

    /**
     * The decoding is left to the K6_DATA_TYPE_HEART_AUTO_SWITCH constructor. The result is handed
     * back without any further check here.
     */
    @Override
    public K6_DATA_TYPE_HEART_AUTO_SWITCH realProcess(byte[] value) {
        return new K6_DATA_TYPE_HEART_AUTO_SWITCH(value);
    }
}
