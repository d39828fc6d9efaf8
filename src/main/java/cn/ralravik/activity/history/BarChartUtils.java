/*
 * Builds and refreshes one bar chart of a user's sport, sleep or heart history for the device
 * address saved in preferences, and supplies that chart's X axis labels. The constructor styles
 * the chart and loads the first data through init. After that, callers change timeType or dataType
 * with the setters and then call reloadData, reloadDayData or reloadHeartData. Each loader queries
 * a DataManagerFactory manager and pads or buckets the records into one BarEntry per half hour,
 * day or week. It then hands the list to setData, which draws it and scrolls to the newest bar.
 * Sport bar lists are kept in an LruCache, so later week or month reloads recompute only the last
 * bar.
 */
package cn.ralravik.activity.history;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.LruCache;

import cn.ralravik.App;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.entity.BarExtraData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own chart's X axis formatter in initBarChart, so axis labels follow the
 * current timeType and use the same oldest-first bar order the loaders build.
 */
public class BarChartUtils implements IAxisValueFormatter {


    public float getScaleX(int width) {
        return 0;
    }

    /**
     * 接口回调设置监听器
     */
    public interface DataListener<T> {
        /**
         * Receives the last half-hour DevSport record of the day being shown, or a new empty
         * DevSport when setDayData finds no records or the data type is sleep.
         */
        void sendData(T data);
    }


    private Context context;
    private HistoryDataActivity.DataType dataType = HistoryDataActivity.DataType.STEP;
    private TimeEnum timeType = TimeEnum.DAY;
    private final BarChart mChart;
    private int chartWidth = 0;
    private int dataCount;
    /**
     * Number of half-hour slots the day view covers: the slot reached so far for today, or 48 for
     * any earlier day.
     */
    private int dayCount = 48;

    /**
     * Per-day sport records; the week and month builders change this list while they walk it,
     * inserting zero placeholders for missing days or removing records already passed.
     */
    private List<DevDaySport> dayList;/**day数据集*/
    /**
     * Half-hour records of the shown day; setDayData rewrites their running totals into per-slot
     * amounts and inserts zero records for gaps.
     */
    private List<DevSport> detailList;/**详情数据集*/
    /**
     * Per-day heart records used by reloadHeartData, padded or pruned in place the same way as
     * dayList.
     */
    private List<HeartDayData> mHeartDayDataList = new ArrayList<>(); /**心率数据集*/

    /**
     * Keys are "<dayStart>:day:<type>", "week:<type>" and "month:<type>"; the sleep paths and
     * reloadHeartData never store here, so those charts are rebuilt from the database each time.
     */
    private LruCache<String, ArrayList<BarEntry>> dataCache;
    private DataListener mDataListener;
    /**
     * Last record of the day most recently built by setDayData; a cache hit in reloadDayData
     * leaves it unchanged.
     */
    private DevSport currentSport;
    /**
     * Read once at construction and passed to every sport and sleep query; reloadHeartData reads
     * the address from preferences again instead.
     */
    private String mac;

    /**
     * Fields, the cache and the listener are all set before init, because init ends in reloadData,
     * which reads dataType and timeType, writes the cache and may call the listener at once.
     */
    public BarChartUtils(BarChart mChart, Context context, HistoryDataActivity.DataType dataType, TimeEnum timeType, DataListener dataListener) {
        this.mChart = mChart;
        this.context = context;
        this.dataType = dataType;
        this.timeType = timeType;
        // Runtime.totalMemory is the heap the VM currently holds, not its maximum, and it is
        // narrowed to int here.
        int maxMemory = (int) Runtime.getRuntime().totalMemory(); //获取当前的总内存
        int hasAlloc = maxMemory / 5; //缓存大小为其五分之一
        // The LruCache is built without a sizeOf override, so each entry counts as 1 and this
        // limit is a number of cached lists rather than bytes.
        dataCache = new LruCache<>(hasAlloc);
        currentSport = new DevSport();
        setDataListener(dataListener);
        mac = SharedPreferenceUtils.getInstance().getBlueAddress();

        init();
    }




    private void initData() {
    }

    /**
     * Sets the chart styling once; the reload methods set the label count and text size again,
     * since timeType can change after construction.
     */
    private void initBarChart() {

        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setFitBars(true);
        mChart.setPivotX(1.5f);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.parseColor("#01000000"));
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        //隐藏图例
        mChart.getLegend().setEnabled(false);
        //右侧Y轴  设置不显示
        mChart.getAxisRight().setEnabled(false);
        //背景边框颜色设置成透明
        mChart.setBorderColor(Color.parseColor("#00000000"));
        mChart.setDrawBarShadow(false);
        mChart.setDrawBorders(false);
        //设置图表描述文字不显示
        Description description = mChart.getDescription();
        description.setEnabled(false);

        //图例样式为空
        Legend l = mChart.getLegend();
        // The legend was disabled above and is enabled again here, so it ends enabled but with the
        // EMPTY form, which draws no key shape; the data set label is also empty.
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        //X轴位置及样式设置

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置坐标
        xAxis.setTextColor(App.getInstance().getResources().getColor(R.color
                .white2)); //设置字体颜色
        xAxis.setAxisLineColor(0x66ffffff); //设置轴线颜色
        xAxis.setDrawGridLines(false); //不显示网格线
        xAxis.setGranularity(1f); // 设置最小间隔，消除重复
        // Twelve labels for the 48 half-hour slots of a day view, eight otherwise.
        xAxis.setLabelCount(timeType == TimeEnum.DAY ? 12 : 8); //设置最大标签数量
        xAxis.setValueFormatter(this);


        YAxis leftAxis = mChart.getAxisLeft();  //左侧Y轴
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(App.getInstance().getResources().getColor
                (R.color.white2));  //Y轴left labels颜色
        leftAxis.setAxisLineColor(0x00ffffff);
        leftAxis.setGridColor(0x66ffffff);   //网格线颜色
        leftAxis.setDrawGridLines(true); //显示网格线
        // Bars start at 0 with no bottom space, and there is 30 percent headroom above the tallest
        // bar.
        leftAxis.setSpaceBottom(0f);  //下方间隔
        leftAxis.setSpaceTop(30f);     //  上防间隔
        leftAxis.setAxisMinimum(0f);  //设置最小值是0
    }

    /**
     * Draws one prepared list of entries: it sets the zoom floor, the marker, the data and the bar
     * width, then scrolls to the last bar. barWidth is 1 for the half-hour day view and 0.44 for
     * the day and week bars of the other views.
     */
    private void setData(ArrayList<BarEntry> yVals, float barWidth) {
        // Remembered for getDataCount.
        dataCount = yVals.size();

        //设置缩放最小值
        mChart.setScaleMinima(timeType == TimeEnum.DAY ? ((float) yVals.size()) / 12 : yVals.size() / 7, 0f);

        // A day list of fewer than 10 entries would get a floor under 1, so it is held at 1.2.
        if (timeType == TimeEnum.DAY && yVals.size() < 10) {
            mChart.setScaleMinima(1.2f, 0f);
        }

        // X zooming is turned off after the floor is set, so the view can only be dragged.
        mChart.setScaleXEnabled(false);

        //弹出的marker
        MyMarkerView mv;
        // The marker gets the unit of one bar (hour, day or week, as in getXTimeType) and an entry
        // count. The day view passes the full size, while the others pass size - 1, the index of
        // the last bar.
        if (timeType == TimeEnum.DAY) {
            mv = new MyMarkerView(context, R.layout.custom_marker_view2, TimeEnum.HOUR,
                    yVals.size());
            mChart.setMarker(mv);
        } else if (timeType == TimeEnum.WEEK) {
            mv = new MyMarkerView(context, R.layout.custom_marker_view2, TimeEnum.DAY, yVals
                    .size() - 1);
            mChart.setMarker(mv);
        } else {
            mv = new MyMarkerView(context, R.layout.custom_marker_view2, TimeEnum.WEEK,
                    yVals.size() - 1);
            mChart.setMarker(mv);
        }

        // An existing first data set is reused, and only its values and the bar width are swapped;
        // clearing the chart with setData(null) elsewhere makes the else branch build a new set.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(yVals);
            mChart.getData().setBarWidth(barWidth);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // White bars with a green highlight and no value text.
            BarDataSet set1 = new BarDataSet(yVals, "");
            set1.setColors(new int[]{Color.parseColor("#ffffff")});
            set1.setHighLightColor(Color.rgb(96, 191, 80));//设置点击该条目柱的颜色
            set1.setDrawValues(false); //是否显示柱上值
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);  //设置柱形宽度
            L.e("rd95", "data.width: = " + data.getBarWidth());

            mChart.setData(data);
        }
        mChart.invalidate();


        // Moving to x = size brings the right-most bar into view; every loader puts the current
        // slot, day or week at the highest index.
        mChart.moveViewToX(yVals.size());
    }

    /**
     * Builds the half-hour bars for the day that starts at start (epoch ms). The code treats each
     * stored record as a running total and turns these into per-slot amounts. The gap filling
     * relies on the records coming in ascending order on 30-minute boundaries.
     */
    private void setDayData(long start) {
        String id = "" + SharedPreferenceUtils.getInstance().getUserId();

        // The end bound adds 24 * 3600 * 1000 = 86,400,000 ms, which still fits in int before it
        // is added to the long start.
        detailList = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList(id,
                        start, start + 24 * 3600 * 1000, mac);

        // Sleep has no half-hour detail bars, so a sleep request always takes the empty branch
        // here.
        if (!detailList.isEmpty() &&
                detailList.size() != 0 &&
                dataType != HistoryDataActivity.DataType.SLEEP) {
            if (mDataListener != null) {
                mDataListener.sendData(detailList.get(detailList.size() - 1));  //发送当前最后一条数据
            }

            currentSport = detailList.get(detailList.size() - 1);
            // For today, the slot count comes from the current time, so the bars end at the
            // present half hour.
            int size = TimeEnum.HOUR.time2Position(TimeUtil.getNowDateDayStart().getTime());
            // A past day always spans 48 slots.
            if (start != TimeUtil.getNowDateDayStart().getTime()) {  //当前天数不属于本天，即是历史数据
                size = 48;
            }
            dayCount = size;

            ArrayList<BarEntry> yVals1 = new ArrayList<>();

            int walkstep = 0;
            int calories = 0;
            int distance = 0;
            int duration = 0;

            // The loop runs size + 1 times, so a past day yields 49 entries, x = 0 to 48.
            for (int i = 0; i < size + 1; i++) {
                // Past the end of the records, an empty DevSport is appended so that get(i) is
                // valid; the check below then treats it like any other record.
                if (i == detailList.size()) {
                    detailList.add(new DevSport());
                }

                DevSport s = detailList.get(i);

                // Slot i should start at start + i * 1,800,000 ms. When the record at i does not,
                // a zero record for that slot is inserted at i and the unmatched record moves to i
                // + 1, to be checked on the next pass. For example, records at start and start + 1
                // h become three entries: start, a zero at +30 min, and +1 h.
                if ((i * 30 * 60 * 1000 + start) != s.getStartSecs()) {   //时间不一致时

                    detailList.add(
                            i,
                            new DevSport(
                                    i * 30 * 60 * 1000 + start,
                                    id, 0, 0, 0,
                                    0, 0, 0, mac)
                    );
                } else {
                    // Running totals become per-slot amounts by subtracting the previous matched
                    // total: totals 100, 250, 250 give bars 100, 150, 0. Inserted zero records
                    // skip this branch, so the next real record is still compared with the last
                    // real total.
                    int walkstepNow = s.getWalkSteps();     //缓存当前的运动值
                    s.setWalkSteps(walkstepNow - walkstep);  //写回当前条目，值为当前运动量减去前一次的运动量
                    walkstep = walkstepNow;       //把当前的运动值置为上一次的运动量，用于下一次运动量-上一次运动量=当前运动量

                    int caloriesNow = s.getCalories();
                    s.setCalories(caloriesNow - calories);
                    calories = caloriesNow;

                    // Distance is converted with UnitUtil.getDistancem and truncated to int before
                    // differencing, so the stored distance becomes a per-slot value in that
                    // converted unit.
                    int distanceNow = (int) UnitUtil.getDistancem(s.getDistance());
                    s.setDistance(distanceNow - distance);
                    distance = distanceNow;

                    int durationNow = s.getDuration();
                    s.setDuration(durationNow - duration);
                    duration = durationNow;
                }

                // dataType picks the bar height, and the entry carries the slot's duration as
                // extra data; a type other than these four adds no entry.
                if (i <= size)
                    if (dataType == HistoryDataActivity.DataType.CALORIE) {
                        yVals1.add(new BarEntry(i, detailList.get(i).getCalories(),
                                new BarExtraData(detailList.get(i).getDuration(), dataType)));
                    } else if (dataType == HistoryDataActivity.DataType.STEP) {
                        yVals1.add(new BarEntry(i, detailList.get(i).getWalkSteps(),
                                new BarExtraData(detailList.get(i).getDuration(), dataType)));
                    } else if (dataType == HistoryDataActivity.DataType.DISTANCE) {
                        yVals1.add(new BarEntry(i, detailList.get(i).getDistance(),
                                new BarExtraData(detailList.get(i).getDuration(), dataType)));
                    } else if (dataType == HistoryDataActivity.DataType.DURATION) {
                        yVals1.add(new BarEntry(i, detailList.get(i).getDuration(),
                                new BarExtraData(detailList.get(i).getDuration(), dataType)));
                    }
            }
            L.e("rd95", "setDayData:yVals1 size =  " + yVals1.size());
            setData(yVals1, 1f);

            // This key text equals the one reloadDayData builds with ":day" + ":", so a rebuilt
            // past day can be shown from the cache later.
            dataCache.put(start + ":day:" + dataType, yVals1);//cache data

        } else {

            // With no records, the chart is emptied and the listener gets an empty DevSport.
            mChart.setData(null);

            if (mDataListener != null) {
                mDataListener.sendData(new DevSport());  //发送空数据
            }

        }

    }


    /**
     * Builds one bar per week from START_DATE up to the current week. Sport types sum the per-day
     * records of each week, and sleep sums the sleep time of records whose sleepDay falls in the
     * week. Both walks consume the sorted list from the front and drop records that belong to
     * weeks already drawn.
     */
    private void setMonthsData() {
        String id = "" + SharedPreferenceUtils.getInstance().getUserId();

        // Week offsets count back from the current week, so bar i covers offset xRange - i: bar 0
        // is the offset of START_DATE and bar xRange is this week.
        int xRange = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);

        dayList = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDataList(id,
                        TimeEnum.START_DATE,
                        System.currentTimeMillis(), mac);

        // 处理表的数据

        if ((dayList.isEmpty() || dayList.size() == 0) && dataType != HistoryDataActivity.DataType
                .SLEEP) {
            mChart.setData(null);
        } else {
            // Sleep skips the empty-sport check above and is loaded from its own manager, with
            // bounds in seconds.
            if (dataType == HistoryDataActivity.DataType.SLEEP) {

                List<? extends BaseData> mSleepData =
                        DataManagerFactory.getInstance().getSleepDataManager()
                                .getDataList(id, mac,
                                        TimeEnum.START_DATE / 1000,
                                        System.currentTimeMillis() / 1000);

                if (mSleepData.isEmpty() || mSleepData.size() == 0) {
                    mChart.setData(null);
                } else {
                    ArrayList<BarEntry> yVals1 = new ArrayList<>();

                    for (int i = 0; i < xRange + 1; i++) {
                        if (mSleepData.size() != 0) {
                            // The bounds are in seconds to match sleepDay; the end minus 1 keeps
                            // the first second of the next week out.
                            long monthThisData = TimeEnum.WEEK.getTimeStart(xRange - i) / 1000;
                            long monthNextData = TimeEnum.WEEK.getTimeEnd(xRange - i) / 1000 - 1;
                            int sleepTime = 0;

                            SleepData sp = new SleepData();

                            // The inner walk closes the week's bar at the first record past the
                            // week, or at the last record in range. Take records on days 1 and 3
                            // of week A and day 2 of week B. For week A, both are summed and the
                            // bar is added on meeting the week B record. For week B, the two
                            // earlier records are removed first.
                            for (int j = 0; j < mSleepData.size(); j++) {
                                long currentDay = ((SleepData) mSleepData.get(j)).getSleepDay();
                                if (currentDay > monthNextData) {
                                    sp.setSleepTime(sleepTime);
                                    sleepTime = 0;
                                    if (i <= xRange)
                                        yVals1.add(new BarEntry(i,
                                                sp.getSleepTime(),
                                                new BarExtraData(sp.getSleepTime(), dataType)));
                                    break;
                                } else if (currentDay < monthThisData) {
                                    // Records before this week were already counted in an earlier
                                    // bar, so each one is removed and j steps back to stay on the
                                    // element that shifted into its place.
                                    mSleepData.remove(j);
                                    j -= 1;
                                } else {
                                    sleepTime += ((SleepData) mSleepData.get(j)).getSleepTime();
                                    if (j == mSleepData.size() - 1) {
                                        sp.setSleepTime(sleepTime);
                                        if (i <= xRange) yVals1.add(new BarEntry(i,
                                                sp.getSleepTime(),
                                                new BarExtraData(sp.getSleepTime(), dataType)));
                                    }
                                }
                            }
                        } else {
                            // When the list is already empty at the start of a week, that week
                            // gets a zero bar without extra data.
                            yVals1.add(new BarEntry(i,
                                    0));
                        }
                    }
                    // Sleep bars are not cached, so a month-view reload of sleep always comes back
                    // to a full rebuild.
                    setData(yVals1, .44f);
                }
            } else {//其余的dataType数据方式相同
                int xRange1 = TimeEnum.WEEK.time2Position(TimeUtil.now());

                ArrayList<BarEntry> yVals1 = new ArrayList<>();

                for (int i = 0; i < xRange + 1; i++) {
                    if (dayList.size() != 0) {
                        // Week bounds are in ms; the end is pulled in by one second so that a day
                        // stamped at the next week's start falls outside.
                        long monthThisData = TimeEnum.WEEK.getTimeStart(xRange - i);
                        long monthNextData = TimeEnum.WEEK.getTimeEnd(xRange - i) - 1000;
                        // dd only collects the sums for this bar; it is not added to dayList.
                        DevDaySport dd = new DevDaySport(
                                TimeUtil.long2String(monthThisData, "yyyy-MM-dd"),
                                id, 0, 0, 0,
                                0, 0, mac);
                        int durationTime = 0;
                        int distance = 0;
                        int walkSteps = 0;
                        int calories = 0;
                        // This is the same front-consuming walk as the sleep branch. A record past
                        // the week closes the bar and breaks, an earlier one is removed, and an
                        // in-range one is summed, closing the bar itself if it is the last record.
                        // Day totals of 3000 and 5000 steps in one week give a step bar of 8000.
                        for (int j = 0; j < dayList.size(); j++) {
                            DevDaySport s = dayList.get(j);
                            long currentDay = TimeUtil.string2Long(s.getSportDay(), "yyyy-MM-dd");

                            if (currentDay <= monthNextData) {
                                if (currentDay < monthThisData) {
                                    dayList.remove(j);
                                    j -= 1;
                                } else {
                                    durationTime += s.getDuration();
                                    distance += s.getDistance();
                                    walkSteps += s.getWalkSteps();
                                    calories += s.getCalories();
                                    // When the last remaining record is in range, no later record
                                    // will close the week, so the bar is added here.
                                    if (j == dayList.size() - 1) {
                                        dd.setDuration(durationTime);
                                        dd.setDistance(distance);
                                        dd.setWalkSteps(walkSteps);
                                        dd.setCalories(calories);

                                        if (i <= xRange) {
                                            // Distance is summed raw and converted with
                                            // UnitUtil.getDistancem only for the bar height.
                                            if (dataType == HistoryDataActivity.DataType.CALORIE)
                                                yVals1.add(new BarEntry(i,
                                                        dd.getCalories(),
                                                        new BarExtraData(dd.getDuration(),
                                                                dataType)));
                                            else if (dataType == HistoryDataActivity.DataType.STEP)
                                                yVals1.add(new BarEntry(i,
                                                        dd.getWalkSteps(),
                                                        new BarExtraData(dd.getDuration(),
                                                                dataType)));
                                            else if (dataType == HistoryDataActivity.DataType.DISTANCE)
                                                yVals1.add(new BarEntry(i,
                                                        (int) UnitUtil.getDistancem(dd.getDistance
                                                                ()),
                                                        new BarExtraData(dd.getDuration(),
                                                                dataType)));
                                            else if (dataType == HistoryDataActivity.DataType
                                                    .DURATION)
                                                yVals1.add(new BarEntry(i,
                                                        dd.getDuration(),
                                                        new BarExtraData(dd.getDuration(),
                                                                dataType)));
                                        }
                                    }
                                }
                            } else {
                                // The first record past the week closes the bar; the break leaves
                                // that record in place for the next week's pass.
                                dd.setDuration(durationTime);
                                dd.setDistance(distance);
                                dd.setWalkSteps(walkSteps);
                                dd.setCalories(calories);

                                if (i <= xRange) {
                                    if (dataType == HistoryDataActivity.DataType.CALORIE)
                                        yVals1.add(new BarEntry(i,
                                                dd.getCalories(),
                                                new BarExtraData(dd.getDuration(), dataType)));
                                    else if (dataType == HistoryDataActivity.DataType.STEP)
                                        yVals1.add(new BarEntry(i,
                                                dd.getWalkSteps(),
                                                new BarExtraData(dd.getDuration(), dataType)));
                                    else if (dataType == HistoryDataActivity.DataType.DISTANCE)
                                        yVals1.add(new BarEntry(i,
                                                (int) UnitUtil.getDistancem(dd.getDistance()),
                                                new BarExtraData(dd.getDuration(), dataType)));
                                    else if (dataType == HistoryDataActivity.DataType.DURATION)
                                        yVals1.add(new BarEntry(i,
                                                dd.getDuration(),
                                                new BarExtraData(dd.getDuration(), dataType)));
                                }
                                break;
                            }
                        }
                    } else {
                        // All four sport types get the same zero bar, with no extra data.
                        if (dataType == HistoryDataActivity.DataType.CALORIE) yVals1.add(new
                                BarEntry(i,
                                0));
                        else if (dataType == HistoryDataActivity.DataType.STEP) yVals1.add(new
                                BarEntry(i,
                                0));
                        else if (dataType == HistoryDataActivity.DataType.DISTANCE) yVals1.add(new
                                BarEntry(i,
                                0));
                        else if (dataType == HistoryDataActivity.DataType.DURATION) yVals1.add(new
                                BarEntry(i,
                                0));
                    }
                }
                setData(yVals1, .44f);

                // Stored so that reloadData can later replace only the current week's bar.
                dataCache.put("month" + ":" + dataType, yVals1);
            }
        }
    }

    /**
     * Builds one bar per day from START_DATE to today by lining the sorted per-day records up with
     * consecutive days and inserting zero placeholders where a day has no record. Sleep uses
     * SleepData matched on sleepDay, and the sport types use DevDaySport matched on the parsed
     * sportDay.
     */
    private void setWeekData() {
        String id = "" + SharedPreferenceUtils.getInstance().getUserId();

        dayList = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDataList(id,
                        TimeEnum.START_DATE,
                        System.currentTimeMillis(), mac);

        if ((dayList.isEmpty() || dayList.size() == 0) && dataType != HistoryDataActivity.DataType
                .SLEEP) {
            mChart.setData(null);

        } else {
            if (dataType == HistoryDataActivity.DataType.SLEEP) {

                List mSleepData1 =
                        DataManagerFactory.getInstance().getSleepDataManager()
                                .getDataList(id, mac,
                                        TimeEnum.START_DATE / 1000,
                                        System.currentTimeMillis() / 1000);

                if (mSleepData1.isEmpty() || mSleepData1.size() == 0) {

                    mChart.setData(null);

                } else {
                    // Day offsets count back from today, so bar i is day offset xRange - i and
                    // today is bar xRange.
                    int xRange = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);

                    ArrayList<BarEntry> yVals1 = new ArrayList<>();

                    for (int i = 0; i < xRange + 1; i++) {
                        // Day start in seconds, the unit that sleepDay is compared in.
                        long monthThisData = TimeEnum.DAY.getTimeStart(xRange - i) / 1000;
                        // Past the end of the records, an empty SleepData is appended; the check
                        // below inserts another placeholder if its sleepDay does not match.
                        if (i >= mSleepData1.size()) {
                            mSleepData1.add(i, new SleepData());
                        }
                        if (i <= xRange) {
                            // A record for a later day shifts to i + 1 behind the inserted zero,
                            // to be matched on a later pass; records on days 1 and 3 become day 1,
                            // a zero, then day 3.
                            if (monthThisData != ((SleepData) mSleepData1.get(i)).getSleepDay()) {
                                mSleepData1.add(i, new SleepData());
                            }
                            yVals1.add(new BarEntry(i,
                                    ((SleepData) mSleepData1.get(i)).getSleepTime(),
                                    new BarExtraData(((SleepData) mSleepData1.get(i)).getSleepTime(), dataType))
                            );
                        }
                    }
                    setData(yVals1, .44f);
                }
            } else {//其余的dataType数据方式相同
                int xRange = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
                ArrayList<BarEntry> yVals1 = new ArrayList<>();

                for (int i = 0; i < xRange + 1; i++) {
                    long monthThisData = TimeEnum.DAY.getTimeStart(xRange - i);

                    // A filler day carries the expected date string and zero totals.
                    if (i >= dayList.size()) {
                        DevDaySport filler = new DevDaySport(TimeUtil.long2String(
                                monthThisData, "yyyy-MM-dd"),
                                id, 0, 0, 0, 0, 0, mac);
                        dayList.add(i, filler);
                    }
                    DevDaySport ddd = dayList.get(i);
                    if (i <= xRange) {
                        // A mismatch means this day has no record: a zero day is inserted at i and
                        // the real record waits at i + 1.
                        if (monthThisData != TimeUtil.string2Long(ddd.getSportDay(), "yyyy-MM-dd")) {
                            DevDaySport missingDay = new DevDaySport(TimeUtil.long2String
                                    (monthThisData, "yyyy-MM-dd"), id, 0, 0, 0,
                                    0, 0, mac);
                            dayList.add(i, missingDay);
                        }

                        // For the DISTANCE type, the value is converted with UnitUtil.getDistancem
                        // and truncated to int for the bar.
                        if (dataType == HistoryDataActivity.DataType.CALORIE)
                            yVals1.add(new BarEntry(i,
                                    dayList.get(i).getCalories(),
                                    new BarExtraData(dayList.get(i).getDuration(), dataType)));
                        else if (dataType == HistoryDataActivity.DataType.STEP)
                            yVals1.add(new BarEntry(i,
                                    dayList.get(i).getWalkSteps(),
                                    new BarExtraData(dayList.get(i).getDuration(), dataType)));
                        else if (dataType == HistoryDataActivity.DataType.DISTANCE)
                            yVals1.add(new BarEntry(i,
                                    (int) UnitUtil.getDistancem(dayList.get(i).getDistance()),
                                    new BarExtraData(dayList.get(i).getDuration(), dataType)));
                        else if (dataType == HistoryDataActivity.DataType.DURATION)
                            yVals1.add(new BarEntry(i,
                                    dayList.get(i).getDuration(),
                                    new BarExtraData(dayList.get(i).getDuration(), dataType)));
                    }
                }
                setData(yVals1, .44f);

                // reloadData reuses this list and swaps in today's record as the last bar.
                dataCache.put("week" + ":" + dataType, yVals1);
            }
        }
    }

    /**
     * Number of entries last passed to setData.
     */
    public int getDataCount() {
        return dataCount;
    }

    public HistoryDataActivity.DataType getDataType() {
        return dataType;
    }

    /**
     * X values are bar indices. In the day view, 0 to 47 map into TimeEnum.xData, and anything
     * else, including the slot at 48, gets no label. The week and month views turn index i back
     * into the offset xRange - i, the same mapping the loaders use, so label i names the same day
     * or week as bar i.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        //x轴数据显示
        if (timeType == TimeEnum.DAY) {
            int xRange = TimeEnum.HOUR.time2Position(TimeUtil.getNowDateDayStart().getTime());
            if (value < 0 || value >= 48) {
                return "";
            } else {
                return TimeEnum.xData[(int) value];

            }
        } else if (timeType == TimeEnum.WEEK) {
            int xRange = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
            if (value < 0 || value > xRange) {
                return "";
            } else {
                return TimeEnum.DAY.getBarTimeStr(xRange - (int) value);
            }
        } else {
            int xRange = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);
            if (value < 0 || value > xRange) {
                return "";
            } else {
                return TimeEnum.WEEK.getBarTimeStr(xRange - (int) value);
            }
        }
    }

    public TimeEnum getTimeType() {
        return timeType;
    }

    /**
     * Maps a view to the unit of one bar: DAY to HOUR, WEEK to DAY and MONTH to WEEK; HOUR falls
     * through to HOUR.
     */
    public TimeEnum getXTimeType(TimeEnum timeType) {
        switch (timeType) {
            case HOUR:
                break;
            case DAY:
                return TimeEnum.HOUR;
            case WEEK:
                return TimeEnum.DAY;
            case MONTH:
                return TimeEnum.WEEK;
        }
        return TimeEnum.HOUR;
    }

    /**
     * Styles the chart first, then loads data for the current timeType and dataType.
     */
    public void init() {
        initBarChart();
        initData();
        reloadData();
    }

    /**
     * Reloads the sport or sleep chart for the current timeType. The day view is always rebuilt
     * from the database for today. The week and month views use a cached list when one is present
     * and replace only its last bar with fresh totals for today or this week, so the earlier bars
     * stay as they were when cached.
     */
    public void reloadData() {
        String id = "" + SharedPreferenceUtils.getInstance().getUserId();
        // The label count and text size are reset here, because timeType may have changed since
        // initBarChart.
        mChart.getXAxis().setLabelCount(
                timeType == TimeEnum.DAY ? 12 : 8
        );
        mChart.getXAxis().setTextSize(
                timeType == TimeEnum.MONTH ? 8f : 12f
        );
        if (timeType == TimeEnum.DAY) {

            setDayData(TimeUtil.getNowDateDayStart().getTime());
        } else if (timeType == TimeEnum.WEEK) {
            if (dataCache.get("week" + ":" + dataType) != null) {
                ArrayList<BarEntry> cacheMap = dataCache.get("week" + ":" + dataType);
                // Today's single per-day record, looked up by its yyyy-MM-dd date.
                DevDaySport todayData =
                        (DevDaySport) DataManagerFactory.getInstance().getDevSportDataManager()
                                .getData(
                                        DevDaySport.class, id,
                                        TimeUtil.long2String(TimeUtil.getNowLongDayStart(), "yyyy" +
                                                "-MM-dd"), mac);

                // With no record for today, the cached list is drawn as it is.
                if (todayData == null) {
                    setData(cacheMap, .44f);
                } else {
                    // The last entry is today's bar; it is removed and a new one is built at the
                    // same x from today's totals.
                    int no = cacheMap.size() - 1;

                    cacheMap.remove(no);

                    if (dataType == HistoryDataActivity.DataType.CALORIE)
                        cacheMap.add(new BarEntry(no,
                                todayData.getCalories(),
                                new BarExtraData(todayData.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.STEP)
                        cacheMap.add(new BarEntry(no,
                                todayData.getWalkSteps(),
                                new BarExtraData(todayData.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.DISTANCE)
                        cacheMap.add(new BarEntry(no,
                                UnitUtil.getDistancem(todayData.getDistance()),
                                new BarExtraData(todayData.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.DURATION)
                        cacheMap.add(new BarEntry(no,
                                todayData.getDuration(),
                                new BarExtraData(todayData.getDuration(),
                                        dataType)));


                    setData(cacheMap, .44f);
                    // The edited list is stored again under the same key.
                    dataCache.put("week" + ":" + dataType, cacheMap);
                    L.e("rd95", "reloadDayData week: Acache loaded");
                }
            } else {
                // There is no cached week list for this type, as with every sleep request, so the
                // chart is fully rebuilt.
                setWeekData();
            }
        } else {

            // Month reload replaces only the last (current) bar. It sums this week's day records
            // into it.
            if (dataCache.get("month" + ":" + dataType) != null) {
                ArrayList<BarEntry> cacheMap = dataCache.get("month" + ":" + dataType);
                // Records from the start of the current week (offset 0) up to now.
                List<DevDaySport> monthCacheData =
                        DataManagerFactory.getInstance().getDevSportDataManager()
                                .getDayDataList(id,
                                        TimeEnum.WEEK.getTimeStart(0),
                                        System.currentTimeMillis(), mac);
                // With no records for this week, the cached bars are shown unchanged.
                if (monthCacheData.isEmpty() || monthCacheData.size() == 0) {
                    setData(cacheMap, .44f);
                } else {
                    // The current week's bar is the last entry; it is replaced and keeps its x.
                    int no = cacheMap.size() - 1;
                    cacheMap.remove(no);
                    DevDaySport d = new DevDaySport(TimeUtil.long2String(System.currentTimeMillis
                            ()), id,
                            0, 0, 0, 0, 0, mac);
                    // Summing this week's days, for example calories of 200 and 350, gives a bar
                    // of 550.
                    for (int j = 0; j < monthCacheData.size(); j++) {
                        DevDaySport s = monthCacheData.get(j);
                        d.setCalories(d.getCalories() + s.getCalories());
                        d.setDistance(d.getDistance() + s.getDistance());
                        d.setWalkSteps(d.getWalkSteps() + s.getWalkSteps());
                        d.setDuration(d.getDuration() + s.getDuration());
                    }

                    if (dataType == HistoryDataActivity.DataType.CALORIE)
                        cacheMap.add(new BarEntry(no,
                                d.getCalories(),
                                new BarExtraData(d.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.STEP)
                        cacheMap.add(new BarEntry(no,
                                d.getWalkSteps(),
                                new BarExtraData(d.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.DISTANCE)
                        cacheMap.add(new BarEntry(no,
                                UnitUtil.getDistancem(d.getDistance()),
                                new BarExtraData(d.getDuration(),
                                        dataType)));
                    else if (dataType == HistoryDataActivity.DataType.DURATION)
                        cacheMap.add(new BarEntry(no,
                                d.getDuration(),
                                new BarExtraData(d.getDuration(),
                                        dataType)));

                    setData(cacheMap, .44f);
                    dataCache.put("month" + ":" + dataType, cacheMap);
                    L.e("rd95", "reloadDayData month: Acache loaded");
                }


            } else {
                // There is no cached month list, as always for sleep, so the chart is fully
                // rebuilt.
                setMonthsData();
            }
        }
    }

    /**
     * Only stores the value; the chart changes on the next reload call.
     */
    public void setTimeType(TimeEnum timeType) {
        this.timeType = timeType;
    }

    /**
     * Only stores the value; the cache keys include the type, so each type keeps its own lists.
     */
    public void setDataType(HistoryDataActivity.DataType dataType) {
        this.dataType = dataType;
    }

    public void setDataListener(DataListener dataListener) {
        this.mDataListener = dataListener;
    }

    /**
     * Shows the half-hour chart for the day that starts at start. A full 48-slot day is drawn from
     * the cache when an entry exists, and any other slot count, such as today while it is under
     * way, goes through setDayData.
     */
    public void reloadDayData(final long start) {
        mChart.getXAxis().setLabelCount(
                timeType == TimeEnum.DAY ? 12 : 8
        );
        // Uses the same slot count rule as setDayData, computed here to decide whether the cache
        // may be used.
        int size = TimeEnum.HOUR.time2Position(TimeUtil.getNowDateDayStart().getTime());

        if (start != TimeUtil.getNowDateDayStart().getTime()) {  //当前天数不属于本天，即是历史数据
            size = 48;
        }
        dayCount = size;

        if (dataCache.get(start + ":day" + ":" + dataType) == null || size != 48) {
            setDayData(start);
        } else {
            ArrayList<BarEntry> cacheMap = dataCache.get(start + ":day" + ":" + dataType);
            // Cached bars already hold per-slot amounts, so they are drawn as they are.
            setData(cacheMap, 1f);
            L.e("rd95", "reloadDayData: Acache loaded");

            /**详情数据*/
            String id = "" + SharedPreferenceUtils.getInstance().getUserId();
            // On a cache hit, the detail records are still queried so that the listener gets the
            // day's last record; an empty result sends nothing.
            detailList = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(id,
                    start, start + 24 * 3600 * 1000, mac);
            if (!detailList.isEmpty()) {
                if (mDataListener != null) {
                    mDataListener.sendData(detailList.get(detailList.size() - 1));  //发送数据
                }

            }

        }
    }

    /**
     * Builds the heart-rate chart from per-day heart records: one bar per day in the week view,
     * and one bar per week for any other timeType, including DAY. Bars are produced only when
     * dataType is Heart. A bar's height is the stored heart value divided by the stored count, or
     * 0 when the count is 0.
     */
    public void reloadHeartData() {

        String id = "" + SharedPreferenceUtils.getInstance().getUserId();

        mChart.getXAxis().setLabelCount(
                timeType == TimeEnum.DAY ? 12 : 8
        );
        mChart.getXAxis().setTextSize(
                timeType == TimeEnum.MONTH ? 8f : 12f
        );
        if (timeType == TimeEnum.WEEK) {
            int xRange = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);

            // The bounds are passed as millisecond strings, with "0" as an extra argument,
            // together with the address read from preferences.
            mHeartDayDataList = DataManagerFactory.getInstance().getHeartDataManager()
                    .getDayDataList(
                            id,
                            TimeEnum.START_DATE + "",
                            System.currentTimeMillis() + "",
                            "0",
                            SharedPreferenceUtils.getInstance().getBlueAddress());


            if ((mHeartDayDataList.isEmpty() ||
                    mHeartDayDataList.size() == 0) &&
                            dataType != HistoryDataActivity.DataType.SLEEP) {

                mChart.setData(null);
            } else {
                ArrayList<BarEntry> yVals1 = new ArrayList<>();

                // Uses the same day alignment as setWeekData, matched on getStartTime in ms: a
                // missing day gets a zero HeartDayData placeholder at i.
                for (int i = 0; i < xRange + 1; i++) {
                    long monthThisData = TimeEnum.DAY.getTimeStart(xRange - i);

                    if (i >= mHeartDayDataList.size()) {
                        HeartDayData filler = new HeartDayData(monthThisData, id, 0,
                                0, 0, 0, 0, mac);

                        mHeartDayDataList.add(i, filler);
                    }
                    HeartDayData ddd = mHeartDayDataList.get(i);
                    if (i <= xRange) {
                        if (monthThisData != ddd.getStartTime()) {
                            HeartDayData missingDay = new HeartDayData(monthThisData, id, 0,
                                    0, 0, 0, 0, mac);

                            mHeartDayDataList.add(i, missingDay);
                        }
                        // For example, a heart value of 1440 over a count of 20 gives 72; a count
                        // of 0 gives a 0 bar instead of a division.
                        if (dataType == HistoryDataActivity.DataType.Heart)
                            yVals1.add(new BarEntry(i,
                                    mHeartDayDataList.get(i).getCount() == 0 ?
                                            0 :
                                            mHeartDayDataList.get(i).getAvgHeart() / mHeartDayDataList
                                                    .get(i).getCount(),
                                    new BarExtraData(0, dataType)));
                    }
                }
                setData(yVals1, .44f);
            }

        } else {
            // The monthly heart view sums the heart values and counts of each week before
            // dividing.
            int xRange = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);

            mHeartDayDataList = DataManagerFactory.getInstance().getHeartDataManager()
                    .getDayDataList(
                            id,
                            TimeEnum.START_DATE + "",
                            System.currentTimeMillis() + "",
                            "0",
                            SharedPreferenceUtils.getInstance().getBlueAddress());

            // 处理表的数据
            if ((mHeartDayDataList.isEmpty() ||
                    mHeartDayDataList.size() == 0) &&
                            dataType != HistoryDataActivity.DataType.SLEEP) {

                mChart.setData(null);
            } else {
                ArrayList<BarEntry> yVals1 = new ArrayList<>();

                // Uses the same front-consuming week walk as setMonthsData, with bounds in ms and
                // the week end pulled in by one second.
                for (int i = 0; i < xRange + 1; i++) {
                    if (mHeartDayDataList.size() != 0) {
                        long monthThisData = TimeEnum.WEEK.getTimeStart(xRange - i);
                        long monthNextData = TimeEnum.WEEK.getTimeEnd(xRange - i) - 1000;
                        HeartDayData hd = new HeartDayData(
                                monthThisData,
                                id,
                                0, 0, 0,
                                0, 0, mac);

                        int avg = 0;
                        int count = 0;
                        for (int j = 0; j < mHeartDayDataList.size(); j++) {
                            HeartDayData s = mHeartDayDataList.get(j);
                            long currentDay = s.getStartTime();

                            if (currentDay <= monthNextData) {
                                if (currentDay < monthThisData) {
                                    mHeartDayDataList.remove(j);
                                    j -= 1;
                                } else {
                                    // Both the heart values and the counts are summed across the
                                    // week before a single division, so each day weighs by its
                                    // count. For example, 1400 over 20 and 2400 over 40 give 3800
                                    // over 60, about 63, not 65, the mean of 70 and 60.
                                    avg += s.getAvgHeart();
                                    count += s.getCount();
                                    // The last in-range record closes the week's bar, since no
                                    // later record will.
                                    if (j == mHeartDayDataList.size() - 1) {
                                        hd.setAvgHeart(avg);
                                        hd.setCount(count);
                                        if (i <= xRange) {
                                            if (dataType == HistoryDataActivity.DataType.Heart)
                                                yVals1.add(new BarEntry(i,
                                                        hd.getCount() == 0 ?
                                                                0 :
                                                                hd.getAvgHeart() / hd.getCount(),
                                                        new BarExtraData(0, dataType)));

                                        }
                                    }

                                }
                            } else {
                                // A record past the week closes the bar; the break leaves that
                                // record for the next week's pass.
                                hd.setAvgHeart(avg);
                                hd.setCount(count);

                                if (i <= xRange) {

                                    if (dataType == HistoryDataActivity.DataType.Heart)
                                        yVals1.add(new BarEntry(i,
                                                hd.getCount() == 0 ?
                                                        0 :
                                                        hd.getAvgHeart() / hd.getCount(),
                                                new BarExtraData(0, dataType)));

                                }
                                break;
                            }
                        }
                    } else {

                        // With the list emptied, later weeks get zero bars, but only for the Heart
                        // type.
                        if (dataType == HistoryDataActivity.DataType.Heart)
                            yVals1.add(new BarEntry(i
                                    , 0));
                    }
                }
                setData(yVals1, .44f);
            }
        }


    }


}
