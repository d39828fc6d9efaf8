/*
 * Draws each day cell of a calendar week row: a filled circle behind the selected day, up to three
 * small dots under days that have schemes, and the day number in a paint chosen by the day's
 * state. onPreviewHook sizes indicatorRadius from the cell dimensions. Both the selection circle
 * and the vertical position and spacing of the scheme dots depend on that radius. The constructor
 * sets up the dot paint, the outline style of the scheme paint and a blurred fill paint once, so
 * the draw callbacks only change colours and positions.
 */
package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class MeizuWeekView extends WeekView {

    private Paint mPointPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private int mPointRadius;
    int indicatorRadius;

    public MeizuWeekView(Context context) {
        super(context);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1.2f));
        mSchemePaint.setColor(0xffffffff);
        // Converted once here so every dot has the same pixel radius whatever the density.
        mPointRadius = dipToPx(context, 2.6f);
        mPointPaint.setColor(0xffff0000);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        // A software layer is used because BlurMaskFilter is not applied under
        // hardware-accelerated drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));//设置阴影大小

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 2.6dp at density 3
     * gives 7.8 + 0.5 = 8.3, which becomes 8.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Circle is centred in the day cell; indicatorRadius must already be set by onPreviewHook().
        int x0 = x + mItemWidth / 2;
        int y0 = mItemHeight / 2;
        this.mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x0, y0, indicatorRadius, this.mSelectedPaint);

        return true;
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before the multiply; a 100x120 cell gives 100 / 10 * 3 = 30,
        // and a 95-wide cell gives 9 * 3 = 27.
        indicatorRadius = Math.min(mItemWidth, mItemHeight) / 10 * 3;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        final int px = x + mItemWidth / 2;
        final int py = mItemHeight / 2;
        // Dots sit 1.4 radii below the cell centre and half a radius apart; with radius 30 they
        // are 42px below centre and 15px apart.
        final int indicatorTopY = py + indicatorRadius * 7 / 5;
        final int divider = indicatorRadius / 2;
        // at most three scheme dots below the day
        final List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Every dot takes the first scheme's colour, so further schemes add dots but not colours.
        mPointPaint.setColor(schemes.get(0).getShcemeColor());
        // Starting one step left of centre places three dots at px - divider, px and px + divider,
        // so they are centred under the day.
        int i = px - divider;
        for (Calendar.Scheme scheme : schemes) {
            // Index 3 and beyond break out of the loop, which caps the row at three dots.
            if (schemes.indexOf(scheme) > 2) {
                break;
            }
            canvas.drawCircle(i, indicatorTopY, mPointRadius, mPointPaint);

            i += divider;
        }

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float top = mTextBaseLine;
        final int cx = x + mItemWidth / 2;

        // A day counts as enabled only when onCalendarIntercept() is false; in-range, enabled days of the current
        // month use the normal paints, others use mOtherMonthTextPaint.
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            // A selected day always uses the selection text paint, whatever its scheme, month or
            // range.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }
}
