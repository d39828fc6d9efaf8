package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import android.os.Message;

/**
 * 处理接收到的蓝牙数据
 * 勿扰设置同步: the on/off byte, then the period (K6_NoDisturb). The app reads the period from
 * the data and the switch from arg1.
 */
public final class ProcessDATA_TYPE_FORGET_DISTURB extends BaseK6AnalysiDevData<K6_NoDisturb> {

    private int onoff;

    public ProcessDATA_TYPE_FORGET_DISTURB(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(106);
        this.setTypeStr("RCVD_NO_DISTURB_k6");
    }

    @Override
    public K6_NoDisturb realProcess(byte[] value) {
        // Kept in a field because processData calls sendValue right after realProcess for the same
        // message.
        onoff = value[0] & 0xff;
        byte[] period = new byte[K6_NoDisturb.getItemSize()];
        // The period starts at byte 1, after the switch.
        System.arraycopy(value, 1, period, 0, period.length);
        return new K6_NoDisturb(period);
    }

    @Override
    protected boolean sendValue(K6_NoDisturb data) {
        Message message = proxyBase.createMessage(getType(), data);
        // The switch goes to the app in arg1, beside the period in the data.
        message.arg1 = onoff;
        proxyBase.sendMeg(message);
        return false;
    }
}
