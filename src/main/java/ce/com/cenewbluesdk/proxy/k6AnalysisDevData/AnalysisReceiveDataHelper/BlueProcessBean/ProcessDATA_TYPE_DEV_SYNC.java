package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 设备主动同步信息: several settings changed on the watch in one message, each as data type,
 * length and its bytes. Each one goes to its own handler through the manager, as if it had come
 * alone; the event itself carries how many there were.
 */
public final class ProcessDATA_TYPE_DEV_SYNC extends BaseK6AnalysiDevData<Integer> {

    private final K6AnalysiDevRcvDataManager manager;

    public ProcessDATA_TYPE_DEV_SYNC(CEDevK6Proxy proxy, K6AnalysiDevRcvDataManager manager) {
        super(proxy);
        this.manager = manager;
        this.setType(115);
        this.setTypeStr("RCVD_DATA_TYPE_DEV_SYNC");
    }

    @Override
    public Integer realProcess(byte[] value) {
        int count = 0;
        // Each setting is [type][length][length bytes]. For example, 02 03 a b c 05 01 x holds two
        // settings.
        for (int offset = 0; offset + 2 <= value.length; count++) {
            int length = value[offset + 1] & 0xff;
            // A truncated setting ends parsing and is not counted, since count only grows after a
            // full item.
            if (offset + 2 + length > value.length) {
                break;
            }
            byte[] item = new byte[length];
            System.arraycopy(value, offset + 2, item, 0, length);
            CEDevData data = new CEDevData();
            data.setCmd(0x05);
            data.setDataType(value[offset] & 0xff);
            data.setData(item);
            // Handled before this returns, so each setting's event goes out before the DEV_SYNC
            // count event.
            manager.process(data);
            offset += 2 + length;
        }
        return count;
    }
}
