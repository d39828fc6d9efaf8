/*
 * Holds app-wide mutable state plus string and integer constants in static fields that any class
 * can read.
 */
package cn.ralravik.util;

import android.graphics.Bitmap;

public class Global {
    /**
     * Starts at -1 and can be changed from anywhere, since it is a public non-final static.
     */
    public static int SEND_NUM = -1;
//发送次数
    public static  String LANGUAGE = ""  ;
    /**
     * Each key string equals its field name, except NO_DISTURB, whose value ends in _YD.
     */
    public static final String UNIT_DISTANCE = "UNIT_DISTANCE";
    public static final String UNIT_TEMPE = "UNIT_TEMPE";
    public static final String UNIT_WEIGHT = "UNIT_WEIGHT";
    public static final String DEV_SETTING = "DEV_SETTING";
    public static final String WATCH_FACE = "WATCH_FACE";
    public static final String HEART_LAST_FOR_SHOW = "HEART_LAST_FOR_SHOW";
    public static final String EQUIPMENT_TIME_TYPE  = "EQUIPMENT_TIME_TYPE";
    public static final String EQUIPMENT_DRINKREMIND= "EQUIPMENT_DRINKREMIND";
    public static final String EQUIPMENT_MARKREMIND= "EQUIPMENT_MARKREMIND";
    public static final String WATCH_FACE_INFO = "WATCH_FACE_INFO";
    public static final String EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH = "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH";
    public static final String EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH = "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH";
    public static final String NO_DISTURB = "NO_DISTURB_YD";//定时开关
    public static final String SITTING_REMIND = "SITTING_REMIND";
    public static final String SOFT_WARE_VERSION = "SOFT_WARE_VERSION";//软件版本信息
    public static final String SOFT_WARE_DEVINFO =  "SOFT_WARE_DEVINFO";//硬件信息
    public static final String ALARM =  "ALARM";//闹钟
    //重复
    public static  final  int REPEAT_ONCE = 0;
    /**
     * Repeat modes are the codes 0 to 3: once, work days, every day and custom.
     */
    public static  final  int REPEAT_WORK_DAY = 1;
    public static  final  int REPEAT_EVERYDAY = 2;
    public static  final  int REPEAT_CUSTOM = 3;

    //图片缓存
    public static Bitmap bitmap;
    /**
     * The shared bitmap and this flag are plain statics, so their values last for the life of the
     * process and are visible from any class.
     */
    public static boolean photo_activity_is_opened;



    /**
     * the supported heartbeat max value
     */

    public  static int BPM_MAX=220;


}
