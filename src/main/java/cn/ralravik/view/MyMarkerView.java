/*
 * Fills a chart marker popup from the highlighted entry and places it centred above the point.
 * refreshContent picks a layout by entry type. Candle entries show their high value. Bar entries
 * read a BarExtraData payload and format the value by its data type, with typeToUnit supplying the
 * suffix. Any other entry is treated as a HeartEntry and shown in bpm, with a date and a colour
 * chosen by its heart type. The two text views are looked up once in the constructor and rewritten
 * on each refresh, before the base class lays the view out.
 */
package cn.ralravik.view;

import android.content.Context;
import android.widget.TextView;

import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.entity.BarExtraData;
import cn.ralravik.home.HeartEntry;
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
    private TextView tvContent, tvTime;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvContent_time);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so its bottom centre
        // sits on the highlighted point; a 120x60 marker is drawn 60 px left of the point and 60
        // px above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else if (e instanceof BarEntry) {
            BarEntry barEntry = (BarEntry) e;

            // Every bar entry must carry a BarExtraData as its data object; any other payload
            // fails this cast, and a null one fails on the next line.
            BarExtraData barExtraData = (BarExtraData) barEntry.getData();

            // For duration bars the y value itself is the minutes figure, so the second line shows
            // only the unit label. Other types show the value with its unit, and the second line
            // shows the duration taken from the extra data.
            if (barExtraData.getDataType() == HistoryDataActivity.DataType.DURATION) {

                tvContent.setText(TimeUtil.tranMin(barEntry.getY()));

                tvTime.setText(getResources().getString(R.string.Comment_Minute));

            } else {
                if (barExtraData.getDataType() == HistoryDataActivity.DataType.CALORIE) {

                    // The y value is truncated to int before conversion, so fractional calories
                    // are dropped before UnitUtil.cal2Kcal is applied.
                    tvContent.setText(UnitUtil.cal2Kcal((int) e.getY()) + typeToUnit(barExtraData.getDataType()));
                } else {
                    tvContent.setText(((int) e.getY()) + typeToUnit(barExtraData.getDataType()));
                }

                tvTime.setText(TimeUtil.tranMin(barExtraData.getDuration()) + getResources().getString(R.string.Comment_Minute));

            }


        } else {
            // Any entry that is neither a candle nor a bar must be a HeartEntry, or the cast below
            // throws after the text has already been set.
            tvContent.setText(((int) e.getY()) + " bpm");

            HeartEntry heartEntry = (HeartEntry) e;


            tvTime.setText(heartEntry.mHeartDate);

            // Type 2 turns both lines red. Every other type sets them back to white, because the
            // same views are reused for each highlight and would otherwise keep the red.
            if (heartEntry.mHeartType == 2) {


                tvContent.setTextColor(getResources().getColor(R.color.common_heart_red));
                tvTime.setTextColor(getResources().getColor(R.color.common_heart_red));
            } else {
                tvContent.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextColor(getResources().getColor(R.color.white));
            }
        }


        // Called last so that the base class measures and lays out the view with the new text
        // already in place.
        super.refreshContent(e, highlight);
    }

    /**
     * Returns an empty string for any data type not matched below, so the value is then shown with
     * no suffix.
     */
    public String typeToUnit(HistoryDataActivity.DataType dataType) {

        if (dataType == HistoryDataActivity.DataType.DISTANCE) {


            return UnitUtil.getDistanceUnitm();

        } else if (dataType == HistoryDataActivity.DataType.CALORIE) {


            return getResources().getString(R.string.Comment_CalorieBig);

        } else if (dataType == HistoryDataActivity.DataType.DURATION) {


            return getResources().getString(R.string.Comment_Minute);

        } else if (dataType == HistoryDataActivity.DataType.STEP) {


            return getResources().getString(R.string.Comment_Step);

        }
        return "";
    }

}
