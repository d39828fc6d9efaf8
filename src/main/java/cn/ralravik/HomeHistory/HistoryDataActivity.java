/*
 * Shows the history of one metric, chosen by the "dataType" intent extra: steps, sleep, calories,
 * sport time, distance or heart rate. A horizontal date list (RecyclerAdapter driven by
 * RecyclerUtil) and a BarChart (driven by BarChartUtils) are kept in step both ways. Picking a
 * date, or letting the list settle, goes through onItemClick, which moves the chart. Dragging the
 * chart goes through recycleScrollTo, which selects the matching date. A heart-rate day is drawn
 * on a LineChart of 144 ten-minute slots built from mHeartDataList, and a sleep day on
 * SleepDataView. The data_text_* summary views are refilled for the chosen day or week, and the
 * share button saves a screenshot after storage permission is granted.
 */
package cn.ralravik.HomeHistory;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralravik.activity.history.BarChartUtils;
import cn.ralravik.activity.history.RecyclerAdapter;
import cn.ralravik.activity.history.RecyclerUtil;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.activity.new_main_activity.ExerciseUtil;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.manager.BaseDataManager;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.MyMarkerView;
import cn.ralravik.view.SleepDataView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//心率折线图：取当天开始时间到23:59之间mHeartDataList的心率数据，每10分钟一个点，一天共144个点；数据少于两个点时视为没有心率数据。
public class HistoryDataActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, RecyclerUtil.OnRecystoped, BarChartUtils.DataListener {
    /**
     * Chart helper created in onCreate from the data and time types current at that moment;
     * loadBarChart pushes later changes into it before each reload.
     */
    private BarChartUtils barChartUtils;
    /**
     * Last recycler position reached by dragging the chart, so recycleScrollTo only fires
     * onItemClick when the position actually changes.
     */
    private int temp = 0;
    /**
     * Last integer drag delta seen in onChartTranslate; reset to 0 at each gesture start so the
     * first move of a new drag is always handled.
     */
    private int DX = 0;
    /**
     * Set by onItemClick and cleared by onScrollStoped, so a scroll that a click started is not
     * handled again as a second selection when it stops.
     */
    private boolean isClickTimeItem;
    /**
     * Shared by loadDayHeart, timeLoadDayHeart and setLineChartData; initialised here and only
     * cleared and refilled afterwards, so it is never null.
     */
    private List<HeartData> mHeartDataList = new ArrayList<>();
    private TimeEnum mTimType = TimeEnum.DAY;//当前的时间快类型
    private DataType mDataType = DataType.STEP;
    private RecyclerAdapter mAdapter;
    private ImageView mIbBack;
    private RecyclerUtil recyclerUtil;
    private RecyclerView mRvNyr;
    private BarChart mChart;
    private TextView mTvType;
    private LineChart mLineChart;
    private int type = 1;  //  记录当前是日还是周，1 代表天，2 代表周
    /**
     * Start of the day picked in the date list, kept as a fallback start time when a DevSport
     * arrives with getStartSecs() equal to 0.
     */
    private long selectDayTime = 0L;

    //当前显示数据标题
    private LinearLayout ll_view5_6;
    private TextView text1, text2, text3, text4, text5, text6;
    private TextView data_text_1, data_text_2, data_text_3, data_text_4, data_text_5, data_text_6;
    /**
     * Cached result of SleepDataView.setData for the shown day; initView only loads it when still
     * null.
     */
    private SleepData sleepData;
    private RelativeLayout rl_1, rl_2, rl_3, rl_4;
    LinearLayout rootLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extra 0 (steps) gets its own layout; every other value, including unknown ones, uses the
        // shared layout.
        if (getIntent().getIntExtra("dataType", 0) == 0) {
            setContentView(R.layout.activity_hisdata_step);
        } else {
            setContentView(R.layout.activity_hisdata);
        }
        initView();
        initShowdataTitle();
        initRec();

        initLineChart();
        barChartUtils = new BarChartUtils(mChart, this, mDataType,mTimType,this);

        // Lets RecyclerUtil report when the date list stops scrolling, which lands in
        // onScrollStoped.
        recyclerUtil.setOnRecystoped(this);

        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                DX = 0;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                // A single tap keeps the line chart highlight; any other gesture clears it.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mLineChart.highlightValues(null);
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

                // Nothing is synced while the left edge of the chart is at or before x = 0.
                if (mChart.getLowestVisibleX() <= 0)
                    return;
                // dX is cut to an int so sub-pixel jitter with the same whole value does not
                // trigger another sync.
                if (DX != (int) dX) {
                    DX = (int) dX;
                    // Only week or month views sync the list; the position counted back from the
                    // end of the data (data count minus highest visible x) is turned into a time
                    // and handed to recycleScrollTo.
                    if (mTimType != TimeEnum.DAY)
                        recycleScrollTo(barChartUtils.getXTimeType(mTimType).position2Time(barChartUtils.getDataCount() - (int) mChart.getHighestVisibleX()));

                }
            }
        });
    }

    /**
     * The adapter and RecyclerUtil start with the same time type; onClick later switches both
     * through recyclerUtil.reloadRecycler.
     */
    private void initRec() {
        mAdapter = new RecyclerAdapter(mTimType);
        mAdapter.addOnItemClickListener(this);
        recyclerUtil = new RecyclerUtil(this, mRvNyr, mTimType, mAdapter);
    }

    /**
     * Sets the summary titles for the current data type; calorie, sport time and distance keep the
     * titles from the layout. Heart rate hides the third and fourth boxes, and sleep shows them
     * plus the fifth and sixth.
     */
    private void initShowdataTitle() {

        if (mDataType == DataType.Heart) {//心率
            text1.setText(getString(R.string.average_heart_rate));//平均
            text2.setText(getString(R.string.max_heart_rate));//最大
            rl_3.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
        } else if (mDataType == DataType.STEP) {//步数
            text1.setText(getString(R.string.Comment_Steps));//步数
            text2.setText(R.string.CE_SportTime);//运动时间
            text3.setText(getString(R.string.Comment_Distance));//公里
            text4.setText(getString(R.string.CE_Calories));//卡路里
        } else if (mDataType == DataType.SLEEP) {//睡眠
            text1.setText(R.string.deep_sleep);//深睡
            text2.setText(R.string.shallow_sleep);//浅睡
            text3.setText(R.string.CE_StartTime);//开始时间
            text4.setText(R.string.CE_EndTime);//结束时间
            text5.setText(R.string.sleep_time_total);//睡眠总时长
            text6.setText(R.string.sleep_time_revive_times);//清醒次数
            rl_3.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            ll_view5_6.setVisibility(View.VISIBLE);
        }
    }

    LinearLayout mLlBarBg;
    GradientDrawable barBgDrawable;
    SleepDataView sleepDataView;

    /**
     * Finds all views and sets mDataType from the intent extra. For sleep and heart rate it also
     * loads today's data at once, so the data text views must be found before the switch below.
     */
    private void initView() {
        rootLayout=findViewById(R.id.ll_root_view);
        initImmersionBar();
        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setTextColor(getResources().getColor(R.color.white));
        mRvNyr = (RecyclerView) findViewById(R.id.rv_nyr);
        mChart = (BarChart) findViewById(R.id.chart1);
        ll_view5_6 = (LinearLayout) findViewById(R.id.ll_view5_6);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);

        data_text_5 = (TextView) findViewById(R.id.data_text_5);
        data_text_6 = (TextView) findViewById(R.id.data_text_6);

        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);

        data_text_1 = (TextView) findViewById(R.id.data_text_1);
        data_text_2 = (TextView) findViewById(R.id.data_text_2);
        data_text_3 = (TextView) findViewById(R.id.data_text_3);
        data_text_4 = (TextView) findViewById(R.id.data_text_4);
        sleepDataView = (SleepDataView) findViewById(R.id.sleep_data_view);
        mLlBarBg = (LinearLayout) findViewById(R.id.ll_barbg);
        // The cast needs the ll_barbg background to be a GradientDrawable, or a ClassCastException
        // is thrown; the later setColor calls tint that shape.
        barBgDrawable = (GradientDrawable) mLlBarBg.getBackground();
        mLineChart = (LineChart) findViewById(R.id.fragment_lineChart);
        View view_bg=findViewById(R.id.view_bg);

        findViewById(R.id.rl_dayswitch).setOnClickListener(this);
        findViewById(R.id.rl_weekswitch).setOnClickListener(this);

        mDayWeekLL = (LinearLayout) findViewById(R.id.dayWeekLl);
        mDaySwitchIv = (ImageView) findViewById(R.id.iv_day_switch);
        mWeekSwitchIv = (ImageView) findViewById(R.id.iv_week_switch);
        mDaySwitchTv = (TextView) findViewById(R.id.day_tv);
        mWeekSwitchTv = (TextView) findViewById(R.id.week_tv);
        mIbBack.setOnClickListener(this);

        int dataType = getIntent().getIntExtra("dataType", 0);
        // Only the steps screen offers the day/week toggle; every other type hides it.
        if (dataType != 0) {
            //隐藏
            mDayWeekLL.setVisibility(View.GONE);
        } else {
            //显示
            mDayWeekLL.setVisibility(View.VISIBLE);
        }
        // Extra values map as 0 steps, 2 sleep, 3 calories, 4 sport time, 5 distance, 6 heart
        // rate. Any other value, such as 1, falls to STEP data on the shared layout with no
        // day/week toggle.
        switch (dataType) {
            case 0://步数
                mDataType = DataType.STEP;
                mTvType.setText(R.string.CE_Step);
                view_bg.setBackgroundColor(getResources().getColor(R.color.step_green));
                barBgDrawable.setColor(getResources().getColor(R.color.step_green));
                rootLayout.setBackgroundColor(getResources().getColor(R.color.step_green));
                break;
            case 2://睡眠
                mDataType = DataType.SLEEP;
                mTvType.setText(R.string.Comment_Sleep);
                view_bg.setBackgroundColor(getResources().getColor(R.color.history_sleep));
                barBgDrawable.setColor(getResources().getColor(R.color.history_sleep));
                sleepDataView.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(getResources().getColor(R.color.history_sleep));
                if (sleepData == null) {
                    // getNowLongDaySleepTimeStart returns milliseconds, and SleepDataView.setData
                    // takes seconds, hence the division by 1000.
                    sleepData = sleepDataView.setData(TimeUtil.getNowLongDaySleepTimeStart() / 1000);
                }
                upSleepDataText(sleepData);
                // The sleep day view replaces the bar chart; the week branch of onClick shows the
                // chart again.
                mChart.setVisibility(View.GONE);
                break;
            case 3://卡路里
                mDataType = DataType.CALORIE;
                mTvType.setText(R.string.Comment_Calories);
                barBgDrawable.setColor(getResources().getColor(R.color.calories));
                break;
            case 4://时间
                mDataType = DataType.DURATION;
                mTvType.setText(R.string.CE_SportTime);
                barBgDrawable.setColor(getResources().getColor(R.color.duration));
                break;
            case 5://距离
                mDataType = DataType.DISTANCE;
                mTvType.setText(R.string.Comment_Distance);
                barBgDrawable.setColor(getResources().getColor(R.color.distance));
                break;
            case 6:
                mDataType = DataType.Heart;
                mTvType.setText(R.string.Comment_Heart);
                view_bg.setBackgroundColor(getResources().getColor(R.color.common_heart_red));
                barBgDrawable.setColor(getResources().getColor(R.color.common_heart_red));
                // Loads today's heart rate onto the line chart and hides the bar chart; this uses
                // mLineChart before initLineChart has styled it.
                loadDayHeart();
                rootLayout.setBackgroundColor(getResources().getColor( R.color.common_heart_red));
                break;
            default:
                mDataType = DataType.STEP;
                break;
        }
    }

    private LinearLayout mDayWeekLL;
    private ImageView mDaySwitchIv;
    private ImageView mWeekSwitchIv;
    private TextView mDaySwitchTv;
    private TextView mWeekSwitchTv;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(rootLayout).init();
    }

    @Override
    public void onClick(View view) {
        // The day and week switches reset mTimType and reload the chart and date list; type
        // mirrors this as 1 for day and 2 for week.
        switch (view.getId()) {
            case R.id.ib_back:
                HistoryDataActivity.this.onBackPressed();
                break;
            case R.id.rl_dayswitch:
                type = 1;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_click));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.step_green));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_normal));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
                mTimType = TimeEnum.DAY;
                //如果是睡眠
                if (mDataType == DataType.SLEEP) {
                    sleepDataView.setVisibility(View.VISIBLE);
                    mChart.setVisibility(View.GONE);
                }
                // Heart rate by day uses the line chart, and loadBarChart would hide it again, so
                // only the date list is reloaded here.
                if (mDataType == DataType.Heart) {
                    loadDayHeart();
                    recyclerUtil.reloadRecycler(mTimType);
                } else {
                    loadBarChart();
                }
                break;
            case R.id.rl_weekswitch:
                type = 2;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_normal));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_click));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.step_green));
                mTimType = TimeEnum.WEEK;
                //如果是睡眠
                if (mDataType == DataType.SLEEP) {
                    sleepDataView.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);
                }
                loadBarChart();
                //更新周数据显示
                upWeekDataText(TimeUtil.long2longWeekStart(Calendar.getInstance().getTimeInMillis(), 2));
                break;
        }
        // Redraws the bar chart after either switch, even when only the line chart or sleep view
        // is shown.
        mChart.invalidate();
    }

    /**
     * Reloads the date list for mTimType, gives the chart helper the current data and time type,
     * then shows the bar chart in place of the line chart. Heart data goes through
     * reloadHeartData, all other types through reloadData.
     */
    private void loadBarChart() {
        recyclerUtil.reloadRecycler(mTimType);
        barChartUtils.setDataType(mDataType);
        barChartUtils.setTimeType(mTimType);
        L.e("rd95", "loadBarChart: start=" + System.currentTimeMillis());
        mChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        if (mDataType == DataType.Heart) {//显示心率
            barChartUtils.reloadHeartData();
        } else {//显示其他
            barChartUtils.reloadData();
        }
        L.e("rd95", "loadBarChart: ended= " + System.currentTimeMillis());
    }
    /**
     * Fetches today's heart samples from day start to day start plus 86,400,000 ms (24 h) and
     * rounds each start time with getMonmentTime. It then fills the average and maximum texts and
     * draws the 144-slot line.
     */
    private void loadDayHeart(){
        Log.e("qob", "loadDayHeart");
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        // The list is emptied first so samples from a previously shown day are not mixed in.
        if(mHeartDataList!=null&&mHeartDataList.size()>0){
            mHeartDataList.clear();
        }
        long nowLongDayStart = TimeUtil.getNowLongDayStart();
        // Query arguments are, in order: user id, range start, range end, "0" and the stored
        // Bluetooth address, all as strings.
        mHeartDataList.addAll((List<HeartData>) DataManagerFactory.getInstance().getHeartDataManager().
                getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId()+"",
                        nowLongDayStart+"",
                        (nowLongDayStart+86400000L)+"",
                "0",
                        SharedPreferenceUtils.getInstance().getBlueAddress()}));
        int sum=0;
        int max=0;
        for(HeartData heartData:mHeartDataList){
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if(max<heartData.getHeartNumber()){
                max=heartData.getHeartNumber();
            }
            sum+=heartData.getHeartNumber();
            Log.e("qob", "heartData: "+heartData.getHeartNumber()+" time "+heartData.getStartTime());
        }
        // A day with fewer than two samples counts as no data: the list is emptied, the texts show
        // "--" and the line stays flat at 0. Sum and max are still computed before this.
        if(mHeartDataList!=null&& mHeartDataList.size()<2){
            mHeartDataList.clear();
        }
        // Average is integer division over the samples: 70, 80 and 90 give 240 / 3 = 80, with max
        // 90.
        if(sum>0&&mHeartDataList!=null&& mHeartDataList.size() >0) {
            upHeartText(sum /  mHeartDataList.size(),max);
        }else {
            upHeartText(0, 0);
        }
        setLineChartData(0,nowLongDayStart);
    }
    /**
     *  在图表手势滑动的时候recyclerView自动滑动，并选中图形
     */
    private void recycleScrollTo(long time) {
        // Turns a chart time into a date-list selection. The list index is the START_DATE position
        // minus the time's position, and 3 is added because onItemClick takes 3 off.
        L.e("qob", "recycleScrollTo: position= " + mTimType.time2Position(time)+" temp "+temp);
        L.e("qob", "recycleScrollTo: count= " + mTimType.time2Position(TimeEnum.START_DATE));
        // Example: START_DATE at position 100 and the time at 95 give index 5, so
        // onItemClick(null, 8) runs, which moves the list to 5. It runs only when the position
        // differs from temp.
        if(temp!=mTimType.time2Position(time)) {
            onItemClick(null, mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time) + 3);
        }
        temp=mTimType.time2Position(time);
            // The adapter highlight and RecyclerUtil's last position are updated on every call,
            // even when onItemClick was skipped, so the list marks the dragged-to date.
            mAdapter.setCurpos(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time) );
            mAdapter.notifyDataSetChanged();
        recyclerUtil.setLastPosition(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time) );
    }

    @Override
    public void onItemClick(View view, int position) {

        isClickTimeItem = true;
        recyclerUtil.move(position - 3);
        if (mTimType == TimeEnum.WEEK) {//周
            // temp here is the number of whole days since this week's start. Shifting back 1 +
            // temp days from the selected week's day position lines the chart up with that week's
            // bars.
            long position2Time = TimeEnum.WEEK.position2Time(position - 3);
            //获取本周的起始时间戳
            long WeekStartTime = TimeEnum.WEEK.long2longStart(System.currentTimeMillis());
            //相差的天数
            long temp = (System.currentTimeMillis() - WeekStartTime) / (1000 * 60 * 60 * 24);

            mChart.moveViewToX(TimeEnum.DAY.time2Position(position2Time) - (1 + temp));
            int pos=TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);
            // Converts the list position back into that week's start time for the weekly summary,
            // with the same START_DATE-minus-position rule used by recycleScrollTo.
            long time = TimeEnum.WEEK.position2Time(pos - position + 3);
            L.e("liu", "11111111 time= " + TimeUtil.long2String(time) + " WeekStartTime " + TimeUtil.long2String(position2Time) + " position " + position + " TimeEnum.DAY.time2Position(tWeekStartTime) " + TimeEnum.DAY.time2Position(position2Time) + " " + temp);
            upWeekDataText(time);
        } else if (mTimType == TimeEnum.MONTH) {//月
            long position2Time = TimeEnum.MONTH.position2Time(position - 3);
            // In month view the chart x axis counts weeks, so the view moves 4 week positions
            // before the selected month.
            mChart.moveViewToX(TimeEnum.WEEK.time2Position(position2Time) - 4);
            L.e("liu", "222222222222  startTime=" + TimeUtil.long2String(position2Time));

        } else {//日
            int p = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
            // Example: with START_DATE at day position 500, a tap at position 4 selects
            // position2Time(499).
            long startTime = TimeEnum.DAY.position2Time(p - position + 3);
            L.e("liu", "3333333333333  startTime=" + TimeUtil.long2String(startTime));
            selectDayTime = startTime;

            // Day data, sleep and heart rate are only reloaded when the list can still scroll
            // toward earlier dates (to the left).
            if (mRvNyr.canScrollHorizontally(-1)) {
                barChartUtils.reloadDayData(startTime);
                mChart.invalidate();
                //如果是睡眠
                if (mDataType == DataType.SLEEP) {
                    // Sleep uses its own day boundary from TimeUtil.getOneDaySleepTimeStart rather
                    // than the calendar day start.
                    long oneDaySleepTimeStart = TimeUtil.getOneDaySleepTimeStart(startTime);
                    showDaySleepData(oneDaySleepTimeStart);
                }
                if(mDataType==DataType.Heart){
                    timeLoadDayHeart(startTime);
                }
            }
            L.e("rd95", "reloadDayData: ended=" + System.currentTimeMillis());
        }
    }

    @Override
    public void sendData(Object data) {
        L.e("liu", "sendData = " + data.toString());
        if (data instanceof DevSport&&mDataType==DataType.STEP) {
            upStepText((DevSport) data);
        }
    }

    /**
     * 更新周数据显示
     */
    private void upWeekDataText(long weekStart) {
        // Routes the weekly summary by data type; calories, sport time and distance have no weekly
        // text here.
        if (mDataType == DataType.STEP) {//步数
            updateStepWeekText(weekStart);
        } else if (mDataType == DataType.SLEEP) {//睡眠
            updateSleepWeekText(weekStart);
        }else if(mDataType == DataType.Heart){//心率
            updateHearWeekText(weekStart);
        }
    }

    /**
     * 更新睡眠周显示
     */
    private void updateSleepWeekText(long weekStart) {
        // The range runs from weekStart to weekStart + 518,400,000 ms (6 days), divided by 1000
        // because the sleep query takes seconds.
        List<SleepData> sleepDataList = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().
                getDataList(SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress(), new long[]{weekStart / 1000, (weekStart + 518400000L) / 1000});
        // With no records only the deep and light texts are zeroed, and the method returns before
        // the start and end times are touched.
        if (sleepDataList.size() == 0) {
            data_text_1.setText("0 "+ getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 "+ getString(R.string.Comment_Hour) + " 0 "  + getString(R.string.Comment_Min));
            return;
        }
        int deepTime = 0;
        int lightTime = 0;
        for (SleepData sleepData : sleepDataList) {
            //深睡
            deepTime += sleepData.getDeepTime();
            // Light sleep is taken as total sleep minus deep sleep for each record.
            lightTime += (sleepData.getSleepTime() - sleepData.getDeepTime());
        }
        // Both results zero gives zero texts and "--:--" times. Otherwise each total is averaged
        // over the record count: deep 120 and 60 with sleep 300 and 240 give deep 180 / 2 = 90 and
        // light (180 + 180) / 2 = 180. These values then go to getHourAndMin.
        if (deepTime == 0 && lightTime == 0) {
            data_text_1.setText("0 "+ getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 "+ getString(R.string.Comment_Hour) + " 0 "  + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");
        } else {
            int[] deepTimeArray = ExerciseUtil.getHourAndMin(deepTime / sleepDataList.size());
            data_text_1.setText(deepTimeArray[0] + " " + getString(R.string.Comment_Hour) + " " +deepTimeArray[1] + " "  + getString(R.string.Comment_Min));
            int[] lightTimeArray = ExerciseUtil.getHourAndMin(lightTime / sleepDataList.size());
            data_text_2.setText(lightTimeArray[0] + " " + getString(R.string.Comment_Hour) + " "  +lightTimeArray[1] + " " + getString(R.string.Comment_Min));
        }


    }

    /**
     * 更新步数周显示
     */
    private void updateStepWeekText(long weekStart) {
        // Sums the daily step records from weekStart to weekStart + 6 days (518,400,000 ms);
        // unlike sleep, this query takes milliseconds.
        List<DevDaySport> devDaySportList = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDataList(SharedPreferenceUtils.getInstance().getUserId() + "", weekStart, weekStart + 518400000L, SharedPreferenceUtils.getInstance().getBlueAddress());
        int step = 0;
        int duration = 0;
        int calories = 0;
        int distance = 0;
        for (DevDaySport devDaySport : devDaySportList) {
            step += devDaySport.getWalkSteps();
            duration += devDaySport.getDuration();
            calories += devDaySport.getCalories();
            distance += devDaySport.getDistance();
        }
        //显示步数
        data_text_1.setText(step + " " + getString(R.string.liu_steps));
        // Duration is treated as seconds. 1 to 59 seconds shows as 0 h 1 min so short activity
        // does not read as none, and 5400 shows as 1 h 30 min. Zero goes to the else branch and
        // shows 0 h 0 min.
        if (duration > 0 && duration < 60) {
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 1 " + getString(R.string.Comment_Min));

        } else {
            int hours = duration / 60 / 60;
            int min = (duration / 60) % 60;

            data_text_2.setText(hours + " " + getString(R.string.Comment_Hour) + " " + min + " "  + getString(R.string.Comment_Min));
        }
        //公里
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(distance)) + " " + UnitUtil.getDistanceUnit());
        //卡路里
        data_text_4.setText(TimeUtil.tranK2(calories) + " " + getString(R.string.Comment_CalorieBig));
    }

    /**
     * 心率的周数据更新
     */
    private void updateHearWeekText(long weekStart) {
        int sum=0;
        int max=0;
        int count=0;
        // Same argument order as the daily heart query: user id, start, end, "0" and Bluetooth
        // address. The range is 6 days from weekStart in milliseconds.
        List<HeartDayData> heartListDayData=DataManagerFactory.getInstance().getHeartDataManager().getDayDataList(new String[]{
                ""+SharedPreferenceUtils.getInstance().getUserId(),
                ""+weekStart,
                ""+(weekStart+518400000L),
                "0",
                SharedPreferenceUtils.getInstance().getBlueAddress()
        });
        for(HeartDayData heartDayData:heartListDayData){
            sum+=heartDayData.getAvgHeart();
            count+=heartDayData.getCount();
            if(max<heartDayData.getMaxHeart()){
                max=heartDayData.getMaxHeart();
            }
        }
        // The shown average is the summed daily averages divided by the summed sample counts. When
        // the counts total zero, both texts show "-- bpm", which also avoids dividing by zero.
        if(count!=0){
            data_text_1.setText((sum/count)+" bpm");
            data_text_2.setText(max+" bpm");
        }else{
            data_text_1.setText("-- bpm");
            data_text_2.setText("-- bpm");
        }
    }

    @Override
    public void onScrollStoped(int position) {
        Log.e("qob", "onScrollStoped " + position);
        if (!isClickTimeItem) {
                onItemClick(null, position + 3);
        }
        isClickTimeItem = false;
    }

    /**
     * 显示步数数据
     */
    private void upStepText(DevSport devSportNow) {
        // A zero start time falls back to the selected day; the value and the two formatting calls
        // below do not feed any text.
        long startSecs = devSportNow.getStartSecs() == 0 ? selectDayTime : devSportNow.getStartSecs();
        TimeUtil.date2String(calendar.getTime(), "yyyy-MM-dd");
        TimeUtil.long2String(startSecs, "yyyy-MM-dd");
        data_text_1.setText(devSportNow.getWalkSteps() + " " + getString(R.string.liu_steps));
        //运动时长
        if (devSportNow.getDuration() > 0 && devSportNow.getDuration() < 60) {
            data_text_2.setText(1 + " " + getString(R.string.Comment_Min));
        } else if (devSportNow.getDuration() < 3600) {
            data_text_2.setText((devSportNow.getDuration() / 60) + " " + getString(R.string.Comment_Min));
        } else {
            int hours = devSportNow.getDuration() / 60 / 60;
            int min = (devSportNow.getDuration() / 60) % 60;
            data_text_2.setText(hours + " " + getString(R.string.Comment_Hour) + " " + min + " "  + getString(R.string.Comment_Min));
        }
        //距离
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(devSportNow.getDistance())) + " " + UnitUtil.getDistanceUnit());
        //显示卡路里
        data_text_4.setText(TimeUtil.tranK2(devSportNow.getCalories()) + " " + getString(R.string.Comment_CalorieBig));
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        // Ending any gesture on the line chart clears the highlighted point, so the marker view
        // only shows during a touch; the other callbacks do nothing.
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mLineChart.highlightValues(null);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
        mLineChart.setDrawGridBackground(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);//是否可以拖动
        // Scaling is switched off below, so the view stays at scale 1 and dragging is the only way
        // to move along the 144 slots.
        mLineChart.setScaleMinima(1.0f,0f);
        mLineChart.getViewPortHandler().setMaximumScaleX(4);
        mLineChart.setScaleEnabled(false);//是否可缩放
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);//自动缩放
        mLineChart.setPivotX(1);//设置起始缩放坐标
        mLineChart.setPinchZoom(false);//如果禁用，x和y轴可以单独放大。否则，两个axis将保持比例。
        mLineChart.setBackgroundColor(Color.parseColor("#01000000"));//设置透明颜色
        mLineChart.setDrawGridBackground(false);
        mLineChart.getLegend().setEnabled(false);   // 隐藏侧边的标注
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        mLineChart.setDrawBorders(false);
        mLineChart.getDescription().setEnabled(false);

        // The legend was disabled above; it is enabled again here but with an EMPTY form, so no
        // legend shape is drawn.
        Legend handl = mLineChart.getLegend();
        handl.setForm(Legend.LegendForm.EMPTY);
        handl.setEnabled(true);
        MyMarkerView mv = new MyMarkerView(HistoryDataActivity.this, R.layout.custom_marker_view);
        mLineChart.setMarker(mv);


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(0xffffffff);//文字颜色
        xAxis.setAxisLineColor(0x66ffffff);//线颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//是否绘制网格线
        xAxis.setGranularity(1f);
        // Granularity 1 with many labels asks the formatter about nearly every slot, and the
        // formatter blanks all except a few.
        xAxis.setLabelCount(120);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside 0 to 143 are clamped to the day's edge labels. Inside, only slots
                // 0, 30, 70, 110 and 140 get a time label, and every other slot returns an empty
                // string.
                if (value < 0 || value >= 144) {
                    return value < 0 ? "00:00" : "23:59";
                } else if ((int) value == 0) {
                    return "00:00";
                } else if ((int) value == 30) {
                    return "06:00";
                } else if ((int) value == 70) {
                    return "12:00";
                } else if ((int) value == 110) {
                    return "18:00";
                } else if ((int) value == 140) {
                    return "24:00";
                } else {
                    return "";
                }

            }
        });


        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setAxisLineColor(0x00ffffff);//线颜色
        axisLeft.setGridColor(0x66ffffff);//网格线颜色
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setTextColor(0xffffffff);//文字颜色
        // Fixed range 10 to 220 bpm, so empty slots plotted at 0 fall below the visible axis
        // minimum.
        axisLeft.setAxisMinimum(10);
        axisLeft.setAxisMaximum(220);
        axisLeft.setSpaceBottom(0);
        axisLeft.setSpaceTop(40);
        axisLeft.setLabelCount(5);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "";
            }
        });
    }

    /**
     * Builds exactly one entry for each of the 144 slots, so yVals1 always has 144 entries.
     * TheorySteps is not read.
     */
    private void setLineChartData(int TheorySteps,long timeStart) {//一天的数据点
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();//折线图1
        ArrayList<ILineDataSet> dataset = new ArrayList<>();
        //X轴144个点，每10分钟一个
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        for (int i = 0; i < 144; i++) {
            // Slot i starts i × 600,000 ms after timeStart, so i = 6 is 01:00. The largest offset,
            // 143 × 600,000 = 85,800,000, still fits in an int.
            long tempTime=timeStart+i*10*60*1000;
            boolean hasData=false;
            for(int j=0;j<mHeartDataList.size();j++){
                // A sample lands in a slot only when its start time equals the slot time exactly.
                // The loaders rewrite start times with getMonmentTime before this runs, and the
                // first match wins.
                if(mHeartDataList.get(j).getStartTime()==tempTime){
                    String timeStr=simpleDateFormat.format(new Date(mHeartDataList.get(j).getStartTime()));
                    yVals1.add(new HeartEntry(i, mHeartDataList.get(j).getHeartNumber(),timeStr, 2));
                    hasData=true;
                    break;
                }
            }
            if(!hasData){
                // Slots without a sample get 0 bpm with an empty time label; the trailing 2 is
                // passed to HeartEntry as in the filled case.
                yVals1.add(new HeartEntry(i, 0, "",2));
            }
        }
        if (yVals1.size() > 0) {
            LineDataSet mDataSet = new LineDataSet(yVals1, "");

            mDataSet.setColors(new int[]{getResources().getColor(R.color.white)});//折线颜色
            mDataSet.setHighLightColor(0x66ffffff);//高亮线颜色
            mDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mDataSet.setDrawCircles(false);//是否绘制圆点
            dataset.add(mDataSet);
        }

        LineData mlinedata = new LineData(dataset);

        mlinedata.setValueTextSize(10f);
        mlinedata.setDrawValues(false);

        mLineChart.setData(mlinedata);
        // Moves the view to x = 144, the end of the day.
        mLineChart.moveViewToX(yVals1.size());
        mLineChart.invalidate();

    }


    /**
     * Maps from the intent extra in initView; Heart's odd casing is used as is throughout.
     */
    public enum DataType {//数据的类型，方便区分是哪一种
        STEP, DISTANCE, DURATION, CALORIE, SLEEP, Heart
    }

    /**
     * Takes a View so it can act as a click handler, but the argument is never read; the
     * permission callback calls it with null. On Android 6 and above, sharing waits until both
     * storage permissions are held.
     */
    public void onRightBtnClickMy(View view) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestExternalStoragePermission()) {
                return;
            }
        }
        share();

    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestExternalStoragePermission() {

        // Asks for read and write external storage together under request code 3. It returns false
        // while the request is pending, so the caller stops and onRequestPermissionsResult resumes
        // the share.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 3: {
                // Both results must be granted, in the order they were requested (read, then
                // write), before sharing is retried.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "coarse location permission granted");
                    onRightBtnClickMy(null);
                } else {
                    Log.e("qob", "coarse location permission not granted");
                }
            }
            break;
        }
    }

    /**
     * Saves a screenshot of this activity to a file, turns the path into a Uri and shares that one
     * file with share type 2.
     */
    private void share() {
        //分享
        String filePath = ScreenShot.shoot(this);
        Uri uri = UriUtils.getUriFromFile(this, filePath);

        ShareBuilder  builder = new ShareBuilder();
        builder.setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }
    /**
     * Same as loadDayHeart but for the day starting at timeStart. It also clears the line chart
     * first, and the 86,400,000 ms end offset is computed in int range.
     */
    private void timeLoadDayHeart(long timeStart){

        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        mLineChart.clear();
        if(mHeartDataList!=null&&mHeartDataList.size()>0){
            mHeartDataList.clear();
        }
        mHeartDataList.addAll((List<HeartData>) DataManagerFactory.getInstance().getHeartDataManager().
                getDataList(new String[]{
                        SharedPreferenceUtils.getInstance().getUserId()+"",
                        timeStart+"",
                        (timeStart+24*60*60*1000)+"",
                        "0",
                        SharedPreferenceUtils.getInstance().getBlueAddress()
                }));
        int sum=0;
        int max=0;
        for(HeartData heartData:mHeartDataList){
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if(heartData.getHeartNumber()>max){
                max=heartData.getHeartNumber();
            }
            sum+=heartData.getHeartNumber();
        }
        Log.e("qob", "timeLoadDayHeart "+mHeartDataList.size()+" time "+timeStart);
        // Fewer than two samples empties the list before drawing, so the line is flat and the
        // texts show "--".
        if(mHeartDataList!=null&&mHeartDataList.size()<2){
            mHeartDataList.clear();
        }
        setLineChartData(0,timeStart);
        // The average is only shown with two or more samples and a positive sum; it uses integer
        // division, so 71 + 72 gives 143 / 2 = 71.
        if(mHeartDataList!=null&&mHeartDataList.size()>=2){
            if(sum>0){
                upHeartText(sum /  mHeartDataList.size(),max);
            }else {
                upHeartText(0, 0);
            }

        }else{
            upHeartText(0,0);
        }

    }
    /**
     * Zero or negative values show as "-- bpm", which covers both empty days and averages that
     * round down to 0.
     */
    private void upHeartText(int avg,int max){
        if(avg>0){
            data_text_1.setText(avg+" bpm");
        }else{
            data_text_1.setText("-- bpm");
        }
        if(max>0){
            data_text_2.setText(max+" bpm");
        }else {
            data_text_2.setText("-- bpm");
        }
    }
    /**
     * Fills all six sleep texts from one record. The total is deep plus light time, and start and
     * end are stored in seconds, so they are multiplied by 1000 before HH:mm formatting. A null
     * record shows zeros and "--:--".
     */
    private void upSleepDataText(SleepData sleepData) {
        if (sleepData != null) {
            int[] time = ExerciseUtil.getHourAndMin(sleepData.getDeepTime() + sleepData.getLightTime());
            data_text_5.setText(time[0] + " " +getString(R.string.Comment_Hour)+" "+ time[1] + " " + getString(R.string.Comment_Min));
            data_text_6.setText(""+sleepData.getRevivetimes());
            int[] time1 = ExerciseUtil.getHourAndMin(sleepData.getDeepTime());
            data_text_1.setText(time1[0] +" "+ getString(R.string.Comment_Hour)+" " + time1[1] + " "  + getString(R.string.Comment_Min));
            int[] time2 = ExerciseUtil.getHourAndMin(sleepData.getLightTime());
            data_text_2.setText(time2[0] + " " + getString(R.string.Comment_Hour) + " "  +time2[1] + " " + getString(R.string.Comment_Min));
            data_text_3.setText(TimeUtil.long2String(sleepData.getStartTime() * 1000L, "HH:mm"));
            data_text_4.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "HH:mm"));
        } else {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " +getString(R.string.Comment_Hour)+" " + 0 + " " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");
            data_text_5.setText("0 " + getString(R.string.Comment_Hour) + " 0 "  + getString(R.string.Comment_Min));
            data_text_6.setText("0 ");
        }
    }

    private Calendar calendar = Calendar.getInstance();



    /**
     * Takes milliseconds and passes seconds to SleepDataView. The record returned is cached in
     * sleepData and drives the summary texts.
     */
    private void showDaySleepData(long time) {
        long starttime=time/1000L;
        sleepData = sleepDataView.setData(starttime);
        upSleepDataText(sleepData);
    }

}
