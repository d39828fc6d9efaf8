/*
 * Splits the watch's alarm message into K6_SendAlarmInfoStruct records and hands the list out
 * under RCVD_ALARM_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * 处理接收到的蓝牙数据
 * 闹钟 (the watch's alarms, laid out as the app sends them)
 */
public final class ProcessDATA_TYPE_ALARM extends BaseK6AnalysiDevData<ArrayList<K6_SendAlarmInfoStruct>> {

    public ProcessDATA_TYPE_ALARM(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(2);
        this.setTypeStr("RCVD_ALARM_k6");
    }

    @Override
    public ArrayList<K6_SendAlarmInfoStruct> realProcess(byte[] value) {
        ArrayList<K6_SendAlarmInfoStruct> list = new ArrayList<>();
        // Only whole records are read. With an item size of 5 and 12 bytes, offsets 0 and 5 give
        // two alarms and the last 2 bytes are dropped. An empty payload gives an empty list, which
        // still reaches the listener.
        for (int offset = 0; offset + K6_SendAlarmInfoStruct.getItemSize() <= value.length; offset += K6_SendAlarmInfoStruct.getItemSize()) {
            byte[] item = new byte[K6_SendAlarmInfoStruct.getItemSize()];
            System.arraycopy(value, offset, item, 0, item.length);
            list.add(new K6_SendAlarmInfoStruct(item));
        }
        return list;
    }
}
