/*
 * Plain value holder for one raw sleep sample. The constructor sets every field, the getters read
 * them, and only devStatus can change after construction. getRawHour reads the hour from
 * startSecsStr, not from startSecs.
 */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * One stored raw sleep sample (motion counters of one period) as the sleep analysis reads it.
 */
public class SleepRawData implements Serializable {
    String userId;
    long startSecs;
    String startSecsStr;
    int stepsTotalNum;
    int walkTimes;
    int walkOnceMaxSteps;
    int slopeTotalNum;
    int slopeOnceMaxNum;
    int noMotionTotalNum;
    int xAxisSameTotalNum;
    int xAxisSameOnceMaxNum;
    int xAxisSameAvgData;
    int devStatus;
    int reserveChars;

    /**
     * Takes the values in field declaration order and stores them without any checks.
     */
    public SleepRawData(String userId, long startSecs, String startSecsStr, int stepsTotalNum, int walkTimes,
                        int walkOnceMaxSteps, int slopeTotalNum, int slopeOnceMaxNum, int noMotionTotalNum,
                        int xAxisSameTotalNum, int xAxisSameOnceMaxNum, int xAxisSameAvgData, int devStatus,
                        int reserveChars) {
        this.userId = userId;
        this.startSecs = startSecs;
        this.startSecsStr = startSecsStr;
        this.stepsTotalNum = stepsTotalNum;
        this.walkTimes = walkTimes;
        this.walkOnceMaxSteps = walkOnceMaxSteps;
        this.slopeTotalNum = slopeTotalNum;
        this.slopeOnceMaxNum = slopeOnceMaxNum;
        this.noMotionTotalNum = noMotionTotalNum;
        this.xAxisSameTotalNum = xAxisSameTotalNum;
        this.xAxisSameOnceMaxNum = xAxisSameOnceMaxNum;
        this.xAxisSameAvgData = xAxisSameAvgData;
        this.devStatus = devStatus;
        this.reserveChars = reserveChars;
    }

    /**
     * Hour of day taken from the "yyyy-MM-dd HH:mm:ss" text.
     */
    public int getRawHour() {
        // In the "yyyy-MM-dd HH:mm:ss" layout, indexes 11 and 12 are HH, so "07" there gives 7.
        // Text shorter than 13 characters throws StringIndexOutOfBoundsException. Non-digits there
        // throw NumberFormatException, and a null string throws NullPointerException.
        return Integer.parseInt(startSecsStr.substring(11, 13));
    }

    public long getStartSecs() {
        return startSecs;
    }

    public String getStartSecsStr() {
        return startSecsStr;
    }

    public int getStepsTotalNum() {
        return stepsTotalNum;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public int getWalkOnceMaxSteps() {
        return walkOnceMaxSteps;
    }

    public int getSlopeTotalNum() {
        return slopeTotalNum;
    }

    public int getSlopeOnceMaxNum() {
        return slopeOnceMaxNum;
    }

    public int getNoMotionTotalNum() {
        return noMotionTotalNum;
    }

    public int getxAxisSameTotalNum() {
        return xAxisSameTotalNum;
    }

    public int getxAxisSameOnceMaxNum() {
        return xAxisSameOnceMaxNum;
    }

    public int getxAxisSameAvgData() {
        return xAxisSameAvgData;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(int devStatus) {
        // devStatus is the only field with a setter.
        this.devStatus = devStatus;
    }

    @Override
    public String toString() {
        // Shows the start only as text; startSecs and reserveChars are not included.
        return "SleepRawData{userId=" + userId + ", start=" + startSecsStr + ", steps=" + stepsTotalNum
                + ", walkTimes=" + walkTimes + ", walkOnceMax=" + walkOnceMaxSteps + ", slope=" + slopeTotalNum
                + ", slopeOnceMax=" + slopeOnceMaxNum + ", noMotion=" + noMotionTotalNum
                + ", xSame=" + xAxisSameTotalNum + ", xSameOnceMax=" + xAxisSameOnceMaxNum
                + ", xSameAvg=" + xAxisSameAvgData + ", devStatus=" + devStatus + "}";
    }
}
