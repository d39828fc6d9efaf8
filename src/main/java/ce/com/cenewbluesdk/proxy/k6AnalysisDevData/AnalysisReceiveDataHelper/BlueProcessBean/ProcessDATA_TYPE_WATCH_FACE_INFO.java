/*
 * Turns a watch-face information payload into a K6_DATA_TYPE_WATCH_FACE_INFO. Unlike most
 * processors here, its name string comes from the K6_Action.RCVD constant rather than a literal.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 处理接收到的蓝牙数据
 * 表盘信息
 */
public final class ProcessDATA_TYPE_WATCH_FACE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WATCH_FACE_INFO> {

    public ProcessDATA_TYPE_WATCH_FACE_INFO(CEDevK6Proxy proxy) {
        super(proxy);
        this.setType(132);
        // Using the shared constant keeps this name the same as
        // K6_Action.RCVD.RCVD_DATA_TYPE_WATCH_FACE_INFO wherever else that constant is used.
        this.setTypeStr(K6_Action.RCVD.RCVD_DATA_TYPE_WATCH_FACE_INFO);
    }

    /**
     * The decoding is done by the K6_DATA_TYPE_WATCH_FACE_INFO constructor, which receives the
     * payload as it is.
     */
    @Override
    public K6_DATA_TYPE_WATCH_FACE_INFO realProcess(byte[] value) {
        return new K6_DATA_TYPE_WATCH_FACE_INFO(value);
    }
}
