/*
 * Handles the device's find-phone packet (type 11): it reads the first byte as an unsigned int,
 * logs it and forwards it to the proxy as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 查找手机的命令回应
 */

public final class ProcessDATA_TYPE_FIND_PHONE extends BaseK6AnalysiDevData<Integer> {
    public ProcessDATA_TYPE_FIND_PHONE(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(11);
        this.setTypeStr("RCVD_FIND_PHONE_k6");
    }

    @Override
    protected boolean sendValue(Integer dataObj) {
        proxyBase.sendMeg(proxyBase.createMessage(getType(), dataObj));
        return false;
    }

    @Override
    public Integer realProcess(byte[] value) {
        // The log prints the signed byte, so a raw 0x80 logs as -128 while the returned value is
        // 128.
        CEDevK6Proxy.lge("接收到了找手机的命令："+((int) value[0]));
        return (int) (value[0] & 0xff);
    }

    @Override
    public boolean processResult(Integer data1) {

        return false;
    }

}
