/*
 * Parses a payload of K6_HeartStruct records into a list, with the same record layout as the daily
 * and exercise heart processors. This processor is registered under its own type number and a name
 * marked for display.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 实时心率 (shown, not stored)
 */
public final class ProcessDATA_TYPE_HEART_REAL extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_REAL(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(6);
        this.setTypeStr("RCVD_SPORT_HEART_FOR_SHOW");
    }

    /**
     * The base class's parseItems does the slicing, using the K6_HeartStruct record size and its
     * constructor. Nothing here differs from the other heart processors except the type set in the
     * constructor.
     */
    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] value) {
        return parseItems(value, K6_HeartStruct.getItemSize(), K6_HeartStruct::new);
    }
}
