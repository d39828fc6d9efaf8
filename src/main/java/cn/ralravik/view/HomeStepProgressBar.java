/*
 * Draws a square circular progress ring whose arc grows clockwise from the top in a two-color
 * gradient, with a white marker block riding at the arc's leading edge. Callers pass a fraction to
 * setCurrentDegree, which converts it to whole degrees and starts a ValueAnimator from the
 * currently shown angle. Every animation frame writes currentDegree and invalidates, and onDraw
 * paints the arc and, for targets above 36 degrees, the marker from that value. Targets that
 * arrive while an animation runs are held in nextAimDegree and chained on when the running
 * animation ends. onMeasure must run before drawing, since it sizes the ring, stroke and marker
 * rectangle.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.graphics.drawable.ArgbEvaluator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class HomeStepProgressBar extends View {
    /**
     * Ring thickness in pixels; onMeasure replaces the initial 60 with a fifth of the side length,
     * and the marker sizes below are derived from it. These fields are static, so one value is
     * held for every instance of the class.
     */
    private static int strokeWidth = 60;
    private int width,height;
    private int circleWidth;
    private static int blockWidth;
    private static int blockMargin;
    /**方块长方向的线段*/
    private static final int blockLineWidth = 2;
    private static  int blockLineHeight;
    private static  int  blockLineMagin;

    /**
     * Written by each animation frame and read by every draw pass to set both the arc length and
     * the marker rotation.
     */
    private int currentDegree = 0;// 当前角度
    /**渐变效果*/
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private boolean isGradual = true;
    private Paint progressPaint;
    private Paint blockPaint;
    private Paint textPaint;
    private Paint blockLinePaint;
    private RectF roalRect;
    private RectF oval;
    float colorRatio;
    int drawCount;
    /**
     * beforeDegree and aimDegree are the start and end of the running animation; nextAimDegree
     * holds the largest target received meanwhile, with 0 meaning none is pending.
     */
    int beforeDegree;
    int aimDegree;
    int nextAimDegree;
    ValueAnimator animator;


    public HomeStepProgressBar(Context context) {
        this(context, null);
    }


    /**
     * Paints the marker at the top of the ring, then lets the canvas rotation carry it to the
     * arc's current end. Example with a 500 px side: the block spans x 234 to 266 and y 33 to 66,
     * with lines at x 242, 250 and 258.
     */
    private void drawBlockAndLine(Canvas canvas){
        canvas.save();
        //转角
        canvas.rotate(currentDegree,circleWidth/2,circleWidth/2);

                canvas.drawRoundRect(roalRect,blockWidth/3,blockWidth/4,blockPaint);
        canvas.drawLine(circleWidth/2-blockLineHeight/2,blockMargin+blockLineMagin,circleWidth/2-blockLineHeight/2,blockMargin+blockLineMagin+blockLineHeight,blockLinePaint);

        // The middle line ends at 7/12 of the stroke, e.g. y 58 for a 100 px stroke, just past the
        // side lines' end at 57.
        canvas.drawLine(circleWidth/2 ,blockMargin+blockLineMagin,circleWidth/2 ,7*strokeWidth/12,blockLinePaint);
        canvas.drawLine(circleWidth/2+blockLineHeight/2,blockMargin+blockLineMagin,circleWidth/2+blockLineHeight/2,blockMargin+blockLineMagin+blockLineHeight,blockLinePaint);
        canvas.restore();

    }

    /**
     * Draws a fixed label rotated 30 degrees behind the current angle, centred horizontally on the
     * ring's top and vertically on the stroke's midline.
     */
    private void drawPercentText(Canvas canvas){
        canvas.save();

        canvas.rotate(currentDegree-30,circleWidth/2,circleWidth/2);
        textPaint.setTextSize(strokeWidth/3);
        String text ="58%";
        float width = textPaint.measureText(text);
        // Half the magnitude of ascent plus descent shifts the baseline so the text's vertical
        // centre sits on strokeWidth/2.
        float baseY = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text,circleWidth/2-width/2, strokeWidth/2+baseY, textPaint);
        canvas.restore();
    }

    /**
     * Draws the arc as 2-degree segments starting on even degrees only: at 100 degrees, segments
     * start at 0, 2, ..., 98, covering 0 to 100 without gaps.
     */
    private void drawProgressbar(Canvas canvas) {

        // Capped at 359 so an angle of 360 or more draws just under one full turn.
        if (currentDegree < 359){
            drawCount = currentDegree;
        }else{
            drawCount = 359;
        }

        for (int i = 0; i < drawCount; i++) {
            // The color ratio climbs from 0 at the top to 1 at 180 degrees and falls back toward 0
            // near 360, so both ends of a full ring use nearly the first color; i = 90 and i = 270
            // both give 0.5.
            if (i <= 180) {
                colorRatio = i / 180f;
            } else {
                colorRatio = (360 - i) / 180f;
            }
            Integer color = (Integer) argbEvaluator.evaluate(colorRatio, Color.parseColor("#695CFF"), Color.parseColor("#F56BFF"));
            progressPaint.setColor(color);
            if (i % 2 == 0) {
                // drawArc measures angles clockwise from 3 o'clock, so i-90 starts the ring at 12
                // o'clock.
                canvas.drawArc(oval, i-90, 2, false, progressPaint);
            }
        }


    }

    /**
     * Runs one animation from beforeDegree to aimDegree, 500 ms long after a 500 ms delay. On end
     * it either chains to a larger pending target or clears isAnimating, which lets the next
     * setCurrentDegree start a fresh run.
     */
    public void ainimator(){
        Log.d("dev","beforeDegree ="+beforeDegree+" aimnDegress="+aimDegree);
        animator = ValueAnimator.ofInt(beforeDegree, aimDegree);
        animator.setDuration(500);
        animator.setStartDelay(500);
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Example: while animating to 180, a call with 0.75 sets nextAimDegree to 270, so
                // a second run goes 180 to 270; a pending target at or below aimDegree is dropped.
                if (aimDegree < nextAimDegree){
                    beforeDegree =aimDegree;
                    aimDegree = nextAimDegree;
                    nextAimDegree = 0;
                    ainimator();
                }else{
                    nextAimDegree = 0;
                    isAnimating = false;
                }

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //获取当前动画的角度值
                    int currentValue = (Integer) valueAnimator.getAnimatedValue();
                    currentDegree = currentValue;
                    invalidate(); // 刷新界面
                }
            });
        animator.start();
    }


    Handler handler = new Handler();
    boolean isAnimating = false;
    /**
     * When run, redraws, reschedules itself 6 ms later and advances the angle one degree,
     * resetting to 0 once past 360; it keeps rescheduling until removed from the handler.
     */
    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
                    if (currentDegree > 360) {
                        currentDegree = 0;
                    }
                    invalidate();
                    handler.postDelayed(rotateRunnable, 6);
                    currentDegree++;

        }
    };

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressbar(canvas);
        // The marker is shown only for targets above 36 degrees, a tenth of a turn; the check uses
        // the target, not the animated angle.
        if (aimDegree >36){
            drawBlockAndLine(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is forced square, with the smaller of the two offered sizes as its side.
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        if (width >= height) {
            circleWidth = height;
        } else {
            circleWidth = width;
        }
        setMeasuredDimension(circleWidth, circleWidth);
        oval.left = strokeWidth/2;
        oval.top = strokeWidth/2;
        oval.right = circleWidth - strokeWidth/2;
        oval.bottom = circleWidth - strokeWidth/2;

        // Marker geometry scales with the side: at 500 px, stroke 100, block 33, margin 33 so the
        // block is centred in the stroke band, line length 16 and line inset 8.
        strokeWidth = circleWidth/5;
        blockWidth = strokeWidth/3;
        blockMargin = (strokeWidth-blockWidth)/2;
        blockLineHeight = blockWidth/2;
        blockLineMagin = blockLineHeight/2;

        roalRect.left = circleWidth/2-blockWidth/2;
        roalRect.top = blockMargin;
        roalRect.right = circleWidth/2+blockWidth/2;
        roalRect.bottom = blockMargin+blockWidth;
        progressPaint.setStrokeWidth(strokeWidth);

    }


    /**
     * Takes progress as a fraction of a full turn (1 means 360 degrees). While animating it only
     * records a target larger than any already pending; otherwise it starts animating from the
     * currently shown angle.
     */
    public void setCurrentDegree(float pDegree) {
        Log.d("dev","pDegree ="+pDegree);
        if (isAnimating){
            int aimnDegress = getDegress(pDegree);
            if (aimnDegress > nextAimDegree){
                nextAimDegree = aimnDegress;
            }
        }else{
            isAnimating = true;
            beforeDegree = currentDegree;
            aimDegree = getDegress(pDegree);
            ainimator();
        }

    }

    /**
     * Converts a fraction to whole degrees by truncation, e.g. 0.5 gives 180. Any value above 1e-7
     * yields at least 1, so 0.001 (0.36 degrees) still shows progress; smaller, zero or negative
     * values give 0, and values above 1 are not clamped.
     */
    private int getDegress(float pDegree) {
        if (pDegree > 0.0000001f) {
            int degress = (int) (pDegree * 360);
            if (degress == 0){
                degress = 1;
            }
            return degress;
        }
        return 0;
    }


    public void setGradual(boolean gradual) {
        isGradual = gradual;
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @SuppressLint("RestrictedApi")
    public HomeStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        blockPaint.setColor(Color.WHITE);
        blockPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        roalRect = new RectF();
        blockLinePaint = new Paint();
        blockLinePaint.setAntiAlias(true);
        blockLinePaint.setColor(Color.BLACK);
        blockLinePaint.setStrokeWidth(2);
        blockLinePaint.setStyle(Paint.Style.STROKE);
        blockLinePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL);
    
        oval = new RectF();
    }
}
