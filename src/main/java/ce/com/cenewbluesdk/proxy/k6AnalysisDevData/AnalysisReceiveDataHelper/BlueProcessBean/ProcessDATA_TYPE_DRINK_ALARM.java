/*
 * Decodes a type-126 drink-reminder settings packet by passing the whole byte array to the
 * K6_DATA_TYPE_DRINK_ALARM constructor, logs its arrival, and forwards the decoded object to the
 * proxy as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 喝水提醒设置
 */

public final class ProcessDATA_TYPE_DRINK_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_DRINK_ALARM> {
    public ProcessDATA_TYPE_DRINK_ALARM(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(126);
        this.setTypeStr("RCVD_K6_DATA_TYPE_DRINK_ALARM");
    }

    @Override
    protected boolean sendValue(K6_DATA_TYPE_DRINK_ALARM dataObj) {
        proxyBase.sendMeg(proxyBase.createMessage(getType(), dataObj));
        return false;
    }

    @Override
    public K6_DATA_TYPE_DRINK_ALARM realProcess(byte[] value) {
        // The entity constructor does all the byte parsing, and this class never inspects the
        // array itself.
        K6_DATA_TYPE_DRINK_ALARM data = new K6_DATA_TYPE_DRINK_ALARM(value);
        CEDevK6Proxy.lge("接收到了喝水提醒设置");
        return data;
    }

    /**
     * No extra work is done on the decoded settings, and the method always returns false.
     */
    @Override
    public boolean processResult(K6_DATA_TYPE_DRINK_ALARM data1) {

        return false;
    }

}
