/*
 * Draws either a column chart of today's activity or a horizontal sleep timeline. setSportData
 * reads the day's sport records, turns their running totals into per-half-hour increases across 48
 * slots, and keeps only the slots inside a four-hour window. It also stores the largest increase
 * in mMax, which onDraw uses to scale every column. setDataType picks the series, reloads the
 * matching data and calls invalidate; type 4 sends drawing to drawSleepChart, which lays sleep
 * segments side by side in proportion to their length. The constructor loads sport data before
 * preOndraw creates the paints, so setSportData must not use either paint.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCloumnChartType2 extends View {

    /**
     * One column: its value, and the HH:mm label drawn under it.
     */
    class CloumnChartItemData {
        private int count;
        private String label;

        public CloumnChartItemData(int count, String label) {
            this.count = count;
            this.label = label;
        }

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

    private String mUnit = "";

    private int mCloumnColor;
    private float mRadius;
    private Paint mPaint;
    private Paint mSleepPaint;
    private int mWidth;
    private int mHeight;

    private List<CloumnChartItemData> mData;

    /**
     * Replaces the columns without recomputing mMax or calling invalidate, so the scale still
     * comes from the last setSportData run.
     */
    public void setData(List<CloumnChartItemData> data) {
        mData = data;
    }

    /**
     * Largest per-slot increase found by setSportData; onDraw maps it to a height of three
     * margins.
     */
    private int mMax;
    private int mGoal;
    /**
     * A seventh of the view height, recomputed on every draw; it serves both as padding and as the
     * unit for column height.
     */
    private int mMargin;
    private Paint.FontMetricsInt mFontMetrics;
    /**
     * Horizontal distance between neighbouring columns, in pixels.
     */
    private int mDx;
    /**
     * Pixels of column height per unit of count.
     */
    private float mScalleY;


    public HomeCloumnChartType2(Context context) {
        this(context, null);
    }

    public HomeCloumnChartType2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so data loads once with dataType 0 and the first draw shows steps
     * until setDataType is called.
     */
    public HomeCloumnChartType2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSportData();
        preOndraw();
    }


    /**
     * Returns a color resource ID, not a resolved color; any type other than 0 to 3 falls through
     * to the sleep color.
     */
    private int getProBgColor(int mDataType) {
        if (mDataType == 0) {
            return R.color.no_step;
        } else if (mDataType == 1) {
            return R.color.no_calories;
        } else if (mDataType == 2) {
            return R.color.no_distance;
        }
        if (mDataType == 3) {
            return R.color.no_duration;
        }
        return R.color.no_sleep;
    }

    /**
     * Also returns a resource ID, which callers resolve through getResources().getColor; for types
     * 1 to 3 it maps to different colors than getProBgColor.
     */
    private int getTextColor(int mDataType) {
        if (mDataType == 0) {
            return R.color.no_step;
        } else if (mDataType == 1) {
            return R.color.no_distance;
        } else if (mDataType == 2) {
            return R.color.no_duration;
        }
        if (mDataType == 3) {
            return R.color.no_calories;
        }
        return R.color.no_sleep;
    }

    /**
     * mPaint is shared and reconfigured all through onDraw, so each drawing step sets the color,
     * width and alignment it needs rather than relying on earlier state.
     */
    private void preOndraw() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

        mSleepPaint = new Paint();
        mSleepPaint.setAntiAlias(true); // 抗锯齿
        mSleepPaint.setStyle(Paint.Style.FILL);
    }

    private int dataType = 0;
    private int totalCount;
    private String unit;

    /**
     * Draws each sleep segment as a vertical bar whose width is that segment's share of the total
     * sleep time, tiled left to right from mMargin, then prints the start and end clock times
     * under the two ends.
     */
    private void drawSleepChart(Canvas canvas) {
        // With no record or no parsed detail, draws the same empty-state image and text that the
        // sport chart uses.
        if(sleepArray == null || sleepData ==null){
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), 0);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,null,new Rect(mWidth / 2 - bitmap.getWidth()/4, mHeight /2 - bitmap.getHeight() / 4, mWidth / 2 + bitmap.getWidth()/4 , mHeight / 2 + bitmap.getHeight() / 4),mPaint);
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(getTextColor(dataType)));
            paint.setTextSize(Utils.dp2px(12));
            canvas.drawText(getContext().getString(R.string.CE_EmptySportInfo), getWidth() / 2 - Utils.dp2px(22), getHeight() * 4 / 5, paint);
            return;
        }

        // Running left edge; each segment moves it right by its own width, so segments tile
        // without gaps.
        float step = (float) mMargin;

        for (int i = 0; i < sleepArray.length(); i++) {
            int temp = 0;
            String key = "";
            try {
                sleepSegment = sleepArray.getJSONObject(i);
                // Only the first key of each element is read. On a parse failure, temp stays 0 and
                // key stays empty, so the segment gets zero width and the lower alpha.
                key = (String) sleepSegment.keys().next();
                temp = sleepSegment.getInt(key);
            } catch (JSONException e) {
            }

            // Example: 90 out of 450 gives pre 0.2; with 1000 px between the margins, the bar is
            // 200 px wide.
            float pre = temp * 1.0f / sleepData.getSleepTime();
            // Despite the name, this is the horizontal width available between the margins.
            float lineHeight = mWidth - 2 * mMargin;
            mSleepPaint.setColor(getResources().getColor(R.color.sleep));
            // Segments keyed "8" are drawn opaque and start higher (30% instead of 50% of height
            // plus margin); all others use alpha 64.
            mSleepPaint.setAlpha(key.equals("8") ? 255 : 64);
            mSleepPaint.setStrokeWidth(lineHeight * pre);

            // A stroke is centred on its line, so x sits half the bar width past the left edge.
            float x = step + lineHeight * pre / 2;

            canvas.drawLine(
                    x,
                    key.equals("8") ? 0.3f * (mHeight + mMargin) : 0.5f * (mHeight + mMargin),
                    x,
                    mHeight - mMargin,
                    mSleepPaint
            );
            step = step + lineHeight * pre;
        }

        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(Utils.dp2px(10));
        mPaint.setStrokeWidth(10);
        mPaint.setTextAlign(Paint.Align.LEFT);

        // Times are stored in seconds, so they are multiplied by 1000 for milliseconds; left and
        // right alignment keep both labels inside the margins.
        canvas.drawText(TimeUtil.long2String(sleepData.getStartTime() * 1000L, "HH:mm"), mMargin, mHeight - mMargin / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "HH:mm"), mWidth - mMargin, mHeight - mMargin / 2, mPaint);
        totalCount = sleepData.getSleepTime();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout is derived from the actual size on every frame. Example: height 700 gives a
        // margin of 100; width 1000 then gives mDx = 800 / 9 + 1dp, about 88 px plus 1dp.
        mWidth = getWidth();
        mHeight = getHeight();
        mMargin = mHeight / 7;
        //9 is mData size
        mDx = (mWidth - mMargin * 2) / 9 + Utils.dp2px(1);
        // Example: with mMax 300 and margin 100, mScalleY is 1.0, so the tallest column rises 300
        // px.
        mScalleY = mMargin * 3.0f / mMax;
        mRadius = mMargin - Utils.dp2px(16);

        // The sleep view uses its own layout and ignores mData.
        if(dataType == 4){
            drawSleepChart(canvas);
            return;
        }

        mPaint.setStrokeWidth(2);
        if(mData!=null){
            mPaint.setColor(Color.BLACK);

            mPaint.setStrokeWidth(1);
            // Baseline just above the label row, extended half a margin past each side.
            canvas.drawLine(mMargin / 2, mHeight - mMargin - Utils.dp2px(3), mWidth - mMargin / 2, mHeight - mMargin - Utils.dp2px(3), mPaint);
            // The index starts at 1, so the first column sits one mDx right of the start. The same
            // x expression places the bar, its value and its label.
            for (int i = 1; i < mData.size() + 1; i++) {
                // Zero or negative increases draw no bar and no value text, only the time label.
                if (mData.get(i - 1).getCount() > 0) {
                    mPaint.setColor(mCloumnColor);
                    // A 16dp stroke with round caps makes each column a rounded bar.
                    mPaint.setStrokeWidth(getResources().getDimension(R.dimen.common_measure_16dp));
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.drawLine(i * mDx + mMargin / 2 - Utils.dp2px(10),
                            mHeight - mMargin - Utils.dp2px(12),
                            i * mDx + mMargin / 2 - Utils.dp2px(10),
                            mHeight - mMargin - Utils.dp2px(12) - mData.get(i - 1).getCount() * mScalleY * 1,
                            mPaint);
                }
                mPaint.setTextSize(Utils.dp2px(10));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if (mData.get(i - 1).getCount() > 0) {
                    mPaint.setColor(Color.BLACK);
                    // For type 3, counts pass through UnitUtil.cal2Kcal before printing.
                    if(dataType == 3){
                        canvas.drawText("" + UnitUtil.cal2Kcal(mData.get(i - 1).getCount()),
                                i * mDx + mMargin / 2 - Utils.dp2px(10),
                                mHeight - mMargin - mData.get(i - 1).getCount() * mScalleY - +Utils.dp2px(25),
                                mPaint);
                    }else{
                        canvas.drawText("" + mData.get(i - 1).getCount(),
                                i * mDx + mMargin / 2 - Utils.dp2px(10),
                                mHeight - mMargin - mData.get(i - 1).getCount() * mScalleY - Utils.dp2px(25),
                                mPaint);
                    }

                }
                mPaint.setColor(Color.BLACK);
                // A label is drawn for every kept slot, even when its count is zero.
                canvas.drawText(mData.get(i - 1).getLabel(),
                        i * mDx + mMargin / 2 - Utils.dp2px(10),
                        mHeight - mMargin + Utils.dp2px(10),
                        mPaint);
            }
        }else{
            // Empty state: the image is drawn at half its size, centred, with the text near four
            // fifths of the height.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), 0);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,null,new Rect(mWidth / 2 - bitmap.getWidth()/4, mHeight /2 - bitmap.getHeight() / 4, mWidth / 2 + bitmap.getWidth()/4 , mHeight / 2 + bitmap.getHeight() / 4),mPaint);
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(getTextColor(dataType)));
            paint.setTextSize(Utils.dp2px(12));
            canvas.drawText(getContext().getString(R.string.CE_EmptySportInfo), getWidth() / 2 - Utils.dp2px(22), getHeight() * 4 / 5, paint);
        }

    }

    /**
     * An exact size is used as given; any other mode falls back to 800 by 400 px, whatever limit
     * the parent passes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            Log.e("xxx", "EXACTLY");
            mWidth = widthSize;
        } else {
            mWidth = 800;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = 400;
        }
        //设置自定义view的实际宽高值。
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Reloads data synchronously from storage for the new type, then schedules a redraw.
     */
    public void setDataType(int type) {
        dataType = type;
        if(type == 4){
            setSleepData();
        }else{
            setSportData();
        }
        invalidate();
    }

    SleepData sleepData;
    private JSONArray sleepArray;
    JSONObject sleepSegment;

    /**
     * Looks up today's record by user id, day start in seconds and device address. A parse failure
     * leaves sleepArray as it was.
     */
    private void setSleepData(){

        totalCount = 0;
        sleepData = (SleepData) DataManagerFactory.getInstance().getSleepDataManager().getData(SleepData.class, SharedPreferenceUtils.getInstance().getUserId() + "", TimeUtil.getNowLongDayStart() / 1000 + "", SharedPreferenceUtils.getInstance().getBlueAddress());
        if(sleepData!=null){
            try {
                sleepArray = new JSONArray(sleepData.getSleepDetail());
            } catch (JSONException e) {
            }
        }

        setGoalandUnit();
    }

    /**
     * For a dataType outside 0 to 4, returns whatever unit last held.
     */
    private String getUnit() {
        switch (dataType) {
            case 0:
                unit = "";
                break;
            case 1:
                unit = "Kcal";
                break;
            case 2:
                unit = UnitUtil.getDistanceUnitEn();
                break;
            case 3:
                unit = "h";
                break;
            case 4:
                unit = "h";
                break;
        }
        return unit;
    }

    /**
     * Reads the goal and label for the current type from preferences; any other type leaves both
     * unchanged.
     */
    private void setGoalandUnit(){
        switch (dataType) {
            case 0:
                mGoal = SharedPreferenceUtils.getInstance().getGoalStep();
                mUnit = getContext().getString(R.string.CE_Step);
                break;
            case 1:
                mGoal = SharedPreferenceUtils.getInstance().getGoalCalorie();
                mUnit = getContext().getString(R.string.CE_Calories);
                break;
            case 2:
                mGoal = SharedPreferenceUtils.getInstance().getGoalDistance();
                mUnit = getContext().getString(R.string.Comment_Distance);
                break;
            case 3:
                mGoal = SharedPreferenceUtils.getInstance().getGoalDuration();
                mUnit = getContext().getString(R.string.Comment_Time);
                break;
            case 4:
                mGoal = SharedPreferenceUtils.getInstance().getGoalSleep();
                mUnit = getContext().getString(R.string.Comment_Sleep);
                break;
        }
    }

    /**
     * Rebuilds mData, mMax, totalCount and mCloumnColor from today's records for the current
     * dataType.
     */
    public void setSportData() {

        setGoalandUnit();

        long nowMills = System.currentTimeMillis();
        long daylong = TimeUtil.getNowLongDayStart();
        long daylongend = daylong + 24 * 3600 * 1000;

        List<DevSport> data = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(SharedPreferenceUtils.getInstance().getUserId() + "", daylong, daylongend, SharedPreferenceUtils.getInstance().getBlueAddress());
        // No records: mData becomes null, so onDraw shows the empty state.
        if (data == null || data.size() <= 0) {
            mData = null;
            totalCount = 0;
            return;
        }
        // The current time snapped by getHalfHourTime onto the half-hour grid.
        long nowTime = DataManagerFactory.getInstance().getDevSportDataManager().getHalfHourTime(nowMills);

        // show the last four hours, clamped to the current day
        long start = nowTime - 4 * 3600 * 1000;
        long end = nowTime;

        // Keeps the window four hours long inside the day. Example: at 02:10 it becomes 00:00 to
        // 04:00, and at 22:30 it becomes 20:00 to 24:00. Bounds are inclusive, so 10:00 to 14:00
        // keeps nine slots.
        if(nowMills < daylong + 4 * 3600 * 1000){
            start = daylong;
            end = daylong + 4 * 3600 * 1000;
        }else if(nowMills > (daylongend - 4 * 3600 * 1000)){
            start = daylongend - 4 * 3600 * 1000;
            end = daylong+ 24 * 3600 * 1000;
        }

        int count = 0;
        int max = 0;
        int position = 0;
        int value = 0;
        int delta = 0;
        mData = new ArrayList<>();
        L.e("rd95", "setSportData: start = " + start + ";end =" + end + ";now=" + nowMills);
        // Walks all 48 slots. position advances only when a slot start equals the next record's
        // start, so records must be in ascending order and aligned to slot starts.
        for (int i = 0; i < 48; i++) {
            long code = (i * 30 * 60 * 1000) + daylong;

            CloumnChartItemData item = new CloumnChartItemData(0, TimeUtil.long2String(code, "HH:mm"));
            if (code == data.get(position).getStartSecs()) {
                // values are cumulative; each column shows the increase since the previous record
                switch (dataType) {
                    case 0:
                        value = data.get(position).getWalkSteps();
                        // Values are running totals. Example: 1200 followed by 1500 gives a column
                        // of 300.
                        delta = value - count;
                        count = value;
                        mCloumnColor = getResources().getColor(R.color.no_step);
                        break;
                    case 1:
                        value = data.get(position).getDistance();
                        delta = value - count;
                        count = value;
                        // For type 1, the increase is converted by UnitUtil.getDistancem and
                        // truncated to an int.
                        delta = (int)UnitUtil.getDistancem(delta);
                        mCloumnColor = getResources().getColor(R.color.distance);
                        break;
                    case 2:
                        value = data.get(position).getDuration();
                        delta = value - count;
                        count = value;
                        mCloumnColor = getResources().getColor(R.color.duration);
                        break;
                    case 3:
                        value = data.get(position).getCalories();
                        delta = value - count;
                        count = value;
                        mCloumnColor = getResources().getColor(R.color.calories);
                        break;
                }
                // The maximum is taken over every matched slot of the day, including slots outside
                // the shown window.
                if (delta > max) {
                    max = delta;
                }
                item.setCount(delta);
                position++;
                // After the last record, totalCount takes the final running total. Resetting
                // position keeps data.get(position) in range for the remaining slots.
                if (position == data.size()) {
                    totalCount = count;
                    position = 0;
                }

            }
            // Only slots inside the window are kept, but the whole day is scanned so that the
            // running totals stay correct.
            if(code < start ||  code > end){
            }else{
                mData.add(item);
            }
        }
        mMax = max;
    }

}
