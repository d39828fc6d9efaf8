/*
 * Maps one received payload to a K6_DATA_TYPE_HAND_RISE_SWITCH object. The constructor records the
 * type number and name through the base class, and realProcess builds the entity from the bytes.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 抬手亮屏设置同步
 */
public final class ProcessDATA_TYPE_HAND_RISE_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HAND_RISE_SWITCH> {

    public ProcessDATA_TYPE_HAND_RISE_SWITCH(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(127);
        this.setTypeStr("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH");
    }

    /**
     * The entity's constructor does all the decoding. This method adds no length check of its own,
     * so it returns whatever that constructor makes of short or empty input.
     */
    @Override
    public K6_DATA_TYPE_HAND_RISE_SWITCH realProcess(byte[] value) {
        return new K6_DATA_TYPE_HAND_RISE_SWITCH(value);
    }
}
