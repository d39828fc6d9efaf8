/*
 * Declares the sends the app makes to the watch: requests for device, watch face and sync
 * information, settings held in k6 structs, on/off switches, notices and call control. A caller
 * adds a result listener per K6_Action.SEND_R name, then calls the send methods. In
 * K6SendDataManager, the shown implementation, a name's results reach only the last listener added
 * for it.
 */
package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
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

import java.util.ArrayList;

/**
 * What the app sends to the watch. Each send is queued; a listener added under a
 * K6_Action.SEND_R name hears whether the watch accepted the sends of that name.
 */
public interface IK6SendDataManager {

    /**
     * One listener per name. In K6SendDataManager a second call with the same name replaces the
     * first, including the K6FileTransSender that registers itself under SEND_OTA_DATA.
     */
    void addSendDataResultListner(String typeStr, K6BleDataResult<Integer> resultListener);

    /**
     * Asks the watch for its device information. In K6SendDataManager this request has no payload
     * and no result name.
     */
    void getDevInfo();

    void getFileDownloadInfo();

    void sendAsynInfo();

    void setEnableGsDataTrans();

    /**
     * The no-argument form is the same as passing true. True sends 1 and false sends 0; null is
     * reported as a failed send, and nothing is queued.
     */
    void setEnableGsDataTrans(Boolean enable);

    void sendTime(K6_CESyncTime time);

    void sendUserInfo(K6_SendUserInfo userInfo);

    void sendUnitSetting(K6_UnitSettingStruct unitSetting);

    void sendGoal(K6_SendGoal goal);

    void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> alarms);

    void sendMessage_notice(K6_MessageNoticeStruct notice);

    /**
     * Builds a K6_MessageNoticeStruct from the parts and sends it like the struct form, under the
     * same result name.
     */
    void sendMessage_notice(long time, String title, String content, byte type);

    void sendWeatherInfo(K6_SendWeatherStruct weather);

    void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set watchFace);

    /**
     * The periods and the onoff switch go out together in one message.
     */
    void sendNoDisturb(ArrayList<K6_NoDisturb> periods, int onoff);

    void sendSittingRemind(K6_SittingRemind sittingRemind);

    void sendDATA_TARGET_ALARM(K6_DATA_TYPE_TARGET_ALARM targetAlarm);

    void sendK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM drinkAlarm);

    void sendK6_SEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE findPhone);

    void sendK6_DATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH handRise);

    void sendK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH heartAuto);

    void sendPhotoSwitch(Boolean onoff);

    void sendDeviceRestart();

    void sendMusicInfo(K6_MusicInfo musicInfo);

    void sendAppSport(K6_SEND_APP_SPORT_STRUCT appSport);

    /**
     * The state goes out as one byte and has no result name, so no listener hears its outcome.
     */
    void sendCall(int state);

    void sendK6_DATA_TYPE_REAL_BP(Integer onoff);

    void sendK6_DATA_TYPE_REAL_O2(Integer onoff);

    void sendK6_DATA_TYPE_REAL_ECG(Integer onoff);

    /**
     * Only the low 8 bits are sent, so index 300 arrives as 44; null is reported as a failed send.
     */
    void sendK6_DATA_TYPE_WATCH_FACE_SYNC(Integer index);
}
