/*
 * Draws a gauge made of four parts: a ring resting on the bottom of the view, a small dot at its
 * center, a second dot that circles inside the ring at an angle set by the progress value, and a
 * bitmap above the ring. Progress is a count of degrees. setProgress stores it and redraws at
 * once, while smoothFlow animates from the current value to a target by calling setProgress on
 * each frame. Every constructor ends in init, which prepares the paint and bitmap that onDraw
 * uses.
 */
package cn.ralravik.debug;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.ralravik.App;
import cn.dortafen.sport.R;

public class CirclePointView extends View {
    private Paint mPaint;
    private int mColor;
    private int mHeight, mWidth;
    private int mProgress;
    private int mRadius;
    private int mX;
    private int mY;
    /**
     * Decoded once in init from the app's resources and drawn on every frame.
     */
    private Bitmap updraw;

    public CirclePointView(Context context) {
        this(context, null);
    }

    public int getProgress() {
        return mProgress;
    }

    public void init() {
        mColor = Color.GREEN;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mProgress = 0;
        // Loads through the App singleton rather than the view's context, so App must be set up
        // before any instance is built.
        updraw = BitmapFactory.decodeResource((App.getInstance().getResources()), R.mipmap.ic_launcher_app);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        // 圆半径
        mHeight = getHeight();
        mWidth = getWidth();
        mX = mWidth / 2;
        // The center sits half a width above the bottom, so the ring touches the bottom edge; a
        // 200x400 view gives center (100, 300) and radius 90.
        mY = mHeight - (mWidth / 2);
        mRadius = mWidth / 2 - 10;

        canvas.drawCircle(mX, mY, mRadius, mPaint);
        canvas.drawCircle(mX, mY, 3, mPaint);
        // Converts degrees to radians: progress 90 gives π/2.
        double pi = mProgress * 1.0f / 360.0f * 1.0f * 2 * Math.PI;
        // The moving dot runs 20 px inside the ring, which is radius 70 in the 200-wide example.
        mRadius -= 20;

        // Angle 0 points straight up and grows clockwise: at π/2, sin is 1 and cos is 0, so the
        // dot lands at (170, 300), right of center.
        float centerXxlta = mRadius * (float) Math.sin(pi) + mX;
        float centerYxlta = -mRadius * (float) Math.cos(pi) + mY;

        canvas.drawCircle(centerXxlta, centerYxlta, 3, mPaint);
        // The bitmap is centered horizontally, and its top sits a third of its height above the
        // line at height minus width (200 in the example).
        canvas.drawBitmap(updraw, mX - updraw.getWidth() / 2, mHeight - mWidth - (updraw.getHeight() / 3), mPaint);

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 指针运动
     *
     * @param progress
     */
    public void smoothFlow(int progress) {
        // Runs for 300 ms from the stored progress, and each frame truncates the float to an int.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.mProgress, (float) progress);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (Float) animation.getAnimatedValue();
                setProgress((int) animatedValue);

            }
        });
    }


    public CirclePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
