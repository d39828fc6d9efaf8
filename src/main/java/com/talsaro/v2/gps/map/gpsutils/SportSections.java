/*
 * Serializable record of one activity interval: user and sport ids, start and end times as
 * strings, a type code, calories, an upload flag and three general data fields. The type and
 * upload values are meant to be the int constants declared in the class, but no setter or
 * constructor checks them. The no-argument constructor leaves the ints at 0, which equals
 * UPLOAD_NO, and the strings null. toString prints every field.
 */
package com.talsaro.v2.gps.map.gpsutils;

import java.io.Serializable;

/**
 * 运动项目区间
 */

public class SportSections implements Serializable {
    private String userId;
    private String sportId;
    private String startTime;
    private String endTime;
    /**
     * Expected to be one of the TYPE_ constants, 1 to 5; the default 0 matches none of them.
     */
    private int type;
    private int calorie;
    /**
     * UPLOAD_NO (0) or UPLOAD_OK (1); the default means not uploaded.
     */
    private int isUpload;


    /**
     * data1, data2 and data3 have no fixed meaning inside this class.
     */
    private int data1;
    private int data2;
    private String data3;

    public static final int UPLOAD_NO = 0;
    public static final int UPLOAD_OK = 1;


    @Override
    public String toString() {
        return "SportSections{" +
                "userId='" + userId + '\'' +
                ", sportId='" + sportId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", type=" + type +
                ", calorie=" + calorie +
                ", isUpload=" + isUpload +
                ", data1=" + data1 +
                ", data2=" + data2 +
                ", data3='" + data3 + '\'' +
                '}';
    }

    public SportSections() {
    }

    public int getCalorie() {
        return calorie;
    }

    public int getData1() {
        return data1;
    }

    public int getData2() {
        return data2;
    }

    public String getData3() {
        return data3;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public String getSportId() {
        return sportId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }

    public void setData2(int data2) {
        this.data2 = data2;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final int TYPE_GPS_RUN = 1;//表示gps跑步
    public static final int TYPE_GPS_WALK = 2;//表示手机计步
    public static final int TYPE_GPS_CYCLE = 3;//表示gps骑行
    public static final int TYPE_DEV_SPORT = 4;//表示表盘
    public static final int TYPE_DEV_SLEEP = 5;//表示表盘 睡眠

    /**
     * Arguments are stored in declaration order, without any check.
     */
    public SportSections(String userId, String sportId, String startTime, String endTime, int type, int calorie, int isUpload, int data1, int data2, String data3) {
        this.userId = userId;
        this.sportId = sportId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.calorie = calorie;
        this.isUpload = isUpload;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
    }
}
