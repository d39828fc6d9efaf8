/*
 * Turns the sitting-reminder settings payload into one K6_SittingRemind. The constructor records
 * the type number and name, and realProcess wraps the bytes.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 久坐提醒同步
 */
public final class ProcessDATA_TYPE_SITTING_REMIND extends BaseK6AnalysiDevData<K6_SittingRemind> {

    public ProcessDATA_TYPE_SITTING_REMIND(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(105);
        this.setTypeStr("RCVD_SITTING_REMIND_k6");
    }

    /**
     * All decoding lives in the K6_SittingRemind constructor. It receives the whole payload
     * unchanged.
     */
    @Override
    public K6_SittingRemind realProcess(byte[] value) {
        return new K6_SittingRemind(value);
    }
}
