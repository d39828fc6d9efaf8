/*
 * Reads the battery level from a type-3 packet as one unsigned byte, stores it in shared
 * preferences and forwards it to the proxy as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

/**
 * 处理接收到的蓝牙数据
 * 电池电量
 *
 */

public final class ProcessDATA_TYPE_BATTERY_INFO extends BaseK6AnalysiDevData<Integer> {
    public ProcessDATA_TYPE_BATTERY_INFO(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(3);
        this.setTypeStr("RCVD_battery_k6");
    }

    @Override
    protected boolean sendValue(Integer dataObj) {
        proxyBase.sendMeg(proxyBase.createMessage(getType(), (Integer) dataObj));
        return false;
    }

    @Override
    public boolean processResult(Integer data1) {
        // The level is stored as a decimal string, so a level of 85 becomes "85".
        CEBlueSharedPreference.setKEY_DEVICEBATTERY("" + data1);
        return false;
    }

    @Override
    public Integer realProcess(byte[] value) {

        // Only value[0] is read, and an empty array throws ArrayIndexOutOfBoundsException.
        int v = ((int) value[0] & 0xff);

        return Integer.valueOf(v);
    }

}
