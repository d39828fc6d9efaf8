/*
 * Parses a payload of back-to-back K6_HeartStruct records into a list. It reads the same records
 * as the daily and real-time heart processors and differs from them only in type number and name.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 运动心率
 */
public final class ProcessDATA_TYPE_HEART_EXERCISE extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_EXERCISE(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(8);
        this.setTypeStr("RCVD_Sport_Heart_k6");
    }

    /**
     * The base class's parseItems gets the payload, the fixed record size from
     * K6_HeartStruct.getItemSize() and the record constructor, and returns the list.
     */
    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] value) {
        return parseItems(value, K6_HeartStruct.getItemSize(), K6_HeartStruct::new);
    }
}
