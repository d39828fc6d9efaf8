/*
 * Describes one state within a sleep segment: sleepState packs a stage flag in its low byte and a
 * drop-off marker in its upper 16 bits, next to a duration in seconds and a start instant in
 * milliseconds. setStartSec and the four-argument constructor keep startSecStr formatted from
 * startSec, while the other setters store values as given.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import cn.ralravik.util.L;

import java.util.Calendar;

public class CESleepStateStruct {
    /**
     * Single-bit flags; getRealSleepState compares the low byte of sleepState with each one for
     * exact equality.
     */
    public static byte CE_SLEEP_TYPE_BEGIN = 0x01;
    public static byte CE_SLEEP_TYPE_WAKEUP = 0x02;
    public static byte CE_SLEEP_TYPE_SHALLOW = 0x04;
    public static byte CE_SLEEP_TYPE_DEEP = 0x08;
    public static byte CE_SLEEP_TYPE_END = 0x10;

    /**
     * True when any of the upper 16 bits of sleepState is set; for example 0x00010004 is a
     * drop-off whose stage is still shallow.
     */
    public boolean isDropOff(){
        if((this.getSleepState()&0xffff0000) != 0){
            L.d("s","s");
        }
        return (this.getSleepState()&0xffff0000) != 0;
    }

    private int sleepState;//睡眠过程中的状态
    private long stateKeepSec;//表示该状态维持的时间秒
    private long startTime;
    private long startSec;
    private String startSecStr;
    public Calendar getCalendar(){
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(startSec);
        return cc;
    }
    /**
     * Maps the low byte to 0 to 4 in flag order; a byte matching no single flag, such as 0x03 or
     * 0, also returns 0, the same as BEGIN.
     */
    public byte getRealSleepState(){
        if((0x00ff & sleepState) == CE_SLEEP_TYPE_BEGIN){
            return 0;
        }else if((0x00ff & sleepState) == CE_SLEEP_TYPE_WAKEUP){
            return 1;
        }else if((0x00ff & sleepState) == CE_SLEEP_TYPE_SHALLOW){
            return 2;
        }else if((0x00ff & sleepState) == CE_SLEEP_TYPE_DEEP){
            return 3;
        }else if((0x00ff & sleepState) == CE_SLEEP_TYPE_END){
            return 4;
        }
            return 0;
        }
    /**
     * Stored separately from stateKeepSec; nothing here derives one from the other, and toString
     * omits it.
     */
    private int stateKeepmin;

    @Override
    public String toString() {
        return "CESleepStateStruct [sleepState=" + sleepState
                + ", stateKeepSec=" + stateKeepSec + ", startTime="
                + startTime + ", startSec=" + startSec + ", startSecStr="
                + startSecStr + "]";
    }

    public int getSleepState() {
        return sleepState;
    }
    public long getStartSec() {
        return startSec;
    }
    public String getStartSecStr() {
        return startSecStr;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStateKeepSec() {
        return stateKeepSec;
    }
    public int getStateKeepmin() {
        return stateKeepmin;
    }
    public void setSleepState(int sleepState) {
        this.sleepState = sleepState;
    }
    public void setStartSec(long startSec) {
        if(startSec == 1422801918000L){
            L.d("d","jj");
        }
        this.startSec = startSec;
        // Regenerates startSecStr from the new value so both stay consistent; setStartSecStr alone
        // changes only the string.
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(this.startSec);
        this.startSecStr = DateTimeUtil.getFormatDate(cc.getTime(),"yyyy-MM-dd HH:mm:ss");
    }
    public void setStartSecStr(String startSecStr) {
        this.startSecStr = startSecStr;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStateKeepSec(long stateKeepSec) {
        this.stateKeepSec = stateKeepSec;
    }
    public void setStateKeepmin(int stateKeepmin) {
        this.stateKeepmin = stateKeepmin;
    }

    /**
     * The int startSec is widened to long and, as in the setter, read as epoch milliseconds when
     * formatting startSecStr; ts is stored unchanged as startTime.
     */
    public CESleepStateStruct(int sleepState, int stateKeepSec, long ts, int startSec) {
        super();
        this.sleepState = sleepState;
        this.stateKeepSec = stateKeepSec;
        this.startTime = ts;
        this.startSec = startSec;
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(this.startSec);
        this.startSecStr = DateTimeUtil.getFormatDate(cc.getTime(),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Leaves startSecStr null and every number 0 until the setters are used.
     */
    public CESleepStateStruct() {
        super();
    }
}
