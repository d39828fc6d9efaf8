/*
 * Draws one day cell of a single-select month grid. It paints a filled circle behind the selected
 * day, up to three small dots below the date when it has schemes, and the day number.
 * onPreviewHook sets mCircleRadius from the cell size, and the selection circle, the dots'
 * vertical position and their spacing all scale from it. The dot radius and the ring stroke are
 * fixed in the constructor through dipToPx.
 */
package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.Iterator;
import java.util.List;

/**
 * 魅族风格月视图
 */
public class MeiZuMonthView extends MonthView {

    /**
     * Dot paint. onDrawScheme sets its colour once from the first scheme, so all dots in a cell
     * share that colour.
     */
    private Paint mPointPaint = new Paint();
    /**
     * Bold, centred fill paint with a solid blur mask.
     */
    private Paint mSchemeBasicPaint = new Paint();
    private int mPointRadius;
    int mCircleRadius;


    public MeiZuMonthView(Context context) {
        super(context);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1.2f)); // 描边宽度设置为1.2dp
        mSchemePaint.setColor(Color.WHITE); // 描边颜色设置为白色
        // 2.6 dp at density 3 gives (int)(7.8 + 0.5) = 8 px.
        mPointRadius = dipToPx(context, 2.6f);
        mPointPaint.setColor(Color.RED);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        // Software layer, because BlurMaskFilter is not rendered under hardware-accelerated
        // drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //画选中日期的实心圆背景
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The radius comes from onPreviewHook(); before it runs it is 0.
        int mRadius = mCircleRadius;
        // The style is forced to FILL on every call so the circle is solid whatever style
        // mSelectedPaint had before.
        this.mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, mRadius, this.mSelectedPaint);

        return true;
    }


    @Override
    protected void onPreviewHook() {
        // Three tenths of the smaller of mItemWidth and mItemHeight, with integer division first: 63 gives 63/10*3 =
        // 18.
        mCircleRadius = Math.min(mItemWidth, mItemHeight) / 10 * 3;
        mSchemePaint.setStyle(Paint.Style.STROKE); // 描边模式
    }

    //在日期下方画最多三个标记小圆点
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The dot row sits 7/5 of the circle radius below the centre, using integer math: radius
        // 18 gives 126 / 5 = 25 px below cy. Dots are spaced radius / 2 apart, starting one step
        // left of centre, so radius 18 places them at cx − 9, cx and cx + 9.
        int smallRound = (int) (cy + mCircleRadius * 7 / 5);
        int radius = mCircleRadius;
        int radiusPadding = radius / 2;
        float baseLine = smallRound;
        int mDistance = radiusPadding;
        int centerX = cx - mDistance;
        // At least one scheme is required, because get(0) throws on an empty list.
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        mPointPaint.setColor(schemes.get(0).getShcemeColor());
        Iterator<Calendar.Scheme> iterator = schemes.iterator();
        // Draws one dot per scheme while indexOf reports a position of 2 or less. With four
        // distinct schemes the fourth ends the loop, leaving three dots.
        while (iterator.hasNext() && schemes.indexOf(iterator.next()) <= 2) {
            canvas.drawCircle(centerX, baseLine, mPointRadius, mPointPaint);
            centerX += mDistance;
        }
        Log.d("alex","onDrawScheme");
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean hasScheme) {
        // The baseline is offset by the row's y. Paint choice in the later branches follows the
        // same order as the other views: today first, then in-month, in-range, non-intercepted
        // days, then all other days.
        final float baseLine = y + mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        // hasScheme is tested before isSelected, so a marked day always uses mSelectTextPaint.
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
        } else if (isSelected) {
            //日期之的显示
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, //x轴坐标
                    baseLine, //y轴坐标
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint); //画笔的设置
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
