/*
 * Writes raw 20-byte test records from a type-203 packet to the file log through
 * FileLogPrint.PrintBlueTestData. Nothing is posted to the proxy, and sendResult and processResult
 * both return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

/**
 * @类说明: 接收到Debug 数据
 */
@Deprecated
public final class ProcessDATA_TYPE_TEST_DEBUG extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_TEST_DEBUG(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(203);
    }

    @Override
    public Object realProcess(byte datas[]) {
        CEDevK6Proxy.lge("dealDATA_TYPE_TEST_DEBUG");
        //[0-1] Byte 数据总数量
        //[2] 当前包中包含的数据数量（n）
        //[3-22] 原始测试数据
        //[23-42] 原始测试数据
        //[[23+(n-1)*20 — 42+(n-1)*20]] 原始测试数据
        byte[] oneItem = new byte[20];
        if (datas == null || datas.length < 3) {
            return true;
        }
        // Only the per-packet count in byte 2 is read. The loop stops at that count or when 20
        // more bytes are not left: 45 bytes with count=3 prints two records, at offsets 3 and 23.
        int count = datas[2] & 0xFF;
        int offset = 3;
        for (int i = 0; i < count && offset + 20 <= datas.length; i++) {
            for (int j = 0; j < 20; j++) {
                System.arraycopy(datas, offset, oneItem, 0, 20);
            }
            offset += 20;
            FileLogPrint.PrintBlueTestData(oneItem);
        }
        return true;
    }

    @Override
    protected boolean sendResult(Object obj) {
        return false;
    }

    @Override
    public boolean processResult(Object res) {
        return false;
    }

}
