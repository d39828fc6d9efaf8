/*
 * Draws one day cell of a multi-select week strip, following the month view's rules but without a
 * row y offset. It paints range backgrounds, an outlined ring for marked days, and the day number.
 * onPreviewHook derives mRadius from the cell size and both drawing hooks read it, so before that
 * call the band and ring have zero radius.
 */
package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

public class CustomMultiWeekView extends MultiWeekView {

    /**
     * Two fifths of the smaller cell side, with integer division first; a minimum of 50 gives 50 /
     * 5 * 2 = 20.
     */
    private int mRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    //画选中范围的背景：范围内相连的部分用矩形，两端用圆形
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        // cy is mItemHeight/2 with no y offset, unlike the month view.
        int cy = mItemHeight / 2;
        // isSelectedPre stretches the band to the left edge and isSelectedNext to the right. Both
        // together fill the cell so adjacent selected days form one strip, and neither draws only
        // a circle.
        if (isSelectedPre) {
            if (isSelectedNext){
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }else{
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE); // 描边模式
    }

    //在这里画标记的圆环
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Only the ring is drawn; scheme colours are not read here.
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The strip is a single row, so the baseline is used without offset.
        final float baseLine = mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        // Selection wins over scheme. Otherwise today uses mCurDayTextPaint. A current-month,
        // in-range, non-intercepted day gets mSchemeTextPaint when marked or mCurMonthTextPaint
        // when not. Any other day gets mOtherMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            //日期之的显示
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, //x轴坐标
                    baseLine, //y轴坐标
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint); //画笔的设置
        }
    }
}
