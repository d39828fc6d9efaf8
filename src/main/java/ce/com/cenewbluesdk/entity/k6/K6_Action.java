/*
 * Holds string and int constants in two nested holders. RCVD covers data received from the device
 * plus three Bluetooth connection states, and SEND_R covers outgoing requests plus two send result
 * codes. There is no behaviour here: each string serves only as a key. Because they are
 * compile-time constants, their values are copied into the classes that refer to them, so those
 * classes must be rebuilt after any value changes.
 */
package ce.com.cenewbluesdk.entity.k6;

public class K6_Action {
    /**
     * Every string in RCVD starts with "RCVD_", but only some end in "_k6". Letter case also
     * varies, for example "RCVD_devInfo_k6" and "RCVD_Daily_Heart_k6". String equality is
     * case-sensitive, so any key text has to be reproduced exactly.
     */
    public static class RCVD {
        /**
         * The three connection states are the distinct ints 0, 1 and 2. Any new state needs a
         * value that none of them already uses.
         */
        public static final int BLUE_DISCONNECT = 0;
        public static final int BLUE_CONNECTED = 1;
        public static final int BLUE_CONNECTING = 2;

        public static final String RCVD_BATTERY = "RCVD_battery_k6";//电池信息
        public static final String RCVD_DEVINFO = "RCVD_devInfo_k6";//设备信息
        public static final String RCVD_PHONE_CONTROL = "RCVD_dealPhoneControl_k6";//手机控制
        public static final String RCVD_PAIR_FINISH = "RCVD_dealPairFinish_k6";//配对完成
        public static final String RCVD_DEV_UNITSET = "RCVD_DEV_UNITSET_k6";//设备单位设置
        public static final String RCVD_ALARM = "RCVD_ALARM_k6";//闹钟
        public static final String RCVD_OTA_INFO = "RCVD_OTA_INFO_k6";//ota信息
        public static final String RCVD_OTA_PROGRESS = "RCVD_OTA_PROGRESS_k6";//ota进度
        public static final String RCVD_DAILY_HEART = "RCVD_Daily_Heart_k6";//每日心率
        public static final String RCVD_SLEEP_DATA = "RCVD_SLEEP_DATA_k6";//睡眠数据
        public static final String RCVD_MIX_SPORT_DATA = "RCVD_MIX_SPORT_DATA_k6";//混合运动原始数据
        /**
         * This key and RCVD_BLUE_CONNECT_STATE_CHANGE have no "_k6" suffix, so code that builds or
         * strips that suffix would not match them.
         */
        public static final String RCVD_TIME_TYPE = "RCVD_TIME_TYPE";
        public static final String RCVD_BLUE_CONNECT_STATE_CHANGE = "RCVD_BLUE_CONNECT_STATE_CHANGE";
        public static final String RCVD_DATA_TYPE_WATCH_FACE_SYNC = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";

        public static final String RCVD_BLE_FILE_DOWNLOAD_PROGRESS = "RCVD_BLE_FILE_DOWNLOAD_PROGRESS";

        public static final String RCVD_DATA_TYPE_WATCH_FACE_INFO = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";

        public static final String RCVD_MUSIC_CONTROL = "RCVD_MUSIC_CONTROL_k6";//音乐控制
        public static final String RCVD_DATA_TYPE_DEV_SYNC = "RCVD_DATA_TYPE_DEV_SYNC";//设备主动同步信息
        public static final String RCVD_DATA_TYPE_HR_CONTROL = "RCVD_DATA_TYPE_HR_CONTROL";//心率手动控制
        public static final String RCVD_APP_SPORT = "RCVD_APP_SPORT";//APP运动
        public static final String RCVD_SPORT_DATA = "RCVD_SPORT_DATA_k6";//运动数据
        public static final String RCVD_SPORT_HEART = "RCVD_Sport_Heart_k6";//运动心率
        /**
         * Its text differs from RCVD_SPORT_HEART ("RCVD_Sport_Heart_k6"), so the two are separate
         * keys even though their names are alike.
         */
        public static final String RCVD_SPORT_HEART_FOR_SHOW = "RCVD_SPORT_HEART_FOR_SHOW";

        /**
         * Its SEND_R counterpart is SEND_TYPE_TARGET_ALARM. The two differ only in their prefix,
         * which keeps received and sent keys apart.
         */
        public static final String RCVD_TYPE_TARGET_ALARM = "RCVD_TYPE_TARGET_ALARM";
        public static final String RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH = "RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH";//自动测量心率同步
        public static final String RCVD_K6_DATA_TYPE_DRINK_ALARM = "RCVD_K6_DATA_TYPE_DRINK_ALARM";//喝水同步
        public static final String RCVD_SITTING_REMIND = "RCVD_SITTING_REMIND_k6";//久坐提醒同步
        public static final String RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH = "RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH";//抬手亮屏设置同步
        public static final String RCVD_NO_DISTURB = "RCVD_NO_DISTURB_k6";//勿扰设置同步
        public static final String RCVD_WATCH_FACE_AND_NOTIFICATION_SET = "RCVD_Watch_Face_And_Notification_Set_k6";//表盘类型和消息推送开关;
        public static final String RCVD_FIND_PHONE = "RCVD_FIND_PHONE_k6";//找手机开关;
        public static final String RCVD_TAKE_PHOTOS = "RCVD_TAKE_PHOTOS_k6";//拍照开关;

        /**
         * Each real-time RCVD key here differs from the matching SEND_R key in two ways: the
         * prefix, and the "K6_" that the send side adds after it.
         */
        public static final String RCVD_DATA_TYPE_REAL_ECG = "RCVD_DATA_TYPE_REAL_ECG";//实时ecg
        public static final String RCVD_DATA_TYPE_REAL_BP = "RCVD_DATA_TYPE_REAL_BP";//实时bp,
        public static final String RCVD_DATA_TYPE_REAL_O2 = "RCVD_DATA_TYPE_REAL_O2";//实时O2,
    }
    /**
     * Most SEND_R strings start with "SEND_", and many end in "_k6". The two ints at the end are
     * result codes, not keys.
     */
    public static class SEND_R {
        public static final String SEND_USER_INFO = "SEND_USER_INFO_k6";//用户信息
        public static final String SEND_MIX_INFO = "SEND_MIX_INFO_k6";//拼接信息
        public static final String SEND_APP_SPORT_STRUCT = "SEND_APP_SPORT_STRUCT";
        public static final String SEND_TIME = "SEND_TIME_k6";//设备时间同步
        public static final String SEND_PAIR_FINISH = "SEND_PAIR_FINISH_k6";//配对完成
        public static final String SEND_DEV_GOAL = "SEND_DEV_GOAL_k6";//同步目标到k6
        public static final String SEND_DEV_UNITSET = "SEND_DEV_UNITSET_k6";//同步单位到k6
        public static final String SEND_ALARM = "SEND_ALARM_k6";//同步闹钟到k6
        public static final String SEND_MESSAGE_NOTICE = "SEND_MESSAGE_NOTICE_k6";//k6信息推送
        public static final String SEND_SITTING_REMIND = "SEND_SITTING_REMIND_k6";//久坐提醒
        public static final String SEND_FORGET_DISTURB = "SEND_FORGET_DISTURB_k6";//勿扰
        public static final String SEND_WEATHER_STRUCT = "SEND_WEATHER_STRUCT_k6";//天气构造体
        public static final String SEND_WATCH_FACE_AND_NOTIFICATION_SET = "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6";//发送表盘类型和消息推送开关;
        public static final String SEND_SET_DATA_SWITCH = "SEND_SET_DATA_SWITCH_k6";//设置自动测量数值

        public static final String SEND_DATA_TYPE_WATCH_FACE_INFO = "SEND_DATA_TYPE_WATCH_FACE_INFO";

        public static final String SEND_K6_DATA_TYPE_REAL_ECG = "SEND_K6_DATA_TYPE_REAL_ECG";
        public static final String SEND_K6_DATA_TYPE_REAL_BP = "SEND_K6_DATA_TYPE_REAL_BP";
        public static final String SEND_K6_DATA_TYPE_REAL_O2 = "SEND_K6_DATA_TYPE_REAL_O2";

        /**
         * These send keys repeat the text of their RCVD counterparts with "SEND_" in place of
         * "RCVD_", so the pair can be told apart by prefix alone.
         */
        public static final String SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH = "SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH";//自动测量心率同步
        public static final String SEND_K6_DATA_TYPE_DRINK_ALARM = "SEND_K6_DATA_TYPE_DRINK_ALARM";//喝水同步
        /**
         * This key differs from SEND_K6_DATA_TYPE_REAL_ECG, so the two requests have their own
         * keys.
         */
        public static final String SEND_K6_DATA_TYPE_LANGUAGE_SETTING = "SEND_K6_DATA_TYPE_LANGUAGE_SETTING";//语言设置
        public static final String SEND_START_FILE_DOWNLOAD = "SEND_START_FILE_DOWNLOAD";//开始下载文件
        public static final String SEND_K6_DATA_TYPE_WATCH_FACE_SYNC = "SEND_K6_DATA_TYPE_WATCH_FACE_SYNC";//表盘同步
        public static final String SEND_OTA_DATA = "SEND_OTA_DATA_k6";//OTA数据
        /**
         * The normal and forced OTA starts have different text ("SEND_START_OTA_k6" and
         * "SEND_START_OTA_FORCE"), so each is its own request key.
         */
        public static final String SEND_START_OTA = "SEND_START_OTA_k6";//开始OTA
        public static final String SEND_MUSIC_CONTROLL_SET = "SEND_MUSIC_CONTROLL_SET_k6";//歌曲分发
        /**
         * This is the only SEND_R key whose text does not begin with "SEND_".
         */
        public static final String REQUEST_SEND_ASYN_INFO = "REQUEST_SEND_ASYN_INFO";//请求同步数据
        public static final String SEND_DATA_TYPE_FIND_PHONE = "SEND_DATA_TYPE_FIND_PHONE";
        public static final String SEND_RESTART_SET = "SEND_RESTART_SET_k6";//重启

        public static final String SEND_SET_PHOTO_SWITCH = "SEND_SET_PHOTO_SWITCH_k6";
        public static final String SEND_TYPE_TARGET_ALARM = "SEND_TYPE_TARGET_ALARM";
        public static final String SEND_DATA_TYPE_HAND_RISE_SWITCH = "SEND_DATA_TYPE_HAND_RISE_SWITCH";
        public static final String SEND_START_OTA_FORCE = "SEND_START_OTA_FORCE";//强制开始OTA

        /**
         * These are send outcomes, 0 for failure and 1 for success. They are ints, so they never
         * collide with the string keys above.
         */
        public static final int DATA_SEND_FAIL = 0;
        public static final int DATA_SEND_SUCCESS = 1;
    }

}
