/*
 * Holds one GPS sport session: session id, user, sport type, start and end times, calories, steps,
 * duration, distance, average heart rate, average speed and upload time. Only sportId carries the
 * KEY type, so userId is an ordinary annotated field here, unlike in the other entities. Every
 * field has a plain getter and setter with no conversion. toMap copies all twelve fields into a
 * map keyed by field name.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.HashMap;
import java.util.Map;

/**
 * Marked deprecated, so the compiler warns at each use. DevMixSport holds a similar set of session
 * fields with a three-field key.
 */
@Deprecated
public class DevGpsSport extends BaseData {

    /**
     *  key
     *  运动ID  String
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String sportId;
    /**
     *   userId
     *   用户主键 String
     */
    @SQlAnnotation
    private String userId;
    /**
     *   sportType
     *    运动类型 int
     */
    @SQlAnnotation
    private int sportType;
    /**
     *   startTime
     *    开始时间 long
     */
    @SQlAnnotation
    private long startTime;
    /**
     *   endTime
     *    结束时间 long
     */
    @SQlAnnotation
    private long endTime;
    /**
     *   calories
     *    消耗卡路里 int
     */
    @SQlAnnotation
    private int calories;
    /**
     *   steps
     *    步数 int
     */
    @SQlAnnotation
    private int steps;
    /**
     *   duration
     *    时长 int
     */
    @SQlAnnotation
    private int duration;
    /**
     *   distance
     *    距离 int
     */
    @SQlAnnotation
    private int distance;
    /**
     *   avgHeart
     *    平均心率 int
     */
    @SQlAnnotation
    private int avgHeart;
    /**
     *   avgSpeed
     *    平均速度 float
     */
    @SQlAnnotation
    private float avgSpeed;
    /**
     *   uploadTime
     *    上传时间 long
     */
    @SQlAnnotation
    private long uploadTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSportType() {
        return sportType;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * duration is stored on its own and is not derived from startTime and endTime here.
     */
    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * Returned as stored; it is not computed from distance and duration.
     */
    public float getAvgSpeed() {
        return avgSpeed;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getSportId() {
        return sportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        // A HashMap is used here, so a null sportId or userId is stored as a null value instead of
        // raising an exception, as the Hashtable in DevDaySport would. The int, long and float
        // fields are boxed into Integer, Long and Float.
        Map<String, Object> map = new HashMap<>();
        map.put("sportId",getSportId());
        map.put("userId",getUserId());
        map.put("sportType",getSportType());
        map.put("startTime",getStartTime());
        map.put("endTime",getEndTime());
        map.put("calories",getCalories());
        map.put("steps",getSteps());
        map.put("duration",getDuration());
        map.put("distance",getDistance());
        map.put("avgHeart",getAvgHeart());
        map.put("avgSpeed",getAvgSpeed());
        map.put("uploadTime",getUploadTime());
        return map;
    }
}
