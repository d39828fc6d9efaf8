/*
 * Fans each received device packet out to a fixed list of per-type processors that share one
 * proxy, and routes result listeners to them by type string. The constructor fills the list once,
 * in a fixed order. process then hands every CEDevData to each processor in that order. Both
 * lookups scan the same list using each processor's own isMyStr test.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理从设备发过来的各种数据
 */

public class K6AnalysiDevRcvDataManager implements IK6AnalysiDevRcvDataManager {

    /**
     * Only the constructor fills this list in this class. Its order is the order in which
     * processData is called and in which lookups test for a match.
     */
    List<BaseK6AnalysiDevData> dataProcessors = new ArrayList<>();

    public K6AnalysiDevRcvDataManager(CEDevK6Proxy proxy) {
        dataProcessors.add(new ProcessDATA_TYPE_ALARM(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_APP_SPORT(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_BATTERY_INFO(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_CALL_CONTROL_TO_APP(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_DEVINFO(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_DRINK_ALARM(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_FIND_PHONE(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_FORGET_DISTURB(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HAND_RISE_SWITCH(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HEART_EXERCISE(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HEART_HISTORY(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HEART_REAL(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HEART_AUTO_SWITCH(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_MESSAGE_DISPLAY(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_MIX_SPORT(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_OTA_DATA(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_OTA_STATUS(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_REAL_BP(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_SITTING_REMIND(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_SLEEP(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_SPORT(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_TARGET_ALARM(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_TIME(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_UNIT_SETTING(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_REAL_O2(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_REAL_ECG(proxy));
        dataProcessors.add(new ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(proxy));
        dataProcessors.add(new PROCESSDATA_TYPE_MUSIC_CONTROL(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_HR_CONTROL(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_WATCH_FACE_SYNC(proxy));
        dataProcessors.add(new ProcessDATA_TYPE_WATCH_FACE_INFO(proxy));
        // Unlike the others, the device-sync processor also receives this manager.
        dataProcessors.add(new ProcessDATA_TYPE_DEV_SYNC(proxy,this));
    }

    @Override
    public <M> void addBleDataResultListner(String typeStr,K6BleDataResult<M> resultListener) {

        // Every processor whose isMyStr accepts typeStr gets the same listener, so a string
        // claimed by two processors sets both. If no processor matches, the listener is silently
        // dropped.
        for (BaseK6AnalysiDevData handle : dataProcessors) {
            if (handle.isMyStr(typeStr))
                handle.setMK6BleDataResult(resultListener);
        }
    }

    /**
     * Returns the first match in list order, or null when none matches, so callers must check for
     * null.
     */
    public BaseK6AnalysiDevData getResultListnerByDataTypeStr(String typeStr) {

        for (BaseK6AnalysiDevData handle : dataProcessors) {
            if (handle.isMyStr(typeStr)) {
                return handle;
            }
        }

        return null;
    }

    @Override
    public void process(CEDevData data) {

        // The constructor fills the list, so this guard only returns early if the list was emptied
        // or replaced.
        if (dataProcessors == null || dataProcessors.size() == 0)
            return;
        // No type filtering happens here: every packet goes to each processor in list order, and
        // any choice of what to handle is left to processData.
        for (BaseK6AnalysiDevData handle : dataProcessors) {
            handle.processData(data);
        }


    }
}
