/*
 * Keeps one step-metric sample for a user at a time counted in seconds, storing either cadence and
 * stride or pace, told apart by the type field. getDefault builds one for the current user at the
 * current second. The constructors fill userId, time and the three metrics, and setters fill the
 * rest. setDistance writes both distance and reserveInt_2, so the value also lands in a field
 * tagged @SQlAnnotation, which distance itself is not.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;

public class GpsStepInfoPoint extends BaseData {
    /**
     * Values for the type field. getDefault leaves type at 0, which matches neither constant until
     * setType is called.
     */
    public final static int TYPE_CADENCE_STRIDE = 1;//表示存储的是步频与步幅
    public final static int TYPE_PACE = 2;//表示存储的是配速
    private float speed;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int userId;
    @SQlAnnotation
    private float cadence;
    @SQlAnnotation
    private float pace;
    @SQlAnnotation
    private float stride;
    @SQlAnnotation
    private int reserveInt_1;
    @SQlAnnotation
    private int reserveInt_2;//同时保存距离
    @SQlAnnotation
    private int reserveInt_3;
    @SQlAnnotation
    private float reserveFloat_1;
    @SQlAnnotation
    private float reserveFloat_2;
    @SQlAnnotation
    private float reserveFloat_3;
    /**
     * userId, time and type are all tagged KEY, so a cadence/stride sample and a pace sample at
     * the same second differ only by type.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int time;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;//1表示存储的是步频与步幅,2表示存储的是配速

    private int step;//计步总步数
    private int distance;//米

    public static GpsStepInfoPoint getDefault(){
        // Divides the millisecond clock by 1000 before the int cast, so 1,700,000,000,000 ms
        // becomes 1,700,000,000 s, which fits in an int. cadence, pace and stride start at 0.
        return new GpsStepInfoPoint(SharedPreferenceUtils.getInstance().getUserId(),(int) (System.currentTimeMillis()/1000),0,0,0);
    }
    public GpsStepInfoPoint() {
    }

    /**
     * cadence and stride arrive as long and widen to float, so values beyond 2^24 (16,777,216) may
     * lose their low digits.
     */
    public GpsStepInfoPoint(int userId, int time, long cadence, float pace, long stride) {
        this.userId = userId;
        this.time = time;
        this.cadence = cadence;
        this.pace = pace;
        this.stride = stride;
    }

    public float getCadence() {
        return cadence;
    }

    public int getDistance() {
        return distance;
    }

    public float getPace() {
        return pace;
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

    public int getStep() {
        return step;
    }

    public float getStride() {
        return stride;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCadence(float cadence) {
        this.cadence = cadence;
    }

    public void setDistance(int distance) {
        this.distance = distance;
        // Mirrors distance into reserveInt_2. The reverse does not happen: calling setReserveInt_2
        // alone leaves distance unchanged.
        reserveInt_2 = distance;
    }

    public void setPace(float pace) {
        this.pace = pace;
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

    public void setStep(int step) {
        this.step = step;
    }

    public void setStride(float stride) {
        this.stride = stride;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // time * 1000L widens to long before multiplying. 1,700,000,000 * 1000 would overflow an
        // int, but as a long it gives 1,700,000,000,000. speed, step, distance and type are not
        // printed.
        return "GpsStepInfoPoint{" +
                "userId='" + userId + '\'' +
                ", time=" + TimeUtil.long2String(time * 1000L) +
                ", cadence=" + cadence +
                ", pace=" + pace +
                ", stride=" + stride +
                ", reserveInt_1=" + reserveInt_1 +
                ", reserveInt_2=" + reserveInt_2 +
                ", reserveInt_3=" + reserveInt_3 +
                ", reserveFloat_1=" + reserveFloat_1 +
                ", reserveFloat_2=" + reserveFloat_2 +
                ", reserveFloat_3=" + reserveFloat_3 +
                '}';
    }
}
