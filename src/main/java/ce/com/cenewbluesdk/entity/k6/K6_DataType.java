/*
 * Gives each message kind its int id, which toSetData writes as the data type; the ids are not
 * consecutive, and 12, 13 and 15 to 17 have no name here.
 */
package ce.com.cenewbluesdk.entity.k6;

/**
 * Data type ids of the K6 messages, one list for the structs, the send manager and the handlers.
 * The ids already written in the structs and handlers are listed here with the same values.
 */
public class K6_DataType {
    public static final int DEVINFO = 1;
    public static final int ALARM = 2;
    public static final int BATTERY_INFO = 3;
    public static final int SPORT = 4;
    public static final int SLEEP = 5;
    /**
     * K6_HeartStruct reads all three heart types 6, 7 and 8 in the same 5-byte layout, yet its
     * toCEDevData tags what it builds with 6.
     */
    public static final int HEART_REAL = 6;
    public static final int HEART_HISTORY = 7;
    public static final int HEART_EXERCISE = 8;
    public static final int MIX_SPORT = 9;
    public static final int EXERCISE_STATE = 10;
    public static final int FIND_PHONE = 11;
    public static final int MUSIC_CONTROL = 14;
    /**
     * The app sends 18, 19 and 20 with 1 to start or 0 to stop a measurement, and the readings
     * come back under the same ids.
     */
    public static final int REAL_BP = 18;
    public static final int REAL_ECG = 19;
    public static final int REAL_O2 = 20;
    public static final int USER_INFO = 100;
    public static final int GOAL = 101;
    public static final int UNIT_SETTING = 102;
    public static final int LANGUAGE_SETTING = 103;
    public static final int TIME = 104;
    public static final int SITTING_REMIND = 105;
    public static final int FORGET_DISTURB = 106;
    public static final int WEATHER = 107;
    public static final int MESSAGE_NOTICE = 108;
    public static final int WATCH_FACE_AND_NOTIFICATION_SET = 109;
    public static final int DEV_SETTING = 110;
    public static final int APP_SPORT = 111;
    public static final int MUSIC_INFO = 112;
    public static final int PHOTOGRAPH_ONOFF = 113;
    public static final int DEV_RESTART = 114;
    public static final int DEV_SYNC = 115;
    public static final int DATA_SWITCH = 116;
    public static final int CALL_CONTROL = 117;
    public static final int CALL_ALARM = 122;
    public static final int MESSAGE_ALARM = 123;
    public static final int TARGET_ALARM = 125;
    public static final int DRINK_ALARM = 126;
    public static final int HAND_RISE_SWITCH = 127;
    public static final int HEART_AUTO_SWITCH = 128;
    public static final int WATCH_FACE_SYNC = 131;
    /**
     * Also used by the 5-byte layout struct, so a type 132 message holds 5 or 10 bytes, and the
     * item length in packet 0 shows which.
     */
    public static final int WATCH_FACE_INFO = 132;
    public static final int TEST_DEBUG = 203;
}
