/*
 * Draws a pill-shaped on/off switch straight onto the canvas and changes it from touch input.
 * onTouchEvent stores the finger's x position in shared fields, sets the open flag by drag side or
 * by a tap, and calls invalidate. onDraw then paints the track and thumb for the current open and
 * isTouching values. The listener hears the state on each finger lift, while setOpen changes the
 * state and redraws without calling it.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.dortafen.sport.R;

public class MySwitchButton extends View{

    /**
     * onDraw picks the green filled look or the gray outlined look from this flag; the switch
     * starts open.
     */
    private boolean open = true;//状态
    private Paint mPaint;
    private RectF oval1;
    private RectF oval2;
    /**
     * Despite the name, this holds the finger's latest x coordinate, and onDraw centers the thumb
     * on it while dragging.
     */
    private float mWidth;
    private float mHeight;
    /**
     * X coordinate where the current touch went down, used to measure how far the finger has
     * moved.
     */
    private float mfPos;
    private int mStroke;
    private int mRadius;
    /**
     * Starts as a no-op, so a finger lift can report the state before any listener is set; the
     * setter may still store null, which onTouchEvent checks.
     */
    private OnSwithButonChangedListener mOnSwithButonChangedListener = new OnSwithButonChangedListener() {
        @Override
        public void onCheckedChanged(boolean isChecked) {

        }
    };
    /**
     * True from a down event until the next up event; while set, onDraw puts the thumb at the
     * finger instead of at an end of the track.
     */
    private boolean isTouching = false;

    public MySwitchButton(Context context) {
        this(context, null);
    }

    /**
     * Creates the shared paint and both arc bounds once, so onDraw only reconfigures them on each
     * frame.
     */
    public void init() {
        this.mPaint = new Paint();
        oval1 = new RectF();
        oval2 = new RectF();
    }

    public MySwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applies anti-aliasing and bitmap filtering to everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (!open) {//关闭
            this.mPaint.setStrokeWidth(3);
            this.mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(getResources().getColor(R.color.switchGray));
            this.mPaint.setDither(true);
            this.mPaint.setAntiAlias(true);
            // The closed track is an outline inset by 12 px: for a 120 by 60 view the half-circle
            // bounds are (12,12,48,48) and (72,12,108,48), and the straight edges run from x 30 to
            // 90 at y 12 and 48.
            oval1.set(12, 12, this.getHeight() - 12, this.getHeight() - 12);
            oval2.set(this.getWidth() - this.getHeight() + 12, 12, this.getWidth() - 12, this.getHeight() - 12);
            canvas.drawArc(oval1, 90, 180, false, mPaint);
            canvas.drawArc(oval2, 270, 180, false, mPaint);
            canvas.drawLine(this.getHeight() / 2, 12, this.getWidth() - this.getHeight() / 2, 12, mPaint);
            canvas.drawLine(this.getHeight() / 2, this.getHeight() - 12, this.getWidth() - this.getHeight() / 2, this.getHeight() - 12, mPaint);
            if (isTouching) {
                // Keeps the dragged thumb between the centers of the track ends, x 30 to 90 in
                // that example; getHeight() / 2 is integer division.
                if (mWidth < this.getHeight() / 2) {
                    mWidth = this.getHeight() / 2;
                }
                if (mWidth > this.getWidth() - this.getHeight() / 2) {
                    mWidth = this.getWidth() - this.getHeight() / 2;
                }
                mPaint.setColor(getResources().getColor(R.color.white));
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(mWidth, this.getHeight() / 2, (this.getHeight() - 10) / 2 - 1, mPaint);
            } else {
                Paint paint = new Paint();
                paint.setStrokeWidth(3);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(getResources().getColor(R.color.switchGray));
                paint.setDither(true);
                paint.setAntiAlias(true);
                // The resting closed thumb sits near the left end, with center x = h/2 + 6 and
                // radius h/2 - 5, so 36 and 25 for a 60 px high view.
                canvas.drawCircle((this.getHeight() / 2 + 6), this.getHeight() / 2, this.getHeight() / 2 - 5, paint);
            }
        } else {//打开
            // The open track is one line with round caps and stroke width h - 24, which paints a
            // filled pill.
            this.mPaint.setStrokeWidth(this.getHeight() - 24);
            this.mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.green_93));
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setAntiAlias(true);
            canvas.drawLine(this.getHeight() / 2, this.getHeight() / 2, this.getWidth() - this.getHeight() / 2, this.getHeight() / 2, mPaint);
            if (isTouching) {
                if (mWidth < this.getHeight() / 2) {
                    mWidth = this.getHeight() / 2;
                }
                if (mWidth > this.getWidth() - this.getHeight() / 2) {
                    mWidth = this.getWidth() - this.getHeight() / 2;
                }
                // The reset drops the round cap and wide stroke left from the track before the
                // thumb is drawn.
                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.mPaint.setAntiAlias(true);
                canvas.drawCircle(mWidth, this.getHeight() / 2, (this.getHeight() - 10) / 2 - 1, mPaint);

                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                this.mPaint.setStrokeWidth(3);
                this.mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mWidth, this.getHeight() / 2, (this.getHeight() - 10) / 2 - 1, mPaint);
            } else {
                mPaint.reset();
                mPaint.setColor(Color.WHITE);
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.mPaint.setAntiAlias(true);
                // The resting open thumb is centered on the right end of the track, at x = w -
                // h/2.
                canvas.drawCircle(this.getWidth() - this.getHeight() / 2, this.getHeight() / 2, this.getHeight() / 2 - 5, mPaint);

                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                this.mPaint.setStrokeWidth(3);
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(this.getWidth() - this.getHeight() / 2, (this.getHeight() / 2), (this.getHeight()) / 2 - 5, mPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled, and every event is consumed by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("rd9511", "ACTION_DOWN");
                isTouching = true;
                mWidth = event.getX();
                mHeight = event.getY();
                mfPos = mWidth;

                // Asks the grandparent not to intercept the following events, so a scrolling
                // container does not take over a horizontal drag.
                if(getParent().getParent() != null){
                    //通知父控件不要拦截事件
                    Log.d("rd95",getParent().getParent().toString());
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("rd9511", "ACTION_MOVE");
                isTouching = true;
                mWidth = event.getX();
                mHeight = event.getY();
                float _interval = mWidth > mfPos ? (mWidth - mfPos) : (mfPos - mWidth);
                // Once the drag is more than 5 px, the state follows the finger's side: in a 120
                // px wide view, x 80 opens the switch and x 40 closes it.
                if (_interval > 5) {
                    if (mWidth > getWidth() / 2) {
                        open = true;
                    } else {
                        open = false;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("rd9511", "ACTION_UP");
                isTouching = false;
                mWidth = event.getX();
                mHeight = event.getY();
                float _interval1 = mWidth > mfPos ? (mWidth - mfPos) : (mfPos - mWidth);
                // A lift less than 5 px from the down point counts as a tap and flips the state;
                // longer drags keep what the move events chose.
                if (_interval1 < 5) {
                    open = !open;
                }
                invalidate();
                // Called on every lift, even when the state did not change.
                if(mOnSwithButonChangedListener!=null) {
                    mOnSwithButonChangedListener.onCheckedChanged(isOpen());
                }
                break;
        }
        return true;
    }

    public void setOpen(boolean open) {
        this.open = open;
        invalidate();
    }


    public void setmOnSwithButonChangedListener(OnSwithButonChangedListener mOnSwithButonChangedListener) {
        this.mOnSwithButonChangedListener = mOnSwithButonChangedListener;
    }

    public interface OnSwithButonChangedListener {
        void onCheckedChanged(boolean isChecked);
    }

}
