/*
 * Holds one blood-pressure reading for a user: user id, long timestamp, diastolic and systolic
 * ints and six reserve slots, each annotated with SQlAnnotation, with userId alone marked KEY. The
 * setters store values as given. The two pressure getters turn a negative stored value into its
 * unsigned-byte equivalent by adding 256 and write that result back into the field. toString reads
 * the fields directly, so it shows whatever is stored at that moment.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class BloodPressure extends BaseData{

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long time;

    @SQlAnnotation
    private int diastolicPressure;

    @SQlAnnotation
    private int systolicPressure;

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

    //舒张压
    public int getDiastolicPressure() {
        // 负值按无符号字节还原
        if (diastolicPressure < 0) {
            // Adding 256 maps the signed byte range -128..-1 onto 128..255, so a stored -96 is
            // returned as 160. The field itself now holds 160, so a second call returns 160
            // without adjusting again. A value below -256 is still negative after one addition and
            // is raised again on the next call.
            diastolicPressure = diastolicPressure + 256;
        }
        return diastolicPressure;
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

    //收缩压
    public int getSystolicPressure() {
        // 负值按无符号字节还原
        if (systolicPressure < 0) {
            // Same adjustment as the diastolic getter, and it is also written back into the field.
            systolicPressure = systolicPressure + 256;
        }
        return systolicPressure;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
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

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The fields are read directly here, so a negative pressure appears unconverted until one
        // of the pressure getters has been called.
        return "BloodPressure{" +
                "userId='" + userId + '\'' +
                ", time=" + time +
                ", diastolicPressure=" + diastolicPressure +
                ", systolicPressure=" + systolicPressure +
                ", reserveInt_1=" + reserveInt_1 +
                ", reserveInt_2=" + reserveInt_2 +
                ", reserveInt_3=" + reserveInt_3 +
                ", reserveFloat_1=" + reserveFloat_1 +
                ", reserveFloat_2=" + reserveFloat_2 +
                ", reserveFloat_3=" + reserveFloat_3 +
                '}';
    }
}
