/*
 * Turns one recorded mixed sport session into what a detail screen draws: route points,
 * heart-rate, stride, cadence and pace line charts, heart-zone totals and per-kilometre pace
 * points, each published through LiveData. setDevMixSport is the entry point. It stores the
 * session, picks which charts to show, then loads GPS, heart, step and pace data in that order,
 * querying storage whenever a passed list is null or empty. Each loader reuses or creates a
 * LineConfig, sizes its x axis with setLineConfig, and fills it through a setXxxDatas method that
 * ends in setLineData. mMixSport must be set before any loader runs, because every query and axis
 * is built from its start and end times.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.GpsStepInfoPointEntry;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.voice.SportAudio;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talsaro.v2.gps.map.loc.PointData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 运动数据描述
 */
public class V2GpsSportDetailVM extends AndroidViewModel {

    /**
     * Each chart LiveData is read back by its loader and the same LineConfig object is mutated and
     * re-posted, so fields not touched on a reload keep their earlier values.
     */
    public MutableLiveData<LineConfig> mHeartLineConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mCadenceConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mStrideConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mPaceConfig = new MutableLiveData<>();

    public MutableLiveData<LineConfig> altitudeConfig = new MutableLiveData<>();
    /**
     * Replaced by setShowSportType on each setDevMixSport call; never left null after that call.
     */
    public GpsSportTypeConfigItem.ShowChartConfigBean mShowSportType;
    /**
     * Session summary whose start and end times (milliseconds) feed every storage query and axis
     * window below.
     */
    public DevMixSport mMixSport;
    /**
     * Filled with setValue, not postValue, so loadMixSportGpsPoints must run on the main thread.
     */
    public MutableLiveData<List<PointData>> pointData = new MutableLiveData<>();
    /**
     * Holds the points chosen by setPaceDatas as nearest to each kilometre mark; only set when
     * some point past the first has reserveInt_2 above 0.
     */
    public MutableLiveData<List<GpsStepInfoPoint>> paceViewData = new MutableLiveData<>();
    //默认的标签数
    int defaultLabelCount = 5;

    public V2GpsSportDetailVM(@NonNull Application application) {
        super(application);

        // The returned instance is discarded; the call is made only for the side effect of
        // getInstance with this application.
        GpsSportTypeConfigUtils.getInstance(application);

    }

    /**
     * 将gpspoit转换为pointdata
     */
    public static List<PointData> Gpspoit2PointData(List<GpsPoint> list) {
        // Keeps input order, one PointData per GpsPoint; a null list throws NullPointerException
        // in the for-each.
        List<PointData> pointList = new ArrayList<>();
        for (GpsPoint gpsPoint : list) {

            pointList.add(gpsPoint.getGpsPoint());
        }
        return pointList;
    }

    /**
     * 配速
     */
    public static String getPaceStrBySpeed(float value) {
        // A result of 0 seconds gives an empty label instead of a formatted pace string.
        int senconds = UnitUtil.m_s2pace(value);

        if (senconds == 0) {

            return "";
        }
        String paceStr = UnitUtil.getPaceByTime(senconds);
        return paceStr;
    }

    /**
     * Builds the cadence curve: y is cadence times 60 (2.5 gives 150), x is the point time in
     * seconds minus the chart start in seconds, so a point at 1000120 s with startTime 1000000000
     * ms sits at x = 120.
     */
    private void setCadenceDatas(List<GpsStepInfoPoint> datas, LineConfig<GpsStepInfoPoint> lineConfig) {
        if (datas == null)
            return;
        ArrayList<Entry> yVals1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        float maxValue = 0;
        // Seeds the minimum with the first value so it cannot stay at 0 when every value is
        // positive.
        float minValue = datas.size() > 0 ? (datas.get(0).getCadence() * 60) : 0;
        float avgValue = 0;
        float tempValue = 0;

        for (GpsStepInfoPoint bd : datas) {
            tempValue = bd.getCadence() * 60;
            //横坐标格式化
            String xValue = format.format(new Date(bd.getTime() * 1000));
            yVals1.add(new GpsStepInfoPointEntry(bd.getTime() - lineConfig.startTime / 1000, tempValue, xValue, 1));
            avgValue += tempValue;
            if (maxValue < tempValue)
                maxValue = tempValue;
            if (minValue > tempValue)
                minValue = tempValue;
            Log.d("chartcandence", "candence=" + tempValue + " yVals1" + (bd.getTime() - lineConfig.startTime / 1000) + " min=" + minValue);
        }
        Log.d("chartcandence", "datas=" + datas);

        Log.d("chartcandence", " result yVals1=" + yVals1.size() + "max=" + maxValue + " min=" + minValue);

        // Divides only for a non-empty list, so an empty list keeps average 0 instead of producing
        // NaN.
        if (datas.size() != 0) {
            avgValue /= datas.size();
        }
        // A single placeholder at (0, 0) lets setLineData still build a data set; isEmpty tells
        // the view the chart has no real data.
        if (yVals1.size() == 0) {
            yVals1.add(new GpsStepInfoPointEntry(0, 0, "", 1));
            lineConfig.isEmpty = true;
        }
        lineConfig.fade_shape = R.drawable.fade_cadence;
        lineConfig.linecolor = R.color.cadence_line_color;

        setLineData(yVals1, lineConfig);
        Log.d("chartcandence", " result yVals1 2=" + yVals1.size());

        // Adds 1 after truncation as headroom, e.g. a maximum of 163.7 becomes 164; when the
        // maximum is 0 the config keeps whatever maxValue it already had.
        if (maxValue != 0)
            lineConfig.maxValue = (long) maxValue + 1;
        lineConfig.minValue = (long) minValue;
        lineConfig.avgValue = (long) avgValue;
        lineConfig.yVals1size = yVals1.size();

        // Hides the label at 0 and prints other axis values through UnitUtil.num2StringHastwonum.
        lineConfig.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                if (value == 0) {
                    return "";
                }
                return UnitUtil.num2StringHastwonum(value);
            }
        };
    }

    /**
     * Same pattern as the cadence chart, but HeartData start times are in milliseconds, so both
     * sides are divided by 1000: a sample at 123456060000 ms with startTime 123456000000 ms lands
     * at x = 60.
     */
    private void setHeartDatas(List<HeartData> datas, LineConfig<HeartData> lineConfig) {
        if (datas == null)
            return;

        ArrayList<Entry> yVals1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        float maxValue = 0;
        float minValue = datas != null && datas.size() > 0 ? datas.get(0).getHeartNumber() : 0;
        float avgValue = 0;
        float tempValue = 0;
        // Collects a per-zone total that setHeartLevel raises by 10 for every sample.
        HeartLevel leves = new HeartLevel();
        for (HeartData bd : datas) {
            tempValue = bd.getHeartNumber();
            //横坐标格式化
            String xValue = format.format(new Date(bd.getStartTime()));
            yVals1.add(new HeartEntry(bd.getStartTime() / 1000 - lineConfig.startTime / 1000, tempValue, xValue, 1));
            avgValue += tempValue;
            if (maxValue < tempValue)
                maxValue = tempValue;
            if (minValue > tempValue)
                minValue = tempValue;

            setHeartLevel((int) tempValue, leves);
            Log.d("chartheart", "heart=" + tempValue + " yVals1" + (bd.getStartTime() / 1000 - lineConfig.startTime / 1000));
        }
        // LinkedHashMap keeps the five zones in insertion order, level 1 first, for display.
        LinkedHashMap<String, Float> heartMap = new LinkedHashMap<>();
        heartMap.put(getApplication().getResources().getString(R.string.heart_level_1), leves.leve1);
        heartMap.put(getApplication().getResources().getString(R.string.heart_level_2), leves.leve2);
        heartMap.put(getApplication().getResources().getString(R.string.heart_level_3), leves.leve3);
        heartMap.put(getApplication().getResources().getString(R.string.heart_level_4), leves.leve4);
        heartMap.put(getApplication().getResources().getString(R.string.heart_level_5), leves.leve5);

        lineConfig.heartMap = heartMap;

        if (datas.size() != 0) {
            avgValue /= datas.size();
        }
        if (yVals1.size() == 0) {
            yVals1.add(new HeartEntry(0, 0, "", 1));
            lineConfig.isEmpty = true;
        }

        lineConfig.fade_shape = R.drawable.fade_red;
        lineConfig.linecolor = R.color.heart_line_color;

        setLineData(yVals1, lineConfig);
        if (maxValue != 0)
            lineConfig.maxValue = (long) maxValue + 1;
        lineConfig.minValue = (long) minValue;
        lineConfig.avgValue = (long) avgValue;
        lineConfig.yVals1size = yVals1.size();

        lineConfig.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                if (value == 0) {
                    return "";
                }
                return UnitUtil.num2StringHastwonum(value);
            }
        };
    }

    /**
     * Zone cut-offs: 173 and above is level 1, 154 to 172 level 2, 134 to 153 level 3, 115 to 133
     * level 4, and anything below 115 level 5; e.g. 150 adds 10 to leve3, so each total is 10
     * times its sample count.
     */
    private void setHeartLevel(int heart, HeartLevel leves) {
        if (heart >= 173) {//>=173
            leves.leve1 += 10;
        } else if (heart >= 154 && heart <= 172) {
            leves.leve2 += 10;
        } else if (heart >= 134 && heart <= 153) {
            leves.leve3 += 10;
        } else if (heart >= 115 && heart <= 133) {
            leves.leve4 += 10;
        } else {
            leves.leve5 += 10;
        }

    }

    /**
     * Mutable accumulator passed by reference into setHeartLevel; each field starts at 0.
     */
    private static class HeartLevel {
        public float leve1 = 0;
        public float leve2 = 0;
        public float leve3 = 0;
        public float leve4 = 0;
        public float leve5 = 0;
    }


    /**
     * Wraps the entries in one filled, circle-free line data set with value labels off; linecolor
     * and fade_shape are resolved here, so every caller sets them on the config before calling.
     */
    private void setLineData(ArrayList<Entry> yVals1, LineConfig lineConfig) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet dataSet;
        if (yVals1.size() > 0) {
            dataSet = new LineDataSet(yVals1, "");
            dataSet.setColors(new int[]{App.getInstance().getResources().getColor(lineConfig.linecolor)});
            dataSet.setHighLightColor(App.getInstance().getResources().getColor(R.color.red));
            dataSet.setDrawCircles(false);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(ContextCompat.getDrawable(App.getInstance(), lineConfig.fade_shape));
            dataSets.add(dataSet);
        }
        Log.d("chart", "datasets = " + dataSets.size() + "yVals1" + yVals1.size());
        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setDrawValues(false);
        // mLineData is replaced only when there are entries; the callers in this class add a
        // placeholder first, so it is set on each of their calls.
        if (yVals1.size() != 0)
            lineConfig.mLineData = lineData;

    }

    /**
     * 处理配速绘图信息
     */
    private void setPaceDatas(List<GpsStepInfoPoint> datas, LineConfig<GpsStepInfoPoint> lineConfig) {
        // A null list returns early, leaving the config and paceViewData exactly as they were.
        if (datas == null)
            return;

        ArrayList<Entry> yVals1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        float maxValue = 0;
        float minValue = datas != null && datas.size() > 0 ? datas.get(0).getPace() : 0;
        float avgValue = 0;
        float tempValue = 0;


        /*
           处理mixSport的每公里点
         */
        int count = 1000;
        // The starting distance is taken from the first point only when there are more than two
        // points; otherwise it starts at 0. The loop then begins at index 1, so the first point is
        // a candidate only as the point before a passed kilometre mark.
        int preffditem = datas.size()>2?datas.get(0).getReserveInt_2()-count:0;
        // Example with reserveInt_2 values 0, 400, 900, 1100, 1500, 2100, 2300: the best gap
        // starts at 1000, points 400 and 900 are taken in turn as closest to 1000, 1100 (gap 100,
        // not smaller) commits 900 and appends 1100, and the run ends with [900, 2100, 2300].
        preffditem = Math.abs(preffditem);
        List<GpsStepInfoPoint> stepInfoPoints = new ArrayList<>();
        int maxValuePerKm = 0;
        // count is the kilometre mark being sought (1000, 2000, …); count / 1000 compared with the
        // list size tells whether this mark already holds a candidate to replace or needs a new
        // slot.
        for (int i = 1; i < datas.size(); i++) {

            if (datas.get(i).getReserveInt_2() > maxValuePerKm){
                maxValuePerKm = datas.get(i).getReserveInt_2();
            }


            // While the gap to the mark keeps shrinking, the current point becomes the candidate;
            // a tie or growing gap falls to the else branch.
            if (preffditem > Math.abs(datas.get(i).getReserveInt_2() - count)) {

                preffditem = Math.abs(datas.get(i).getReserveInt_2() - count);

                if (count / 1000 > stepInfoPoints.size()) {

                    stepInfoPoints.add(datas.get(i));
                } else if (stepInfoPoints.size() > 0) {

                    stepInfoPoints.remove(stepInfoPoints.size() - 1);
                    stepInfoPoints.add(datas.get(i));
                }

            } else {
                //前一个点最接近1公里
                if (count / 1000 > stepInfoPoints.size()) {
                    stepInfoPoints.add(datas.get(i - 1));
                } else if (stepInfoPoints.size() > 0) {
                    stepInfoPoints.remove(stepInfoPoints.size() - 1);
                    stepInfoPoints.add(datas.get(i - 1));
                }
                // After the previous point is fixed as the mark's nearest point, the current point
                // is appended as the first candidate for the next mark, which is why the list ends
                // with one trailing point.
                stepInfoPoints.add(datas.get(i));
                count += 1000;
                // Restarting the best gap from the current point lets the next loop step compare
                // against the new mark.
                preffditem = Math.abs(datas.get(i).getReserveInt_2() - count);

            }

        }
        // setValue again requires the main thread; with every reserveInt_2 at 0 or below, the list
        // is not published.
        if (maxValuePerKm > 0){
            paceViewData.setValue(stepInfoPoints);
        }


        // The chart itself uses every pace point, not only the per-kilometre ones.
        for (GpsStepInfoPoint bd : datas) {
            tempValue = bd.getPace();
            //横坐标格式化
            String xValue = format.format(new Date(bd.getTime() * 1000L));
            yVals1.add(new GpsStepInfoPointEntry(bd.getTime() - lineConfig.startTime / 1000, tempValue, xValue, 1));
            avgValue += tempValue;
            if (maxValue < tempValue)
                maxValue = tempValue;
            if (minValue > tempValue)
                minValue = tempValue;
        }
        if (datas.size() != 0) {
            avgValue /= datas.size();
        }
        if (yVals1.size() == 0) {
            yVals1.add(new GpsStepInfoPointEntry(0, 0, "", 1));
            lineConfig.isEmpty = true;
        }
        lineConfig.fade_shape = R.drawable.fade_pace;
        lineConfig.linecolor = R.color.pace_line_color;

        setLineData(yVals1, lineConfig);

        if (maxValue != 0)
            lineConfig.maxValue = (long) maxValue + 1;
        lineConfig.minValue = (long) minValue;
        lineConfig.avgValue = (long) avgValue;
        lineConfig.yVals1size = yVals1.size();

        // Axis values go through getPaceStrBySpeed, so any value that maps to 0 seconds shows as
        // an empty label.
        lineConfig.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.d("chart", "value = " + value);
                return getPaceStrBySpeed(value);
            }
        };

    }

    /**
     * 跨步绘图处理
     */
    private void setStrideDatas(List<GpsStepInfoPoint> datas, LineConfig<GpsStepInfoPoint> lineConfig) {
        // Stride chart: y is stride times 100, e.g. 0.85 becomes 85, with x in seconds from the
        // chart start as in the cadence chart.
        if (datas == null)
            return;
        ArrayList<Entry> yVals1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        float maxValue = 0;
        float minValue = datas != null && datas.size() > 0 ? datas.get(0).getStride() * 100 : 0;
        float avgValue = 0;
        float tempValue = 0;

        for (GpsStepInfoPoint bd : datas) {
            tempValue = bd.getStride() * 100;
            //横坐标格式化
            String xValue = format.format(new Date(bd.getTime() * 1000L));
            yVals1.add(new GpsStepInfoPointEntry(bd.getTime() - lineConfig.startTime / 1000, tempValue, xValue, 1));
            avgValue += tempValue;
            if (maxValue < tempValue)
                maxValue = tempValue;
            if (minValue > tempValue)
                minValue = tempValue;
        }

        if (datas.size() != 0) {
            avgValue /= datas.size();
        }
        if (yVals1.size() == 0) {
            yVals1.add(new GpsStepInfoPointEntry(0, 0, "", 1));
            lineConfig.isEmpty = true;
        }
        lineConfig.fade_shape = R.drawable.fade_stride;
        lineConfig.linecolor = R.color.stride_line_color;

        setLineData(yVals1, lineConfig);
        if (maxValue != 0)
            lineConfig.maxValue = (long) maxValue + 1;
        lineConfig.minValue = (long) minValue;
        lineConfig.avgValue = (long) avgValue;
        lineConfig.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                if (value == 0) {
                    return "";
                }
                return UnitUtil.num2StringHastwonum(value);
            }
        };
        lineConfig.yVals1size = yVals1.size();

    }

    /**
     * 加载gps点
     *
     * @param gpsPoints gps信息
     */
    public void loadMixSportGpsPoints(List<GpsPoint> gpsPoints) {
        // With no list passed, points are read from storage for the current user and Bluetooth
        // address, using session times converted to seconds.
        if (gpsPoints == null || gpsPoints.size() == 0)
            gpsPoints = DataManagerFactory.getInstance().getGpsDataManager().getGpsPoints(SharedPreferenceUtils.getInstance().getUserId() + "", mMixSport.getStartTime() / 1000, mMixSport.getEndTime() / 1000, SharedPreferenceUtils.getInstance().getBlueAddress());
        pointData.setValue(Gpspoit2PointData(gpsPoints));
        Lg.e("原始gps信息:" + gpsPoints);
    }

    /**
     * 加载心率信息
     */
    public void loadMixSportHeartPoints() {
        List heartDatas = new ArrayList();
        // The heart query passes start and end in milliseconds, unlike the step queries, and an
        // end time of 0 is replaced with the current time.
        heartDatas.addAll(DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", mMixSport.getStartTime() + "", (mMixSport.getEndTime() == 0 ? System.currentTimeMillis() : mMixSport.getEndTime()) + "", "1", SharedPreferenceUtils.getInstance().getBlueAddress()}));

        LineConfig heartLineConfig = mHeartLineConfig.getValue();
        if (heartLineConfig == null) {
            heartLineConfig = new LineConfig();

        }

        // Truncates to whole seconds, e.g. 123456789 ms becomes 123456000, matching the
        // second-based x values.
        long heartEndTime = mMixSport.getEndTime() == 0 ? System.currentTimeMillis() : mMixSport.getEndTime();
        heartLineConfig.startTime = (mMixSport.getStartTime() / 1000) * 1000;
        heartLineConfig.endTime = (heartEndTime / 1000) * 1000;
        setLineConfig((mMixSport.getStartTime() / 1000) * 1000, (heartEndTime / 1000) * 1000, heartLineConfig);

        // mydata is set before setHeartDatas so the config carries the same raw list that was
        // charted.
        heartLineConfig.mydata = heartDatas;
        setHeartDatas(heartDatas, heartLineConfig);

        heartLineConfig.spaceBottom = 10;
        heartLineConfig.spaceTop = 20;
        heartLineConfig.labelCount = defaultLabelCount;

        // postValue, unlike the setValue calls above, can be issued from any thread.
        mHeartLineConfig.postValue(heartLineConfig);


        Lg.e("原始心率信息:" + heartDatas);
        Lg.e("心率lineConfig信息:" + heartLineConfig);
    }

    /*
        步频跨步信息加载
     */

    /**
     * 加载跨步信息
     *
     * @param stepInfoPoints 跨步信息
     */
    public void loadStepInfosPoints(List<GpsStepInfoPoint> stepInfoPoints) {
        if (stepInfoPoints == null || stepInfoPoints.size() == 0) {

            // Type "1" in the query selects the records used for stride and cadence;
            // loadPaceInfoPoints passes "2" instead.
            stepInfoPoints = (List<GpsStepInfoPoint>) DataManagerFactory.getInstance().getGpsStepInfoPointManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", mMixSport.getStartTime() / 1000 + "", mMixSport.getEndTime() / 1000 + "", "1"});
        }
        //跨步视图
        LineConfig strideLineConfig = mStrideConfig.getValue();
        if (strideLineConfig == null) {
            strideLineConfig = new LineConfig();

        }


        strideLineConfig.startTime = (mMixSport.getStartTime() / 1000) * 1000;
        strideLineConfig.endTime = (mMixSport.getEndTime() / 1000) * 1000;
        setLineConfig((mMixSport.getStartTime() / 1000) * 1000, (mMixSport.getEndTime() / 1000) * 1000, strideLineConfig);


        // Stride and cadence both chart the same list; only the cadence config keeps it in mydata.
        setStrideDatas(stepInfoPoints, strideLineConfig);
        strideLineConfig.spaceBottom = 20;
        strideLineConfig.spaceTop = 20;
        strideLineConfig.labelCount = defaultLabelCount;
        mStrideConfig.postValue(strideLineConfig);

        //步频
        LineConfig cadenceLineConfig = mCadenceConfig.getValue();
        if (cadenceLineConfig == null) {

            cadenceLineConfig = new LineConfig();
        }

        cadenceLineConfig.startTime = (mMixSport.getStartTime() / 1000) * 1000;
        cadenceLineConfig.endTime = (mMixSport.getEndTime() / 1000) * 1000;
        setLineConfig((mMixSport.getStartTime() / 1000) * 1000, (mMixSport.getEndTime() / 1000) * 1000, cadenceLineConfig);

        cadenceLineConfig.mydata = stepInfoPoints;
        setCadenceDatas(stepInfoPoints, cadenceLineConfig);
        cadenceLineConfig.spaceBottom = 10;
        cadenceLineConfig.spaceTop = 20;
        cadenceLineConfig.labelCount = defaultLabelCount;
        mCadenceConfig.postValue(cadenceLineConfig);

        Lg.e("原始步频信息:" + stepInfoPoints);
        Lg.e("步频lineConfig信息:" + cadenceLineConfig);
    }

    /**
     * 配速绘图
     */
    public void loadPaceInfoPoints(List<GpsStepInfoPoint> stepInfoPoints) {

        if (stepInfoPoints == null || stepInfoPoints.size() == 0) {
            // With no list passed, pace records are read with type "2" over the session window in
            // seconds.
            stepInfoPoints = (List<GpsStepInfoPoint>) DataManagerFactory.getInstance().getGpsStepInfoPointManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", mMixSport.getStartTime() / 1000 + "", mMixSport.getEndTime() / 1000 + "", "2"});
        }
        //配速视图
        LineConfig paceLineConfig = mPaceConfig.getValue();
        if (paceLineConfig == null) {

            paceLineConfig = new LineConfig();
        }

        paceLineConfig.startTime = (mMixSport.getStartTime() / 1000) * 1000;
        paceLineConfig.endTime = (mMixSport.getEndTime() / 1000) * 1000;

        setLineConfig((mMixSport.getStartTime() / 1000) * 1000, (mMixSport.getEndTime() / 1000) * 1000, paceLineConfig);

        setPaceDatas(stepInfoPoints, paceLineConfig);
        paceLineConfig.spaceBottom = 50;
        paceLineConfig.spaceTop = 50;
        paceLineConfig.labelCount = defaultLabelCount;
        mPaceConfig.postValue(paceLineConfig);

        Lg.e("原始配速信息:" + stepInfoPoints);
        Lg.e("配速lineConfig信息:" + paceLineConfig);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Resets the shared SportAudio instance when this ViewModel is destroyed.
        SportAudio.instance().reset();
    }

    /**
     * 海拔图表绑定
     */
    public void setAltitudeDatas(List<GpsPoint> datas, LineConfig<GpsPoint> lineConfig) {
        // Altitude values are charted like the others, but the caller supplies the config and no
        // line colour or fill is set here, so those come from the passed config.
        if (datas == null)
            return;

        ArrayList<Entry> yVals1 = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        float maxValue = 0;
        float minValue = 0;
        float avgValue = 0;
        float tempValue = 0;

        for (GpsPoint bd : datas) {
            tempValue = bd.getAltitude();
            //横坐标格式化
            String xValue = format.format(new Date(bd.getCurTime() * 1000L));
            yVals1.add(new GpsStepInfoPointEntry(bd.getCurTime() - lineConfig.startTime / 1000, tempValue, xValue, 1));
            avgValue += tempValue;
            if (maxValue < tempValue)
                maxValue = tempValue;
            // The minimum starts at 0 and any value replaces it while it is 0, so for altitudes 0,
            // 12, 5 the minimum ends at 5, not 0.
            if (minValue == 0 || minValue > tempValue)
                minValue = tempValue;
        }

        if (datas.size() != 0) {
            avgValue /= datas.size();
        }
        if (yVals1.size() == 0) {
            yVals1.add(new GpsStepInfoPointEntry(0, 0, "", 1));
            lineConfig.isEmpty = true;
        }

        setLineData(yVals1, lineConfig);
        if (maxValue != 0)
            lineConfig.maxValue = (long) maxValue + 1;
        lineConfig.minValue = (long) minValue;
        lineConfig.avgValue = (long) avgValue;
        lineConfig.yVals1size = yVals1.size();
    }

    /**
     * @param mMixSport  主要运动数据
     * @param gpsPoints  路线信息
     * @param stepPoints 跨步信息
     * @param paceList   配速
     */
    public void setDevMixSport(DevMixSport mMixSport, List<GpsPoint> gpsPoints, List<GpsStepInfoPoint> stepPoints, List<GpsStepInfoPoint> paceList) {

        // Must run on the main thread, because the GPS and pace loaders publish with setValue.
        Lg.e("运动概要:" + mMixSport);
        this.mMixSport = mMixSport;
        // Chart visibility is chosen first, from the sport type and the session's reserveInt_1 as
        // mode.
        setShowSportType(mMixSport.getSportType(), mMixSport.getReserveInt_1());
        loadMixSportGpsPoints(gpsPoints);
        loadMixSportHeartPoints();
        loadStepInfosPoints(stepPoints);

        loadPaceInfoPoints(paceList);
    }

    /**
     * Chooses the x-axis span in seconds from the start. Up to 6 minutes, e.g. 200 s, gives minute
     * 3, 5 labels and a maximum of 240. Longer sessions round minute + 1 up to the next multiple
     * of 5 or 6: 1080 s gives 19, 19 % 5 = 4 beats 19 % 6 = 1, so 20 minutes, 6 labels, maximum
     * 1140; 1500 s gives 26, so 30 minutes, 7 labels, maximum 1740.
     */
    public void setLineConfig(long startTime, long endTime, LineConfig lineConfig) {

        int start = (int) (startTime / 1000);
        int end = (int) (endTime / 1000);
        int diff = end - start;

        int minute = diff / 60;
        int labelNum;

        int minute2 = minute + 1;
        if (diff <= 60 * 6) {
            labelNum = minute2 + 1;
            minute2 = labelNum;
        } else if (minute2 % 5 > minute2 % 6) {
            // Always moves to the next multiple, even when minute2 already is one: 30 becomes 36
            // in the else branch.
            minute2 = ((minute2 / 5) + 1) * 5;
            labelNum = 6;
        } else {
            minute2 = ((minute2 / 6) + 1) * 6;
            labelNum = 7;
        }
        lineConfig.axisMinimum = 0;
        // Subtracting one minute keeps the maximum on the last label, so labels fall every 60
        // seconds times the step from 0.
        lineConfig.axisMaxmum = 60 * (minute2 - 1);
        lineConfig.labelNum = labelNum;
    }

    public void setShowSportType(int sportType, int sportMode) {
        mShowSportType = new GpsSportTypeConfigItem.ShowChartConfigBean();
        // Mode 1 takes its chart flags from the stored config for this sport type; any other mode
        // gets a fresh bean with the map off and heart and cadence on.
        if (sportMode == 1) {
            GpsSportTypeConfigItem item = GpsSportTypeConfigUtils.getInstance(getApplication()).getConfigs(sportType, sportMode);
            mShowSportType = item.getShowChartConfig();
        } else {
            //          混合运动没有区分,都显示 还没有地图，暂时不显示
            mShowSportType.showMap = false;
            mShowSportType.showHeart = true;
            mShowSportType.showCadence = true;


        }


    }

    /**
     * Mutable bundle a chart view reads: time window in milliseconds, axis range in seconds from
     * the start, summary values truncated to long, and resource ids for the line colour and fill.
     */
    public static class LineConfig<T extends BaseData> {
        public long startTime;//运动开始时间
        public long endTime;//运动结束时间
        /**
         * Set only by the heart and cadence loaders.
         */
        public List<T> mydata;
        public int labelNum;
        public int axisMinimum;
        public int axisMaxmum;

        public long maxValue;
        public long minValue;
        public long avgValue;
        public int spaceBottom;
        public int spaceTop;
        public int labelCount;
        public LineData mLineData;
        public int yVals1size;
        public IAxisValueFormatter mIAxisValueFormatter;
        public int linecolor;
        public int fade_shape;
        /**
         * True when the chart holds only the (0, 0) placeholder.
         */
        public boolean isEmpty;
        /**
         * Zone label to accumulated total; only filled for the heart chart.
         */
        public LinkedHashMap<String, Float> heartMap;

        @Override
        public String toString() {
            return "LineConfig{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", mydata=" + mydata +
                    ", labelNum=" + labelNum +
                    ", axisMinimum=" + axisMinimum +
                    ", axisMaxmum=" + axisMaxmum +
                    ", maxValue=" + maxValue +
                    ", minValue=" + minValue +
                    ", avgValue=" + avgValue +
                    ", spaceBottom=" + spaceBottom +
                    ", spaceTop=" + spaceTop +
                    ", labelCount=" + labelCount +
                    ", mLineData=" + mLineData +
                    ", yVals1size=" + yVals1size +
                    ", mIAxisValueFormatter=" + mIAxisValueFormatter +
                    ", linecolor=" + linecolor +
                    ", fade_shape=" + fade_shape +
                    ", isEmpty=" + isEmpty +
                    ", heartMap=" + heartMap +
                    '}';
        }
    }

}
