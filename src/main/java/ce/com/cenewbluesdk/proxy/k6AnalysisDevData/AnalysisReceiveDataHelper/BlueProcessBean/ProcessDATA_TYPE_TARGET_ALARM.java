/*
 * Wraps a type-125 target-reminder packet in a K6_DATA_TYPE_TARGET_ALARM and posts it through the
 * proxy. Unlike the list handlers, realProcess passes the whole payload unchanged to the entity
 * constructor.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * @类说明: 接收到达标提醒数据
 */
public final class ProcessDATA_TYPE_TARGET_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_TARGET_ALARM> {

    public ProcessDATA_TYPE_TARGET_ALARM(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(125);
        this.setTag("RCVD_TYPE_TARGET_ALARM");
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_TARGET_ALARM alarm) {
        // Posts whatever realProcess built with no emptiness check, since there is always exactly
        // one object.
        proxy.sendMeg(proxy.createMessage(getType(), alarm));
        return false;
    }

    @Override
    public K6_DATA_TYPE_TARGET_ALARM realProcess(byte datas[]) {
        CEDevK6Proxy.lge("达标提醒 信息");
        K6_DATA_TYPE_TARGET_ALARM dataGet = new K6_DATA_TYPE_TARGET_ALARM(datas);
        return dataGet;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_TARGET_ALARM dataGet) {
        return false;
    }

}
