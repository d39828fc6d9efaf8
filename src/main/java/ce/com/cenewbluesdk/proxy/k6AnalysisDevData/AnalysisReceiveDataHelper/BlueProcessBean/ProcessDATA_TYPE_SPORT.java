/*
 * Parses a step-record payload into a list of K6_Sport entries. The constructor fixes the type
 * number and name, and realProcess cuts the bytes into fixed-size records.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 运动数据 (step records)
 */
public final class ProcessDATA_TYPE_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Sport>> {

    public ProcessDATA_TYPE_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(4);
        this.setTypeStr("RCVD_SPORT_DATA_k6");
    }

    /**
     * The base class's parseItems does the slicing, using K6_Sport.getItemSize(). Each slice
     * becomes one K6_Sport through the constructor reference.
     */
    @Override
    public ArrayList<K6_Sport> realProcess(byte[] value) {
        return parseItems(value, K6_Sport.getItemSize(), K6_Sport::new);
    }
}
