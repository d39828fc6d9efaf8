/*
 * Implements each send of IK6SendDataManager by building a CEDevData and pushing it on its
 * CEDevQueue, tagged with a K6_Action.SEND_R name. Structs go through send, single-byte switches
 * through sendValue, and payload-free requests through request; alarms and no-disturb periods
 * build their message directly. The queue calls back onSendResult, the SendListener method, with a
 * tag and a success flag. That flag becomes DATA_SEND_SUCCESS or DATA_SEND_FAIL for the listener
 * under the tag. A null struct or value is reported the same way without touching the queue.
 */
package ce.com.cenewbluesdk.proxy;

import android.os.Looper;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DataType;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MusicInfo;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.queue.CEDevQueue;
import ce.com.cenewbluesdk.queue.CEProtocolBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns each send into a CEDevData and puts it on the send queue. The proxy writes the queue's
 * frames to the watch and passes the watch's acknowledgements to getQueue().onAck.
 */
public class K6SendDataManager implements IK6SendDataManager, CEDevQueue.SendListener {

    /**
     * The manager's only queue. K6FileTransSender also pushes file messages on it through
     * getQueue, so file transfers share its order with ordinary sends.
     */
    private final CEDevQueue queue;
    /**
     * Keyed by SEND_R name, one listener each. A later put replaces an earlier one, and results
     * for a name with no entry are dropped.
     */
    private final HashMap<String, K6BleDataResult<Integer>> resultListeners = new HashMap<>();

    /**
     * Passes itself as the queue's SendListener, so every push's outcome comes back through
     * onSendResult. The protocol, writer and looper go to the queue as given.
     */
    public K6SendDataManager(CEProtocolBase protocol, CEDevQueue.FrameWriter writer, Looper looper) {
        this.queue = new CEDevQueue(protocol, writer, this, looper);
    }

    public CEDevQueue getQueue() {
        return queue;
    }

    @Override
    public void addSendDataResultListner(String typeStr, K6BleDataResult<Integer> resultListener) {
        resultListeners.put(typeStr, resultListener);
    }

    @Override
    public void onSendResult(String tag, boolean success) {
        // getDevInfo and sendCall push with a null tag. Their result finds a listener only if one
        // was added under null, which HashMap allows.
        K6BleDataResult<Integer> listener = resultListeners.get(tag);
        if (listener != null) {
            listener.bleDataResult(success ? K6_Action.SEND_R.DATA_SEND_SUCCESS : K6_Action.SEND_R.DATA_SEND_FAIL);
        }
    }

    /**
     * A missing struct is reported as a failed send of that name.
     */
    private void send(BaseData data, String tag) {
        // Reported at once: the listener hears DATA_SEND_FAIL before send returns, and the queue
        // never sees the call.
        if (data == null) {
            onSendResult(tag, false);
        } else {
            queue.push(data.toCEDevData(), tag);
        }
    }

    private void sendValue(int dataType, Integer value, String tag) {
        if (value == null) {
            onSendResult(tag, false);
        } else {
            // One byte only, because byteValue keeps the low 8 bits: 300 goes out as 44 and -1 as
            // 0xFF.
            queue.push(BaseData.toSetData(dataType, new byte[]{value.byteValue()}, 1, 1), tag);
        }
    }

    private void request(int dataType, String tag) {
        // Only the command and data type are set, so a request carries no payload. Its tag hears
        // whether the request went through, not what the watch answers.
        CEDevData data = new CEDevData();
        data.setCmd(CEDevData.CMD_REQUEST);
        data.setDataType(dataType);
        queue.push(data, tag);
    }

    @Override
    public void getDevInfo() {
        // No result name is attached to this request.
        request(K6_DataType.DEVINFO, null);
    }

    @Override
    public void getFileDownloadInfo() {
        request(K6_DataType.WATCH_FACE_INFO, K6_Action.SEND_R.SEND_DATA_TYPE_WATCH_FACE_INFO);
    }

    @Override
    public void sendAsynInfo() {
        request(K6_DataType.DEV_SYNC, K6_Action.SEND_R.REQUEST_SEND_ASYN_INFO);
    }

    @Override
    public void setEnableGsDataTrans() {
        setEnableGsDataTrans(true);
    }

    @Override
    public void setEnableGsDataTrans(Boolean enable) {
        // Boolean to byte: true is 1 and false is 0. Null becomes a failed SEND_SET_DATA_SWITCH
        // result instead of a message.
        sendValue(K6_DataType.DATA_SWITCH, enable == null ? null : enable ? 1 : 0, K6_Action.SEND_R.SEND_SET_DATA_SWITCH);
    }

    @Override
    public void sendTime(K6_CESyncTime time) {
        send(time, K6_Action.SEND_R.SEND_TIME);
    }

    @Override
    public void sendUserInfo(K6_SendUserInfo userInfo) {
        send(userInfo, K6_Action.SEND_R.SEND_USER_INFO);
    }

    @Override
    public void sendUnitSetting(K6_UnitSettingStruct unitSetting) {
        send(unitSetting, K6_Action.SEND_R.SEND_DEV_UNITSET);
    }

    @Override
    public void sendGoal(K6_SendGoal goal) {
        send(goal, K6_Action.SEND_R.SEND_DEV_GOAL);
    }

    @Override
    public void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> alarms) {
        // Each alarm takes K6_SendAlarmInfoStruct.getItemSize() bytes, the same size
        // ProcessDATA_TYPE_ALARM uses to split the alarms the watch sends back.
        queue.push(BaseData.listToCEDevData(K6_DataType.ALARM, alarms, K6_SendAlarmInfoStruct.getItemSize()),
                K6_Action.SEND_R.SEND_ALARM);
    }

    @Override
    public void sendMessage_notice(K6_MessageNoticeStruct notice) {
        send(notice, K6_Action.SEND_R.SEND_MESSAGE_NOTICE);
    }

    /**
     * Title and content are joined with separator byte 2, as the notice screens do.
     */
    @Override
    public void sendMessage_notice(long time, String title, String content, byte type) {
        K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(time, type);
        notice.setSendContext(title, (byte) 2, content);
        // Goes through the struct form, so the result is reported under SEND_MESSAGE_NOTICE just
        // as for a caller-built notice.
        sendMessage_notice(notice);
    }

    @Override
    public void sendWeatherInfo(K6_SendWeatherStruct weather) {
        send(weather, K6_Action.SEND_R.SEND_WEATHER_STRUCT);
    }

    @Override
    public void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set watchFace) {
        send(watchFace, K6_Action.SEND_R.SEND_WATCH_FACE_AND_NOTIFICATION_SET);
    }

    @Override
    public void sendNoDisturb(ArrayList<K6_NoDisturb> periods, int onoff) {
        // K6_NoDisturb.toCEDevData packs the switch and the periods into one message, which is
        // pushed as a whole.
        queue.push(K6_NoDisturb.toCEDevData(periods, onoff), K6_Action.SEND_R.SEND_FORGET_DISTURB);
    }

    @Override
    public void sendSittingRemind(K6_SittingRemind sittingRemind) {
        send(sittingRemind, K6_Action.SEND_R.SEND_SITTING_REMIND);
    }

    @Override
    public void sendDATA_TARGET_ALARM(K6_DATA_TYPE_TARGET_ALARM targetAlarm) {
        send(targetAlarm, K6_Action.SEND_R.SEND_TYPE_TARGET_ALARM);
    }

    @Override
    public void sendK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM drinkAlarm) {
        send(drinkAlarm, K6_Action.SEND_R.SEND_K6_DATA_TYPE_DRINK_ALARM);
    }

    @Override
    public void sendK6_SEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE findPhone) {
        send(findPhone, K6_Action.SEND_R.SEND_DATA_TYPE_FIND_PHONE);
    }

    @Override
    public void sendK6_DATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH handRise) {
        send(handRise, K6_Action.SEND_R.SEND_DATA_TYPE_HAND_RISE_SWITCH);
    }

    @Override
    public void sendK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH heartAuto) {
        send(heartAuto, K6_Action.SEND_R.SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH);
    }

    @Override
    public void sendPhotoSwitch(Boolean onoff) {
        sendValue(K6_DataType.PHOTOGRAPH_ONOFF, onoff == null ? null : onoff ? 1 : 0, K6_Action.SEND_R.SEND_SET_PHOTO_SWITCH);
    }

    @Override
    public void sendDeviceRestart() {
        // The value is fixed at 1, so this send never fails locally; only the queue's callback can
        // report failure.
        sendValue(K6_DataType.DEV_RESTART, 1, K6_Action.SEND_R.SEND_RESTART_SET);
    }

    @Override
    public void sendMusicInfo(K6_MusicInfo musicInfo) {
        send(musicInfo, K6_Action.SEND_R.SEND_MUSIC_CONTROLL_SET);
    }

    @Override
    public void sendAppSport(K6_SEND_APP_SPORT_STRUCT appSport) {
        send(appSport, K6_Action.SEND_R.SEND_APP_SPORT_STRUCT);
    }

    /**
     * 1 when a call is answered, 2 when it ends.
     */
    @Override
    public void sendCall(int state) {
        // Pushed with a null tag, so no SEND_R listener hears how call control went.
        sendValue(K6_DataType.CALL_CONTROL, state, null);
    }

    @Override
    public void sendK6_DATA_TYPE_REAL_BP(Integer onoff) {
        sendValue(K6_DataType.REAL_BP, onoff, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_BP);
    }

    @Override
    public void sendK6_DATA_TYPE_REAL_O2(Integer onoff) {
        sendValue(K6_DataType.REAL_O2, onoff, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_O2);
    }

    @Override
    public void sendK6_DATA_TYPE_REAL_ECG(Integer onoff) {
        sendValue(K6_DataType.REAL_ECG, onoff, K6_Action.SEND_R.SEND_K6_DATA_TYPE_REAL_ECG);
    }

    @Override
    public void sendK6_DATA_TYPE_WATCH_FACE_SYNC(Integer index) {
        // Cut to one byte like every sendValue, so index 256 would go out as 0.
        sendValue(K6_DataType.WATCH_FACE_SYNC, index, K6_Action.SEND_R.SEND_K6_DATA_TYPE_WATCH_FACE_SYNC);
    }
}
