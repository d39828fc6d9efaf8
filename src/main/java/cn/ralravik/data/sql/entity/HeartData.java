/*
 * Records one heart-rate reading for a user and device, with its start time, duration, day and
 * upload marker, as a BaseData entity. userId, startTime and type are tagged Type.KEY. Setters
 * fill it, toMap turns it into a map keyed by field name, and toString renders every field for
 * logs.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.Hashtable;
import java.util.Map;

public class HeartData extends BaseData {
    @SQlAnnotation
    private long heartDay;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     * startTime, userId and type together form the tagged key, so two readings with the same three
     * values share a key.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startTime;

    @SQlAnnotation
    private String devId;
    @SQlAnnotation
    private int heartNumber;
    @SQlAnnotation
    private long sustainTime;
    /**
     * uploadTime is only stored and returned; no code here sets it from the clock.
     */
    @SQlAnnotation//上传各条件
    private long uploadTime;
    /**
     * type is tagged KEY but is not among the entries that toMap puts.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;

    public String getDevId() {
        return devId;
    }

    public long getHeartDay() {
        return heartDay;
    }

    public int getHeartNumber() {
        return heartNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSustainTime() {
        return sustainTime;
    }

    public int getType() {
        return type;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setHeartDay(long heartDay) {
        this.heartDay = heartDay;
    }

    public void setHeartNumber(int heartNumber) {
        this.heartNumber = heartNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSustainTime(long sustainTime) {
        this.sustainTime = sustainTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        // Hashtable rejects null values, so a null userId or devId makes put throw
        // NullPointerException; set both before calling. Seven entries are put, keyed by field
        // name.
        Map<String, Object> contentValues = new Hashtable<>();
        contentValues.put("userId", getUserId());
        contentValues.put("heartDay", getHeartDay());
        contentValues.put("startTime", getStartTime());
        contentValues.put("heartNumber", getHeartNumber());
        contentValues.put("sustainTime", getSustainTime());
        contentValues.put("uploadTime", getUploadTime());
        contentValues.put("devId", getDevId());
        return contentValues;
    }

    @Override
    public String toString() {
        return "HeartData{" +
                "heartDay=" + heartDay +
                ", userId='" + userId + '\'' +
                ", startTime=" + startTime +
                ", devId='" + devId + '\'' +
                ", heartNumber=" + heartNumber +
                ", sustainTime=" + sustainTime +
                ", uploadTime=" + uploadTime +
                ", type=" + type +
                '}';
    }
}
