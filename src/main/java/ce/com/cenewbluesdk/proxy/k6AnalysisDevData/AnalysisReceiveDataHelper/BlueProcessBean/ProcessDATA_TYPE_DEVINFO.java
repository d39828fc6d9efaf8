/*
 * Turns the watch's data type 1 answer into a K6_DevInfoStruct, heard under RCVD_devInfo_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 设备信息
 */
public final class ProcessDATA_TYPE_DEVINFO extends BaseK6AnalysiDevData<K6_DevInfoStruct> {

    public ProcessDATA_TYPE_DEVINFO(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(1);
        this.setTypeStr("RCVD_devInfo_k6");
    }

    @Override
    public K6_DevInfoStruct realProcess(byte[] value) {
        // processData has already trimmed the payload to item count times item length, so padding
        // is never parsed.
        return new K6_DevInfoStruct(value);
    }
}
