/*
 * Parses a real-time blood-oxygen payload into a list of K6_DATA_TYPE_REAL_O2 records. A payload
 * can carry several records back to back, each of the entity's fixed size.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 实时血氧
 */
public final class ProcessDATA_TYPE_REAL_O2 extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_O2>> {

    public ProcessDATA_TYPE_REAL_O2(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(20);
        this.setTypeStr("RCVD_DATA_TYPE_REAL_O2");
    }

    /**
     * The base class's parseItems slices the payload by K6_DATA_TYPE_REAL_O2.getItemSize() and
     * builds one entity per slice with the constructor reference.
     */
    @Override
    public ArrayList<K6_DATA_TYPE_REAL_O2> realProcess(byte[] value) {
        return parseItems(value, K6_DATA_TYPE_REAL_O2.getItemSize(), K6_DATA_TYPE_REAL_O2::new);
    }
}
