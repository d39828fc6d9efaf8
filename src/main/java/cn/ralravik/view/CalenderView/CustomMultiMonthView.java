/*
 * Draws one day cell of a multi-select month grid. A selected range gets a filled band, a day with
 * schemes gets a white outlined ring with three coloured dots, and every day gets its number.
 * onPreviewHook sizes mRadius from the cell size, and both onDrawSelected and onDrawScheme read
 * it, so until that hook runs the band and ring have zero radius. The dot radius and the ring's
 * stroke width are fixed once in the constructor from screen density through dipToPx.
 */
package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

import java.util.List;

public class CustomMultiMonthView extends MultiMonthView {
    /**
     * Fill paint for the three scheme dots. Its colour is replaced with each scheme's colour
     * before every dot, so the red set in the constructor is only a default.
     */
    private Paint mPointPaint = new Paint();
    private int mRadius;
    private int mPointRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1.2f)); // 描边宽度设置为1.2dp
        mSchemePaint.setColor(Color.WHITE); // 描边颜色设置为白色
        // Rounded through dipToPx, so 3.6 dp at density 2 gives (int)(7.2 + 0.5) = 7 px.
        mPointRadius = dipToPx(context, 3.6f);
        mPointPaint.setColor(Color.RED);
    }

    //画选中范围的背景：范围内相连的部分用矩形，两端用圆形
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                        boolean isSelected, boolean isStart, boolean isEnd) {
        // mItemWidth / 2 is integer division before it widens to float, so a 63 px cell centres at
        // x + 31. isStart stretches the band to the cell's left edge and isEnd to its right edge.
        // Both together fill the full width so neighbouring cells join, and neither leaves a lone
        // circle of mRadius.
        float centerX = x + mItemWidth / 2;
        float centerY = y + (mItemHeight / 2);
        if (isStart) {
            if (isEnd) {
                canvas.drawRect(x, centerY - mRadius, x + mItemWidth, centerY +
                        mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, centerY - mRadius, centerX, centerY + mRadius, mSelectedPaint);
                canvas.drawCircle(centerX, centerY, mRadius, mSelectedPaint);
            }
        } else {
            if (isEnd) {
                canvas.drawRect(centerX, centerY - mRadius, x + mItemWidth, centerY + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(centerX, centerY, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the doubling: a minimum of 63 gives 63/5*2 = 24, not
        // 25.2. onPreviewHook() also resets mSchemePaint to STROKE.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE); // 描边模式
    }

    //在这里画标记的圆环和三个小圆点
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The ring is stroked with mSchemePaint, which the constructor makes white and 1.2 dp
        // wide.
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);

        // get(0) through get(2) need at least three schemes on the calendar; a shorter list throws
        // IndexOutOfBoundsException.
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        mPointPaint.setColor(schemes.get(0).getShcemeColor());
        // Each dot centre is the ring point at a fixed angle in radians, cx + mRadius·cos and cy +
        // mRadius·sin, truncated to int. Canvas y grows downward, so the two negative angles put
        // dots above the centre line and the positive one puts a dot below it.
        canvas.drawCircle((int) (cx + mRadius * Math.cos(-0.17453292519943295)), (int) (cy +
                mRadius * Math.sin(-0.17453292519943295)), mPointRadius, mPointPaint);

        mPointPaint.setColor(schemes.get(1).getShcemeColor());
        canvas.drawCircle((int) (cx + mRadius * Math.cos(-2.443460952792061)), (int) (cy +
                mRadius * Math.sin(-2.443460952792061)), mPointRadius, mPointPaint);

        mPointPaint.setColor(schemes.get(2).getShcemeColor());
        canvas.drawCircle((int) (cx + mRadius * Math.cos(1.7453292519943295)), (int) (cy +
                mRadius * Math.sin(1.7453292519943295)), mPointRadius, mPointPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isSelectedPre) {
        // The baseline is offset by the row's y, and cx uses the same integer halving as the
        // backgrounds.
        final float baseLine = y + mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        // isSelectedPre is tested first and always gets mSelectTextPaint. In the other branches
        // today wins with mCurDayTextPaint. Otherwise a current-month day that is in range and not
        // intercepted gets the scheme or current-month paint, and any other day gets the
        // other-month paint.
        if (isSelectedPre) {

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

    /**
     * Converts dp to pixels, rounding half up: 1.2 dp at density 3 gives (int)(3.6 + 0.5) = 4.
     */
    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
