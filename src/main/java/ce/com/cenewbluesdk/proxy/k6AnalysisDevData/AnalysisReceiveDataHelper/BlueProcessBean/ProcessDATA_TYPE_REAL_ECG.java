/*
 * Turns a device packet of type 19 into a list of ECG records and posts it through the proxy. The
 * layout is the same as the blood-pressure handler: three header bytes, then records of
 * K6_DATA_TYPE_REAL_ECG.getItemSize() bytes each.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @类说明: 接收到ECG数据
 */
public final class ProcessDATA_TYPE_REAL_ECG extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_ECG>> {

    public ProcessDATA_TYPE_REAL_ECG(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(19);
        this.setTag("RCVD_DATA_TYPE_REAL_ECG");
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_ECG> list) {
        // An empty list, which comes from null, short or record-less input, posts nothing.
        if (list.size() > 0) {
            proxy.sendMeg(proxy.createMessage(getType(), (Serializable) list));
        }
        return false;
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_ECG> realProcess(byte datas[]) {
        //[0-1] Byte 数据总数量
        //[2] 当前包中包含的数据数量（n）
        //[3-...] ECG 记录
        if (datas == null || datas.length < 3) {
            return new ArrayList<>();
        }
        int allItem = ByteUtil.byte2ToInt(new byte[]{datas[0], datas[1]});
        // Read as unsigned, so a byte of 0xFF gives 255, not -1.
        int item = datas[2] & 0xFF;
        CEDevK6Proxy.lge("ECG：allItem=" + allItem + "   item= " + item);
        int offset = 3;

        byte[] dataThis = null;
        K6_DATA_TYPE_REAL_ECG dataGet = null;

        ArrayList<K6_DATA_TYPE_REAL_ECG> dataList = new ArrayList<>();
        // Ends at the stated count or when the next record would overrun the array: item=4 with
        // three whole records after the header yields three.
        for (int i = 0; i < item && offset + K6_DATA_TYPE_REAL_ECG.getItemSize() <= datas.length; i++) {
            // Each record gets its own array, so every entity is built from its own bytes only.
            dataThis = new byte[K6_DATA_TYPE_REAL_ECG.getItemSize()];
            System.arraycopy(datas, offset, dataThis, 0, K6_DATA_TYPE_REAL_ECG.getItemSize());
            dataGet = new K6_DATA_TYPE_REAL_ECG(dataThis);
            CEDevK6Proxy.lge("接收到ECG数据:" + dataGet.toString());
            dataList.add(dataGet);
            offset += K6_DATA_TYPE_REAL_ECG.getItemSize();
        }
        return dataList;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_ECG> data) {
        // Returns false for every list.
        return false;

    }
}
