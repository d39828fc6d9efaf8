/*
 * Turns a payload of consecutive K6_HeartStruct records into a list. The records are parsed
 * exactly as for the exercise and real-time heart processors, under a type number and name of its
 * own.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 每日心率
 */
public final class ProcessDATA_TYPE_HEART_HISTORY extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_HISTORY(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(7);
        this.setTypeStr("RCVD_Daily_Heart_k6");
    }

    /**
     * The record size comes from K6_HeartStruct.getItemSize(). The base class's parseItems builds
     * one K6_HeartStruct per record through the constructor reference.
     */
    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] value) {
        return parseItems(value, K6_HeartStruct.getItemSize(), K6_HeartStruct::new);
    }
}
