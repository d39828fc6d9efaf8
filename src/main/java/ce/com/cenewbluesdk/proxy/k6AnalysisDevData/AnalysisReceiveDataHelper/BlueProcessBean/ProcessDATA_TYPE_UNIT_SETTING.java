/*
 * Turns the device unit-settings payload into one K6_UnitSettingStruct. The constructor records
 * the type number and name, and realProcess wraps the bytes.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 设备单位设置
 */
public final class ProcessDATA_TYPE_UNIT_SETTING extends BaseK6AnalysiDevData<K6_UnitSettingStruct> {

    public ProcessDATA_TYPE_UNIT_SETTING(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(102);
        this.setTypeStr("RCVD_DEV_UNITSET_k6");
    }

    /**
     * The K6_UnitSettingStruct constructor decodes every field. This processor passes the payload
     * to it unchanged.
     */
    @Override
    public K6_UnitSettingStruct realProcess(byte[] value) {
        return new K6_UnitSettingStruct(value);
    }
}
