/*
 * Dispatches each incoming Message by its what code to the K6 proxy from BleFactory. Negative
 * constants control the connection, the stored address and pairing. The other codes are
 * String.hashCode() values of command names, and their payload sits under the "data" key of the
 * message Bundle. Most send commands need both a valid payload and isConnectOK(); if either is
 * missing, a reply with arg1 = 0 and the same what goes to BlueToothService.sendMsgToMain. Codes
 * that match no branch are ignored without a reply.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MusicInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.util.L;
import cn.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;

public class ToMainThreadHandler extends Handler {
    /**
     * Receives every failure reply and, for -10000, stores the reply Messenger.
     */
    private BlueToothService service;

    public ToMainThreadHandler(BlueToothService service) {
        this.service = service;
    }

    /**
     * Builds the failure reply: arg1 is 0 and what echoes the request code so the receiver can
     * tell which command failed. The reply carries no data Bundle, and every failure branch below
     * sends one of these.
     */
    private Message createSendFailMessage(Message from) {
        Message message = new Message();
        message.arg1 = 0;
        message.what = from.what;
        return message;
    }

    public Object getData(Message msg) {
        // The class loader is set before reading so that Parcelable payloads such as
        // K6_SendUserInfo are unmarshalled with the app's loader rather than the Bundle's default.
        // The result is null when the Bundle has no "data" entry.
        msg.getData().setClassLoader(ToMainThreadHandler.class.getClassLoader());
        return msg.getData().get("data");
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("YAN_RecData_TO..1:", "");
        // -10000 saves the sender's replyTo on the service. If a device is already connected,
        // device info is requested and GS data transfer is enabled at once, rather than waiting
        // for a new connection.
        if (msg.what == -10000) {
            L.e("liu", "接到绑定服务的命令");
            service.setMessenger(msg.replyTo);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().getDevInfo();
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans();

            }

        } else if (msg.what == -100001) {
            // -100001 passes a String payload to connectDev. A missing or non-String payload is
            // ignored, and no failure reply is sent.
            Object data = getData(msg);
            if (data instanceof String) {
                BleFactory.getInstance().getK6Proxy().connectDev(String.valueOf(data));
            }
        } else if (msg.what == -100002) {
            // -100002 disconnects; it takes no payload and sends no reply.
            BleFactory.getInstance().getK6Proxy().disConnect();

        } else if (msg.what == -100003) {
            Object data = getData(msg);
            if (data instanceof String) {
                // -100003 stores a String payload through setBlueAddress without connecting. A
                // non-String payload is ignored.
                BleFactory.getInstance().getK6Proxy().setBlueAddress(String.valueOf(data));
            }
        } else if (msg.what == -100007) {
            // -100007 sets an empty address before disconnecting, so the proxy already holds no
            // address by the time disconnect runs.
            BleFactory.getInstance().getK6Proxy().setBlueAddress("");
            BleFactory.getInstance().getK6Proxy().disConnect();
        } else if (msg.what == -100008) {
            // the app finished binding: later reconnects pair again (BlueToothService)
            UriSharedPreferenceUtils.setAppPairFinish("1");
            BleFactory.getInstance().getK6Proxy().startPair();
        } else if (msg.what == -100009) {
            // -100009 calls reConnectDirect without a payload or a connection check.
            BleFactory.getInstance().getK6Proxy().reConnectDirect();
        } else if (msg.what == ("REQUEST_SEND_ASYN_INFO").hashCode()) {
            // From here on each code is the hashCode of a command name, so the sender must hash
            // exactly the same string. This request and the time sync below skip isConnectOK and
            // never reply with a failure.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendAsynInfo();
        } else if (msg.what == ("SEND_TIME_k6").hashCode()) {
            // The current time is read when the message is handled, not when it was sent.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendTime(K6_CESyncTime.getCurrentTime());
        } else if (msg.what == ("SEND_USER_INFO_k6").hashCode()) {
            Object data = getData(msg);
            // One failure reply covers both a missing or wrongly typed payload and a missing
            // connection; the reply does not say which of the two happened.
            if (data instanceof K6_SendUserInfo && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUserInfo((K6_SendUserInfo) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_DEV_UNITSET_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof K6_UnitSettingStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUnitSetting((K6_UnitSettingStruct) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_ALARM_k6").hashCode()) {
            // A null payload takes the failure branch. The types of the list elements are not
            // checked here; that is left to sendAlarmInfo.
            ArrayList data = (ArrayList) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlarmInfo(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_MESSAGE_NOTICE_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof K6_MessageNoticeStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMessage_notice((K6_MessageNoticeStruct) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_WEATHER_STRUCT_k6").hashCode()) {
            Object data = getData(msg);

            if (data instanceof K6_SendWeatherStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWeatherInfo((K6_SendWeatherStruct) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_DEV_GOAL_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof K6_SendGoal && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendGoal((K6_SendGoal) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_SET_DATA_SWITCH_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // The Boolean goes to the one-argument setEnableGsDataTrans, unlike the
                // no-argument call made for -10000.
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans((Boolean) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof K6_Send_Watch_Face_And_Notification_Set && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWatchFace((K6_Send_Watch_Face_And_Notification_Set) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_FORGET_DISTURB_k6").hashCode()) {
            ArrayList data = (ArrayList) getData(msg);
            // arg1 carries the no-disturb data type next to the list payload and is passed on
            // without a range check.
            int dataType = msg.arg1;
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendNoDisturb(data, dataType);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_SITTING_REMIND_k6").hashCode()) {
            // From here the payload is cast to the expected type, and only null counts as invalid.
            K6_SittingRemind data = (K6_SittingRemind) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendSittingRemind(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_TYPE_TARGET_ALARM").hashCode()) {
            K6_DATA_TYPE_TARGET_ALARM data = (K6_DATA_TYPE_TARGET_ALARM) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_TARGET_ALARM(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_DRINK_ALARM").hashCode()) {
            K6_DATA_TYPE_DRINK_ALARM data = (K6_DATA_TYPE_DRINK_ALARM) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_DRINK_ALARM(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_DATA_TYPE_FIND_PHONE").hashCode()) {
            K6_DATA_TYPE_FIND_PHONE_OR_DEVICE data = (K6_DATA_TYPE_FIND_PHONE_OR_DEVICE) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_FIND_PHONE(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_DATA_TYPE_HAND_RISE_SWITCH").hashCode()) {
            K6_DATA_TYPE_HAND_RISE_SWITCH data = (K6_DATA_TYPE_HAND_RISE_SWITCH) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HAND_RISE_SWITCH(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH").hashCode()) {
            K6_DATA_TYPE_HEART_AUTO_SWITCH data = (K6_DATA_TYPE_HEART_AUTO_SWITCH) getData(msg);
            if (data != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART_AUTO_SWITCH(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("RCVD_dealPhoneControl_k6").hashCode()) {
            L.e("rd95", "接收到设备侧电话控制命令 ");
            // Only a missing connection gets a reply; when connected, this branch does nothing
            // further.
            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == ("SEND_START_FILE_DOWNLOAD").hashCode()) {
            String data = (String) getData(msg);
            // An empty string is rejected as well as null, so startFileTrans only ever receives a
            // non-empty value.
            if (data != null && !data.isEmpty() && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                Lg.d("FileTransControl " + "ToMainTreadHandler");
                BleFactory.getInstance().getK6Proxy().startFileTrans(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_START_OTA_k6").hashCode()) {
            String data = (String) getData(msg);
            if (data != null && !data.isEmpty() && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // Same check as the file transfer branch: the OTA string must be non-null and
                // non-empty, and the device connected.
                BleFactory.getInstance().getK6Proxy().startOta(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == ("SEND_SET_PHOTO_SWITCH_k6").hashCode()) {
            Object data = getData(msg);
            if (data instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendPhotoSwitch((Boolean) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_RESTART_SET_k6").hashCode()) {
            // No payload; the connection is the only condition.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDeviceRestart();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == ("SEND_MUSIC_CONTROLL_SET_k6").hashCode()) {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // The payload is read only once connected, and it goes to sendMusicInfo without a
                // payload check.
                K6_MusicInfo data = (K6_MusicInfo) getData(msg);
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMusicInfo(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_APP_SPORT_STRUCT").hashCode()) {
            // In this branch and the real-time branches after it, the payload is read before the
            // connection check and passed on without a null check; isConnectOK alone decides
            // between sending and the failure reply.
            K6_SEND_APP_SPORT_STRUCT data = (K6_SEND_APP_SPORT_STRUCT) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAppSport(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_REAL_BP").hashCode()) {
            Integer data = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_BP(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_REAL_O2").hashCode()) {
            Integer data = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_O2(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_REAL_ECG").hashCode()) {
            Integer data = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_ECG(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_K6_DATA_TYPE_WATCH_FACE_SYNC").hashCode()) {
            Integer data = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WATCH_FACE_SYNC(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == ("SEND_DATA_TYPE_WATCH_FACE_INFO").hashCode()) {
            Integer data = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // Only the connection state decides this branch; getFileDownloadInfo is called
                // without an argument.
                BleFactory.getInstance().getK6Proxy().getSendHelper().getFileDownloadInfo();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }
    }
}
