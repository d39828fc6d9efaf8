/*
 * Splits a mixed-sport payload into a list of K6_Mix_sport_Struct records. The constructor sets
 * the type number and name, and realProcess cuts the bytes by the record size.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 混合运动数据
 */
public final class ProcessDATA_TYPE_MIX_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Mix_sport_Struct>> {

    public ProcessDATA_TYPE_MIX_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(9);
        this.setTypeStr("RCVD_MIX_SPORT_DATA_k6");
    }

    /**
     * The base class's parseItems builds the list from the payload,
     * K6_Mix_sport_Struct.getItemSize() and the record constructor. The record size therefore
     * decides how many entries come out.
     */
    @Override
    public ArrayList<K6_Mix_sport_Struct> realProcess(byte[] value) {
        return parseItems(value, K6_Mix_sport_Struct.getItemSize(), K6_Mix_sport_Struct::new);
    }
}
