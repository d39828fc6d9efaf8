package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * What the watch sends, handed out by event name: the proxy gives each received message to
 * process, and a listener added under a K6_Action.RCVD name hears the parsed data of that name.
 */
public interface IK6AnalysiDevRcvDataManager {

    <M> void addBleDataResultListner(String typeStr, K6BleDataResult<M> resultListener);

    /**
     * Also fed, one by one, the settings a DEV_SYNC message unpacks, as if each had come alone.
     */
    void process(CEDevData data);
}
