/*
 * Shows one recorded GPS sport and lets the user share a screenshot of the page. The page holds a
 * summary, the route on a static map, line charts for heart rate, cadence, stride and pace, a
 * heart pie chart with five text rows, and a pace view. The sport record and the optional point
 * lists arrive as intent extras and are handed to V2GpsSportDetailVM in onCreate. The view model
 * publishes LiveData chart configs, and the observers render them through initLineChart and the
 * set...Datas methods. initMap must run after the view model holds the points, and the row view
 * arrays must be filled before the pie chart is drawn. Sharing checks storage permission, swaps a
 * shown map for a snapshot image, then captures the scroll view.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2GpsSportDetailVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds V2GpsSportDetailVM to the generated layout binding; the view model holds the sport record
 * and one chart config per metric, and the activity renders what the observers receive.
 */
public class V2GpsSportDetailActivity extends BaseActivity<V2GpsSportDetailVM, V2ActivityGpsSportDetailBinding> {
    /**
     * Intent extra keys written by both start overloads and read back in setMixFromIntent; a key
     * that was never put yields null from getSerializableExtra.
     */
    public static final String SIGN_DEV_MIX = "SIGN_DEV_MIX";
    public static final String SIGN_DEV_TITLE = "SIGN_DEV_TITLE";
    public static final String GPS_POINTS = "GPS_POINTS";
    public static final String GPS_STEP_INFO = "GPS_STEP_INFO";
    public static final String GPS_PACE_INFO = "GPS_PACE_INFO";

    /**
     * These map objects are set only by initMap and stay null when the sport has no GPS points,
     * which onRightBtnClick checks before taking a snapshot.
     */
    MapFragment mapFragment;
    IMapWrapper mapWrapper;
    MapDrawHelper mapDrawHelper;
    MapLayout mapLayout;

    /**
     * Starts the screen with only the title and the sport record; the three list extras are
     * absent, so setMixFromIntent passes null for them to the view model.
     */
    public static void start(Context context, String title, DevMixSport mixSportGps) {
        Intent starter = new Intent(context, V2GpsSportDetailActivity.class);
        starter.putExtra(SIGN_DEV_TITLE, title);
        starter.putExtra(SIGN_DEV_MIX, mixSportGps);
        context.startActivity(starter);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }

    /**
     * Starts the screen with the sport record plus its GPS track and two step info lists, logging
     * each before launch. The lists are typed ArrayList so putExtra stores them as Serializable,
     * and setMixFromIntent casts them back to List.
     */
    public static void start(Context context, String title, DevMixSport mixSportGps, ArrayList<GpsPoint> points, ArrayList<GpsStepInfoPoint> list, ArrayList<GpsStepInfoPoint> stepInfos) {
        Intent starter = new Intent(context, V2GpsSportDetailActivity.class);
        starter.putExtra(SIGN_DEV_TITLE, title);
        starter.putExtra(SIGN_DEV_MIX, mixSportGps);
        starter.putExtra(GPS_POINTS, points);
        starter.putExtra(GPS_STEP_INFO, list);
        starter.putExtra(GPS_PACE_INFO, stepInfos);
        Lg.e("结束时候的数据devMix:" + mixSportGps);
        Lg.e("结束时候的数据gpsPoint:" + points);
        Lg.e("结束时候的数据stepInfo:" + list);
        Lg.e("结束时候的数据paceInfo:" + stepInfos);

        context.startActivity(starter);
    }

    /**
     * Three parallel five-slot arrays: index i of each belongs to the same pie slice and holds its
     * title, its duration text and its coloured circle. heartTextTitleView fills them and
     * setPieChartData reads them.
     */
    public TextView[] textTitle = new TextView[5];
    public TextView[] textTimeLevel = new TextView[5];
    public ImageView[] levelImage = new ImageView[5];

    /**
     * Copies the five title, result and circle views from the binding into the arrays. It runs
     * last in onCreate, which is still early enough, because LiveData does not call observers
     * registered in onCreate before the activity reaches the started state.
     */
    private void heartTextTitleView() {
        textTitle[0] = binding.tvTitleLevel1;
        textTitle[1] = binding.tvTitleLevel2;
        textTitle[2] = binding.tvTitleLevel3;
        textTitle[3] = binding.tvTitleLevel4;
        textTitle[4] = binding.tvTitleLevel5;
        textTimeLevel[0] = binding.tvResultLevel1;
        textTimeLevel[1] = binding.tvResultLevel2;
        textTimeLevel[2] = binding.tvResultLevel3;
        textTimeLevel[3] = binding.tvResultLevel4;
        textTimeLevel[4] = binding.tvResultLevel5;
        levelImage[0] = binding.ivCicleBgLevel1;
        levelImage[1] = binding.ivCicleBgLevel2;
        levelImage[2] = binding.ivCicleBgLevel3;
        levelImage[3] = binding.ivCicleBgLevel4;
        levelImage[4] = binding.ivCicleBgLevel5;
    }

    public static final String TEMPLATE_HH_MM = "HH:mm";
    /**
     * 其实时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * X轴尺寸
     */
    private int xLabelNum;

    /**
     * Slice colours in entry order. setPieChartData gives slice i and circle view i the same
     * PIE_COLORS[i], so each row's circle matches its slice. There are eight colours, but only the
     * first five can be reached while the view arrays have five slots.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200),
            Color.rgb(241, 214, 145), Color.rgb(108, 176, 223),
            Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Map setup runs before setContentView inflates the layout that contains
        // R.id.map_fragment, which initMap then looks up.
        GPSMapInitUtils.init(App.getInstance().getMapType(),App.getInstance(), V2GpsSportActivity.class);

        setContentView(R.layout.v2_activity_gps_sport_detail);
        // Order matters here: this call hands the intent data to the view model, and initMap reads
        // viewModel.pointData right after it to decide whether to show the map at all.
        setMixFromIntent();
        initImmersionBar();
        initMap();
        //心跳数据
        viewModel.mHeartLineConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(@Nullable V2GpsSportDetailVM.LineConfig config) {
                // Each metric observer sets the chart's axes with initLineChart before filling it
                // with setData; a null config leaves that chart untouched.
                if (config != null) {
                    initLineChart(binding.homeLineChart, config);
                    setHeartDatas(config);
                }
            }
        });
        //步频数据
        viewModel.mCadenceConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(@Nullable V2GpsSportDetailVM.LineConfig config) {
                if (config != null) {
                    initLineChart(binding.cadenceLineChart, config);
                    setCadenceDatas(config);
                }
            }
        });
        //步幅数据
        viewModel.mStrideConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(@Nullable V2GpsSportDetailVM.LineConfig config) {
                if (config != null) {
                    initLineChart(binding.strideLineChart, config);
                    setStrideDatas(config);
                }
            }
        });
        //配速数据
        viewModel.mPaceConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(@Nullable V2GpsSportDetailVM.LineConfig config) {
                if (config != null) {
                    initLineChart(binding.paceLineChart, config);
                    setPaceDatas(config);
                }
            }
        });
        viewModel.paceViewData.observe(this, new Observer<List<GpsStepInfoPoint>>() {
            @Override
            public void onChanged(@Nullable List<GpsStepInfoPoint> list) {
                // A null or empty pace list hides the pace view. A non-empty list is drawn across
                // the sport's start and end times.
                if (list != null && list.size() != 0) {
                    binding.gpsPaceView.setDatas(list, viewModel.mMixSport.getStartTime(),viewModel.mMixSport.getEndTime());
                }else{
                    binding.gpsPaceView.setVisibility(View.GONE);
                }
            }
        });
        // refresh and the text setup below fill the static labels; the charts are filled later,
        // when the observers above receive their configs.
        refresh();
        // The right button shows the share text, and tapping it runs onRightBtnClick.
        setRigthBtnText(getString(R.string.share_text));
        initUnit();

        initEmptyText();
        heartTextTitleView();
    }

    private void initMap() {
        // With no GPS points the whole map layout is hidden and the map fields stay null, so later
        // code must check them.
        if (viewModel.pointData.getValue() == null || viewModel.pointData.getValue().size() == 0) {
            binding.mapLayout.setVisibility(View.GONE);
            return;
        }
        mapFragment = (MapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);
        mapLayout = (MapLayout) binding.getRoot().findViewById(R.id.map_layout);

        // Gestures are off, so the map stays a fixed preview of the track.
        mapWrapper.setAllGesturesEnabled(false);

        // Zooming and drawing wait until the map reports it has loaded; the points are read again
        // from the view model at that moment.
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                if (mapWrapper != null && viewModel.pointData.getValue() != null) {
                    mapWrapper.zoom(viewModel.pointData.getValue(), true);
                    mapDrawHelper.draw(viewModel.pointData.getValue(), 2);
                    Log.d("trace", "points="+viewModel.pointData.getValue().toString());
                }
            }
        });
    }

    /**
     * 配速设置数据
     *
     * @param config
     */
    private void setPaceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> config) {
        // Average and maximum are held as speeds and turned into pace text by getPaceStrBySpeed; a
        // value of zero or less leaves the label with whatever text it already had.
        if (config.avgValue > 0) {
            binding.tvAvgPaceNum.setText(getString(R.string.Comment_Average) + ":" + V2GpsSportDetailVM.getPaceStrBySpeed(config.avgValue));
        }
        if (config.maxValue > 0) {
            binding.tvMaxPaceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + V2GpsSportDetailVM.getPaceStrBySpeed(config.maxValue));
        }
        if (config.isEmpty) {
            binding.tvPaceNoData.setVisibility(View.VISIBLE);
        } else {
            binding.tvPaceNoData.setVisibility(View.GONE);
        }
        // moveViewToX scrolls the view to the x value equal to yVals1size, and invalidate redraws
        // the chart with the new data.
        binding.paceLineChart.setData(config.mLineData);
        binding.paceLineChart.moveViewToX(config.yVals1size);
        binding.paceLineChart.invalidate();
    }

    private void setHeartDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> config) {
        // The summary heart value and the maximum label are both set only when the average is
        // positive; with a zero average the maximum is not written even if it is positive.
        if (config.avgValue > 0) {
            binding.tvAvgHeartNum.setText(getString(R.string.Comment_Average) + ":" + config.avgValue);
            binding.gpsSummaryView.setHeart(((config.avgValue == 0) ? "--" : config.avgValue) + "");
            if (config.maxValue > 0) {
                binding.tvMaxHeartNum.setText(getString(R.string.gps_sport_detail_max) + ":" + config.maxValue);
            }
        }
        if (config.isEmpty) {
            binding.tvHeartNoData.setVisibility(View.VISIBLE);
        } else {
            binding.tvHeartNoData.setVisibility(View.GONE);
        }

        binding.homeLineChart.setData(config.mLineData);
        binding.homeLineChart.moveViewToX(config.yVals1size);
        binding.homeLineChart.invalidate();

        //显示心脏饼图
        setPieChart(config.heartMap);
    }

    /**
     * Same pattern as setHeartDatas: the average also feeds the summary step-frequency field, and
     * the maximum label depends on the average being positive.
     */
    private void setCadenceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> config) {
        if (config.avgValue > 0) {
            binding.tvAvgCadenceNum.setText(getString(R.string.Comment_Average) + ":" + config.avgValue);
            binding.gpsSummaryView.setStepFrequency(config.avgValue + "");
            if (config.maxValue > 0) {
                binding.tvMaxCadenceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + config.maxValue);
            }
        }
        if (config.isEmpty) {
            binding.tvCadenceNoData.setVisibility(View.VISIBLE);
        } else {
            binding.tvCadenceNoData.setVisibility(View.GONE);
        }
        Log.d("tracecandence", "lineData="+config.mLineData.getDataSetCount());
       binding.cadenceLineChart.setData(config.mLineData);
        binding.cadenceLineChart.moveViewToX(config.yVals1size);
        binding.cadenceLineChart.invalidate();
    }

    /**
     * Unlike heart rate and cadence, stride values go only to this chart and its labels, not to
     * the summary view.
     */
    private void setStrideDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> config) {
        if (config.avgValue > 0) {
            binding.tvAvgStrideNum.setText(getString(R.string.Comment_Average) + ":" + config.avgValue);
            if (config.maxValue > 0) {
                binding.tvMaxStrideNum.setText(getString(R.string.gps_sport_detail_max) + ":" + config.maxValue);
            }
        }

        if (config.isEmpty) {
            binding.tvStrideNoData.setVisibility(View.VISIBLE);
        } else {
            binding.tvStrideNoData.setVisibility(View.GONE);
        }

        binding.strideLineChart.setData(config.mLineData);
        binding.strideLineChart.moveViewToX(config.yVals1size);
        binding.strideLineChart.invalidate();
    }

    /**
     * 为空数据时候显示
     */
    private void initEmptyText() {
        // Sets the same no-data text on all four metric labels; the set...Datas methods then show
        // or hide each one through config.isEmpty.
        binding.tvHeartNoData.setText(R.string.gps_detail_no_data);
        binding.tvStrideNoData.setText(R.string.gps_detail_no_data);
        binding.tvPaceNoData.setText(R.string.gps_detail_no_data);
        binding.tvCadenceNoData.setText(R.string.gps_detail_no_data);
    }

    /**
     * 设置单位
     */
    private void initUnit() {
        // Each unit label is wrapped in parentheses. Cadence is built as steps/minute and pace as
        // minute/kilometre from separate string resources.
        binding.tvHeartRateUnit.setText("(" + getString(R.string.Comment_Bpm) + ")");
        binding.tvStrideUnit.setText("(" + getString(R.string.stride_unit) + ")");
        binding.tvCadenceUnit.setText("(" + getString(R.string.liu_steps) + "/" + getString(R.string.Comment_Minute) + ")");
        binding.tvPaceUnit.setText("(" + getString(R.string.Comment_Minute) + "/" + getString(R.string.Comment_Kilometer) + ")");
    }

    /**
     * Applies the shared styling to one of the four line charts and takes the axis ranges, label
     * counts and y formatter from the config. It also copies the config's start and end times into
     * the activity fields, and every call overwrites them.
     */
    private void initLineChart(LineChart lineChart, V2GpsSportDetailVM.LineConfig config) {
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clears any highlighted point when a gesture ends, so no highlight is left on
                // screen.
                lineChart.highlightValues(null);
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
            }
        });
        lineChart.setNoDataText(getString(R.string.gps_detail_no_data));
        lineChart.setNoDataTextColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        // 不允许拖拽、滑动和缩放
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleMinima(1f, 0);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setPivotX(1f);
        lineChart.setPinchZoom(true);

        // An ARGB colour with alpha 01 gives an almost fully transparent background.
        lineChart.setBackgroundColor(Color.parseColor("#01000000"));

        lineChart.setDrawGridBackground(false);

        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.setBorderColor(Color.parseColor("#00000000"));
        lineChart.setDrawBorders(false);
        // Caps horizontal zoom at four times the base scale.
        lineChart.getViewPortHandler().setMaximumScaleX(4f);

        lineChart.getDescription().setEnabled(false);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.gps_line_color));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.transparence));
        leftAxis.setGridColor(getResources().getColor(R.color.gps_line_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5f, 20f, 0);
        // The y range is fixed by the config's minValue and maxValue, not derived from the plotted
        // data.
        leftAxis.setAxisMinimum(config.minValue);
        leftAxis.setAxisMaximum(config.maxValue);
        leftAxis.setSpaceBottom(config.spaceBottom);
        leftAxis.setSpaceTop(config.spaceTop);
        leftAxis.setLabelCount(config.labelCount);
        if (config != null) {
            leftAxis.setValueFormatter(config.mIAxisValueFormatter);
        } else {
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int flood = (int) value;
                    if (flood == 0) {
                        return "";
                    }
                    return flood + "";
                }
            });
        }

        XAxis xaxis = lineChart.getXAxis();
        xaxis.setTextColor(getResources().getColor(R.color.gps_line_color));
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setAxisLineColor(getResources().getColor(R.color.gps_line_color));
        xaxis.setAxisLineWidth(1f);
        xaxis.setDrawGridLines(false);
        // Granularity is set to the pixel count of one dp and acts as the smallest interval
        // between x axis values.
        xaxis.setGranularity(Utils.dp2px(1));
        this.startTime = config.startTime;
        this.endTime = config.endTime;
        xaxis.setAxisMinimum(config.axisMinimum);
        xaxis.setAxisMaximum(config.axisMaxmum);
        // The true flag forces exactly labelNum evenly spaced labels between the x axis minimum
        // and maximum.
        xaxis.setLabelCount(config.labelNum, true);

        Log.d("trace", "startTime="+startTime+" endTime="+endTime);
        xaxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.d("trace", "f="+value);
                // Each x value is truncated to an int and formatted by TimeUtil.s2hmStr; 90.7
                // becomes 90 before formatting.
                return TimeUtil.s2hmStr((int) value);
            }
        });
    }

    /**
     * Draws into heartPieChart with the heart circle text at the centre and the built-in legend
     * off; setPieChartData writes the five text rows instead.
     */
    private void setPieChart(LinkedHashMap<String, Float> data) {
        setPieChart(binding.heartPieChart, data, getString(R.string.heart_circle_text), false);
    }

    /**
     * Configures the pie as a percentage ring: slices are scaled to percentages, slice labels are
     * off, and a transparent hole of radius 60 holds the centre text. The built-in legend is
     * placed on the right only when isShowLegend is true.
     */
    public  void setPieChart(PieChart mChart, Map<String, Float> data, String centerText, boolean isShowLegend) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterText(centerText);
        mChart.setCenterTextColor(getResources().getColor(R.color.gps_line_color));
        mChart.setDrawSliceText(false);
        mChart.setHoleColor(getResources().getColor(R.color.transparence));
        mChart.setHoleRadius(60f);
        mChart.setTransparentCircleRadius(60f);
        mChart.setCenterTextSize(15f);
        mChart.setRotationAngle(120f);

        Legend mChartLegend = mChart.getLegend();
        if (isShowLegend) {
            mChartLegend.setEnabled(true);
            mChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            mChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            mChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mChartLegend.setDrawInside(false);
            mChartLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            mChartLegend.setEnabled(false);
        }


        // 设置饼图数据
        setPieChartData(mChart, data);
    }

    /**
     * Builds one slice per map entry in iteration order, which is insertion order for the
     * LinkedHashMap passed by the heart chart. Entry i also writes row i: its key as title,
     * PIE_COLORS[i] on the circle, and its value truncated to an int and formatted by
     * TimeUtil.s2mStr, so 125.9 becomes 125. The map may hold at most five entries, one per row.
     */
    private void setPieChartData(PieChart mChart, Map<String, Float> data) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        int i=0;
        for (Map.Entry<String, Float> item : data.entrySet()) {
            yVals1.add(new PieEntry(Float.valueOf(item.getValue().toString()), item.getKey().toString()));

            textTitle[i].setText(item.getKey().toString());
            levelImage[i].setColorFilter(PIE_COLORS[i]);
            float value = item.getValue();
            int valueInt = (int)value;
            textTimeLevel[i].setText(TimeUtil.s2mStr(valueInt));
            i++;
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // Selected slices are pushed out by 5 from the centre.
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        dataSet.setColors(PIE_COLORS);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);


        PieData pieData = new PieData(dataSet);
        // Values are formatted as percentages, but the value text colour is transparent, so no
        // numbers show on the slices.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextColor(Color.TRANSPARENT);
        mChart.setData(pieData);

        // Clears any selected slice before the redraw, so a refreshed chart starts with no slice
        // highlighted.
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    /**
     * Counts whole hours touched between two timestamps from their hour-of-day fields only,
     * ignoring the date: 08:15 to 10:40 gives 10 - 8 + 1 = 3.
     */
    public int getLabCount(long start, long end) {
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.setTimeInMillis(start);
        calendarEnd.setTimeInMillis(end);
        return calendarEnd.get(Calendar.HOUR_OF_DAY) - calendarStart.get(Calendar.HOUR_OF_DAY) + 1;
    }

    /**
     * Drops the minutes and seconds of timeSt, then adds i hours: 08:37:12 with i = 2 gives
     * 10:00:00 on the same day.
     */
    public long getTime(long timeSt, int i) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeSt);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, i);
        return c.getTimeInMillis();
    }


    private void setMixFromIntent() {
        // Hands the sport record and up to three lists from the intent to the view model; then
        // configures the summary fields for the record's sport type and its reserveInt_1 value.
        viewModel.setDevMixSport((DevMixSport) getIntent().getSerializableExtra(SIGN_DEV_MIX)
                , (List<GpsPoint>) getIntent().getSerializableExtra(GPS_POINTS),
                (List<GpsStepInfoPoint>) getIntent().getSerializableExtra(GPS_STEP_INFO),
                (List<GpsStepInfoPoint>) getIntent().getSerializableExtra(GPS_PACE_INFO)
        );
        binding.gpsSummaryView.configSummaryDisplay(GpsSportTypeConfigUtils.getInstance(getApplication()).getConfigs(
                viewModel.mMixSport.getSportType(), viewModel.mMixSport.getReserveInt_1()));
        GpsSportTypeConfigItem item = GpsSportTypeConfigUtils.getInstance(getApplication()).getTestInterfaceDisplay(
                viewModel.mMixSport.getSportType());
        item.getTestInterfaceDisplay();
        // live is true when the sport type's test-interface display config includes the length
        // entry.
        boolean live = GpsSportTypeConfigItem.hasConfig("length", item.getTestInterfaceDisplay());
        // When reserveInt_1 is zero, the length row keeps its layout visibility; otherwise live
        // decides it.
        if (viewModel.mMixSport.getReserveInt_1() != 0) {
            binding.rlLength.setVisibility(live ? View.VISIBLE : View.GONE);
        }
        setTitle(getIntent().getStringExtra(SIGN_DEV_TITLE));
    }

    /**
     * Reads viewModel.mMixSport, so it must run after setMixFromIntent has set the record.
     */
    private void refresh() {
        DevMixSport mixSportGps = viewModel.mMixSport;
        binding.tvStartTime.setText(TimeUtil.long2String(mixSportGps.getStartTime(), "MM-dd HH:mm"));
        binding.length.setText(new SpannableStringHelper
                .Builder()
                .content(TimeUtil.tranStr(UnitUtil.getDistance(mixSportGps.getDistance())))
                .unit(UnitUtil.getDistanceUnit())
                .unitRelateSize(0.3f)
                .create());
        // 3.6 is the factor from metres per second to kilometres per hour; getSpeed is scaled by
        // it before km_h2Avgpace turns it into pace.
        binding.gpsSummaryView.setPace(UnitUtil.km_h2Avgpace((float) (mixSportGps.getSpeed() * 3.6)));
        // The millisecond difference is cast to int and divided by 1000, so a sport of 1,800,000
        // ms gives 1800.
        binding.gpsSummaryView.setTime((TimeUtil.getSleepFromTime((int) (mixSportGps.getEndTime() - mixSportGps.getStartTime()) / (int) 1000)));
        binding.gpsSummaryView.setStep(mixSportGps.getCount() + "");
        binding.gpsSummaryView.setCalurio(new SpannableStringHelper
                .Builder()
                .content(TimeUtil.tranK2(mixSportGps.getCalorie()))
                .unit(getResources().getString(R.string.Comment_CalorieBig))
                .unitRelateSize(0.3f)
                .create());

        // Without a show-sport-type setting, the four metric sections keep their layout
        // visibility.
        if (viewModel.mShowSportType == null) return;
        if (viewModel.mShowSportType.showHeart) {
            binding.rlHeartView.setVisibility(View.VISIBLE);
        } else {
            binding.rlHeartView.setVisibility(View.GONE);
        }
        if (viewModel.mShowSportType.showPace) {
            binding.rlPaceView.setVisibility(View.VISIBLE);
        } else {
            binding.rlPaceView.setVisibility(View.GONE);
        }
        if (viewModel.mShowSportType.showCadence) {
            binding.rlCadenceView.setVisibility(View.VISIBLE);
        } else {
            binding.rlCadenceView.setVisibility(View.GONE);
        }
        if (viewModel.mShowSportType.showStride) {
            binding.rlStrideView.setVisibility(View.VISIBLE);
        } else {
            binding.rlStrideView.setVisibility(View.GONE);
        }
    }

    /**
     * Shares a screenshot of the scrolling page. On Android 6 and above, both storage permissions
     * are needed first. If either is missing, the method requests them and returns, and
     * onRequestPermissionsResult calls it again once both are granted.
     */
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (V2SystemUtils.systemAbove6()) {
            if(!requestExternalStoragePermission()){
                return;
            }
        }

        showLoading();

        // When the map is shown and set up, it is first rendered to a bitmap, which arrives later
        // in a callback. The live map is then hidden and a static background with that bitmap is
        // shown, so the page screenshot contains the track.
        if(binding.mapLayout.getVisibility() == View.VISIBLE){
            if(mapWrapper == null){
                share();
            }else{
                mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        binding.mapLayout.setVisibility(View.GONE);
                        binding.mapViewBg.setVisibility(View.VISIBLE);
                        binding.mapViewBg.setBackground(new BitmapDrawable(getResources(), bitmap));
                        // Posting delays share until the UI thread has handled the visibility and
                        // background changes above.
                        binding.mapViewBg.post(new Runnable() {
                            @Override
                            public void run() {
                                share();
                            }
                        });
                    }
                });
            }
        }else{
            share();
        }

        dismissLoading();
    }

    /**
     * Renders the whole scroll view to a file with ScreenShot.shootScrollView. It wraps that file
     * in a one-item Uri list and opens a share chooser through ShareBuilder with share type 2.
     */
    private void share() {
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shootScrollView(binding.scrollView));
        Uri[] uris = new Uri[1];
        uris[0] = uri;
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uris))
                .build()
                .share(this);

        dismissLoading();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestExternalStoragePermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , 3);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 3: {
                // Grant results follow the order of the request, read then write, so indexes 0 and
                // 1 must both be granted before the share is retried.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1]
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob","coarse location permission granted");
                    onRightBtnClick();
                } else {
                    Log.e("qob","coarse location permission not granted");
                }
                break;
            }
        }
    }

}
