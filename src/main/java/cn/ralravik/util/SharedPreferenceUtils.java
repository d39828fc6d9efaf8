/*
 * Wraps one SharedPreferences file behind typed getters and setters. Each accessor fetches the
 * file again and writes with apply, so writes return before they reach disk; only unLogin uses
 * commit. Plain values use typed puts, while saveObject and readObject store any Serializable as
 * Base64 text of its Java serialized bytes, and readInt reads such a stored Integer back. The
 * instance holds no state, so getInstance and the static methods reach the same file, and each
 * getter supplies its own default when a key is missing.
 */
package cn.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import cn.ralravik.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地设置存储：用户资料、登录状态、绑定设备、目标、GPS 运动设置，以及设备页面保存的对象。
 * 全部保存在同一个 SharedPreferences 文件中；对象经序列化后以 Base64 文本保存在其 key 下。
 */
public class SharedPreferenceUtils {

    private static final String TAG = "SharedPreferenceUtils";
    private static final String PREF_NAME = "sport_settings";
    /** userId 为 -1 表示尚未登录（见 RegInfoPresenter） */
    public static final int NO_USER = -1;

    /**
     * These strings are the stored key names. Changing one leaves the value saved under the old
     * name unread, and the getter falls back to its default.
     */
    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String PASSWORD = "password";
    private static final String USER_TYPE = "userType";
    private static final String USER_NAME = "userName";
    private static final String NICK_NAME = "nickName";
    private static final String HEAD_ICON = "headIcon";
    private static final String SEX = "sex";
    private static final String BIRTH_YEAR = "birthYear";
    private static final String USER_AGE = "userAge";
    private static final String HEIGHT = "height";
    private static final String WEIGHT = "weight";
    private static final String QQ_ID = "qqId";
    private static final String WEIXIN_ID = "weixinId";
    private static final String MODIFY_FLAG = "modifyFlag";
    private static final String REGIST_TIME = "registTime";
    private static final String THIRD_ID = "thirdId";
    private static final String THIRD_TYPE = "thirdType";
    private static final String GOAL_STEP = "goalStep";
    private static final String GOAL_SLEEP = "goalSleep";
    private static final String GOAL_DURATION = "goalDuration";
    private static final String GOAL_CALORIE = "goalCalorie";
    private static final String GOAL_DISTANCE = "goalDistance";
    private static final String BLUE_ADDRESS = "blueAddress";
    private static final String BLUE_DEVICE_NAME = "blueDeviceName";
    private static final String BIND_DEVICE_TYPE = "bindDeviceType";
    private static final String MAP_TYPE = "mapType";
    private static final String LAUCH_SHOW = "lauchShow";
    private static final String IS_USE_CELINK = "isUseCelink";
    private static final String GPS_AUTO_PAUSE = "gpsSettingAutoPause";
    private static final String GPS_SCREEN_ON = "gpsSettingScreenOn";
    private static final String GPS_SPEECH = "gpsSettingSpeech";
    private static final String GPS_HEART_RATE_ALERT = "gpsSettingHeartRateAlert";
    private static final String GPS_BACKGROUND_PERMISSION = "gpsShowSettingBackgroundPermission";
    private static final String BLUETOOTH_BACKGROUND_PERMISSION = "blueToothShowSettingBackgroundPermission";
    private static final String SHOW_OPEN_GPS_DIALOG = "showOpenGpsSwitchDialog";
    private static final String SYSTEM_PERMISSION_TIPS = "systemPermisstionTipsDialog";
    private static final String APP_IS_FOREGROUND = "appIsForeground";
    private static final String MAX_BPM_VALUE = "maxBpmValue";
    private static final String MAX_BPM_SWITCH = "maxBpmSwitch";
    private static final String MODIFY_WATCH_FACE_INFO = "modifyWatchFaceInfo";
    private static final String NO_DISTURB_SWITCH = "noDisturbSwitch";
    private static final String PUSH_SETTING_VALUE = "pushSettingValue";
    private static final String SWIM_LANE_VALUE = "swimLaneValue";
    private static final String CAMERA_FILE_TYPE = "cameraFileType";
    private static final String CURRENT_DOWNLOAD_FILE_ID = "currentDownloadFileId";
    private static final String UPDATE_DATE = "updateDate";

    /**
     * Created eagerly; the class has no instance fields, so sharing one instance carries no state
     * between callers.
     */
    private static final SharedPreferenceUtils INSTANCE = new SharedPreferenceUtils();

    public static SharedPreferenceUtils getInstance() {
        return INSTANCE;
    }

    /** 应用的设置文件；context 为 null 时使用当前应用 */
    private static SharedPreferences prefs(Context context) {
        // The application context is used so that no activity is held. Android caches
        // SharedPreferences per file name, so every call gets the same object.
        Context app = context == null ? App.getInstance() : context.getApplicationContext();
        return app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every instance accessor goes through here, so all of them share the one file that unLogin
     * clears.
     */
    private static SharedPreferences sp() {
        return prefs(null);
    }

    /** 保存可序列化对象；obj 为 null 时删除该 key。context 可为 null。 */
    public static void saveObject(Context context, String key, Object obj) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null object removes the key instead of storing anything, so a later readObject returns
        // null.
        if (obj == null) {
            editor.remove(key).apply();
            return;
        }
        // obj and all its fields must be Serializable. If writing fails, the exception is logged
        // and the previous value stays.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            // NO_WRAP keeps the text on one line and must match the flag readObject decodes with.
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            Log.e(TAG, "saveObject " + key + " failed", e);
        }
    }

    /** 读取 saveObject 保存的对象，没有时返回 null。context 可为 null。 */
    public static Object readObject(Context context, String key) {
        // The key must hold a string or nothing. A key written with a typed put such as putInt
        // makes getString throw here, outside the try.
        String str = prefs(context).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            // The inner finally closes the stream whether readObject returns or throws.
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            // Bad Base64, a class that changed since saving, or a class that cannot be found all
            // end here and read as null.
            Log.e(TAG, "readObject " + key + " failed", e);
            return null;
        }
    }

    /**
     * Unit settings are saved as Integer objects through saveObject, not with putInt, so they are
     * read back the same way. Any other stored type, or no value, gives def.
     */
    private int readInt(String key, int def) {
        Object obj = readObject(null, key);
        return obj instanceof Integer ? (Integer) obj : def;
    }

    /**
     * Removes the key whatever its type, including an object saved with saveObject.
     */
    public void delete(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * A missing key reads as false; a key holding another type makes getBoolean throw
     * ClassCastException.
     */
    public boolean getBooleanFromKey(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * apply returns at once and writes in the background, so a process killed right after may lose
     * the value.
     */
    public void saveBooleanForKey(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** 退出登录：清空本地保存的全部数据（启动页标志由调用方自行恢复） */
    public void unLogin() {
        // commit writes synchronously, so the empty file is on disk before the caller restores its
        // flags. The clear also drops goals, the bound device, GPS settings and every object saved
        // with saveObject, since they all share this file.
        sp().edit().clear().commit();
    }

    // ---------------- 用户 ----------------
    public int getUserId() {
        // Returns NO_USER until setUserId runs, and again after unLogin.
        return sp().getInt(USER_ID, NO_USER);
    }

    public void setUserId(int userId) {
        sp().edit().putInt(USER_ID, userId).apply();
    }

    public String getToken() {
        // Gives an empty string, not null, when no token is saved.
        return sp().getString(TOKEN, "");
    }

    public void setToken(String token) {
        sp().edit().putString(TOKEN, token).apply();
    }

    public void setPhone(String phone) {
        sp().edit().putString(PHONE, phone).apply();
    }

    public void setPassword(String password) {
        sp().edit().putString(PASSWORD, password).apply();
    }

    public void setUserType(int userType) {
        sp().edit().putInt(USER_TYPE, userType).apply();
    }

    public void setUserName(String userName) {
        sp().edit().putString(USER_NAME, userName).apply();
    }

    public String getNickName() {
        return sp().getString(NICK_NAME, "");
    }

    public void setNickName(String nickName) {
        sp().edit().putString(NICK_NAME, nickName).apply();
    }

    public String getHeadIcon() {
        return sp().getString(HEAD_ICON, "");
    }

    public void setHeadIcon(String headIcon) {
        sp().edit().putString(HEAD_ICON, headIcon).apply();
    }

    public int getSex() {
        return sp().getInt(SEX, 0);
    }

    public void setSex(int sex) {
        sp().edit().putInt(SEX, sex).apply();
    }

    public int getBirthYear() {
        // Birth year defaults to 1990 and age to 20. The two are stored under separate keys, so
        // setting one does not change the other.
        return sp().getInt(BIRTH_YEAR, 1990);
    }

    public void setBirthYear(int birthYear) {
        sp().edit().putInt(BIRTH_YEAR, birthYear).apply();
    }

    public int getUserAge() {
        return sp().getInt(USER_AGE, 20);
    }

    public void setUserAge(int age) {
        sp().edit().putInt(USER_AGE, age).apply();
    }

    /**
     * Height defaults to 170 and weight to 60, both kept as floats; getFloat throws
     * ClassCastException if the key was ever written as another type.
     */
    public float getHeight() {
        return sp().getFloat(HEIGHT, 170);
    }

    public void setHeight(float height) {
        sp().edit().putFloat(HEIGHT, height).apply();
    }

    public float getWeight() {
        return sp().getFloat(WEIGHT, 60);
    }

    public void setWeight(float weight) {
        sp().edit().putFloat(WEIGHT, weight).apply();
    }

    public void setQqId(String qqId) {
        sp().edit().putString(QQ_ID, qqId).apply();
    }

    public void setWeixinId(String weixinId) {
        sp().edit().putString(WEIXIN_ID, weixinId).apply();
    }

    public void setModifyFlag(int modifyFlag) {
        sp().edit().putInt(MODIFY_FLAG, modifyFlag).apply();
    }

    public void setRegistTime(String registTime) {
        sp().edit().putString(REGIST_TIME, registTime).apply();
    }

    public void setThirdId(String thirdId) {
        sp().edit().putString(THIRD_ID, thirdId).apply();
    }

    public void setThirdType(int thirdType) {
        sp().edit().putInt(THIRD_TYPE, thirdType).apply();
    }

    // ---------------- 目标（默认值与登录时写入的默认值相同） ----------------
    public int getGoalStep() {
        // Goal defaults are steps 10000, sleep 27000, duration 3 * 60 * 60 = 10800, calorie 1200
        // and distance 5. The setters store any int with no range check.
        return sp().getInt(GOAL_STEP, 10000);
    }

    public void setGoalStep(int goal) {
        sp().edit().putInt(GOAL_STEP, goal).apply();
    }

    public int getGoalSleep() {
        return sp().getInt(GOAL_SLEEP, 27000);
    }

    public void setGoalSleep(int goal) {
        sp().edit().putInt(GOAL_SLEEP, goal).apply();
    }

    public int getGoalDuration() {
        return sp().getInt(GOAL_DURATION, 3 * 60 * 60);
    }

    public void setGoalDuration(int goal) {
        sp().edit().putInt(GOAL_DURATION, goal).apply();
    }

    public int getGoalCalorie() {
        return sp().getInt(GOAL_CALORIE, 1200);
    }

    public void setGoalCalorie(int goal) {
        sp().edit().putInt(GOAL_CALORIE, goal).apply();
    }

    public int getGoalDistance() {
        return sp().getInt(GOAL_DISTANCE, 5);
    }

    public void setGoalDistance(int goal) {
        sp().edit().putInt(GOAL_DISTANCE, goal).apply();
    }

    // ---------------- 单位：读取单位设置以对象形式保存的值（Global.UNIT_*），0 为公制 ----------------
    public int isLengthUnit() {
        // Despite the is prefix, these return the stored int, or 0 when the unit was never saved.
        return readInt(Global.UNIT_DISTANCE, 0);
    }

    public int isTemperatureUnit() {
        return readInt(Global.UNIT_TEMPE, 0);
    }

    public int isWeightUnit() {
        return readInt(Global.UNIT_WEIGHT, 0);
    }

    // ---------------- 绑定设备 ----------------
    public String getBlueAddress() {
        // Address and name read as empty strings until a device is saved.
        return sp().getString(BLUE_ADDRESS, "");
    }

    public void setBlueAddress(String address) {
        sp().edit().putString(BLUE_ADDRESS, address).apply();
    }

    public String getBlueDeviceName() {
        return sp().getString(BLUE_DEVICE_NAME, "");
    }

    public void setBlueDeviceName(String name) {
        sp().edit().putString(BLUE_DEVICE_NAME, name).apply();
    }

    public int getBindDeviceType() {
        return sp().getInt(BIND_DEVICE_TYPE, 0);
    }

    public void saveBindDeviceType(int type) {
        sp().edit().putInt(BIND_DEVICE_TYPE, type).apply();
    }

    // ---------------- 应用设置 ----------------
    public int getMapType() {
        // Map type and launch flag read as 0 until they are saved.
        return sp().getInt(MAP_TYPE, 0);
    }

    public void settingMapType(int mapType) {
        sp().edit().putInt(MAP_TYPE, mapType).apply();
    }

    public int getLauchShow() {
        return sp().getInt(LAUCH_SHOW, 0);
    }

    public void setLauchShow(int show) {
        sp().edit().putInt(LAUCH_SHOW, show).apply();
    }

    /** true: 使用正式服务器；false: 使用内网调试服务器 */
    public boolean getIsUseCelink() {
        // Defaults to true when the key was never written. This class has no setter for it, so
        // only saveBooleanForKey with the same key name changes it.
        return sp().getBoolean(IS_USE_CELINK, true);
    }

    public boolean getGPSSettingAUTOpause() {
        return sp().getBoolean(GPS_AUTO_PAUSE, false);
    }

    public void setGPSSettingAUTOpause(boolean on) {
        sp().edit().putBoolean(GPS_AUTO_PAUSE, on).apply();
    }

    public boolean getGPSSettingScreenOn() {
        return sp().getBoolean(GPS_SCREEN_ON, false);
    }

    public void setGPSSettingScreenOn(boolean on) {
        sp().edit().putBoolean(GPS_SCREEN_ON, on).apply();
    }

    public boolean getGPSSettingSpeech() {
        return sp().getBoolean(GPS_SPEECH, false);
    }

    public void setGPSSettingSpeech(boolean on) {
        sp().edit().putBoolean(GPS_SPEECH, on).apply();
    }

    public boolean getGPSSettingHeartRateAlert() {
        return sp().getBoolean(GPS_HEART_RATE_ALERT, false);
    }

    public void setGPSSettingHeartRateAlert(boolean on) {
        sp().edit().putBoolean(GPS_HEART_RATE_ALERT, on).apply();
    }

    public boolean getGPSShowSettingBackgroundPermission() {
        // This flag and the two dialog flags below default to true until their setters store
        // false.
        return sp().getBoolean(GPS_BACKGROUND_PERMISSION, true);
    }

    public void setGPSShowSettingBackgroundPermission(boolean show) {
        sp().edit().putBoolean(GPS_BACKGROUND_PERMISSION, show).apply();
    }

    public void setBLueToothShowSettingBackgroundPermission(boolean show) {
        sp().edit().putBoolean(BLUETOOTH_BACKGROUND_PERMISSION, show).apply();
    }

    public boolean getShowOpenGpsSwitchDialog() {
        return sp().getBoolean(SHOW_OPEN_GPS_DIALOG, true);
    }

    public void setShowOpenGpsSwitchDialog(boolean show) {
        sp().edit().putBoolean(SHOW_OPEN_GPS_DIALOG, show).apply();
    }

    public boolean getSystemPermisstionTipsDialog() {
        return sp().getBoolean(SYSTEM_PERMISSION_TIPS, true);
    }

    public void setSystemPermisstionTipsDialog(boolean show) {
        sp().edit().putBoolean(SYSTEM_PERMISSION_TIPS, show).apply();
    }

    public void setAppIsForeground(boolean foreground) {
        sp().edit().putBoolean(APP_IS_FOREGROUND, foreground).apply();
    }

    /**
     * Defaults to 150, with the switch read as off until it is saved.
     */
    public int getMaxBpmValue() {
        return sp().getInt(MAX_BPM_VALUE, 150);
    }

    public void setMaxBpmValue(int value) {
        sp().edit().putInt(MAX_BPM_VALUE, value).apply();
    }

    public boolean isMaxBpmSwitchOpen() {
        return sp().getBoolean(MAX_BPM_SWITCH, false);
    }

    public void setMaxBpmSwitch(Boolean open) {
        // A null Boolean is stored as false, which avoids an unboxing exception.
        sp().edit().putBoolean(MAX_BPM_SWITCH, open != null && open).apply();
    }

    public String getModifyWatchFaceInfo() {
        return sp().getString(MODIFY_WATCH_FACE_INFO, "");
    }

    public void setModifyWatchFaceInfo(String json) {
        sp().edit().putString(MODIFY_WATCH_FACE_INFO, json).apply();
    }

    public boolean getNoDisturbSwitch() {
        return sp().getBoolean(NO_DISTURB_SWITCH, false);
    }

    public void setNoDisturbSwitch(boolean on) {
        sp().edit().putBoolean(NO_DISTURB_SWITCH, on).apply();
    }

    public int getPushSettingValue() {
        // Holds the push switch bits as PushSettingAdapter packs them; 0 when unsaved, which
        // leaves every switch off.
        return sp().getInt(PUSH_SETTING_VALUE, 0);
    }

    public void setPushSettingValue(int value) {
        sp().edit().putInt(PUSH_SETTING_VALUE, value).apply();
    }

    public int getSwimLaneValue() {
        return sp().getInt(SWIM_LANE_VALUE, 25);
    }

    public void setSwimLaneValue(int value) {
        sp().edit().putInt(SWIM_LANE_VALUE, value).apply();
    }

    public void setCameraFileType(int type) {
        sp().edit().putInt(CAMERA_FILE_TYPE, type).apply();
    }

    public long getCurrentDownloadFileId() {
        // -1 is what the getter returns when no download id was saved.
        return sp().getLong(CURRENT_DOWNLOAD_FILE_ID, -1L);
    }

    public void setCurrentDownloadFileId(long id) {
        sp().edit().putLong(CURRENT_DOWNLOAD_FILE_ID, id).apply();
    }

    /** 每天只提示一次更新：今天还没有提示过时返回 true */
    public boolean needUpdate() {
        // Compares today's local date text with the date setUpdateDate last stored. Before any
        // store the saved value is empty, so this is true; after setUpdateDate it stays false
        // until the local date changes.
        return !today().equals(sp().getString(UPDATE_DATE, ""));
    }

    public void setUpdateDate() {
        sp().edit().putString(UPDATE_DATE, today()).apply();
    }

    private static String today() {
        // Uses the default locale and time zone, so the day turns at local midnight; needUpdate
        // and setUpdateDate both use this same text.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
