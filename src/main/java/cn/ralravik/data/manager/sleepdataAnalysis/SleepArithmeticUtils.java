/*
 * Turns a day of wristband sleep samples into nap segments and then into a sleep-state timeline.
 * Both entry methods store the samples in rawDataList and mark long still runs and devStatus-4
 * runs with the charge bit. They then walk the list from its last index toward 0 to find nap
 * begins and ends. Each finished nap gets its state array from sleepOneNapAnalysis and is kept in
 * napDataList when it lasts at least 60 minutes; napArrayAnalysis then picks the night naps,
 * widens and trims them, and flattens their states. sleepDataAnalysis saves that result as a
 * SleepData record, while sleepDataAnalysisNew reshapes it into minute records and returns them;
 * every helper reads the shared fields, so rawDataList must be set first.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:手环睡眠算法工具类
 */
@SuppressWarnings("ALL")
public class SleepArithmeticUtils {

    /**
     * Appended to the day string in sleepDataAnalysisNew to give the 16:00 end of the 24-hour
     * sample window, which therefore starts at 16:00 on the day before.
     */
    public static final String SLEEP_CUT_OUT_TIME = " 16:00:00";
    private static final int SB_MAX_STEP_NUM = 10;//sb Static one's max steps  开始睡眠的小睡的最大步数允许值

    private static final int SE_MAX_STEP_NUM = 15;//se Static one's max steps  截断睡眠的小睡记录的步数最大允许值

    /**
     * Bit 0 of a sample's devStatus, read as charging by the begin, end and state tests.
     * findAllStaticNew also ORs this bit into long still runs and devStatus-4 runs, so those tests
     * treat such stretches as charging too.
     */
    private static final int DEV_CHARGIN_STATUS = 1;//charge flag


    public static final boolean SLEEP_TEST = false;//sleep test switch flag


    private static final int ERROR_XAXISSAMEAVGDATA = 4;

    public static final int SHORTEST_TIME = 4;//最短睡眠时间

    /**
     * Set by both entry methods from the day string; only sleepDataAnalysisNew reads it, to derive
     * the sample window.
     */
    Calendar dateCalendar;

    /**
     * Read by every helper. The begin and end positions stored in each nap are indices into this
     * list, so it must stay the same from the scan through napArrayAnalysis.
     */
    List<SleepRawData> rawDataList;// 需要计算的24H 内的原始数据列表

    private static SleepArithmeticUtils instance = null;
    /**
     * Cleared at the start of each entry call and refilled, in scan order, with the naps that pass
     * isNapCorrect.
     */
    List<CENapDataStruct> napDataList;//小睡记录列表
    /**
     * Used only by sleepDataAnalysis, which replaces it with a fresh object after each closed nap;
     * sleepDataAnalysisNew declares a local of the same name instead.
     */
    CENapDataStruct curNap;//  current Nap

    //judge the sleep time stamp
    private CESleepNapAnalysisCfg judgeSleepTimeStamp(int iRawHour) {
        // Maps an hour to a config index: 0 to 6 gives 3, 20 and later gives 2, 7 to 9 gives 1,
        // and 10 to 19 keeps 0. For hour 8 the config is built with index 1.
        int iCfgIndex = 0;//0, daytime, 1morning time
        if (iRawHour <= 6) {//dawn time. 00.00am-6.00am
            iCfgIndex = 3;
        } else if (iRawHour >= 20) {//lastnighttime, 8.00pm-00.00am
            iCfgIndex = 2;
        } else if (iRawHour > 6 && iRawHour <= 9) {
            iCfgIndex = 1;
        }
        return new CESleepNapAnalysisCfg(iCfgIndex);
    }

    //judge the sleep gsensor parameters cfg.
    private CESleepGSensorCfg app_sleep_gsensor_cfg_judge(int iRawHour) {
        // Uses the same hour bands as judgeSleepTimeStamp but builds the G-sensor config whose
        // thresholds and record interval the analysis reads; hour 22 gives index 2 and hour 14
        // gives 0.
        int iCfgIndex = 0;
        if (iRawHour <= 6) {//dawn time(AM.00:00-6:00),
            iCfgIndex = 3;
        } else if (iRawHour >= 20) {
            iCfgIndex = 2;// last night
        } else if (iRawHour > 6 && iRawHour <= 9) {
            iCfgIndex = 1;// morning time
        }
        return new CESleepGSensorCfg(iCfgIndex);

    }

    private SleepArithmeticUtils() {

    }

    /**
     * Lazily creates the one shared instance; synchronized so two first callers can't each create
     * their own.
     */
    public static synchronized SleepArithmeticUtils getInstance() {
        if (instance == null) {
            instance = new SleepArithmeticUtils();

        }
        return instance;
    }


    //bluetooth synchronous data to storage
    private void getRealSleepData(String number) {
        // Saves the flattened night as one SleepData. The minutes between consecutive state starts
        // are credited to the earlier state: begin and shallow go to light time, deep to deep
        // time. The first state gives the start time, and an end state gives the end time and
        // total sleep minutes. An empty result saves nothing.
        ArrayList<CESleepStateStruct> staticStateArr = napArrayAnalysis();
        L.e("SleepResult", staticStateArr.toString());
        if (staticStateArr.size() == 0) {
            L.e("SleepResult", "睡眠数据不为空:");
            L.e("SleepResult", staticStateArr.toString());
            return;
        } else {
            SleepData sleepData = new SleepData();
            sleepData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            sleepData.setUploadTime(0);
            CESleepStateStruct pPreSleepState = null;
            long lbekinStaticMs = 0;//开始时间（毫秒）
            long lbekinStatic = 0;//开始时间（秒）
            long lendStatic = 0;
            long lendKeepMin = 0;
            int deepTime = 0;
            int shallow = 0;
            JSONArray jsonArray = new JSONArray();
            for (CESleepStateStruct stateStruct : staticStateArr) {
                if (pPreSleepState == null) {
                    pPreSleepState = stateStruct;
                    lbekinStaticMs = stateStruct.getStartSec();
                    // State starts are in milliseconds, the scale sleepDataAnalysisNew compares
                    // them against Calendar.getTimeInMillis, so dividing by 1000 stores seconds in
                    // the record.
                    lbekinStatic = pPreSleepState.getStartSec() / 1000;
                    continue;
                } else {
                    int preState = pPreSleepState.getSleepState();
                    // Whole minutes from the previous state's start to this one's, truncated:
                    // starts 2,430,000 ms apart give 40.
                    int interval = (int) ((stateStruct.getStartSec() - pPreSleepState.getStartSec()) / 1000 / 60);
                    if (preState == CESleepStateStruct.CE_SLEEP_TYPE_BEGIN) {
                        shallow = shallow + interval;
                    } else if (preState == CESleepStateStruct.CE_SLEEP_TYPE_END) {
                        lendStatic = stateStruct.getStartSec() / 1000;
                        lendKeepMin = (int) ((stateStruct.getStartSec() - lbekinStaticMs) / 1000 / 60);
                    } else if (preState == CESleepStateStruct.CE_SLEEP_TYPE_SHALLOW) {
                        shallow = shallow + interval;
                    } else if (preState == CESleepStateStruct.CE_SLEEP_TYPE_DEEP) {
                        deepTime = +deepTime + interval;
                    }
                    // The end state is also caught when it is the current state rather than the
                    // previous one, as happens when it is last in the list. Sleep time is then the
                    // minutes from the first state's start to the end state's start.
                    if (stateStruct.getSleepState() == CESleepStateStruct.CE_SLEEP_TYPE_END) {
                        lendStatic = stateStruct.getStartSec() / 1000;
                        lendKeepMin = (int) ((stateStruct.getStartSec() - lbekinStaticMs) / 1000 / 60);
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Each pair adds an object keyed by the earlier state's numeric type as a
                        // string, holding its minutes. A JSONException only leaves that pair out
                        // of the detail; the totals above are already counted.
                        jsonObject.put(preState + "", interval);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                    }
                    pPreSleepState = stateStruct;
                }
            }
            sleepData.setDeepTime(deepTime);
            sleepData.setLightTime(shallow);

            sleepData.setStartTime(lbekinStatic);
            sleepData.setEndTime(lendStatic);
            sleepData.setSleepTime((int) lendKeepMin);
            sleepData.setSleepDetail(jsonArray.toString());
            // The sleep day is the date string parsed as yyyy-MM-dd, stored in seconds.
            sleepData.setSleepDay(DateTimeUtil.getFormatDate(number, "yyyy-MM-dd").getTime() / 1000);
            sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);

        }
    }

    /**
     * Sums the steps of samples whose time string lies between sTime and eTime, both ends
     * included. The test is a string comparison, so it follows time order only while all strings
     * share one fixed-width format. A null bound gives 0.
     */
    private int getStepsFromRawDataByDate(String sTime, String eTime) {

        int ssteps = 0;
        if (sTime != null && eTime != null) {
            for (SleepRawData stemp : rawDataList) {
                if (sTime.compareTo(stemp.getStartSecsStr()) <= 0 && eTime.compareTo(stemp.getStartSecsStr()) >= 0) {
                    ssteps += stemp.getStepsTotalNum();
                }
            }
        }

        return ssteps;
    }

    /**
     * Keeps naps of 60 minutes or more; a 59-minute nap is dropped.
     */
    private boolean isNapCorrect(CENapDataStruct pCurNap) {
        //naps shorter than 60 minutes are ignored
        L.e("NapCheck", "pCurNap.getSleepTotalMin()=" + pCurNap.getSleepTotalMin());

        return pCurNap.getSleepTotalMin() >= 60;

    }

    private boolean judgeNapContainDropOffStateAndProcessNap(CENapDataStruct cenap) {
        return false;
    }

    //get right sleep data
    private List<CESleepStateStruct> getAllNapArraysis() {

        // Concatenates every nap's state array into a new list, in napDataList order.
        List<CESleepStateStruct> array = new ArrayList<>();
        for (CENapDataStruct stemp : napDataList) {
            array.addAll(stemp.getpSleepStateArray());
        }

        return array;
    }

    //printing sleep data
    private void printNapArr() {
        for (CENapDataStruct stemp : napDataList) {
            L.e("rd95", "printNapArr: " + stemp.toString());
        }

    }

    //sleep staistics of each log
    private int sleepOneNapAnalysis(CENapDataStruct pCurNap) {
        // Rebuilds a nap's state array by walking raw indices from its begin position down to its
        // end position, both included. The begin sample opens a type-1 state and the end sample
        // appends a type-16 state. Samples in between are taken four at a time: three are
        // buffered, and the fourth is classed as still (8), shallow (4) or the remaining type (2).
        // The class uses the buffer's averages plus the fourth sample's own x-axis and charge
        // fields. A class that matches the open state and its charge bit extends that state by one
        // record interval; otherwise a new state opens.
        ArrayList<SleepRawData> currRawDatas = new ArrayList<>();//连续采样的原始数据

        //Cycle processing of the original data, from scratch according to the timeline order, the calculation of sleep state changes.
        //Record the current sleep state storage
        int iOneNapAnalysisType = 0;
        // Walks downward, because the scan in the entry methods gives the begin the higher index.
        int iCurRawDataPos = pCurNap.getBeginRawDataPos();
        CESleepStateStruct pSleepState = null;//睡眠记录
        CESleepGSensorCfg g_sleep_gsensor_cfg;
        long lstillbekinSec = 0;//不动开始时间
        long lstillSec = 0;//不动结束时间
        int istillbekinPos = 0;
        // Counts consecutive still samples whose x-axis run passes the test below; when a run of
        // more than two breaks, the still state is split.
        int istillcnt = 0;

        // Replaced on every call, so a nap reanalysed after trimming in napArrayAnalysis gets a
        // fresh array matching its new bounds.
        pCurNap.setpSleepStateArray(new ArrayList<CESleepStateStruct>());//初始化
        pSleepState = new CESleepStateStruct();
        pCurNap.addPsleepStateArrayItem(pSleepState);//加入数组


        while (iCurRawDataPos >= pCurNap.getEndRawDataPos()) {//倒序
            SleepRawData cursleepdata = rawDataList.get(iCurRawDataPos);
            g_sleep_gsensor_cfg = app_sleep_gsensor_cfg_judge(cursleepdata.getRawHour());//抽取G-Sensor配置数据信息
            if (iCurRawDataPos == pCurNap.getBeginRawDataPos()) {//该次小睡开始位置，
                // 1: sleep begin
                iOneNapAnalysisType = sleep_Add_2_State(pSleepState, 1, cursleepdata);
                //加入一个记录单位时间的秒
                pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
            } else if (iCurRawDataPos == pCurNap.getEndRawDataPos()) {//该次小睡结束位置
                pSleepState = new CESleepStateStruct();
                pCurNap.addPsleepStateArrayItem(pSleepState);
                // 16: sleep end
                sleep_Add_2_State(pSleepState, 16, cursleepdata);
                pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
            } else {
                //在记录的中间处理。判断
                int g_SD_MAX_SLOPE_NUM = g_sleep_gsensor_cfg.SD_MAX_SLOPE_NUM();//最大的竖直偏移角度次数
                int g_ShallowSlopeItem = g_sleep_gsensor_cfg.SS_MAX_SLOPE_NUM();//最大的竖直偏移的次数
                int iOneWalkAvgStep = 0;
                if (cursleepdata.getWalkTimes() > 0)
                    iOneWalkAvgStep = cursleepdata.getStepsTotalNum() / cursleepdata.getWalkTimes();//平均步频
                else
                    iOneWalkAvgStep = cursleepdata.getStepsTotalNum();

                //连续采样3个点
                if (currRawDatas.size() < 3) {
                    // After each cleared buffer, the first three middle samples only fill it. The
                    // continue skips the clear at the loop bottom, so the buffer survives until
                    // the fourth sample is judged.
                    currRawDatas.add(cursleepdata);
                    iCurRawDataPos--;
                    continue;
                }
                int iAvgNoMotion = 0;//平均不动的次数
                int iptsize = currRawDatas.size();//当前采样个数
                int inomotiontotal = 0;//不动状态总次数
                int islopetotal = 0;//侧翻次数
                int iStepTotal = 0;//步数总次数

                for (SleepRawData stemp : currRawDatas) {//不动状态总次数，和方向竖直旋转次数
                    inomotiontotal += stemp.getNoMotionTotalNum();//不动状态总次数
                    islopetotal += stemp.getSlopeTotalNum();
                    iStepTotal += stemp.getStepsTotalNum();
                }
                // Integer averages over the buffer: no-motion counts 20, 21 and 23 average to 21,
                // and steps 0, 1 and 4 average to 1, which is under the still limit of 2.
                iAvgNoMotion = inomotiontotal / iptsize;//平均不动次数

                // Still needs average no-motion above the config's SD ratio, average slope below
                // its SD limit and average steps under 2. Failing that, the shallow test uses the
                // SS values with a step limit of 10, and every other sample gets type 2.
                if (iAvgNoMotion > (g_sleep_gsensor_cfg.SD_NOMOTION_RATIO()) && islopetotal / iptsize < g_SD_MAX_SLOPE_NUM && iStepTotal / iptsize < 2) {//处于不动状态的算法
                    if (istillbekinPos == 0) istillbekinPos = iCurRawDataPos;

                    //记录不动时间顺序中断的记录
                    int iRawSleepType;//1: 不动状态出现中断
                    // The current sample's same-x-axis count must reach 80 percent of the record
                    // interval in seconds divided by (noMotionDuration + 1), and its longest run
                    // must hold 80 percent of that count. With an interval of 5 and a duration of
                    // 9, the floor is 300 / 10 * 8 / 10 = 24, and a count of 30 then needs a
                    // longest run of 24.
                    if (cursleepdata.getxAxisSameTotalNum() >= g_sleep_gsensor_cfg.getRcdMinInterval() * 60 / (g_sleep_gsensor_cfg.getNoMotionDuration() + 1) * 8 / 10
                            && cursleepdata.getxAxisSameOnceMaxNum() >= cursleepdata.getxAxisSameTotalNum() * 8 / 10) {//最多存在有一个不动时间顺序中断
                        //判断是否已经开始不动记录
                        if (istillcnt == 0) {
                            // The first sample of a run supplies the time later used to split the
                            // still state.
                            lstillbekinSec = cursleepdata.getStartSecs();
                        }

                        ++istillcnt;
                        iRawSleepType = 0;
                    } else {
                        //检测有连续不动状态超过2个记录
                        if (istillcnt > 2) {
                            // A run of more than two samples has just ended, so lstillSec is set
                            // one unit before this sample's start and the break is flagged for the
                            // split below.
                            lstillSec = cursleepdata.getStartSecs() - 1;
                            iRawSleepType = 1;
                        } else {
                            iRawSleepType = 0;
                        }
                        istillcnt = 0;
                    }

                    // 8: still, 0x10000: charging
                    if ((iOneNapAnalysisType & 8) != 0 && ((cursleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0 ? 1 : 0) == ((iOneNapAnalysisType & 0x10000) != 0 ? 1 : 0) && iRawSleepType == 0)
                        // 已经是不动状态，直接加记录时间
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    else if (iRawSleepType == 1) {
                        //记录出现不动中断状态
                        if (lstillbekinSec > pSleepState.getStartSec()) {
                            // On a break, the open state is cut to end where the still run began.
                            // A new still state flagged 0x20000, plus the charge bit if this
                            // sample has it, starts at that time and lasts up to lstillSec. When
                            // the run began exactly at the state's start, the state is only
                            // flagged.
                            pSleepState.setStateKeepSec(lstillbekinSec - pSleepState.getStartSec());
                            pSleepState = new CESleepStateStruct();
                            pCurNap.addPsleepStateArrayItem(pSleepState);
                            pSleepState.setSleepState(0x20000 | 8);
                            if (((cursleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0))
                                pSleepState.setSleepState(pSleepState.getSleepState() | 0x10000);
                            pSleepState.setStartSec(lstillbekinSec);
                            pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + lstillSec - lstillbekinSec);
                        } else if (lstillbekinSec == pSleepState.getStartSec()) {
                            pSleepState.setSleepState(pSleepState.getSleepState() | 0x20000);
                        }
                        istillcnt = 0;
                    } else {
                        // A still sample that finds no open still state with a matching charge bit
                        // opens a new still state.
                        pSleepState = new CESleepStateStruct();
                        pCurNap.addPsleepStateArrayItem(pSleepState);
                        iOneNapAnalysisType = sleep_Add_2_State(pSleepState, 8, cursleepdata);
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    }
                } else if (iAvgNoMotion > (g_sleep_gsensor_cfg.SS_NOMOTION_RATIO()) && islopetotal / iptsize < g_ShallowSlopeItem && iStepTotal / iptsize < 10) {
                    //浅度睡眠处理检测
                    if ((iOneNapAnalysisType & 8) != 0) {
                        // When the open state is still and more than four passing samples are
                        // counted, it is flagged 0x20000 before the shallow handling.
                        if (istillcnt > 4) {
                            pSleepState.setSleepState(pSleepState.getSleepState() | 0x20000);
                        }
                    }

                    // 4: shallow
                    if ((iOneNapAnalysisType & 4) != 0 && ((cursleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0 ? 1 : 0) == ((iOneNapAnalysisType & 0x10000) != 0 ? 1 : 0)) {
                        // Shallow continues only while the open state has the shallow bit and the
                        // same charge bit as this sample.
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    } else {
                        // Before a still state is left, a run of more than two samples flags it
                        // 0x20000 and resets the counter.
                        if ((iOneNapAnalysisType & 8) != 0) {
                            if (istillcnt > 2) {
                                lstillSec = cursleepdata.getStartSecs() - 1;
                                pSleepState.setSleepState(pSleepState.getSleepState() | 0x20000);
                                istillcnt = 0;
                            }
                        }
                        pSleepState = new CESleepStateStruct();
                        pCurNap.addPsleepStateArrayItem(pSleepState);
                        iOneNapAnalysisType = sleep_Add_2_State(pSleepState, 4, cursleepdata);
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    }
                } else {
                    //其他状态的处理

                    if ((iOneNapAnalysisType & 8) !=
                            0)//如果不动没几个记录条，那么也当作以不动的逻辑处理
                    {
                        //以不动状态结束处理
                        if (istillcnt > 2) {
                            // Ends a still run the same way as the shallow branch does, before the
                            // type-2 handling.
                            lstillSec = cursleepdata.getStartSecs() - 1;
                            pSleepState.setSleepState(pSleepState.getSleepState() | 0x20000);
                            istillcnt = 0;
                        }
                    }
                    // 2: deep
                    if ((iOneNapAnalysisType & 2) != 0 && ((cursleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0 ? 1 : 0) == ((iOneNapAnalysisType & 0x10000) != 0 ? 1 : 0)) {
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    } else {
                        pSleepState = new CESleepStateStruct();
                        pCurNap.addPsleepStateArrayItem(pSleepState);
                        // This branch checks for bit 2 before extending, and a newly created state
                        // is given bit 2. A state opened here therefore holds bit 2, so the
                        // next sample can extend it.
                        iOneNapAnalysisType = sleep_Add_2_State(pSleepState, 2, cursleepdata);
                        pSleepState.setStateKeepSec(pSleepState.getStateKeepSec() + g_sleep_gsensor_cfg.getRcdMinInterval() * 60);
                    }
                }
            }

            // Moves to the next lower index. The clear drops the three buffered samples just
            // judged; after the begin sample it clears an empty buffer.
            --iCurRawDataPos;
            currRawDatas.clear();
        }
        return 0;
    }

    /**
     * ORs the new type into the state, adds the 0x10000 charge bit when the sample's devStatus has
     * bit 0, and takes the start time from the sample. Callers keep the returned bits as the open
     * state's type: a state holding 0, given type 4 and a charging sample, returns 0x10004.
     */
    private int sleep_Add_2_State(CESleepStateStruct pSleepState, int iSleepState, SleepRawData cursleepdata) {

        pSleepState.setSleepState(iSleepState | pSleepState.getSleepState());
        if ((cursleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0)
            pSleepState.setSleepState(pSleepState.getSleepState() | 0x10000);//具有充电状态
        iSleepState = pSleepState.getSleepState();
        pSleepState.setStartSec(cursleepdata.getStartSecs());

        return iSleepState;
    }

    class TheSameUnit {
        //用于在不动数据中，提出出多个相邻不动的间断符合条件的记录begin and end
        int BeginItem;
        /**
         * Index range of a group in the raw list. getSampNum counts both ends, so 3 to 7 is five
         * samples, while the marking loops run from BeginItem up to EndItem - 1.
         */
        int EndItem;
        /**
         * The reference x-axis average the group was built around.
         */
        int iAvgData;

        public int getSampNum() {
            return EndItem - BeginItem + 1;
        }
    }

    // no motion range， 静止区段算法  find the nomotion session
    public List<TheSameUnit> findAllStatic(List<SleepRawData> ptSleepRawDataList) {
        // Filters the groups from getStaticFromList and marks the long ones as charging. With
        // several groups, a group spanning under 4 indices is dropped and breaks the chain, and a
        // group starting right after the previously kept one is merged into it. A single group is
        // kept when it has more than 4 samples. Only groups spanning more than 16 indices are
        // returned, and their samples get devStatus set outright to the charge value, replacing
        // any other bits.
        List<TheSameUnit> listtemp = getStaticFromList(ptSleepRawDataList);
        List<TheSameUnit> listResult = new ArrayList<>();
        if (listtemp != null && listtemp.size() > 1) {
            int BeginItem = 0, EndItem = 0;
            TheSameUnit theSameUnitPre = null;
            for (TheSameUnit axisSameUnit : listtemp) {
                EndItem = axisSameUnit.EndItem;//结束位置
                BeginItem = axisSameUnit.BeginItem;//开始的位置
                if ((EndItem - BeginItem) < 4) {//如果这个分组中的采样结果小于4条就丢弃这一组，并重新开始合并
                    theSameUnitPre = null;
                    continue;
                }
                if (theSameUnitPre == null) {
                    listResult.add(axisSameUnit);
                } else {
                    // Merging moves the kept unit's EndItem in place, and theSameUnitPre stays on
                    // that unit, so a chain of adjacent groups collapses into one.
                    if (theSameUnitPre.EndItem == BeginItem - 1) {    //判断是否相邻，相邻则合并到前一组
                        theSameUnitPre.EndItem = EndItem;
                        continue;
                    }
                    listResult.add(axisSameUnit);
                }
                theSameUnitPre = axisSameUnit;
            }
        } else if (listtemp != null && listtemp.size() > 0) {
            if (listtemp.get(0).getSampNum() > 4) {
                listResult.addAll(listtemp);
            }

        }
        List<TheSameUnit> listOut = new ArrayList<>();
        for (TheSameUnit temp : listResult) {
            // A span of 20, such as 10 to 30, passes and marks indices 10 to 29; a span of 16 is
            // dropped.
            if ((temp.EndItem - temp.BeginItem) > 16)
                listOut.add(temp);
        }
        for (TheSameUnit temp : listOut) {
            for (int i = temp.BeginItem; i < temp.EndItem; i++) {
                ptSleepRawDataList.get(i).setDevStatus(DEV_CHARGIN_STATUS);
            }
        }

        return listOut;
    }

    /**
     * Marks stretches by ORing bit 0 into devStatus, leaving other bits as they are. Two runs are
     * counted side by side: samples with more than 18 no-motion counts and more than 17
     * same-x-axis counts, and samples whose devStatus is exactly 4. A still run longer than 15
     * samples or a devStatus-4 run longer than 1 becomes a unit. Marking happens only after the
     * scan, so the test for 4 is not affected by marks made in this call.
     */
    public void findAllStaticNew(List<SleepRawData> ptSleepRawDataList) {
        List<TheSameUnit> ptTheEqvUnitList = new ArrayList<>();
        TheSameUnit palst = null;
        int iNoMotionTimes = 0, i = 0;
        int iChargeGroup = 0;
        SleepRawData sleepcur = null;
        for (; i < ptSleepRawDataList.size(); i++) {
            sleepcur = ptSleepRawDataList.get(i);
            if (sleepcur.getNoMotionTotalNum() > 18 && sleepcur.getxAxisSameTotalNum() > 17) {
                iNoMotionTimes++;
            } else {
                if (iNoMotionTimes > 15) {
                    // A run that ends at i covers i - count up to i inclusive, so the sample that
                    // broke the run is marked too: 16 qualifying samples at 0 to 15 and a failure
                    // at 16 mark indices 0 to 16.
                    palst = new TheSameUnit();
                    palst.EndItem = i + 1;
                    palst.BeginItem = i - iNoMotionTimes;
                    ptTheEqvUnitList.add(palst);
                }
                iNoMotionTimes = 0;


            }
            if (sleepcur.getDevStatus() == 4) {
                ++iChargeGroup;

            } else {
                if (iChargeGroup > 1) {
                    palst = new TheSameUnit();
                    palst.EndItem = i + 1;
                    palst.BeginItem = i - iChargeGroup;
                    ptTheEqvUnitList.add(palst);

                }
                iChargeGroup = 0;
            }
        }
        // A run still open at the end of the list stops at the last index: with 40 samples and the
        // last 20 qualifying, indices 20 to 39 are marked.
        if (iNoMotionTimes > 15) {
            palst = new TheSameUnit();
            palst.EndItem = i;
            palst.BeginItem = i - iNoMotionTimes;
            ptTheEqvUnitList.add(palst);
        }
        if (iChargeGroup > 1) {
            palst = new TheSameUnit();
            palst.EndItem = i;
            palst.BeginItem = i - iChargeGroup;
            ptTheEqvUnitList.add(palst);
        }
        for (TheSameUnit t : ptTheEqvUnitList) {
            for (int j = t.BeginItem; j < t.EndItem; j++) {
                SleepRawData s = ptSleepRawDataList.get(j);
                s.setDevStatus(s.getDevStatus() | 0x01);//标记为静止区段
            }
        }

        return;
    }
    /**
     * Splits the list into groups of consecutive samples whose x-axis average stays within 3 of
     * the group's reference value. A sample with no same-x-axis counts closes the open group; a
     * sample off by 4 or more closes it and becomes the new reference. Averages 50, 52, 49 and 60
     * give a group from 0 to 2 with reference 50, and 60 starts a new group at 3.
     */
    public List<TheSameUnit> getStaticFromList(List<SleepRawData> ptSleepRawDataList) {
        List<TheSameUnit> ptTheEqvUnitList = new ArrayList<>();
        TheSameUnit palst = null;
        int ii = 0, ijj = 0;
        // 1000000 only marks that no reference has been taken yet; after the first non-empty
        // sample it is never restored, even across empty samples.
        int iEqvAvgData = 1000000;
        for (int i = 0; i < ptSleepRawDataList.size(); i++) {
            SleepRawData palsp = ptSleepRawDataList.get(i);
            if (palsp.getxAxisSameTotalNum() == 0 && palsp.getxAxisSameOnceMaxNum() == 0) {
                //无静止区段无睡眠数据
                if (ijj > ii) {
                    palst = new TheSameUnit();
                    palst.BeginItem = ii;
                    palst.EndItem = ijj;
                    palst.iAvgData = iEqvAvgData;
                    ptTheEqvUnitList.add(palst);
                }
                ii = ijj = i;
            } else {
                if (iEqvAvgData == 1000000) {
                    iEqvAvgData = palsp.getxAxisSameAvgData();//存储
                } else {
                    if (Math.abs(iEqvAvgData - palsp.getxAxisSameAvgData()) < 4)//比较偏移值是否小于4
                    {
                        //如果最后一个记录到了记录结束
                        if (i == ptSleepRawDataList.size() - 1) {
                            // A matching last sample closes the group at the final index, since no
                            // later sample will close it.
                            palst = new TheSameUnit();
                            palst.BeginItem = ii;
                            palst.EndItem = i;
                            palst.iAvgData = iEqvAvgData;
                            ptTheEqvUnitList.add(palst);
                        }
                        ijj = i;
                        continue;
                    }
                    //如果有某条记录状态停止，则需要把之前到记录作为一个分组
                    if (ijj > ii) {
                        palst = new TheSameUnit();
                        palst.BeginItem = ii;
                        palst.EndItem = ijj;
                        palst.iAvgData = iEqvAvgData;
                        ptTheEqvUnitList.add(palst);
                    }
                    iEqvAvgData = palsp.getxAxisSameAvgData();
                }
                //新分组开始
                ii = i;
            }
        }
        return ptTheEqvUnitList;
    }

    //whether sleep始，

    public boolean isSleepBegin(List<SleepRawData> slit) {
        // Decides whether a window of samples starts sleep: every sample must pass, and any
        // charging sample fails the window. Both tiers need a longest walk under 13 and steps
        // under 20. The first sample may have a slope run under 30 and more than 12 no-motion
        // counts; later samples need under 20 and more than 14. A sample whose getters throw is
        // skipped, and an empty list throws on get(0) and returns false.
        try {
            int isize = slit.size();
            int ijkcnt = 0;//符合条件的记录数
            CESleepGSensorCfg g_sleep_gsensor_cfg = app_sleep_gsensor_cfg_judge(slit.get(0).getRawHour());
            for (SleepRawData s : slit) {
                try {

                    if ((s.getDevStatus() & DEV_CHARGIN_STATUS) == 1) {
                        //充电状态不算入睡
                        return false;
                    }
                    if (ijkcnt == 0) {
                        if (s.getWalkOnceMaxSteps() >= 13 || s.getStepsTotalNum() >= 20
                                || s.getSlopeOnceMaxNum() >= 30
                                || s.getNoMotionTotalNum() <= 12) {
                            return false;//如果有的话则失败
                        } else {
                            ++ijkcnt;
                        }
                    } else if (ijkcnt > 0) {
                        if (s.getWalkOnceMaxSteps() >= 13 || s.getStepsTotalNum() >= 20
                                ||
                                s.getSlopeOnceMaxNum() >= 20
                                || s.getNoMotionTotalNum() <= 14) {
                            return false;
                        } else {
                            ++ijkcnt;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSleepEnd(List<SleepRawData> slit) {

        // Only the first readable sample decides. Its charge bit, checked for index 0 alone, or
        // any exceeded limit ends sleep, such as more than 60 steps or fewer than 4 no-motion
        // counts. A sample whose read throws passes the decision to the next, and an empty list
        // fails at get(0) and gives false.
        try {
            int isize = slit.size();
            CESleepGSensorCfg g_sleep_gsensor_cfg = app_sleep_gsensor_cfg_judge(slit.get(0).getRawHour());
            int ijk = 0;
            //只判断第一条可读取的记录
            while (ijk < slit.size()) {
                try {
                    SleepRawData s = slit.get(ijk);
                    if (ijk == 0 && (s.getDevStatus() & DEV_CHARGIN_STATUS) == 1) {
                        return true;
                    }
                    return s.getWalkOnceMaxSteps() > 30 || s.getStepsTotalNum() > 60
                            || s.getSlopeTotalNum() > 120
                            || s.getSlopeOnceMaxNum() > 40
                            || s.getNoMotionTotalNum() < 4;
                } catch (Exception e) {
                    e.printStackTrace();
                    ijk++;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSleepNewBeginST(List<SleepRawData> slit) {

        // The begin test sleepDataAnalysisNew uses. It works like isSleepBegin but needs walk runs
        // under 20, tighter slope runs (under 20, then under 15) and slope totals (under 50, then
        // under 40). It reads no config first, so an empty list returns true.
        int ijkcnt = 0;
        for (SleepRawData s : slit) {
            try {

                if ((s.getDevStatus() & DEV_CHARGIN_STATUS) == 1) {
                    //充电状态不算入睡

                    return false;
                }

                if (ijkcnt == 0) {
                    if (s.getWalkOnceMaxSteps() >= 20 || s.getStepsTotalNum() >= 20
                            || s.getSlopeOnceMaxNum() >= 20
                            || s.getSlopeTotalNum() >= 50
                            || s.getNoMotionTotalNum() <= 12) {
                        return false;//如果有的话则失败
                    } else {
                        ++ijkcnt;
                    }
                } else if (ijkcnt > 0) {
                    if (s.getWalkOnceMaxSteps() >= 20 || s.getStepsTotalNum() >= 20
                            ||
                            s.getSlopeOnceMaxNum() >= 15
                            || s.getSlopeTotalNum() >= 40
                            || s.getNoMotionTotalNum() <= 14) {
                        return false;
                    } else {
                        ++ijkcnt;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isSleepNewEnd(SleepRawData s) {
        // Tests a single sample against isSleepEnd's limits without the charge check; for example,
        // 61 steps or 3 no-motion counts end the nap. The entry scans handle charging samples
        // separately.
        if (s.getWalkOnceMaxSteps() > 30 || s.getStepsTotalNum() > 60
                || s.getSlopeTotalNum() > 120
                || s.getSlopeOnceMaxNum() > 40
                || s.getNoMotionTotalNum() < 4) {
            L.e("NapCheck", "entity  time=" + s.getStartSecsStr());
            return true;
        }
        return false;
    }

    public List<CENapDataStruct> getgNapArray() {
        // Returns the live list, which the next analysis clears and refills.
        return napDataList;
    }

    private ArrayList<CESleepStateStruct> napArrayAnalysis() {
        // Chooses the night's naps and flattens their states. Returns an empty list when all naps
        // together total under 180 minutes (100 plus 70 gives 170) or when no nap touches the
        // night. Otherwise it widens the night set with close neighbours and trims
        // devStatus-flagged edges of the first and last nap. It then joins naps less than 30
        // minutes apart with a wake state and concatenates their state arrays.
        ArrayList<CESleepStateStruct> list = new ArrayList<CESleepStateStruct>();
        //if total time is less than 180 minutes, return

        int iNapSleepTotalMin = 0;
        for (CENapDataStruct stemp : napDataList) {
            iNapSleepTotalMin += stemp.getSleepTotalMin();
        }
        if (iNapSleepTotalMin < 3 * 60)
            return list;//不添加睡眠数据
        ArrayList<CENapDataStruct> napDataArr = new ArrayList<CENapDataStruct>();
        int iFirstIndex = -1, iEndIndex = -1;

        for (int j = 0; j < napDataList.size(); j++) {
            CENapDataStruct stemp = napDataList.get(j);
            // A nap belongs to the night when it ends or starts between 00:00 and 07:59, or ends
            // at 8 or later on a different day than it started. Only matching naps are added, so a
            // non-matching nap lying between two matching ones is skipped; the first and last
            // matching indices bound the widening below.
            int iEndCal = stemp.getEndCalendar().get(Calendar.HOUR_OF_DAY);
            int iBeginCal = stemp.getStartCalendar().get(Calendar.HOUR_OF_DAY);
            Log.w("rd60", "beginH " + iBeginCal + " endH " + iEndCal + " napStart: " + stemp.getStartSecString() + " napEnd: " + stemp.getEndSecString());
            //结束时间在00:00-8:00之间、开始时间在00:00-8:00之间，或者结束时间晚于8点且睡眠跨天
            if ((iEndCal >= 0 && iEndCal <= 7) || (iBeginCal >= 0 && iBeginCal <= 7) || (iEndCal > 7 && !stemp.isSameDay())) {

                napDataArr.add(stemp);
                if (iFirstIndex == -1) {
                    iFirstIndex = j;//
                }
                iEndIndex = j;
            }
        }
        if (iFirstIndex == -1 || iEndIndex == -1) {
            return list;
        }

        //extend to the front while the gap is short and without walking
        for (int k = iFirstIndex; k > 0; k--) {
            // Walks back from the first night nap. A current nap with napStatus 1 stops the walk;
            // otherwise the gap in seconds and the steps taken in it decide. A gap of 15 minutes
            // with 30 steps joins the earlier nap, while 20 minutes (1200 s) or 80 steps stop the
            // walk.
            int j = k - 1;
            if (j < 0)
                break;//out range
            CENapDataStruct objCurrentnap = napDataList.get(k);
            CENapDataStruct objLastnap = napDataList.get(j);

            long secTime = 0;
            if (objCurrentnap.getNapStatus() == 1) {
                break;
            } else {
                secTime = (objCurrentnap.getStartSec() - objLastnap.getEndSec()) / 1000;
            }
            int interlSteps = getStepsFromRawDataByDate(objLastnap.getEndSecString(), objCurrentnap.getStartSecString());
            Log.w("rd60", "centerObj.getNapStatus() " + objCurrentnap.getNapStatus() + " secTime " + secTime + " interlSteps: " + interlSteps);

            //间隔步数达到80步或间隔达到20分钟则不再合并
            if (interlSteps >= 80 || secTime >= 1200)
                break;

            //keep counting
            napDataArr.add(0, objLastnap);
            iFirstIndex = k - 1;

        }


        //extend to the back while the gap is short and without walking
        while (iEndIndex + 1 < napDataList.size()) {
            // Applies the same rule toward later naps, but here the later nap's napStatus decides
            // the stop.
            CENapDataStruct objCurrentnap = napDataList.get(iEndIndex);
            CENapDataStruct objRightnap = napDataList.get(iEndIndex + 1);

            long secTime = 0;

            if (objRightnap.getNapStatus() == 1) {
                break;
            } else {
                secTime = (objRightnap.getStartSec() - objCurrentnap.getEndSec()) / 1000;
            }

            int interlSteps = getStepsFromRawDataByDate(objCurrentnap.getEndSecString(), objRightnap.getStartSecString());
            Log.w("rd60", "rightObj.getNapStatus() " + objRightnap.getNapStatus() + " secTime " + secTime + " interlSteps: " + interlSteps);
            if (interlSteps >= 80 || secTime >= 1200)
                break;

            napDataArr.add(objRightnap);
            iEndIndex++;
        }

        CENapDataStruct objfist = napDataArr.get(0);
        CENapDataStruct objlast = napDataArr.get(napDataArr.size() - 1);

        int iHadChanges = 0;
        int iNoMotionMinTime = 0;
        // Trims the first nap's start. Walking down from its begin, samples with devStatus 4 or
        // more and an x-axis average under 999 form a run; bit 0 ORed into devStatus does not drop
        // it below 4. The first other sample after a run of three or more becomes the new begin,
        // and the total is recomputed and the nap reanalysed. If begin, begin-1 and begin-2
        // qualify and begin-3 does not, the nap now starts at begin-3.
        int k = objfist.getBeginRawDataPos();
        while (k >= objfist.getEndRawDataPos()) {
            SleepRawData prawDatanapCutoff = rawDataList.get(k);
            ++iHadChanges;
            if (prawDatanapCutoff.getDevStatus() >= 4 && prawDatanapCutoff.getxAxisSameAvgData() < 999) {
                ++iNoMotionMinTime;//nomotion continous time set
            } else {//condition不满足，不必再判定
                if (iNoMotionMinTime > 2)
                {
                    objfist.setBeginRawDataPos(k);
                    objfist.setStartSec(prawDatanapCutoff.getStartSecs());
                    objfist.setStartSecString(prawDatanapCutoff.getStartSecsStr());
                    objfist.setSleepTotalMin((int) ((objfist.getEndSec() - objfist.getStartSec()) / 1000 / 60));//camputating total time

                    sleepOneNapAnalysis(objfist);
                    break;//terminate this process
                }
                // Gives up at a failing sample once more than 11 samples have been looked at and
                // the latest run was too short.
                if (iHadChanges > 11)
                    break;
                iNoMotionMinTime = 0;//wake state reset
            }
            --k;
        }
        // Trims the last nap's end the same way, walking up from its end position. When the first
        // and last nap are one object, both trims apply to it.
        k = objlast.getEndRawDataPos();
        iHadChanges = 0;
        iNoMotionMinTime = 0;
        while (k <= objlast.getBeginRawDataPos()) {
            SleepRawData prawDatanapCutoff = rawDataList.get(k);
            ++iHadChanges;
            if (prawDatanapCutoff.getDevStatus() >= 4 && prawDatanapCutoff.getxAxisSameAvgData() < 999) {
                ++iNoMotionMinTime;
            } else {
                if (iNoMotionMinTime > 2) {
                    objlast.setEndRawDataPos(k);
                    objlast.setEndSec(prawDatanapCutoff.getStartSecs());
                    objlast.setEndSecString(prawDatanapCutoff.getStartSecsStr());

                    objlast.setSleepTotalMin((int) ((objlast.getEndSec() - objlast.getStartSec()) / 1000 / 60));//camputating total time

                    sleepOneNapAnalysis(objlast);
                    break;
                }
                if (iHadChanges > 11)
                    break;
                iNoMotionMinTime = 0;
            }
            ++k;
        }

        //merge be plus near by records
        for (int j = 0; j < napDataArr.size(); j++) {
            if (j > 0) {
                CENapDataStruct objNap1 = napDataArr.get(j - 1);
                CENapDataStruct objNap2 = napDataArr.get(j);
                long llal = objNap2.getStartSec() - objNap1.getEndSec();
                // Gaps are in milliseconds, so this joins naps less than 1,800,000 ms apart. The
                // earlier nap's last state, its end, becomes a wake state lasting the gap (600,000
                // for ten minutes). The later nap's first state, its begin, is removed so the two
                // read as one sleep.
                if (llal < 30 * 60 * 1000) {
                    CESleepStateStruct objSleepstate1 = objNap1.getpSleepStateArray().get(objNap1.getpSleepStateArray().size() - 1);
                    objSleepstate1.setSleepState(CESleepStateStruct.CE_SLEEP_TYPE_WAKEUP);
                    objSleepstate1.setStateKeepSec(llal);
                    objNap2.getpSleepStateArray().remove(0);
                }
            }
        }

        // A failure while copying is swallowed, and whatever was added so far is returned.
        try {
            for (CENapDataStruct stemp : napDataArr) {
                list.addAll(stemp.getpSleepStateArray());
            }

        } catch (Exception ex) {
        }
        return list;

    }

    /**
     * 睡眠数据分析
     */
    public synchronized int sleepDataAnalysis(String number, List<SleepRawData> ptRawDatalist) {
        // Older entry point: analyses the whole given list and saves the night through
        // getRealSleepData. The scan runs i from 0, reads index size - 1 - i, and alternates
        // between looking for a begin and looking for an end. Synchronized because every step
        // reads and writes the instance's shared fields.
        dateCalendar = DateTimeUtil.getCalendar(number, "yyyy-MM-dd");
        rawDataList = ptRawDatalist;

        List<SleepRawData> napList1 = new ArrayList<>();
        List<SleepRawData> napList2 = new ArrayList<>();
        if (napDataList == null)
            napDataList = new ArrayList<>();
        napDataList.clear();
        int size = rawDataList.size();
        // Marks long still and devStatus-4 runs before the scan, so the charge tests below also
        // apply to them.
        findAllStaticNew(rawDataList);

        //按照当前的时间点往前遍历
        if (curNap == null)
            curNap = new CENapDataStruct();
        for (int i = 0; i < size; ++i) {
            SleepRawData currawdata = rawDataList.get(size - 1 - i);
            CESleepGSensorCfg g_sleep_gsensor_cfg = app_sleep_gsensor_cfg_judge(currawdata.getRawHour());

            if (curNap.getNapBeginFlag() != 1) {
                //还没开始睡眠区段，那么开始找算法判断
                napList1.clear();
                // Stops the whole scan once the current index is BEGIN_SAMP_NUM or lower, even
                // though the begin window itself reads only BEGIN_SAMP_NUM samples.
                if ((size - i - 1) <= CESleepGSensorCfg.BEGIN_SAMP_NUM)
                    break;
                for (int ii = i; ii < i + CESleepGSensorCfg.BEGIN_SAMP_NUM; ++ii) {
                    napList1.add(rawDataList.get(size - 1 - ii));
                }
                if (isSleepBegin(napList1)) {
                    curNap.setNapBeginFlag(1);
                    curNap.setBeginRawDataPos(size - 1 - i);
                    curNap.setStartSec(currawdata.getStartSecs());
                    curNap.setStartSecString(currawdata.getStartSecsStr());
                    // Skips past the window; with the loop's own increment, the next index read is
                    // BEGIN_SAMP_NUM + 1 further on.
                    i += CESleepGSensorCfg.BEGIN_SAMP_NUM;
                }
            } else//nap ed parameter setting
            {
                napList2.clear();
                // A nap closes at a movement sample through the branch below, or at index 0 or any
                // charging sample through the else branch.
                if ((size - i - 1) > 0 && (currawdata.getDevStatus() & DEV_CHARGIN_STATUS) == 0) {

                    if (isSleepNewEnd(rawDataList.get(size - 1 - i))) {//next 睡眠结束
                        // On an end, the nap's end moves END_SAMP_NUM - 1 indices further along
                        // the scan, and i jumps with it. If that sample is charging, the end is
                        // placed one index higher, and its time is taken from that higher sample
                        // only when it lies below the last index.
                        SleepRawData sleepdata = rawDataList.get(size - 1 - (i + CESleepGSensorCfg.END_SAMP_NUM - 1));
                        i = i + CESleepGSensorCfg.END_SAMP_NUM - 1;
                        curNap.setEndRawDataPos(size - 1 - i);
                        if ((sleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0) {
                            int iindex = rawDataList.indexOf(sleepdata) + 1;
                            if (iindex < rawDataList.size() - 1)
                                sleepdata = rawDataList.get(iindex);
                            curNap.setEndRawDataPos(iindex);
                        }
                        curNap.setNapEndFlag(1);
                        curNap.setEndSec(sleepdata.getStartSecs());

                        curNap.setEndSecString(sleepdata.getStartSecsStr());
                        curNap.setSleepTotalMin((int) ((curNap.getEndSec() - curNap.getStartSec()) / 1000 / 60));//camputating total time
                        sleepOneNapAnalysis(curNap);
                        // Naps under 60 minutes are discarded after analysis; either way, a fresh
                        // nap replaces curNap.
                        if (isNapCorrect(curNap)) {
                            napDataList.add(curNap);//save data
                        }

                        curNap = new CENapDataStruct();
                    }
                } else {

                    // At index 0 or a charging sample the nap closes here, or one index higher
                    // when the sample is charging, so the charging sample stays outside the nap's
                    // range.
                    curNap.setEndRawDataPos(size - 1 - i);
                    if ((currawdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0) {
                        int iindex = rawDataList.indexOf(currawdata) + 1;
                        if (iindex < rawDataList.size() - 1)
                            currawdata = rawDataList.get(iindex);
                        curNap.setEndRawDataPos(iindex);
                    }

                    curNap.setNapEndFlag(1);
                    curNap.setEndSec(currawdata.getStartSecs());
                    curNap.setEndSecString(currawdata.getStartSecsStr());
                    curNap.setSleepTotalMin((int) ((curNap.getEndSec() - curNap.getStartSec()) / 1000 / 60));//camputating total time
                    sleepOneNapAnalysis(curNap);//analyze for data
                    if (isNapCorrect(curNap)) {
                        napDataList.add(curNap);//save data
                    }
                    curNap = new CENapDataStruct();
                }
            }
        }
        //show data results。
        printNapArr();//展示data
        // Stores the night built from napDataList.
        getRealSleepData(number);

        return 0;
    }

    /** 新睡眠算法的入口**/
    public synchronized ArrayList<CESleepStateStruct> sleepDataAnalysisNew(String number, List<SleepRawData> ptRawDatalist) {
        // Newer entry point: keeps only samples from 16:00 on the day before the given day to
        // 16:00 on it, both ends included. It then runs the same begin and end scan with
        // isSleepNewBeginST and a local curNap. Finally it reshapes napArrayAnalysis output into
        // minute records, with equal neighbours merged, and returns null when nothing is left.
        dateCalendar = DateTimeUtil.getCalendar(number + SLEEP_CUT_OUT_TIME, "yyyy-MM-dd HH:mm:ss");//截取原始数据
        long lEdSecs = dateCalendar.getTimeInMillis();
        // 24 * 3600 * 1000 is one day in milliseconds; sample start values are compared on that
        // same scale.
        long lSd = lEdSecs - 24 * 3600 * 1000;

        ArrayList<SleepRawData> tempList = new ArrayList<>();
        for (SleepRawData sDat : ptRawDatalist) {
            if (sDat.getStartSecs() >= lSd && sDat.getStartSecs() <= lEdSecs) {
                tempList.add(sDat);
            }
        }
        // The filtered list replaces the argument, so positions stored in naps index this smaller
        // list.
        ptRawDatalist = tempList;
        rawDataList = ptRawDatalist;

        List<SleepRawData> napList1 = new ArrayList<>();
        List<SleepRawData> napList2 = new ArrayList<>();
        if (napDataList == null)
            napDataList = new ArrayList<>();
        napDataList.clear();
        L.e("GNA",napDataList.toString());
        L.e("GSRDA",rawDataList.size()+"");
        int size = rawDataList.size();

        findAllStaticNew(rawDataList);

        //按照当前的时间点往前遍历
        CENapDataStruct curNap = new CENapDataStruct();
        for (int i = 0; i < size; ++i) {
            SleepRawData currawdata = rawDataList.get(size - 1 - i);
            CESleepGSensorCfg g_sleep_gsensor_cfg = app_sleep_gsensor_cfg_judge(currawdata.getRawHour());

            if (curNap.getNapBeginFlag() != 1) {
                //还没开始睡眠区段，那么开始找算法判断
                napList1.clear();
                if ((size - i - 1) <= CESleepGSensorCfg.BEGIN_SAMP_NUM)
                    break;
                for (int ii = i; ii < i + CESleepGSensorCfg.BEGIN_SAMP_NUM; ++ii) {
                    napList1.add(rawDataList.get(size - 1 - ii));
                }
                // Uses the stricter begin test; the rest of the scan matches sleepDataAnalysis.
                if (isSleepNewBeginST(napList1)) {
                    curNap.setNapBeginFlag(1);
                    curNap.setBeginRawDataPos(size - 1 - i);
                    curNap.setStartSec(currawdata.getStartSecs());
                    curNap.setStartSecString(currawdata.getStartSecsStr());
                    i += CESleepGSensorCfg.BEGIN_SAMP_NUM;
                }
            } else//nap ed parameter setting
            {
                napList2.clear();
                if ((size - i - 1) > 0 && (currawdata.getDevStatus() & DEV_CHARGIN_STATUS) == 0) {

                    if (isSleepNewEnd(rawDataList.get(size - 1 - i))) {//next 睡眠结束
                        SleepRawData sleepdata = rawDataList.get(size - 1 - (i + CESleepGSensorCfg.END_SAMP_NUM - 1));
                        i = i + CESleepGSensorCfg.END_SAMP_NUM - 1;
                        curNap.setEndRawDataPos(size - 1 - i);
                        if ((sleepdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0) {
                            int iindex = rawDataList.indexOf(sleepdata) + 1;
                            if (iindex < rawDataList.size() - 1)
                                sleepdata = rawDataList.get(iindex);
                            curNap.setEndRawDataPos(iindex);
                        }
                        curNap.setNapEndFlag(1);
                        curNap.setEndSec(sleepdata.getStartSecs());
                        curNap.setEndSecString(sleepdata.getStartSecsStr());
                        curNap.setSleepTotalMin((int) ((curNap.getEndSec() - curNap.getStartSec()) / 1000 / 60));//camputating total time
                        sleepOneNapAnalysis(curNap);
                        if (isNapCorrect(curNap)) {
                            napDataList.add(curNap);//save data
                        }
                        curNap = new CENapDataStruct();
                    }
                } else {
                    curNap.setEndRawDataPos(size - 1 - i);
                    if ((currawdata.getDevStatus() & DEV_CHARGIN_STATUS) != 0) {
                        int iindex = rawDataList.indexOf(currawdata) + 1;
                        if (iindex < rawDataList.size() - 1)
                            currawdata = rawDataList.get(iindex);
                        curNap.setEndRawDataPos(iindex);
                    }
                    curNap.setNapEndFlag(1);
                    curNap.setEndSec(currawdata.getStartSecs());
                    curNap.setEndSecString(currawdata.getStartSecsStr());
                    curNap.setSleepTotalMin((int) ((curNap.getEndSec() - curNap.getStartSec()) / 1000 / 60));//camputating total time
                    sleepOneNapAnalysis(curNap);//analyze for data
                    if (isNapCorrect(curNap)) {
                        napDataList.add(curNap);//save data
                    }
                    curNap = new CENapDataStruct();
                }
            }
        }
        //show data results。
        printNapArr();//展示data  napDataList 为当前小睡记录列表集合

        ArrayList<CESleepStateStruct> lssList = napArrayAnalysis();
        ArrayList<CESleepStateStruct> compeleSleepList=new ArrayList<>();
        // Reshapes each state into a record of minutes. Middle states start one minute later and
        // last until the next state's start. The first and last states last one minute, and only
        // the last is shifted. The first state also yields a type-2 copy that starts a minute
        // later and lasts until the second state. States at 23:00, 23:30 and 01:00 become 23:00
        // for 1, type 2 at 23:01 for 30, 23:31 for 90 and 01:01 for 1.
        for(int i=0;i<lssList.size();i++){
            CESleepStateStruct lssItem=lssList.get(i);
            // The items changed below are the same objects the naps in napDataList hold; only this
            // copy is a new object.
            CESleepStateStruct lssItemCopy=new CESleepStateStruct();
            lssItemCopy.setStartSec(lssItem.getStartSec());
            lssItemCopy.setStateKeepmin(lssItem.getStateKeepmin());
            lssItemCopy.setStateKeepSec(lssItem.getStateKeepSec());
            lssItemCopy.setSleepState(lssItem.getSleepState());
            lssItemCopy.setStartTime(lssItem.getStartTime());
            lssItemCopy.setStartSecStr(lssItem.getStartSecStr());
            if ((!(i==lssList.size()-1)) && !(i==0)){
                long lsCha=60*1000;
                long lsGap=lssList.get(i).getStartSec();
                long lsNowGap=lssList.get(i+1).getStartSec();
                int durition = (int) ((lsNowGap - lsGap) / 1000 / 60);
                lssItem.setStartSec(lssItem.getStartSec()+lsCha);
                lssItem.setStateKeepmin(durition);
            }else {
                if(i!=0){
                    lssItem.setStartSec(lssList.get(i).getStartSec()+60*1000);
                }
                lssItem.setStateKeepmin(1);
            }
            compeleSleepList.add(lssItem);
            //对第一条记录做处理
            if(i==0){
                long lsCha=60*1000;
                long lsGap=lssItemCopy.getStartSec();
                long lsNowGap=lssList.get(i+1).getStartSec();
                int durition = (int) ((lsNowGap - lsGap) / 1000 / 60);
                lssItemCopy.setStartSec(lssItemCopy.getStartSec()+lsCha);
                lssItemCopy.setStateKeepmin(durition);
                lssItemCopy.setSleepState(2);
                compeleSleepList.add(lssItemCopy);
            }
        }

        //精简一下
        ArrayList<CESleepStateStruct> jianjuaList=new ArrayList<>();
        // Merges neighbours with exactly equal state values by adding their minutes, so flagged
        // and unflagged states of one kind stay apart. Type 2 for 30 followed by type 2 for 90
        // becomes one record of 120.
        for(int i=0;i<compeleSleepList.size();i++){
            CESleepStateStruct lssItem=compeleSleepList.get(i);
            //当不是第一组数据
            if(i>0){
                int lastSize=jianjuaList.size()-1;
                //1.获取上一条数据
                CESleepStateStruct lssJaItem=jianjuaList.get(lastSize);
                if(lssJaItem.getSleepState()!=lssItem.getSleepState()){
                    //证明这两个状态并不相同无需合并
                    jianjuaList.add(lssItem);
                }else {
                    int now=lssJaItem.getStateKeepmin();
                    int nowStatic=lssItem.getStateKeepmin();
                    int end=now+nowStatic;
                    lssJaItem.setStateKeepmin(end);
                    // Removing and re-adding the same last item leaves it in place.
                    jianjuaList.remove(lastSize);
                    jianjuaList.add(lssJaItem);
                }
            }else {
                jianjuaList.add(lssItem);
            }
        }

        // An empty night returns null rather than an empty list.
        if (jianjuaList.size() == 0) {
            L.e("SleepData","睡眠数据为空!");
            return null;
        } else {
            return jianjuaList;
        }
    }

/*
新睡眠算法结束
 */
    /**
     * 从CENapDataStruct获取是否有Charge发生
     */
    private boolean containsCharge(CENapDataStruct cenap) {

        cenap.getpSleepStateArray();
        // Reports whether any sample inside the nap's time-string range, ends included, has
        // devStatus exactly 1. A sample with bit 0 and other bits set does not count.
        for (SleepRawData dat : rawDataList) {
            if (cenap.getStartSecString().compareTo(dat.getStartSecsStr()) <= 0 && cenap.getEndSecString().compareTo(dat.getStartSecsStr()) >= 0) {
                if (dat.getDevStatus() == DEV_CHARGIN_STATUS) {

                    return true;
                }
            }
        }
        return false;
    }
}
