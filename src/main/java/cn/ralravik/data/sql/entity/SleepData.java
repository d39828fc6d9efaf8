/*
 * Summarises one day of sleep for a user and device: start and end time, total, deep and light
 * durations, a detail string and an upload marker. It is a BaseData entity keyed by sleepDay and
 * userId. Callers fill it with setters; toMap then gives a map keyed by field name and toString
 * gives a log line.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.Hashtable;
import java.util.Map;

public class SleepData extends BaseData {

    /**
     * Stage codes 0 to 4; this class itself reads none of them.
     */
    public static final int SLEEPDATA_SLEEP_NONE = 0x00;    // 无数据
    public static final int SLEEPDATA_SLEEP_START = 0x01;   // 开始睡眠
    public static final int SLEEPDATA_SLEEP_DEEP = 0x02;    // 深睡眠
    public static final int SLEEPDATA_SLEEP_LIGHT = 0x03;   // 浅睡眠
    public static final int SLEEPDATA_SLEEP_WAKEUP = 0x04;  // 清醒

    /**
     * sleepDay and userId are the only fields tagged Type.KEY; startTime and endTime are plain
     * columns.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long sleepDay;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long startTime;
    @SQlAnnotation
    private long endTime;
    /**
     * sleepTime, deepTime and lightTime are set independently. Nothing here checks that deep plus
     * light equals sleepTime, or that endTime follows startTime.
     */
    @SQlAnnotation
    private int sleepTime;
    @SQlAnnotation
    private int deepTime;
    @SQlAnnotation
    private int lightTime;
    @SQlAnnotation
    private String devId;
    @SQlAnnotation
    private String sleepDetail;
    @SQlAnnotation
    private long uploadTime;//上传各条件
    private int revivetimes;//早醒次数

    public int getDeepTime() {
        return deepTime;
    }

    public String getDevId() {
        return devId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRevivetimes() {
        return revivetimes;
    }

    public long getSleepDay() {
        return sleepDay;
    }

    public String getSleepDetail() {
        return sleepDetail;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setRevivetimes(int revivetimes) {
        this.revivetimes = revivetimes;
    }

    public void setSleepDay(long sleepDay) {
        this.sleepDay = sleepDay;
    }

    public void setSleepDetail(String sleepDetail) {
        this.sleepDetail = sleepDetail;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        // Hashtable rejects nulls, so userId, sleepDetail and devId must all be set or put throws
        // NullPointerException. The long and int fields are boxed and never null. Ten entries are
        // put, keyed by field name.
        Map<String, Object> contentValues = new Hashtable<>();
        contentValues.put("userId", getUserId());
        contentValues.put("sleepDay", getSleepDay());
        contentValues.put("startTime", getStartTime());
        contentValues.put("endTime", getEndTime());
        contentValues.put("sleepTime", getSleepTime());
        contentValues.put("deepTime", getDeepTime());
        contentValues.put("lightTime", getLightTime());
        contentValues.put("sleepDetail", getSleepDetail());
        contentValues.put("uploadTime", getUploadTime());
        contentValues.put("devId", getDevId());
        return contentValues;
    }

    @Override
    public String toString() {
        // Prints every annotated field except devId.
        return "SleepData{" +
                "sleepDay=" + sleepDay +
                ", userId='" + userId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sleepTime=" + sleepTime +
                ", deepTime=" + deepTime +
                ", lightTime=" + lightTime +
                ", sleepDetail='" + sleepDetail + '\'' +
                ", uploadTime=" + uploadTime +
                '}';
    }
}
