/*
 * Turns a music-control packet (type 14) into its first byte as an unsigned int and forwards that
 * value to the proxy as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 音乐控制
 */

public final class PROCESSDATA_TYPE_MUSIC_CONTROL extends BaseK6AnalysiDevData<Integer> {
    public PROCESSDATA_TYPE_MUSIC_CONTROL(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(14);
        this.setTypeStr("RCVD_MUSIC_CONTROL_k6");
    }

    @Override
    protected boolean sendValue(Integer dataObj) {
        proxyBase.sendMeg(proxyBase.createMessage(getType(), dataObj));
        return false;
    }

    @Override
    public Integer realProcess(byte[] value) {
        // Masking with 0xff reads the byte as unsigned, so a raw byte of -1 yields 255.
        int control = (int) (value[0] & 0xff);
        return control;
    }

    @Override
    public boolean processResult(Integer data1) {

        return false;
    }

}
