/*
 * Carries one set of raw sleep counters: steps, walking, slope, stillness and x-axis counts, plus
 * charger, vibration and status flags, keyed by userId and startSecs. It is built either by the
 * full constructor or by setters. toSleepRaw converts it into the imported SleepRawData, parsing
 * startSecs from text into both a number and a formatted timestamp. devId is stored but set only
 * through setDevId.
 */
package cn.ralravik.data.sql.entity;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;
import cn.ralravik.util.TimeUtil;

public class SleepSourceData extends BaseData {

    @SQlAnnotation
    private String devId;
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     * startSecs is a String key that must hold digits. toSleepRaw calls Long.parseLong on it, so
     * null or non-numeric text throws NumberFormatException there.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String startSecs;

    /**
     * All counters are ints stored as given; no range checks are made.
     */
    @SQlAnnotation
    private int stepsTotalNum;             //     步数总数
    @SQlAnnotation
    private int walkTimes;                 //     行走次数
    @SQlAnnotation
    private int walkOnceMaxSteps;          //     单次行走最大步数
    @SQlAnnotation
    private int slopeTotalNum;             //     斜坡总数
    @SQlAnnotation
    private int slopeOnceMaxNum;           //     单次斜坡最大步数
    @SQlAnnotation
    private int noMotionTotalNum;          //     无运动总数
    /**
     * The three xAxisSame counters are passed to SleepRawData together, in this order: total,
     * once-max, then average.
     */
    @SQlAnnotation
    private int xAxisSameTotalNum;         //     x轴相同总数
    @SQlAnnotation
    private int xAxisSameOnceMaxNum;       //     单次x轴相同最大步数
    @SQlAnnotation
    private int xAxisSameAvgData;          //     x轴相同平均数据
    @SQlAnnotation
    private int chargerFlag;               //     充电标志
    @SQlAnnotation
    private int vibrateFlag;               //     是否震动
    @SQlAnnotation
    private int devStatus;                 //     设备当前状态
    /**
     * Passed to SleepRawData as the last argument of toSleepRaw.
     */
    @SQlAnnotation
    private int reserveChars;              //     保留位


    public int getChargerFlag() {
        return chargerFlag;
    }

    public String getDevId() {
        return devId;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public int getNoMotionTotalNum() {
        return noMotionTotalNum;
    }

    public int getReserveChars() {
        return reserveChars;
    }

    public int getSlopeOnceMaxNum() {
        return slopeOnceMaxNum;
    }

    public int getSlopeTotalNum() {
        return slopeTotalNum;
    }

    public String getStartSecs() {
        return startSecs;
    }

    public int getStepsTotalNum() {
        return stepsTotalNum;
    }

    public String getUserId() {
        return userId;
    }

    public int getVibrateFlag() {
        return vibrateFlag;
    }

    public int getWalkOnceMaxSteps() {
        return walkOnceMaxSteps;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public int getxAxisSameAvgData() {
        return xAxisSameAvgData;
    }

    public int getxAxisSameOnceMaxNum() {
        return xAxisSameOnceMaxNum;
    }

    public int getxAxisSameTotalNum() {
        return xAxisSameTotalNum;
    }

    public void setChargerFlag(int chargerFlag) {
        this.chargerFlag = chargerFlag;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public void setNoMotionTotalNum(int noMotionTotalNum) {
        this.noMotionTotalNum = noMotionTotalNum;
    }

    public void setReserveChars(int reserveChars) {
        this.reserveChars = reserveChars;
    }

    public void setSlopeOnceMaxNum(int slopeOnceMaxNum) {
        this.slopeOnceMaxNum = slopeOnceMaxNum;
    }

    public void setSlopeTotalNum(int slopeTotalNum) {
        this.slopeTotalNum = slopeTotalNum;
    }

    public void setStartSecs(String startSecs) {
        this.startSecs = startSecs;
    }

    public void setStepsTotalNum(int stepsTotalNum) {
        this.stepsTotalNum = stepsTotalNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVibrateFlag(int vibrateFlag) {
        this.vibrateFlag = vibrateFlag;
    }

    public void setWalkOnceMaxSteps(int walkOnceMaxSteps) {
        this.walkOnceMaxSteps = walkOnceMaxSteps;
    }

    public void setWalkTimes(int walkTimes) {
        this.walkTimes = walkTimes;
    }

    public void setxAxisSameAvgData(int xAxisSameAvgData) {
        this.xAxisSameAvgData = xAxisSameAvgData;
    }

    public void setxAxisSameOnceMaxNum(int xAxisSameOnceMaxNum) {
        this.xAxisSameOnceMaxNum = xAxisSameOnceMaxNum;
    }

    public void setxAxisSameTotalNum(int xAxisSameTotalNum) {
        this.xAxisSameTotalNum = xAxisSameTotalNum;
    }

    /**
     * Leaves every field at its default: the String fields are null and the int counters 0, so
     * toSleepRaw throws until startSecs is set.
     */
    public SleepSourceData() {
    }

    /**
     * Takes every annotated field except devId, which stays null until setDevId is called. Nothing
     * is validated, so startSecs is not checked for digits here.
     */
    public SleepSourceData(String userId, String startSecs, int stepsTotalNum, int walkTimes, int walkOnceMaxSteps, int slopeTotalNum, int slopeOnceMaxNum, int noMotionTotalNum, int xAxisSameTotalNum, int xAxisSameOnceMaxNum, int xAxisSameAvgData, int chargerFlag, int vibrateFlag, int devStatus, int reserveChars) {
        this.userId = userId;
        this.startSecs = startSecs;
        this.stepsTotalNum = stepsTotalNum;
        this.walkTimes = walkTimes;
        this.walkOnceMaxSteps = walkOnceMaxSteps;
        this.slopeTotalNum = slopeTotalNum;
        this.slopeOnceMaxNum = slopeOnceMaxNum;
        this.noMotionTotalNum = noMotionTotalNum;
        this.xAxisSameTotalNum = xAxisSameTotalNum;
        this.xAxisSameOnceMaxNum = xAxisSameOnceMaxNum;
        this.xAxisSameAvgData = xAxisSameAvgData;
        this.chargerFlag = chargerFlag;
        this.vibrateFlag = vibrateFlag;
        this.devStatus = devStatus;
        this.reserveChars = reserveChars;
    }

    public SleepRawData toSleepRaw(){
        // Parses startSecs twice: once as the raw long, and once to feed TimeUtil.long2String with
        // the yyyy-MM-dd HH:mm:ss pattern. For example, a startSecs of "1700000000" gives the long
        // 1700000000 for both uses. devId, chargerFlag and vibrateFlag are not passed, so they do
        // not reach SleepRawData. The remaining counters follow in field order, with devStatus and
        // reserveChars last.
        return new SleepRawData(getUserId(),Long.parseLong(getStartSecs()),TimeUtil.long2String(Long.parseLong(getStartSecs()), "yyyy-MM-dd HH:mm:ss"),getStepsTotalNum(),getWalkTimes(),getWalkOnceMaxSteps(),getSlopeTotalNum(),getSlopeOnceMaxNum(),getNoMotionTotalNum(),getxAxisSameTotalNum(),getxAxisSameOnceMaxNum(),getxAxisSameAvgData(),getDevStatus(),getReserveChars());
    }
}
