/*
 * Holds one sport session for a user: times, total time, heart rate, calories, speed, count,
 * distance, maxima, upload time, device id and six reserve slots. sportType, userId and startTime
 * together form the key, being the three fields marked KEY. Most getters return the stored value;
 * getTotalTime alone derives a value, falling back to endTime minus startTime when no total was
 * set. toMap and toString both read through the getters, so they show that derived total rather
 * than the stored zero.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.HashMap;
import java.util.Map;

public class DevMixSport extends BaseData{

    /**
     * Public int codes for a session's source, 0 and 1. They are compile-time constants, so
     * callers compiled against them keep the literal values even if these are changed later.
     */
    public static final int SPORT_FROM_DEV = 0;
    public static final int SPORT_FROM_MOBILE = 1;


    /**
     *   sportType
     *    运动类型 int
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int sportType;
    /**
     * 用户主键
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     *   startTime
     *    开始时间 long
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long startTime;
    /**
     *   endTime
     *    结束时间 long
     */
    @SQlAnnotation
    private long endTime;
    /**
     *   totalTime
     *    总时长 int，为0时取结束时间与开始时间之差
     */
    @SQlAnnotation
    private int totalTime;
    /**
     *   avgHeart
     *    平均心率 int
     */
    @SQlAnnotation
    private int avgHeart;
    /**
     *   calorie
     *    消耗卡路里 int
     */
    @SQlAnnotation
    private int calorie;
    /**
     *   speed
     *    平均速度 float
     */
    @SQlAnnotation
    private float speed;

    /**
     *   count
     *   总次数 int
     */
    @SQlAnnotation
    private int count;

    /**
     *   distance
     *    距离 int
     */
    @SQlAnnotation
    private int distance;

    /**
     *   maxHeart
     *     最大心率
     */
    @SQlAnnotation
    private float maxHeart;

    /**
     *   maxSpeed
     *     最大速度
     */
    @SQlAnnotation
    private float maxSpeed;

    /**
     *   uploadTime
     *    上传时间 long
     */
    @SQlAnnotation
    private long uploadTime;

    /**
     *  设备ID
     */
    @SQlAnnotation
    private String devId;

    /**
     * The six reserve fields are stored and copied into toMap but have no other meaning in this
     * class.
     */
    @SQlAnnotation
    private int reserveInt_1;

    @SQlAnnotation
    private int reserveInt_2;

    @SQlAnnotation
    private int reserveInt_3;

    @SQlAnnotation
    private float reserveFloat_1;

    @SQlAnnotation
    private float reserveFloat_2;

    @SQlAnnotation
    private float reserveFloat_3;



    public int getAvgHeart() {
        return avgHeart;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getCount() {
        return count;
    }

    public String getDevId() {
        return devId;
    }

    public int getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getMaxHeart() {
        return maxHeart;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public float getReserveFloat_1() {
        return reserveFloat_1;
    }

    public float getReserveFloat_2() {
        return reserveFloat_2;
    }

    public float getReserveFloat_3() {
        return reserveFloat_3;
    }

    public int getReserveInt_1() {
        return reserveInt_1;
    }

    public int getReserveInt_2() {
        return reserveInt_2;
    }

    public int getReserveInt_3() {
        return reserveInt_3;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSportType() {
        return sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        // A stored zero means no total was set, so the total is computed from the two timestamps
        // in whatever unit they hold: for startTime 1000 and endTime 4600 it returns 3600. The
        // cast keeps only the low 32 bits of the long difference, so a gap above Integer.MAX_VALUE
        // wraps. An endTime still at zero with a positive startTime gives a negative result.
        if (totalTime == 0){
            return (int) (getEndTime()-getStartTime());
        }
        return totalTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * While totalTime is zero, changing endTime or startTime changes what getTotalTime returns.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMaxHeart(float maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setReserveFloat_1(float reserveFloat_1) {
        this.reserveFloat_1 = reserveFloat_1;
    }

    public void setReserveFloat_2(float reserveFloat_2) {
        this.reserveFloat_2 = reserveFloat_2;
    }

    public void setReserveFloat_3(float reserveFloat_3) {
        this.reserveFloat_3 = reserveFloat_3;
    }

    public void setReserveInt_1(int reserveInt_1) {
        this.reserveInt_1 = reserveInt_1;
    }

    public void setReserveInt_2(int reserveInt_2) {
        this.reserveInt_2 = reserveInt_2;
    }

    public void setReserveInt_3(int reserveInt_3) {
        this.reserveInt_3 = reserveInt_3;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Setting zero makes getTotalTime go back to deriving the total from the timestamps.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        // Every field is copied through its getter, so totalTime here is the derived value when
        // the stored one is zero. A null userId or devId goes in as a null value, which HashMap
        // allows. Boxed types follow the fields: maxHeart and maxSpeed come out as Float, while
        // avgHeart comes out as Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("userId",getUserId());
        map.put("sportType",getSportType());
        map.put("startTime",getStartTime());
        map.put("endTime",getEndTime());
        map.put("totalTime",getTotalTime());
        map.put("avgHeart",getAvgHeart());
        map.put("calorie",getCalorie());
        map.put("speed",getSpeed());
        map.put("count",getCount());
        map.put("distance",getDistance());
        map.put("maxHeart",getMaxHeart());
        map.put("maxSpeed",getMaxSpeed());
        map.put("uploadTime",getUploadTime());
        map.put("devId",getDevId());
        map.put("reserveInt_1",getReserveInt_1());
        map.put("reserveInt_2",getReserveInt_2());
        map.put("reserveInt_3",getReserveInt_3());
        map.put("reserveFloat_1",getReserveFloat_1());
        map.put("reserveFloat_2",getReserveFloat_2());
        map.put("reserveFloat_3",getReserveFloat_3());

        return map;
    }

    @Override
    public String toString() {
        // Reads through the getters, so totalTime shows the derived value. endTime, devId and the
        // reserve fields are left out, and the labels avgBmp and toatalTime stand for avgHeart and
        // totalTime.
        return "DevSport:{"+
        "sportType:" + getSportType()+
        ",avgBmp:" + getAvgHeart()+
        ",calories:" + getCalorie()+
        ",count:" + getCount()+
        ",distance:" + getDistance()+
        ",toatalTime:" + getTotalTime()+
        ",speed:" + getSpeed()+
        ",startTime:" + getStartTime()+
        ",maxSpeed:" + getMaxSpeed()+
        ",maxHeart:" + getMaxHeart()+
        ",userId:" + getUserId()+
        ",uploadTime:" + getUploadTime()+
        ",}";
    }
}
