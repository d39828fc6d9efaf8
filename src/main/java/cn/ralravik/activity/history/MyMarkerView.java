/*
 * Chart marker for MPAndroidChart that shows a highlighted entry's value in tvContent and a
 * secondary line in tvTime, then sits centred above the touched point. Candle entries show their
 * high value. Bar entries must carry a BarExtraData as their data, and its data type picks the
 * formatting: heart rate as a bare number, duration through TimeUtil.tranMin, calories converted
 * by UnitUtil.cal2Kcal, and other types as an integer plus a unit string from typeToUnit.
 */
package cn.ralravik.activity.history;

import android.content.Context;
import android.widget.TextView;

import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.entity.BarExtraData;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    private String TAG = "MyMarkerView";
    private TextView tvContent;
    private TextView tvTime;
    private TimeEnum timeEnum;
    private int dataCount;

    public MyMarkerView(Context context, int layoutResource , TimeEnum timeEnum,int dataCount) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvContent_time);
        this.timeEnum = timeEnum;
        this.dataCount = dataCount;
    }



    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("CandleEntry" + Utils.formatNumber(ce.getHigh(), 0, true));

        } else if (e instanceof BarEntry) {
            // Every BarEntry given to this marker needs a BarExtraData attached. Another type
            // fails the cast, and null data fails at getDataType.
            BarExtraData data = (BarExtraData)((BarEntry) e).getData();
            // Heart rate shows only the integer value with an empty second line. It still calls
            // super before returning so the marker is laid out.
            if(data.getDataType() == HistoryDataActivity.DataType.Heart) {
                tvContent.setText((int) e.getY() + "");
                tvTime.setText("");
                super.refreshContent(e , highlight);
                return;
            }

            // Duration and sleep entries get just the minute label on the second line. Other types
            // show their own duration converted by TimeUtil.tranMin, followed by the minute label.
            if(data.getDataType() == HistoryDataActivity.DataType.DURATION
                    ||data.getDataType() == HistoryDataActivity.DataType.SLEEP
                    ) {
                tvTime.setText(getResources().getString(R.string.Comment_Minute));
            }else {
                tvTime.setText(TimeUtil.tranMin(data.getDuration())+ getResources().getString(R.string.Comment_Minute));
            }

            // The value is truncated to an int and the unit is appended. For example, a STEP entry
            // with y = 1234.7 shows 1234 followed by the step string. For DURATION the text is
            // replaced by TimeUtil.tranMin of the raw float.
            if(timeEnum == TimeEnum.HOUR) {
                tvContent.setText((int) e.getY() + typeToUnit(data.getDataType()));

                if(data.getDataType() == HistoryDataActivity.DataType.DURATION ){
                    tvContent.setText(TimeUtil.tranMin(e.getY()));
                }

            }else {
                tvContent.setText((int) e.getY() + typeToUnit(data.getDataType()));
                if(data.getDataType() == HistoryDataActivity.DataType.DURATION ){
                    tvContent.setText(TimeUtil.tranMin(e.getY()));
                }
            }

            // Checked last, so for calories this text replaces the one set above.
            if(data.getDataType() == HistoryDataActivity.DataType.CALORIE ){
                tvContent.setText(UnitUtil.cal2Kcal((int)e.getY()) + typeToUnit(data.getDataType()));
            }
        }

        super.refreshContent(e , highlight);
    }
    
    @Override
    public MPPointF getOffset() {

        // Shifts the marker left by half its width and up by its full height, so its bottom centre
        // lands on the point. A 200 by 80 marker gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Unit suffix for the main value. Distance comes from UnitUtil, calories, duration and step
     * use string resources, and any other type such as heart or sleep gets an empty string.
     */
    public String typeToUnit(HistoryDataActivity.DataType dataType){

        if(dataType == HistoryDataActivity.DataType.DISTANCE){
            return UnitUtil.getDistanceUnitm();
        }else if(dataType == HistoryDataActivity.DataType.CALORIE){
            return getResources().getString(R.string.Comment_CalorieBig);
        }else if(dataType == HistoryDataActivity.DataType.DURATION){
            return getResources().getString(R.string.Comment_Minute);
        }else if(dataType == HistoryDataActivity.DataType.STEP){
            return getResources().getString(R.string.Comment_Step);
        }else {
            return "";
        }
    }
}
