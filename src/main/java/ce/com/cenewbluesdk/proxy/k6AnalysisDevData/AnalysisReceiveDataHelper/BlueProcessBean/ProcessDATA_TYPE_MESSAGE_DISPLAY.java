/*
 * Turns the watch-face and notification settings payload into a
 * K6_Send_Watch_Face_And_Notification_Set object. The constructor stores the type number and name
 * through the base class, and realProcess wraps the bytes.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 表盘类型和消息推送开关
 */
public final class ProcessDATA_TYPE_MESSAGE_DISPLAY extends BaseK6AnalysiDevData<K6_Send_Watch_Face_And_Notification_Set> {

    public ProcessDATA_TYPE_MESSAGE_DISPLAY(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(109);
        this.setTypeStr("RCVD_Watch_Face_And_Notification_Set_k6");
    }

    /**
     * All field decoding sits in the K6_Send_Watch_Face_And_Notification_Set constructor. This
     * processor passes the raw payload to it unchanged.
     */
    @Override
    public K6_Send_Watch_Face_And_Notification_Set realProcess(byte[] value) {
        return new K6_Send_Watch_Face_And_Notification_Set(value);
    }
}
