// Stand-in for CalendarView's day-grid base: paints, cell sizes, layout of the day cells, taps and swipes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(0xFF212121);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFF8A8A8A);
    protected final Paint mCurDayTextPaint = textPaint(0xFF4FC3F7);
    protected final Paint mSchemeTextPaint = textPaint(0xFFFFFFFF);
    protected final Paint mSelectTextPaint = textPaint(0xFF202020);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(15 * density);
        }
        mSchemePaint.setColor(0xFFFF7043);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFE0E0E0);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mItemHeight = (int) (56 * density);
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    /** Runs before each drawing pass, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Draws one day cell whose top left corner is (x, y). */
    abstract void drawItem(Canvas canvas, Calendar calendar, int index, int x, int y);

    protected boolean isInRange(Calendar calendar) {
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    /** True for a day that may not be chosen; this project blocks no day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // The real BaseView asks the delegate's intercept listener, when one is set, instead of
        // always answering false.
        return false;
    }

    boolean isSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.isSelected(calendar);
    }

    boolean isSelectedAt(int index) {
        return index >= 0 && index < mItems.size() && isSelected(mItems.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, (mItems.size() + 6) / 7);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawItem(canvas, mItems.get(i), i, getPaddingLeft() + (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (mDelegate == null || mItemWidth <= 0) {
                    return true;
                }
                // Horizontal swipes change the month here, while the real CalendarView handles
                // them in its pagers, not in the day view.
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mDelegate.showNext(dx < 0);
                } else {
                    int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    int index = (int) (event.getY() / mItemHeight) * 7 + col;
                    if (col >= 0 && col < 7 && index >= 0 && index < mItems.size()) {
                        performClick();
                        mDelegate.onDayClicked(mItems.get(index));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
