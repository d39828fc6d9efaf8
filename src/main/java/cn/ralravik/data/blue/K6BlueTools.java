/*
 * Static helpers that turn app-level device commands into android.os.Message objects and deliver
 * them through sendMessage. The senders pick a command code, which is either one of the fixed
 * negative constants below or the String.hashCode of a command name. They wrap the payload in a
 * Bundle under the key "data", and sendMessage tries App's messenger before App's local handler.
 * Commands without a payload send Integer 0 as data. isConnectOk and getCurrConnectState do not
 * send anything; they read App's K6DevManager directly.
 */
package cn.ralravik.data.blue;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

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
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Title: K6BlueTools
 * @Description: 项目的蓝牙数据发送帮助类
 */
public class K6BlueTools {
    /**
     * Fixed negative command codes used for connection control, in contrast to the string-hash
     * codes the other senders compute at call time.
     */
    public static final int initDeviceSession = -10000;
    public static final int CONNECT_DEV = -100001;
    public static final int DISCONNECT_DEV = -100002;

    public static final int SET_BLUE_ADDRESS = -100003;
    public static final int CLEAR_BLUE_ADDRESS = -100007;
    public static final int START_PAIR = -100008;
    public static final int RECONNECT_DEV_DIRECT = -100009;



    /**
     * Takes a pooled Message from Message.obtain and puts the payload in a new Bundle under
     * "data"; arg1 stays 0.
     */
    protected static Message createMessage(int what, Serializable data) {
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        message.setData(bundle);
        return message;
    }

    /**
     * Same as createMessage, but also sets arg1, which sendMessage copies into its local fallback
     * message.
     */
    protected static Message createMessageWithArg1(int what, Serializable data, int arg1) {
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        message.setData(bundle);
        message.arg1 = arg1;
        return message;
    }

    /**
     * Parcelable variant using the same "data" key; a receiver must read it with getParcelable
     * rather than getSerializable.
     */
    protected static Message createParcelableMessage(int what, Parcelable data) {
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        message.setData(bundle);
        return message;
    }

    /**
     * Prefers the remote messenger. If it is null or the send fails, it falls back to the local
     * handler, passing the command code, arg1 and the payload bundle.
     */
    private static void sendMessage(Message message) {
        Lg.e("准备发送一个消息到蓝牙进程");
        if (App.getInstance().getDevMessenger() != null) {
            try {
                App.getInstance().getDevMessenger().send(message);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // If the messenger is missing or throws and the local handler is also null, the message is
        // dropped without any error being reported.
        if (App.getInstance().getMk6h() != null) {
            // Builds a fresh Message that copies only what, arg1 and the data Bundle; obj, arg2
            // and replyTo are not carried over.
            Message localMessage = new Message();
            localMessage.what = message.what;
            localMessage.arg1 = message.arg1;
            localMessage.setData(message.getData());
            App.getInstance().getMk6h().send(localMessage);
        }
    }

    public static void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> alarms) {
        // The code is "SEND_ALARM_k6".hashCode(). String.hashCode is fixed by the language, so any
        // receiver hashing the same string gets the same int. The ArrayList goes in as
        // Serializable.
        sendMessage(createMessage("SEND_ALARM_k6".hashCode(), alarms));
    }

    /**
     * Carries no real payload; Integer 0 only fills the "data" slot.
     */
    public static void sendAsynInfo() {
        sendMessage(createMessage("REQUEST_SEND_ASYN_INFO".hashCode(), Integer.valueOf(0)));
    }

    public static void sendDevUnitSetting(K6_UnitSettingStruct unitSetting) {
        sendMessage(createMessage("SEND_DEV_UNITSET_k6".hashCode(), unitSetting));
    }

    public static void sendDeviceRestart() {
        sendMessage(createMessage("SEND_RESTART_SET_k6".hashCode(), Integer.valueOf(0)));
    }

    public static void sendGoal(K6_SendGoal goal) {
        sendMessage(createMessage("SEND_DEV_GOAL_k6".hashCode(), goal));
    }

    public static void sendMessage_notice(K6_MessageNoticeStruct notice) {
        sendMessage(createMessage("SEND_MESSAGE_NOTICE_k6".hashCode(), notice));
    }

    public static void sendMusicInfoFromApp(K6_MusicInfo musicInfo) {
    }

    public static void sendNoDisturb(ArrayList<K6_NoDisturb> noDisturbs, int arg1) {
        // arg1 travels in the message's arg1 alongside the list.
        sendMessage(createMessageWithArg1("SEND_FORGET_DISTURB_k6".hashCode(), noDisturbs, arg1));
    }

    /**
     * The boolean is boxed to Boolean so it can be stored as Serializable.
     */
    public static void sendPhotoSwitch(boolean onoff) {
        sendMessage(createMessage("SEND_SET_PHOTO_SWITCH_k6".hashCode(), Boolean.valueOf(onoff)));
    }

    public static void sendSetting(K6_SittingRemind sittingRemind) {
        sendMessage(createMessage("SEND_SITTING_REMIND_k6".hashCode(), sittingRemind));
    }

    public static void sendTime() {
        sendMessage(createMessage("SEND_TIME_k6".hashCode(), Integer.valueOf(0)));
    }

    public static void sendUserInfo(K6_SendUserInfo userInfo) {
        sendMessage(createMessage("SEND_USER_INFO_k6".hashCode(), userInfo));
    }

    public static void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set watchFaceSet) {
        sendMessage(createMessage("SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6".hashCode(), watchFaceSet));
    }

    public static void sendWeatherInfo(K6_SendWeatherStruct weather) {
        sendMessage(createMessage("SEND_WEATHER_STRUCT_k6".hashCode(), weather));
    }

    /**
     * onoff is boxed and sent unchanged; no range check is done here. The ECG and O2 senders below
     * behave the same way.
     */
    public static void send_k6_data_type_real_bp(int onoff) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_BP".hashCode(), Integer.valueOf(onoff)));
    }

    public static void send_k6_data_type_real_ecg(int onoff) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_ECG".hashCode(), Integer.valueOf(onoff)));
    }

    public static void send_k6_data_type_real_o2(int onoff) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_O2".hashCode(), Integer.valueOf(onoff)));
    }

    /**
     * index is sent as given, with no bounds check on this side.
     */
    public static void send_k6_data_type_watch_face_sync(int index) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_WATCH_FACE_SYNC".hashCode(), Integer.valueOf(index)));
    }

    public static void setEnableGsDataTrans(boolean enable) {
        sendMessage(createMessage("SEND_SET_DATA_SWITCH_k6".hashCode(), Boolean.valueOf(enable)));
    }

    public static void connectDev(String address) {
        // The address goes as a plain String, which the Bundle stores as Serializable.
        sendMessage(createMessage(CONNECT_DEV, address));
    }

    public static void disConnectDev() {
        sendMessage(createMessage(DISCONNECT_DEV, Integer.valueOf(0)));
    }

    /**
     * Takes the address as a plain String under "data", just like connectDev.
     */
    public static void setBlueAddress(String bluetoothAddress) {
        sendMessage(createMessage(SET_BLUE_ADDRESS, bluetoothAddress));
    }

    /**
     * Like the other connection-control calls without arguments, it sends Integer 0 as placeholder
     * data.
     */
    public static void clearBlueAddress() {
        sendMessage(createMessage(CLEAR_BLUE_ADDRESS, Integer.valueOf(0)));
    }

    public static void startPair() {
        sendMessage(createMessage(START_PAIR, Integer.valueOf(0)));
    }

    public static void reconectDevDirect() {
        sendMessage(createMessage(RECONNECT_DEV_DIRECT, Integer.valueOf(0)));
    }

    /**
     * Returns true only when getDevConnState() returns exactly 1; any other value gives false.
     */
    public static boolean isConnectOk() {
        if (App.getInstance().getK6DevManager().getDevConnState() == 1) {
            return true;
        }
        return false;
    }
    /**
     * Returns the raw value from K6DevManager without sending a message, so the result reflects
     * the state at the moment of the call.
     */
    public static int getCurrConnectState(){
        return App.getInstance().getK6DevManager().getDevConnState();
    }

    /**
     * The JSON string is passed through as Serializable; its content is not parsed or checked
     * here.
     */
    public static void startOTA(String otaJson) {
        sendMessage(createMessage("SEND_START_OTA_k6".hashCode(), otaJson));
    }


    /**
     * The struct must be Serializable, since createMessage accepts only Serializable payloads.
     */
    public static void sendAppSportCmd(K6_SEND_APP_SPORT_STRUCT app_sport_struct) {
        sendMessage(createMessage("SEND_APP_SPORT_STRUCT".hashCode(), app_sport_struct));

    }

    /**
     * Like startOTA, it forwards the JSON string unchanged under "data".
     */
    public static void startFileDownload(String downloadJson){
        sendMessage(createMessage("SEND_START_FILE_DOWNLOAD".hashCode(),downloadJson));
    }



    /**
     * Each of these setters wraps its SDK struct as the Serializable payload under a command code
     * hashed from its own string.
     */
    public static void setK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch){
        sendMessage(createMessage("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH".hashCode(),k6_data_type_heart_auto_switch));
    }

    public static void setSEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE k6_data_type_find_phone_or_device){
        sendMessage(createMessage("SEND_DATA_TYPE_FIND_PHONE".hashCode(),k6_data_type_find_phone_or_device));

    }


    public static void setK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm){
        sendMessage(createMessage("SEND_K6_DATA_TYPE_DRINK_ALARM".hashCode(),k6_data_type_drink_alarm));

    }

    public static void setTargetAlarm(K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm){
        sendMessage(createMessage("SEND_TYPE_TARGET_ALARM".hashCode(),k6_data_type_target_alarm));
    }

    /**
     * The literal 0 autoboxes to Integer, matching the Integer.valueOf(0) placeholders used by the
     * other senders.
     */
    public static void request_data_type_watch_face_info() {
        sendMessage(createMessage("SEND_DATA_TYPE_WATCH_FACE_INFO".hashCode(),0));

    }

    /**
     * Same pattern as the other struct setters: the struct becomes the "data" payload of a
     * string-hashed command.
     */
    public static void setDATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch) {
        sendMessage(createMessage("SEND_DATA_TYPE_HAND_RISE_SWITCH".hashCode(),k6_data_type_hand_rise_switch));
    }

}
