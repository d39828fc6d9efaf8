/*
 * Holds one sleep-state event as a type code plus a local date and time. The time is kept as byte
 * fields (year minus 2000, month 1 to 12, day, hour, minute, second) and also as a "yyyy-MM-dd
 * HH:mm:ss" timestamp string. Events are built from an 8-byte record, a JSON object, a
 * CESleepStateStruct or explicit fields, and getBytes writes the same 8-byte layout back.
 * addMinute and setTimeStamp keep the bytes and the string in step, but the single-field setters
 * change only the bytes. Sorting goes by the byte fields through getRealTime, and beginX/endX give
 * a horizontal span for hit tests.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import cn.ralravik.util.TimeUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Sleep_Info_Struct implements Serializable, Comparable<Sleep_Info_Struct>
{

    public static final byte sleepTypeDataLen = 16;

    public static final byte SLEEP_TYPE_BEGIN    = 0x0;// 开始睡觉
    public static final byte SLEEP_TYPE_WAKEUP   = 0x1;// 从开始睡觉到结束睡觉之间的唤醒
    public static final byte SLEEP_TYPE_SHALLOW  = 0x2;// 浅睡眠
    public static final byte SLEEP_TYPE_DEEP     = 0x3;// 深睡眠
    public static final byte SLEEP_TYPE_END      = 0x4;// 完全醒来之后
    public static final byte SLEEP_TYPE_MAX      = 0x5;// 睡眠结构最大值保留

    /**
     * The first eight fields, one byte each, follow the order that getBytes writes and
     * parseSleepInfo reads. Being signed bytes, yearSub2k covers years 1872 to 2127.
     */
    byte sleep_type;
    byte yearSub2k;
    byte month;
    byte day;
    byte hour;
    byte min;
    byte sec;
    byte reservedChar;//预留字符

    /**是否上传**/
    byte isUpload = 0;
    /**修改时间**/
    long updateTime;

    /**开始位置**/
    float beginX;
    /**结束位置**/
    float endX;
    /**天时间**/
    String dayString;
    /**时间戳**/
    String timestamp;

    /**
     * timestamp and dayString stay null until setTimeStamp and setDayString are called.
     */
    public Sleep_Info_Struct(){}

    /**
     * 构造函数
     *
     * @param sleep_type
     *            睡眠类型
     * @param yearSub2k
     *            日期:年(减去2000)
     * @param month
     *            日期:月
     * @param day
     *            日期:日
     * @param hour
     *            时间:时
     * @param min
     *            时间:分
     * @param sec
     *            时间:秒
     */

    public Sleep_Info_Struct(byte sleep_type, byte yearSub2k, byte month,
            byte day, byte hour, byte min, byte sec)
    {
        this.sleep_type = sleep_type;
        this.yearSub2k = yearSub2k;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        this.reservedChar = 0;
        // Fills timestamp only; dayString stays null, unlike the eight-argument constructor.
        timestamp = DateTimeUtil.getFormatDate(DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min, sec).getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 构造函数
     *
     * @param sleep_type
     *            睡眠类型
     * @param yearSub2k
     *            日期:年(减去2000)
     * @param month
     *            日期:月
     * @param day
     *            日期:日
     * @param hour
     *            时间:时
     * @param min
     *            时间:分
     * @param sec
     *            时间:秒
     * @param reservedChar
     *            预留字符
     */

    public Sleep_Info_Struct(byte sleep_type, byte yearSub2k, byte month,
            byte day, byte hour, byte min, byte sec, byte reservedChar)
    {
        this.sleep_type = sleep_type;
        this.yearSub2k = yearSub2k;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        this.reservedChar = reservedChar;
        timestamp = DateTimeUtil.getFormatDate(DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min, sec).getTime(), "yyyy-MM-dd HH:mm:ss");
        // Builds the same time a second time for the date-only string, so both strings come from
        // identical fields.
        dayString = DateTimeUtil.getFormatDate(DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min, sec).getTime(), "yyyy-MM-dd");
    }

    /**
     * 构造函数
     *
     * @param json
     * @throws JSONException
     */
    public Sleep_Info_Struct(JSONObject json) throws JSONException
    {
        // Parsed to epoch milliseconds; the Calendar below reads it in the default time zone.
        long startTime = TimeUtil.string2Long(json.getString("startTime"),"yyyy-MM-dd HH:mm:ss");

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        Date date = new Date();
        // 截断到整分钟
        long startInit = startTime / 1000 / 60;
        // Example: 1,000,059,999 ms becomes 16,667 minutes and then 1,000,020,000 ms. The strings
        // lose the seconds, while sec below keeps them, so getCurSecond and getTime can differ by
        // up to 59 seconds.
        long curTimeInit = startInit * 1000 * 60;
        date.setTime(curTimeInit);

        timestamp = DateTimeUtil.getFormatDate(date, "yyyy-MM-dd HH:mm:ss");
        dayString = DateTimeUtil.getFormatDate(date, "yyyy-MM-dd");
        this.yearSub2k = (byte) (cal.get(Calendar.YEAR) - 2000);
        this.month = (byte) (cal.get(Calendar.MONTH) + 1);
        this.day = (byte) (cal.get(Calendar.DATE));
        this.hour = (byte) (cal.get(Calendar.HOUR_OF_DAY));
        this.min = (byte) (cal.get(Calendar.MINUTE));
        this.sec = (byte) (cal.get(Calendar.SECOND));

        // reservedChar is left at 0. The upload time comes from the "uploadTime" key and isUpload
        // is set to 1.
        sleep_type = (byte)json.getInt("type");
        isUpload = 1;
        updateTime = json.getLong("uploadTime");
    }

    /**
     * Returns a lenient Calendar set to the given hour at minute 0, so out-of-range values roll
     * over. For example, day 31 month 1 hour 24 becomes February 1 hour 0. Seconds and
     * milliseconds keep the current clock's values, so callers read only the fields from hour
     * upward.
     */
    private static Calendar addHourTime(final byte yearSub2k, final byte month, final byte day, final byte hour, final int addVal)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(yearSub2k + 2000, month - 1, day, hour, 0);
        cal.add(Calendar.HOUR_OF_DAY, addVal);
        return cal;
    }

    /**
     * 解析数据
     */
    public static Sleep_Info_Struct parseSleepInfo(byte[] data)
    {
        // data needs at least 8 bytes, or indexing throws ArrayIndexOutOfBoundsException.
        byte sleep_type = data[0];
        byte yearSub2k = data[1];
        // 设置1~12,和Calendar一致
        byte month = data[2];
        byte day = data[3];
        byte hour = data[4];
        byte minute = data[5];
        byte seccond = data[6];
        byte reservedChar = data[7];

        // An offset of 0 only normalises year, month, day and hour. Minute and second pass through
        // unchanged.
        Calendar tempCal = addHourTime(yearSub2k, month, day, hour, 0);

        yearSub2k = (byte) (tempCal.get(Calendar.YEAR) - 2000);
        // 设置1~12,和Calendar一致
        month = (byte) (tempCal.get(Calendar.MONTH) + 1);
        day = (byte) (tempCal.get(Calendar.DATE));
        hour = (byte) (tempCal.get(Calendar.HOUR_OF_DAY));
        // Records dated before February 2014 give null, so callers must check for it. For example,
        // year byte 14 with month 1 is dropped, while month 2 is kept.
        if (yearSub2k < 14 || (yearSub2k == 14 && month == 1))
        {
            return null;
        }
        return new Sleep_Info_Struct(sleep_type, yearSub2k, month, day, hour, minute, seccond, reservedChar);
    }

    /**
     * Adds or, with a negative value, subtracts minutes with calendar rollover. For example, 23:50
     * plus 15 gives 00:05 on the next day. dayString is not updated.
     */
    public void addMinute(int addMin)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2000 + yearSub2k);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
        cal.add(Calendar.MINUTE, addMin);
        this.yearSub2k = (byte) (cal.get(Calendar.YEAR)-2000);
        this.month = (byte) (cal.get(Calendar.MONTH)+1);
        this.day = (byte) (cal.get(Calendar.DATE));
        this.hour = (byte) (cal.get(Calendar.HOUR_OF_DAY));
        this.min = (byte) (cal.get(Calendar.MINUTE));
        this.sec = (byte) (cal.get(Calendar.SECOND));

        timestamp = DateTimeUtil.getFormatDate(DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min, sec).getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public float getBeginX()
    {
        return beginX;
    }

    /**
     * Writes the layout parseSleepInfo reads, but without the hour normalisation and date filter
     * that parsing applies.
     */
    public byte[] getBytes()
    {
        byte[] ret =
        { sleep_type, yearSub2k, month, day, hour, min, sec, reservedChar };
        return ret;
    }

    /**
     * Reads the timestamp string, not the byte fields, so it follows setTimeStamp and the JSON
     * constructor's whole-minute truncation.
     */
    public long getCurSecond()
    {
        Date date = getTimeStampDate();
        return date.getTime()/1000;
    }

    public byte getDay()
    {
        return day;
    }

    public String getDayString()
    {
        return dayString;
    }

    public float getEndX()
    {
        return endX;
    }

    public byte getHour()
    {
        return hour;
    }

    public byte getIsUpload() {
        return isUpload;
    }

    public byte getMin()
    {
        return min;
    }

    public byte getMonth()
    {
        return month;
    }

    /**
     * The Calendar is not cleared, so its millisecond field comes from the current clock. The
     * result is exact only to the second, which is why getTime divides by 1000.
     */
    public long getRealTime()
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2000 + yearSub2k);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
        return cal.getTimeInMillis();
    }

    public byte getReservedChar()
    {
        return reservedChar;
    }

    public byte getSec()
    {
        return sec;
    }

    public byte getSleep_type()
    {
        return sleep_type;
    }

    /**
     * Epoch seconds built from the byte fields. This can differ from getCurSecond when the fields
     * and the timestamp string disagree.
     */
    public long getTime()
    {
        return getRealTime()/1000;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public Calendar getTimeStampCalendar()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTimeStampDate());
        return calendar ;
    }

    public Date getTimeStampDate()
    {
        return DateTimeUtil.getFormatDate(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public byte getYearSub2k() {
        return yearSub2k;
    }

    /**
     * The span is inclusive at both ends. For example, with beginX 10 and endX 20, both 10 and 20
     * return true and 20.5 returns false.
     */
    public boolean isChoosedSport(float x)
    {
        return x >= beginX && x <= endX;
    }

    public void setBeginX(float x)
    {
        beginX = x;
    }

    /**
     * Like the other single-field setters, this leaves timestamp and dayString as they were.
     * getRealTime and getTimeStampDate can then disagree until setTimeStamp is called.
     */
    public void setDay(byte day)
    {
        this.day = day;
    }

    public void setDayString(String dayString)
    {
        this.dayString = dayString;
    }

    public void setEndX(float endX)
    {
        this.endX = endX;
    }

    public void setHour(byte hour)
    {
        this.hour = hour;
    }

    public void setIsUpload(byte isUpload) {
        this.isUpload = isUpload;
    }

    public void setMin(byte min)
    {
        this.min = min;
    }

    public void setMonth(byte month)
    {
        this.month = month;
    }

    public void setReservedChar(byte reservedChar)
    {
        this.reservedChar = reservedChar;
    }

    public void setSec(byte sec)
    {
        this.sec = sec;
    }

    public void setSleep_type(byte sleep_type)
    {
        this.sleep_type = sleep_type;
    }

    /**
     * Refills all six time bytes from the parsed string so that both forms match. dayString is not
     * touched.
     */
    public void setTimeStamp(String timestamp) {
        Calendar cal = DateTimeUtil.getCalendar(timestamp, "yyyy-MM-dd HH:mm:ss");
        this.yearSub2k = (byte) (cal.get(Calendar.YEAR)-2000);
        this.month = (byte) (cal.get(Calendar.MONTH)+1);
        this.day = (byte) (cal.get(Calendar.DATE));
        this.hour = (byte) (cal.get(Calendar.HOUR_OF_DAY));
        this.min = (byte) (cal.get(Calendar.MINUTE));
        this.sec = (byte) (cal.get(Calendar.SECOND));
        this.timestamp = timestamp;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setYearSub2k(byte yearSub2k) {
        this.yearSub2k = yearSub2k;
    }

    @Override
    public String toString() {
        // The byte date fields are left out, so only the timestamp string shows the time.
        return "Sleep_Info_Struct{" +
                "sleep_type=" + sleep_type +
                ", isUpload=" + isUpload +
                ", updateTime=" + updateTime +
                ", dayString='" + dayString + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public int compareTo(Sleep_Info_Struct another) {
        // Orders events by ascending byte-field time, so sorting a list gives chronological order.
        return Long.compare(getRealTime(), another.getRealTime());
    }

    /**
     * Zeroes the seconds on the Calendar returned by state, so sec is 0 and timestamp ends in
     * ":00". dayString is taken from the caller as given, not derived from the time.
     */
    public Sleep_Info_Struct(CESleepStateStruct state, String dayString) {
        this.sleep_type = state.getRealSleepState();

        Calendar cal = state.getCalendar();
        cal.set(Calendar.SECOND, 0);
        this.yearSub2k = (byte) (cal.get(Calendar.YEAR)-2000);
        this.month = (byte) (cal.get(Calendar.MONTH)+1);
        this.day = (byte) (cal.get(Calendar.DATE));
        this.hour = (byte) (cal.get(Calendar.HOUR_OF_DAY));
        this.min = (byte) (cal.get(Calendar.MINUTE));
        this.sec = (byte) (cal.get(Calendar.SECOND));
        this.dayString = dayString;
        this.timestamp = DateTimeUtil.getFormatDate(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
}
