/*
 * Holds one sport record from a device for a user: steps, distance, calories, duration, a device
 * time, upload time and device id. The record is keyed by startSecs and userId, the two fields
 * marked KEY. It can be built with the nine-argument constructor or with the empty one plus
 * setters. toMap and toString read through the getters and expose only some of the fields.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.Hashtable;
import java.util.Map;

/**
 * @Description: K6的运动数据
 */
public class DevSport extends BaseData {

    /**
     * startSecs together with userId forms the key, so devId is an ordinary annotated field here,
     * unlike in DevDaySport where it is part of the key.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startSecs;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation
    private int walkSteps;
    @SQlAnnotation
    private int distance;
    @SQlAnnotation
    private int calories;
    @SQlAnnotation
    private int duration;
    @SQlAnnotation
    private long devTime;
    @SQlAnnotation
    private long uploadTime;
    @SQlAnnotation
    private String devId;

    public int getCalories() {
        return calories;
    }

    public String getDevId() {
        return devId;
    }

    public long getDevTime() {
        return devTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public long getStartSecs() {
        return startSecs;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevTime(long devTime) {
        this.devTime = devTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartSecs(long startSecs) {
        this.startSecs = startSecs;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    @Override
    public Map<String, Object> toMap() {
        // Hashtable rejects nulls, so a null userId or devId makes this throw
        // NullPointerException. devTime is not copied into the map, so consumers of toMap never
        // see it.
        Map<String, Object> map = new Hashtable<>();
        map.put("startSecs", getStartSecs());
        map.put("walkSteps", getWalkSteps());
        map.put("calories", getCalories());
        map.put("distance", getDistance());
        map.put("userId", getUserId());
        map.put("duration", getDuration());
        map.put("uploadTime", getUploadTime());
        map.put("devId", getDevId());
        return map;
    }

    @Override
    public String toString() {
        // userId, duration, devTime and devId are not printed.
        return "DevSport:{" +
                "startSecs:" + getStartSecs() +
                ",walkSteps:" + getWalkSteps() +
                ",calories:" + getCalories() +
                ",distance:" + getDistance() +
                ",uploadTime:" + getUploadTime() +
                "}";
    }

    /**
     * Arguments follow the field order, with devTime between duration and uploadTime. Those two
     * adjacent longs, like the distance and calories ints, can be swapped at a call site without a
     * compile error.
     */
    public DevSport(long startSecs, String userId, int walkSteps, int distance, int calories, int duration, long devTime, long uploadTime, String devId) {
        this.startSecs = startSecs;
        this.userId = userId;
        this.walkSteps = walkSteps;
        this.distance = distance;
        this.calories = calories;
        this.duration = duration;
        this.devTime = devTime;
        this.uploadTime = uploadTime;
        this.devId = devId;
    }

    /**
     * Leaves userId and devId null, so both must be set before toMap is called.
     */
    public DevSport() {

    }

}
