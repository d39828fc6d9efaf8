/*
 * Draws a stepped slider with 10 intervals, a thicker track with rounded ends and a single thumb
 * circle in place of filled nodes. While the finger is down, each draw rounds the finger x to the
 * nearest step and keeps the thumb inside the view. After release, the same rounding is applied to
 * the last x unless setProgress has cleared it. The listener is notified on finger-up and at the
 * end of every draw, and the setter takes MySeekBar's listener interface. onMeasure supplies a
 * default size derived from the radius and node count when the parent gives no exact size.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MySeekBar2 extends View {

    private Paint mPaint, fPaint, tPaint;
    private int mProgress;//进度
    private int bColor;//背景色
    private int fColor;//前景色


    private float mStrokeWidth;
    private float mWidth, mHeight;//坐标值
    private int mDuration;//节点与节点之间的距离
    private boolean isTouching = false;//是否在被控制

    public MySeekBar2(Context context) {
        this(context, null);
    }

    public MySeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int pCount;//节点数量

    private void init() {
        bColor = Color.BLUE;
        fColor = Color.RED;
        mStrokeWidth = 12;

        mPaint = new Paint();
        mPaint.setColor(bColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setAntiAlias(true);

        fPaint = new Paint();

        fPaint.setColor(fColor);
        fPaint.setStrokeWidth(mStrokeWidth);
        fPaint.setAntiAlias(true);


        tPaint = new Paint();
        tPaint.setColor(fColor);
        tPaint.setTextSize(20);
        // Ten intervals give eleven nodes, so points has 11 slots.
        pCount = 10;
        mRadius = 10;
        mProgress = 1;

        points = new float[pCount + 1];
    }
    private int mRadius;//半径
    private float[] points;//控制点数组

    int positionToStep(float position) {
        if (position > 0) {
            return (int) (10 * position + 5) / 10;
        } else if (position < 0) {
            return (int) (10 * position - 5) / 10;
        } else {
            return 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("rd9511", "ACTION_DOWN");
                isTouching = true;

                mWidth = event.getX();
                mHeight = event.getY();

                if (getParent().getParent() != null) {
                    Log.d("rd95", getParent().getParent().toString());
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("rd9511", "ACTION_MOVE");
                isTouching = true;
                mProgress = (int) ((event.getX() - mRadius) / mDuration);
                mWidth = getWidth() < event.getX() ? getWidth() : event.getX();

                mHeight = event.getY();
                Log.d("rd9511", "ACTION_MOVE Y" + mHeight + ";getHeight " + getHeight());
                Log.d("rd9511", "ACTION_MOVE " + isTouching);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("rd9511", "ACTION_UP");
                mWidth = event.getX();
                mHeight = event.getY();
                isTouching = false;

                mProgress = (int) ((event.getX() - mRadius) / mDuration);
                invalidate();
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgressChanged(getProgress());
                }
                break;
        }
        return true;
    }

    protected void onDraw(Canvas canvas) {
//        canvas 绘制的基线为左;
//        draw base line
        canvas.drawLine(mStrokeWidth / 2, getHeight() / 2, getWidth() - mRadius - (mStrokeWidth / 2), getHeight() / 2, mPaint);
//draw left
        canvas.drawCircle(mStrokeWidth / 2, getHeight() / 2, mStrokeWidth / 2, mPaint);
        // The right cap sits one radius plus half a stroke in from the edge, matching the end of
        // the track line.
        canvas.drawCircle(getWidth() - 1 * mRadius - mStrokeWidth / 2, getHeight() / 2, mStrokeWidth / 2, mPaint);
//        draw bottom circle
        mDuration = (getWidth() - 2 * mRadius) / pCount;
        //start 0  end pCount;
        points[0] = mRadius;
        for (int i = 0; i < pCount + 1; i++) {
            points[i] = mRadius + (i * mDuration);
        }
        for (int i = 0; i <= pCount; i++) {
            Log.d("rd95", "points[" + i + "]========>" + points[i]);
        }
        // Progress is recomputed from the touch x on every draw while touching, before mWidth is
        // clamped, so values out of range are fixed by the bounds checks below. Otherwise the value
        // from setProgress is kept.
        if (isTouching) {
            // With width 420 and radius 10 the spacing is 40, so a finger at x = 135 gives 3.125
            // and rounds to step 3.
            mProgress=positionToStep((mWidth-mRadius)/mDuration);
        }
        // Keeps the thumb circle fully inside the view horizontally while touching.
        if (isTouching && mWidth < mRadius) {
            mWidth = mRadius;
        } else if (isTouching && mWidth > getWidth() - mRadius) {
            mWidth = getWidth() - mRadius;
        }
        if (mProgress > pCount) {
            mProgress = pCount;
        }
        if (mProgress < 0) {
            mProgress = 0;
        }
        if (isTouching) {
            Log.d("rd95", "isTouching" + isTouching);
//draw top line that is just x,draw top circle that is just at the bottom of x;

            canvas.drawLine(mStrokeWidth / 2, getHeight() / 2, mWidth, getHeight() / 2, fPaint);

            canvas.drawCircle(mStrokeWidth / 2, getHeight() / 2, mStrokeWidth / 2, fPaint);
            // The thumb uses the full node radius, unlike the 1.1 times radius used by the first
            // slider.
            canvas.drawCircle(mWidth, getHeight() / 2, 1 * mRadius, fPaint);
//log bottom points which have been reached
            for (int i = 0; i < mProgress; i++) {
                if (mWidth > points[i]) {
                    Log.d("rd95", "mWidth" + mWidth);
                    Log.d("rd95", "points[i]" + i + "========>" + points[i]);
                }
            }
//draw txt mProgress
            canvas.drawText(mProgress + ":" + isTouching, mWidth, getHeight() / 2f - 3 * mRadius, tPaint);
        } else {
            if (mWidth != 0) {
                mProgress = positionToStep((mWidth - mRadius) / mDuration);
                if (mProgress > pCount) {
                    mProgress = pCount;
                }
                if (mProgress < 0) {
                    mProgress = 0;
                }
            }
//draw top base line and point
            canvas.drawCircle(mStrokeWidth / 2, getHeight() / 2, mStrokeWidth / 2, fPaint);
            // Only the selected node gets a circle: with radius 10, spacing 40 and progress 3 it
            // is drawn at x = 130.
            canvas.drawCircle(mRadius + mDuration * mProgress, getHeight() / 2, mRadius, fPaint);

            canvas.drawLine(mStrokeWidth / 2, getHeight() / 2, mDuration * mProgress + mRadius, getHeight() / 2, fPaint);
//draw txt
            canvas.drawText(mProgress + ":" + isTouching, (float) mRadius + (mDuration*mProgress) - 7f, getHeight() / 2f - 2 * mRadius, tPaint);
        }

        if (mOnProgressChangedListener != null) {
            mOnProgressChangedListener.onProgressChanged(getProgress());
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /**
     * Declared with MySeekBar's interface, so listeners written for either slider type can be
     * passed to the setter.
     */
    private MySeekBar.OnProgressChangedListener mOnProgressChangedListener = new MySeekBar.OnProgressChangedListener() {
        @Override
        public void onProgressChanged(int progress) {
        }
    };

    public void setOnProgressChangedListener(MySeekBar.OnProgressChangedListener onProgressChangedListener) {
        mOnProgressChangedListener = onProgressChangedListener;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Clearing mWidth stops the idle branch of onDraw from replacing this value with the last
     * touch position.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        mWidth = 0;
    }

    //    返回第一个与value距离小于半个间距的点在points中的索引
    private int getClosestPoint(float value, float[] points) {
        int index = 0;
        for (int i = 0; i < points.length; i++) {
            float dis = value > points[i] ? value - points[i] : points[i] - value;
            if (dis < mDuration / 2) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {

        } else {
            // Any non-exact mode, including AT_MOST, takes the default width 10*10*6 = 600 px,
            // whatever the parent allows.
            widthSize = mRadius * pCount * 6;
            setMinimumWidth(widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {

        } else {
            // The default height is 6 radii, 60 px, which leaves room for the label drawn three
            // radii above the centre line.
            heightSize = mRadius * 6;
            setMinimumHeight(heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
