/*
 * Aggregates heart rate for a user and device over a period starting at startTime: average,
 * maximum, minimum, and how many samples had a heart rate. It is filled either through the full
 * constructor or through the no-argument constructor plus setters. It has no toMap or toString of
 * its own.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class HeartDayData extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startTime;
    @SQlAnnotation
    private int avgHeart;
    @SQlAnnotation
    private int maxHeart;
    @SQlAnnotation
    private int minHeart;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;
    /**
     * count is stored as given; avgHeart is not recomputed from it.
     */
    @SQlAnnotation
    private int count;//有心率的个数
    /**
     * Unlike HeartData, devId is tagged Type.KEY here, so userId, startTime, type and devId
     * together form the key.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    /**
     * startTime comes first and userId second, the reverse of the field order. Every field is
     * assigned and none is checked.
     */
    public HeartDayData(long startTime, String userId, int avgHeart, int maxHeart, int minHeart, int type, int count,String devId) {
        this.userId = userId;
        this.startTime = startTime;
        this.avgHeart = avgHeart;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.type = type;
        this.count = count;
        this.devId = devId;
    }
    public HeartDayData() {
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public int getCount() {
        return count;
    }

    public String getDevId() {
        return devId;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
