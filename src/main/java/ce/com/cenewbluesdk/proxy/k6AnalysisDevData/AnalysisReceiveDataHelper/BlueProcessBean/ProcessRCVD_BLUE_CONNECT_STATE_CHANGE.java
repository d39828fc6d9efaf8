package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 蓝牙连接状态变化: not from the watch but from the proxy, which reports each change of the link
 * (K6_Action.RCVD: 0 disconnected, 1 connected, 2 connecting) as a message of its own type.
 */
public final class ProcessRCVD_BLUE_CONNECT_STATE_CHANGE extends BaseK6AnalysiDevData<Integer> {

    public ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(CEDevK6Proxy proxy) {
        super(proxy);
        // The type is the proxy's own constant, so this message never comes from the watch's data
        // types.
        this.setType(CEDevK6Proxy.CONNECT_STATE_TYPE);
        this.setTypeStr("RCVD_BLUE_CONNECT_STATE_CHANGE");
    }

    /**
     * The state is the first byte of the payload the proxy builds.
     */
    @Override
    public Integer realProcess(byte[] value) {
        return firstByte(value);
    }
}
