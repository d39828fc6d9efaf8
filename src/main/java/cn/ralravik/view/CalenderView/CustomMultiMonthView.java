package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

import java.util.List;

public class CustomMultiMonthView extends MultiMonthView {
    private Paint mPointPaint = new Paint();
    private int mRadius;
    private int mPointRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        h.setStyle(Paint.Style.STROKE);
        h.setStrokeWidth(dipToPx(context, 1.2f)); // 描边宽度设置为1.2dp
        h.setColor(Color.WHITE); // 描边颜色设置为白色
        mPointRadius = dipToPx(context, 3.6f);
        mPointPaint.setColor(Color.RED);
    }

    //画选中范围的背景：范围内相连的部分用矩形，两端用圆形
    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y,
                        boolean isSelected, boolean isStart, boolean isEnd) {
        // Both flags set: one full-width rectangle and no circle. isStart alone: left half plus a
        // circle. Otherwise a circle, joined by a right-half rectangle when isEnd is set.
        float centerX = x + q / 2;
        float centerY = y + (p / 2);
        if (isStart) {
            if (isEnd) {
                canvas.drawRect(x, centerY - mRadius, x + q, centerY +
                        mRadius, i);
            } else {
                canvas.drawRect(x, centerY - mRadius, centerX, centerY + mRadius, i);
                canvas.drawCircle(centerX, centerY, mRadius, i);
            }
        } else {
            if (isEnd) {
                canvas.drawRect(centerX, centerY - mRadius, x + q, centerY + mRadius, i);
            }
            canvas.drawCircle(centerX, centerY, mRadius, i);
        }
        return false;
    }

    @Override
    protected void f() {
        // Integer division happens before the doubling: a minimum of 63 gives 63/5*2 = 24, not
        // 25.2. f() also resets h to STROKE.
        mRadius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE); // 描边模式
    }

    //在这里画标记的圆环和三个小圆点
    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawCircle(cx, cy, mRadius, h);

        // schemes must hold at least three entries, or get(1) and get(2) throw. Each dot sits on
        // the ring, offset mRadius from the centre at a fixed angle, with its position truncated
        // to int.
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        mPointPaint.setColor(schemes.get(0).getShcemeColor());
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
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isSelectedPre) {
        final float baseLine = y + r;
        final int cx = x + q / 2;
        final boolean isInRange = a(calendar);
        final boolean isEnable = !b(calendar);
        // isSelectedPre is tested first, so it overrides isSelected and the current-day check.
        if (isSelectedPre) {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    k);
        } else if (isSelected) {
            //日期之的显示
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, //x轴坐标
                    baseLine, //y轴坐标
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange && isEnable ? j : c); //画笔的设置
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange && isEnable ? b : c);
        }
    }

    /**
     * Rounds half up: 1.2 dp at density 3 is 3.6 + 0.5, giving 4 px; 3.6 dp at density 2 gives 7
     * px.
     */
    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
