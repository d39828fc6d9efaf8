/*
 * Stores one timed GPS fix for a user and device, with position, speed, heart rate, altitude and
 * accuracy, as a BaseData entity whose fields carry @SQlAnnotation tags. Callers fill it through
 * setters. toMap then turns it into a map keyed by field name, getGpsPoint turns it into a
 * PointData, and toString renders it for logs. userId and curTime are the two fields tagged
 * Type.KEY.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;
import cn.ralravik.util.TimeUtil;

import com.talsaro.v2.gps.map.loc.PointData;

import java.util.HashMap;
import java.util.Map;

public class GpsPoint extends BaseData {
    /**
     * Together with curTime, this is one of the two Type.KEY fields. A null here goes into toMap
     * as a null value, which HashMap accepts.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     * Held in seconds: toString multiplies it by 1000 before formatting, and getGpsPoint narrows
     * it to int.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long curTime;

    @SQlAnnotation
    private String devId;
    @SQlAnnotation
    private double latitude;
    @SQlAnnotation
    private double longitude;
    @SQlAnnotation
    private double speed;
    @SQlAnnotation
    private int heart;
    @SQlAnnotation
    private long uploadTime;//上传各条件
    @SQlAnnotation
    private float altitude;
    @SQlAnnotation
    private float accuracy;


    public float getAccuracy() {
        return accuracy;
    }

    public float getAltitude() {
        return altitude;
    }

    public long getCurTime() {
        return curTime;
    }

    public String getDevId() {
        return devId;
    }

    public PointData getGpsPoint(){
        // Passes a fixed 0 as the fifth argument. (int)curTime keeps only the low 32 bits, so a
        // value above Integer.MAX_VALUE (2147483647) would wrap to a negative number.
        return new PointData(latitude,longitude,accuracy,speed,0,(int)curTime,altitude);
    }

    public int getHeart() {
        return heart;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        // Keys match the field names and all ten annotated fields are put. HashMap keeps a null
        // userId or devId instead of throwing.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserId());
        map.put("curTime", getCurTime());
        map.put("latitude", getLatitude());
        map.put("longitude", getLongitude());
        map.put("speed", getSpeed());
        map.put("heart", getHeart());
        map.put("uploadTime", getUploadTime());
        map.put("devId", getDevId());
        map.put("altitude", getAltitude());
        map.put("accuracy", getAccuracy());
        return map;
    }

    @Override
    public String toString() {
        return "GpsPoint{" +
                "userId='" + userId + '\'' +
                ", curTime=" + TimeUtil.long2String(curTime * 1000L) +
                ", devId='" + devId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", heart=" + heart +
                ", uploadTime=" + uploadTime +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                '}';
    }
}
