/*
 * Hands the watch's workout message out under RCVD_APP_SPORT.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * APP运动 (the watch starts, pauses or ends the phone workout)
 */
public final class ProcessDATA_TYPE_APP_SPORT extends BaseK6AnalysiDevData<K6_SEND_APP_SPORT_STRUCT> {

    public ProcessDATA_TYPE_APP_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(111);
        this.setTypeStr("RCVD_APP_SPORT");
    }

    @Override
    public K6_SEND_APP_SPORT_STRUCT realProcess(byte[] value) {
        // processData has already cut the payload to item count times item length, so padding
        // never reaches the struct.
        return new K6_SEND_APP_SPORT_STRUCT(value);
    }
}
