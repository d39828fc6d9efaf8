/*
 * Holds one analysed sleep or nap segment: its bounds as epoch-millisecond values in startSec and
 * endSec, the raw-data positions it spans, per-stage minute totals, and the ordered list of
 * CESleepStateStruct entries for its states. The list is held by reference, so
 * addPsleepStateArrayItem, getDropOffTime and getArrStr all read or change the same list the
 * caller supplied. Calendar views and the same-day check are derived on each call from the stored
 * millisecond values in the default time zone. The string forms of the bounds are stored
 * separately and are not recomputed from those values.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import java.util.Calendar;
import java.util.List;

public class CENapDataStruct {
    private int napStatus;//char：
//1：该值为0时，表示CESleepSlideRawDateArray::sleepStartTime
//和CESleepSlideRawDateArray::sleepEndTime判断出至少有一个是错误的，
//  用户需要根据sleepStartTime和sleepEndTime重新移动
//2：该值为1时，表示sleepStartTime和sleepEndTime有足够的分析睡眠过程的信任度
    private int napBeginFlag;	//CENapBeginFlag：表示在开始时间的打盹行为
    private int napEndFlag;	//CENapEndFlag：表示同一结束时间相连接的行为
    /**
     * Passed straight to Calendar.setTimeInMillis, so despite the name it is read as milliseconds
     * since the epoch; endSec is used the same way.
     */
    private long startSec;
    private long endSec;
    private int beginRawDataPos;
    private int endRawDataPos;
    private int sleepTotalMin;	//总的睡眠时间
    private int sleepPrepareMin;
    private int sleepAwakeMin;
    private int sleepShallowMin;
    private int sleepDeepMin;
    /**
     * Set independently; nothing in this class keeps it equal to the size of pSleepStateArray.
     */
    private int arrayNum;
    /**
     * Stored as given; setStartSec and setEndSec do not update these strings, so callers set both
     * forms themselves.
     */
    private String startSecString;
    private String endSecString;
    /**
     * Null until a list is supplied through the constructor or setpSleepStateArray; the methods
     * below treat null as no entries or as an absent value.
     */
    private List<CESleepStateStruct> pSleepStateArray;

    @Override
    public String toString() {
        return "CENapDataStruct [napStatus=" + napStatus + ", napBeginFlag="
                + napBeginFlag + ", napEndFlag=" + napEndFlag + ", startSec="
                + startSec + ", endSec=" + endSec + ", beginRawDataPos="
                + beginRawDataPos + ",\r\n endRawDataPos=" + endRawDataPos
                + ", sleepTotalMin=" + sleepTotalMin + ", sleepPrepareMin="
                + sleepPrepareMin + ", sleepAwakeMin=" + sleepAwakeMin
                + ", sleepShallowMin=" + sleepShallowMin + ", sleepDeepMin="
                + sleepDeepMin + ", arrayNum=" + arrayNum
                + ", startSecString=" + startSecString + ", endSecString="
                + endSecString + ", pSleepStateArray=" + getArrStr() + "]";
    }



    /**
     * Appends only when a list is already attached; with a null list the item is dropped silently,
     * so setpSleepStateArray must be called first.
     */
    public void addPsleepStateArrayItem(CESleepStateStruct s){
        if(pSleepStateArray != null){
            pSleepStateArray.add(s);
        }
    }

    /**
     * Returns null for a null list, so toString prints pSleepStateArray=null; an empty list gives
     * only the leading line break, and otherwise each entry gets its own line.
     */
    public String getArrStr(){
        if(pSleepStateArray == null){
            return null;
        }
        String ss = "\r\n";
        for(CESleepStateStruct temp : pSleepStateArray){
            ss += temp.toString() + "\r\n";
        }
        return ss;
    }

    public int getArrayNum() {
        return arrayNum;
    }

    public int getBeginRawDataPos() {
        return beginRawDataPos;
    }

    /**
     * Sums stateKeepSec over entries whose isDropOff is true, meaning any of the upper 16 bits of
     * sleepState is set. Example: entries of 120 s (drop-off), 300 s (not) and 60 s (drop-off)
     * give 180. A null or empty list gives 0.
     */
    public long getDropOffTime(){
        if(pSleepStateArray == null){
            return 0;
        }
        long f = 0;
        for(CESleepStateStruct temp : pSleepStateArray){
            if(temp.isDropOff()){
                f += temp.getStateKeepSec();
            }
        }

        return  f;
    }

    /**
     * Builds a fresh Calendar on each call, so changing the returned object does not alter endSec;
     * getStartCalendar works the same way for startSec.
     */
    public Calendar getEndCalendar(){
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(this.endSec);
        return cc;
    }

    public int getEndRawDataPos() {
        return endRawDataPos;
    }

    public long getEndSec() {
        return endSec;
    }

    public String getEndSecString() {
        return endSecString;
    }

    public int getNapBeginFlag() {
        return napBeginFlag;
    }

    public int getNapEndFlag() {
        return napEndFlag;
    }

    public int getNapStatus() {
        return napStatus;
    }

    public int getSleepAwakeMin() {
        return sleepAwakeMin;
    }
    public int getSleepDeepMin() {
        return sleepDeepMin;
    }
    public int getSleepPrepareMin() {
        return sleepPrepareMin;
    }
    public int getSleepShallowMin() {
        return sleepShallowMin;
    }
    public int getSleepTotalMin() {
        return sleepTotalMin;
    }
    public Calendar getStartCalendar(){
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(this.startSec);
        return cc;
    }
    public long getStartSec() {
        return startSec;
    }
    public String getStartSecString() {
        return startSecString;
    }
    public List<CESleepStateStruct> getpSleepStateArray() {
        return pSleepStateArray;
    }

    //一段睡眠是否是同一天
    public boolean isSameDay(){
        // Compares year, month and day of month of both bounds in the default time zone, so a
        // segment from 23:50 to 00:20 gives false and the answer can change with the zone.
        Calendar startC = getStartCalendar();
        Calendar endC = getEndCalendar();
        if(startC.get(Calendar.YEAR) == endC.get(Calendar.YEAR)
           &&startC.get(Calendar.MONTH) == endC.get(Calendar.MONTH)&&
           startC.get(Calendar.DATE) == endC.get(Calendar.DATE)
           ){
            //一天类
            return true;
        }
        return false;
    }
    public void setArrayNum(int arrayNum) {
        this.arrayNum = arrayNum;
    }
    public void setBeginRawDataPos(int beginRawDataPos) {
        this.beginRawDataPos = beginRawDataPos;
    }
    public void setEndRawDataPos(int endRawDataPos) {
        this.endRawDataPos = endRawDataPos;
    }
    public void setEndSec(long endSec) {
        this.endSec = endSec;
    }
    public void setEndSecString(String endSecString) {
        this.endSecString = endSecString;
    }
    public void setNapBeginFlag(int napBeginFlag) {
        this.napBeginFlag = napBeginFlag;
    }
    public void setNapEndFlag(int napEndFlag) {
        this.napEndFlag = napEndFlag;
    }
    public void setNapStatus(int napStatus) {
        this.napStatus = napStatus;
    }
    public void setSleepAwakeMin(int sleepAwakeMin) {
        this.sleepAwakeMin = sleepAwakeMin;
    }
    public void setSleepDeepMin(int sleepDeepMin) {
        this.sleepDeepMin = sleepDeepMin;
    }
    public void setSleepPrepareMin(int sleepPrepareMin) {
        this.sleepPrepareMin = sleepPrepareMin;
    }
    public void setSleepShallowMin(int sleepShallowMin) {
        this.sleepShallowMin = sleepShallowMin;
    }
    public void setSleepTotalMin(int sleepTotalMin) {
        this.sleepTotalMin = sleepTotalMin;
    }
    public void setStartSec(long startSec) {
        this.startSec = startSec;
    }
    public void setStartSecString(String startSecString) {
        this.startSecString = startSecString;
    }
    /**
     * Keeps the caller's list itself, so items added later through addPsleepStateArrayItem are
     * visible to whoever passed it in.
     */
    public void setpSleepStateArray(List<CESleepStateStruct> pSleepStateArray) {
        this.pSleepStateArray = pSleepStateArray;
    }

    /**
     * Leaves pSleepStateArray null, so addPsleepStateArrayItem does nothing until a list is set.
     */
    public CENapDataStruct() {
        super();
    }
    /**
     * Stores every argument as given, without checking that endSec follows startSec or that
     * arrayNum matches the list size.
     */
    public CENapDataStruct(int napStatus, int napBeginFlag, int napEndFlag,
                           long startSec, long endSec, int beginRawDataPos,
                           int endRawDataPos, int sleepTotalMin,
                           int sleepPrepareMin, int sleepAwakeMin,
                           int sleepShallowMin, int sleepDeepMin, int arrayNum,
                           String startSecString, String endSecString,
                           List<CESleepStateStruct> pSleepStateArray) {
        super();
        this.napStatus = napStatus;
        this.napBeginFlag = napBeginFlag;
        this.napEndFlag = napEndFlag;
        this.startSec = startSec;
        this.endSec = endSec;
        this.beginRawDataPos = beginRawDataPos;
        this.endRawDataPos = endRawDataPos;
        this.sleepTotalMin = sleepTotalMin;
        this.sleepPrepareMin = sleepPrepareMin;
        this.sleepAwakeMin = sleepAwakeMin;
        this.sleepShallowMin = sleepShallowMin;
        this.sleepDeepMin = sleepDeepMin;
        this.arrayNum = arrayNum;
        this.startSecString = startSecString;
        this.endSecString = endSecString;
        this.pSleepStateArray = pSleepStateArray;
    }



}
