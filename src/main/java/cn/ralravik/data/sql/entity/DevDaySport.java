/*
 * Holds one day of a device's activity totals for a user: steps, distance, calories, duration and
 * upload time. The record is keyed by the three fields marked KEY: the day string, userId and
 * devId. Values are filled either through the eight-argument constructor or through the
 * no-argument constructor plus setters. toMap copies every field into a map under its own field
 * name, and toString prints a shorter summary.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.Hashtable;
import java.util.Map;

/**
 * @Description: 设备每天的运动数据
 */
public class DevDaySport extends BaseData {

    /**
     * 记录日期 key，String
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String sportDay;

    /**
     * Together with sportDay above and devId below, this is one of three KEY fields, so a record
     * is identified by day, user and device together.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * 步数
     */
    @SQlAnnotation
    private int walkSteps;

    /**
     * 距离
     */
    @SQlAnnotation
    private int distance;

    /**
     * 卡路里
     */
    @SQlAnnotation
    private int calories;


    /**
     * 运动时间
     */
    @SQlAnnotation
    private int duration;

    /**
     * 客户端上传时间
     */
    @SQlAnnotation
    private long uploadTime;


    /**
     * 设备ID key
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    public int getCalories() {
        return calories;
    }

    public String getDevId() {
        return devId;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getSportDay() {
        return sportDay;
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

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSportDay(String sportDay) {
        this.sportDay = sportDay;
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
        // A Hashtable rejects null values, so toMap throws NullPointerException if sportDay,
        // userId or devId is still null. The int and long fields are boxed and can never be null.
        Map<String, Object> map = new Hashtable<>();
        map.put("sportDay", getSportDay());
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
        // userId, duration and devId are left out of this string; only the day, steps, calories,
        // distance and upload time are shown.
        return "DevDaySport:{" +
                "sportDay:" + getSportDay() +
                ",walkSteps:" + getWalkSteps() +
                ",calories:" + getCalories() +
                ",distance:" + getDistance() +
                ",uploadTime:" + getUploadTime() +
                "}";
    }

    /**
     * Arguments follow the field declaration order, so distance comes before calories; swapping
     * those two adjacent ints at a call site would still compile.
     */
    public DevDaySport(String sportDay, String userId, int walkSteps, int distance, int calories, int duration, long uploadTime,  String devId) {
        this.sportDay = sportDay;
        this.userId = userId;
        this.walkSteps = walkSteps;
        this.distance = distance;
        this.calories = calories;
        this.duration = duration;
        this.uploadTime = uploadTime;
        this.devId = devId;
    }

    /**
     * Leaves the strings null and the numbers zero, so setters must fill the three key fields
     * before toMap is called.
     */
    public DevDaySport() {

    }

}
