/*
 * Holds typed, final references to the views of layout v2_activity_gps_sport_detail, among them a
 * ScrollView, a MapLayout, LineChart and PieChart views from MPAndroidChart, a GpsPaceView, a
 * GpsSportDetailSummaryView and many TextViews. A concrete subclass finds the views and hands them
 * to the protected constructor, which stores each one and does nothing else. Callers get an
 * instance through the static inflate and bind methods. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralravik.view.DinFontTextView;
import cn.ralravik.view.gpssportdetailview.GpsSportDetailSummaryView;
import cn.ralravik.view.paceview.GpsPaceView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talsaro.v2.gps.map.MapLayout;

public abstract class V2ActivityGpsSportDetailBinding extends ViewDataBinding {
    @NonNull
    public final LineChart cadenceLineChart;
    @NonNull
    public final FrameLayout flLinechart;
    @NonNull
    public final FrameLayout flMap;
    @NonNull
    public final FrameLayout flPace;
    /**
     * Declared with its own type from cn.ralravik.view.paceview, so callers reach its methods
     * without a cast.
     */
    @NonNull
    public final GpsPaceView gpsPaceView;
    @NonNull
    public final TextView gpsSignLevel;
    @NonNull
    public final GpsSportDetailSummaryView gpsSummaryView;
    /**
     * The only PieChart field; every other chart field here is a LineChart.
     */
    @NonNull
    public final PieChart heartPieChart;
    @NonNull
    public final LineChart homeLineChart;
    /**
     * First of three field groups that share the suffixes 1 to 5: ivCicleBgLevelN, tvTitleLevelN
     * and tvResultLevelN. No array holds them, so code that works on a level number must pick that
     * number's three fields by name. For example, level 3 uses ivCicleBgLevel3, tvTitleLevel3 and
     * tvResultLevel3.
     */
    @NonNull
    public final ImageView ivCicleBgLevel1;
    @NonNull
    public final ImageView ivCicleBgLevel2;
    @NonNull
    public final ImageView ivCicleBgLevel3;
    @NonNull
    public final ImageView ivCicleBgLevel4;
    @NonNull
    public final ImageView ivCicleBgLevel5;
    @NonNull
    public final ImageView ivSpeedLine;
    /**
     * length and tvStartTime are the only DinFontTextView fields and every other text field is a
     * plain TextView, so code that needs DinFontTextView methods can use only these two.
     */
    @NonNull
    public final DinFontTextView length;
    /**
     * Typed as MapLayout from com.talsaro.v2.gps.map rather than as a platform view.
     */
    @NonNull
    public final MapLayout mapLayout;
    /**
     * Typed only as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View mapViewBg;
    @NonNull
    public final LineChart paceLineChart;
    @NonNull
    public final RelativeLayout rlCadenceView;
    @NonNull
    public final RelativeLayout rlHeartView;
    @NonNull
    public final RelativeLayout rlLength;
    @NonNull
    public final RelativeLayout rlPaceView;
    @NonNull
    public final RelativeLayout rlStrideView;
    @NonNull
    public final LinearLayout rootView;
    /**
     * The single ScrollView field.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LineChart strideLineChart;
    /**
     * The tvAvg...Num and tvMax...Num TextViews come in four pairs with the middle words Cadence,
     * Heart, Pace and Stride. The same middle words recur in the Title, Unit and NoData fields
     * that follow.
     */
    @NonNull
    public final TextView tvAvgCadenceNum;
    @NonNull
    public final TextView tvAvgHeartNum;
    @NonNull
    public final TextView tvAvgPaceNum;
    @NonNull
    public final TextView tvAvgStrideNum;
    /**
     * One of four NoData TextViews, one for each of those middle words.
     */
    @NonNull
    public final TextView tvCadenceNoData;
    @NonNull
    public final TextView tvCadenceTitle;
    @NonNull
    public final TextView tvCadenceUnit;
    @NonNull
    public final TextView tvDistanceUnit;
    @NonNull
    public final TextView tvHeartNoData;
    @NonNull
    public final TextView tvHeartRateTitle;
    @NonNull
    public final TextView tvHeartRateUnit;
    @NonNull
    public final TextView tvMaxCadenceNum;
    @NonNull
    public final TextView tvMaxHeartNum;
    @NonNull
    public final TextView tvMaxPaceNum;
    @NonNull
    public final TextView tvMaxStrideNum;
    @NonNull
    public final TextView tvPaceNoData;
    @NonNull
    public final TextView tvPaceTitle;
    @NonNull
    public final TextView tvPaceUnit;
    @NonNull
    public final TextView tvResultLevel1;
    @NonNull
    public final TextView tvResultLevel2;
    @NonNull
    public final TextView tvResultLevel3;
    @NonNull
    public final TextView tvResultLevel4;
    @NonNull
    public final TextView tvResultLevel5;
    @NonNull
    public final DinFontTextView tvStartTime;
    @NonNull
    public final TextView tvStrideNoData;
    @NonNull
    public final TextView tvStrideTitle;
    @NonNull
    public final TextView tvStrideUnit;
    @NonNull
    public final TextView tvTitleLevel1;
    @NonNull
    public final TextView tvTitleLevel2;
    @NonNull
    public final TextView tvTitleLevel3;
    @NonNull
    public final TextView tvTitleLevel4;
    @NonNull
    public final TextView tvTitleLevel5;

    /**
     * Parameters run in the same order as the field declarations, which is alphabetical by name,
     * and each one is assigned to its field by position. Two views of the same type passed in
     * swapped order still compile but land in the wrong fields, so a subclass must match this
     * order exactly. _localFieldCount goes to ViewDataBinding as the number of observable fields
     * the binding tracks.
     */
    protected V2ActivityGpsSportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart cadenceLineChart
        , android.widget.FrameLayout flLinechart
        , android.widget.FrameLayout flMap
        , android.widget.FrameLayout flPace
        , cn.ralravik.view.paceview.GpsPaceView gpsPaceView
        , android.widget.TextView gpsSignLevel
        , cn.ralravik.view.gpssportdetailview.GpsSportDetailSummaryView gpsSummaryView
        , com.github.mikephil.charting.charts.PieChart heartPieChart
        , com.github.mikephil.charting.charts.LineChart homeLineChart
        , android.widget.ImageView ivCicleBgLevel1
        , android.widget.ImageView ivCicleBgLevel2
        , android.widget.ImageView ivCicleBgLevel3
        , android.widget.ImageView ivCicleBgLevel4
        , android.widget.ImageView ivCicleBgLevel5
        , android.widget.ImageView ivSpeedLine
        , cn.ralravik.view.DinFontTextView length
        , com.talsaro.v2.gps.map.MapLayout mapLayout
        , android.view.View mapViewBg
        , com.github.mikephil.charting.charts.LineChart paceLineChart
        , android.widget.RelativeLayout rlCadenceView
        , android.widget.RelativeLayout rlHeartView
        , android.widget.RelativeLayout rlLength
        , android.widget.RelativeLayout rlPaceView
        , android.widget.RelativeLayout rlStrideView
        , android.widget.LinearLayout rootView
        , android.widget.ScrollView scrollView
        , com.github.mikephil.charting.charts.LineChart strideLineChart
        , android.widget.TextView tvAvgCadenceNum
        , android.widget.TextView tvAvgHeartNum
        , android.widget.TextView tvAvgPaceNum
        , android.widget.TextView tvAvgStrideNum
        , android.widget.TextView tvCadenceNoData
        , android.widget.TextView tvCadenceTitle
        , android.widget.TextView tvCadenceUnit
        , android.widget.TextView tvDistanceUnit
        , android.widget.TextView tvHeartNoData
        , android.widget.TextView tvHeartRateTitle
        , android.widget.TextView tvHeartRateUnit
        , android.widget.TextView tvMaxCadenceNum
        , android.widget.TextView tvMaxHeartNum
        , android.widget.TextView tvMaxPaceNum
        , android.widget.TextView tvMaxStrideNum
        , android.widget.TextView tvPaceNoData
        , android.widget.TextView tvPaceTitle
        , android.widget.TextView tvPaceUnit
        , android.widget.TextView tvResultLevel1
        , android.widget.TextView tvResultLevel2
        , android.widget.TextView tvResultLevel3
        , android.widget.TextView tvResultLevel4
        , android.widget.TextView tvResultLevel5
        , cn.ralravik.view.DinFontTextView tvStartTime
        , android.widget.TextView tvStrideNoData
        , android.widget.TextView tvStrideTitle
        , android.widget.TextView tvStrideUnit
        , android.widget.TextView tvTitleLevel1
        , android.widget.TextView tvTitleLevel2
        , android.widget.TextView tvTitleLevel3
        , android.widget.TextView tvTitleLevel4
        , android.widget.TextView tvTitleLevel5
    ) {
        // Java requires the super call to run before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.cadenceLineChart = cadenceLineChart;
        this.flLinechart = flLinechart;
        this.flMap = flMap;
        this.flPace = flPace;
        this.gpsPaceView = gpsPaceView;
        this.gpsSignLevel = gpsSignLevel;
        this.gpsSummaryView = gpsSummaryView;
        this.heartPieChart = heartPieChart;
        this.homeLineChart = homeLineChart;
        this.ivCicleBgLevel1 = ivCicleBgLevel1;
        this.ivCicleBgLevel2 = ivCicleBgLevel2;
        this.ivCicleBgLevel3 = ivCicleBgLevel3;
        this.ivCicleBgLevel4 = ivCicleBgLevel4;
        this.ivCicleBgLevel5 = ivCicleBgLevel5;
        this.ivSpeedLine = ivSpeedLine;
        this.length = length;
        this.mapLayout = mapLayout;
        this.mapViewBg = mapViewBg;
        this.paceLineChart = paceLineChart;
        this.rlCadenceView = rlCadenceView;
        this.rlHeartView = rlHeartView;
        this.rlLength = rlLength;
        this.rlPaceView = rlPaceView;
        this.rlStrideView = rlStrideView;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.strideLineChart = strideLineChart;
        this.tvAvgCadenceNum = tvAvgCadenceNum;
        this.tvAvgHeartNum = tvAvgHeartNum;
        this.tvAvgPaceNum = tvAvgPaceNum;
        this.tvAvgStrideNum = tvAvgStrideNum;
        this.tvCadenceNoData = tvCadenceNoData;
        this.tvCadenceTitle = tvCadenceTitle;
        this.tvCadenceUnit = tvCadenceUnit;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvHeartNoData = tvHeartNoData;
        this.tvHeartRateTitle = tvHeartRateTitle;
        this.tvHeartRateUnit = tvHeartRateUnit;
        this.tvMaxCadenceNum = tvMaxCadenceNum;
        this.tvMaxHeartNum = tvMaxHeartNum;
        this.tvMaxPaceNum = tvMaxPaceNum;
        this.tvMaxStrideNum = tvMaxStrideNum;
        this.tvPaceNoData = tvPaceNoData;
        this.tvPaceTitle = tvPaceTitle;
        this.tvPaceUnit = tvPaceUnit;
        this.tvResultLevel1 = tvResultLevel1;
        this.tvResultLevel2 = tvResultLevel2;
        this.tvResultLevel3 = tvResultLevel3;
        this.tvResultLevel4 = tvResultLevel4;
        this.tvResultLevel5 = tvResultLevel5;
        this.tvStartTime = tvStartTime;
        this.tvStrideNoData = tvStrideNoData;
        this.tvStrideTitle = tvStrideTitle;
        this.tvStrideUnit = tvStrideUnit;
        this.tvTitleLevel1 = tvTitleLevel1;
        this.tvTitleLevel2 = tvTitleLevel2;
        this.tvTitleLevel3 = tvTitleLevel3;
        this.tvTitleLevel4 = tvTitleLevel4;
        this.tvTitleLevel5 = tvTitleLevel5;
    }
    /**
     * Uses DataBindingUtil's default component. root and attachToRoot act as they do in
     * LayoutInflater, so with attachToRoot true the inflated views are added to root.
     */
    @NonNull
    public static V2ActivityGpsSportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, and uses the default component.
     */
    @NonNull
    public static V2ActivityGpsSportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component. The cast relies on inflateInternal returning the binding made
     * for this layout id.
     */
    @Deprecated
    @NonNull
    public static V2ActivityGpsSportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (V2ActivityGpsSportDetailBinding) ViewDataBinding.inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail, root, attachToRoot, component);
    }
    /**
     * Same as the overload above, with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static V2ActivityGpsSportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (V2ActivityGpsSportDetailBinding) ViewDataBinding.inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated, using the default component.
     */
    public static V2ActivityGpsSportDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component, the view and the layout id to ViewDataBinding.bind. The cast expects
     * the binding for this layout.
     */
    @Deprecated
    public static V2ActivityGpsSportDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (V2ActivityGpsSportDetailBinding)bind(component, view, cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail);
    }
}
