/*
 * Parses a sleep payload into a list of K6_Sleep records. The constructor fixes the type number
 * and name, and realProcess slices the bytes by the record size.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 睡眠数据
 */
public final class ProcessDATA_TYPE_SLEEP extends BaseK6AnalysiDevData<ArrayList<K6_Sleep>> {

    public ProcessDATA_TYPE_SLEEP(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(5);
        this.setTypeStr("RCVD_SLEEP_DATA_k6");
    }

    /**
     * The base class's parseItems takes the payload, K6_Sleep.getItemSize() and K6_Sleep::new. It
     * returns one K6_Sleep per fixed-size record.
     */
    @Override
    public ArrayList<K6_Sleep> realProcess(byte[] value) {
        return parseItems(value, K6_Sleep.getItemSize(), K6_Sleep::new);
    }
}
