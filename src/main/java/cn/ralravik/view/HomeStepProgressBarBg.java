/*
 * Draws a ring of short dashes, one 0.7-degree arc every 2 degrees from the top, as a backdrop
 * sized like the progress ring. startAnimation runs an endless back-and-forth ValueAnimator that
 * blends two resource colors into bgColor and redraws. drawBackground applies bgColor only while
 * whiteStatus is true; otherwise the paint keeps its current color. cancleAnimation stops that
 * animator, so startAnimation has to run first.
 */
package cn.ralravik.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.graphics.drawable.ArgbEvaluator;
import android.util.AttributeSet;
import android.view.View;

import cn.dortafen.sport.R;

public class HomeStepProgressBarBg extends View {
    private static int strokeWidth = 60;
    private int width,height;
    private int circleWidth;
    private static int blockWidth;
    private static int blockMargin;
    /**方块长方向的线段*/
    private static final int blockLineWidth = 2;
    private static  int blockLineHeight;
    private static  int  blockLineMagin;

    private int currentDegree = 0;// 当前角度
    /**渐变效果*/
    @SuppressLint("RestrictedApi")
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private boolean isGradual = true;
    private Paint bgpaint;
    private RectF roalRect;
    private RectF oval;
    /**
     * lastFraction and animFraction are the previous and current animated values, compared to skip
     * a redraw when the value has not moved.
     */
    float lastFraction;
    float animFraction;
    int bgColor;
    /**
     * true makes the dashes take the animated bgColor; false leaves the paint at whatever color it
     * last had, starting with the constructor's resource color.
     */
    boolean whiteStatus = true;
    ValueAnimator animator;




    public HomeStepProgressBarBg(Context context) {
        this(context, null);
    }


    /**
     * 180 dashes cover the full turn, 0.7 degrees drawn and 1.3 degrees of gap each, starting at
     * 12 o'clock since drawArc measures from 3 o'clock.
     */
    private void drawBackground(Canvas canvas){
        for (int i = 0; i < 360; i++) {
            if (whiteStatus){
                this.bgpaint.setColor(bgColor);
            }
            if (i % 2 == 0) {
                canvas.drawArc(oval, i-90, 0.7f, false, bgpaint);
            }
        }
    }

    /**
     * Works only after startAnimation has assigned animator.
     */
    public void cancleAnimation(){
        animator.cancel();
    }


    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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

        // The stroke is a fifth of the square's side, e.g. 100 px for a 500 px view.
        strokeWidth = circleWidth/5;
        blockWidth = strokeWidth/3;
        blockMargin = (strokeWidth-blockWidth)/2;
        blockLineHeight = blockWidth/2;
        blockLineMagin = blockLineHeight/2;

        roalRect.left = circleWidth/2-blockWidth/2;
        roalRect.top = blockMargin;
        roalRect.right = circleWidth/2+blockWidth/2;
        roalRect.bottom = blockMargin+blockWidth;
        bgpaint.setStrokeWidth(strokeWidth);

    }


    public void showWhiteStatus(boolean whiteStatus){
        this.whiteStatus = whiteStatus;
        invalidate();
    }

    /**
     * Each call builds and starts a new animator: 2500 ms per direction, reversing forever, so one
     * cycle there and back takes 5 s.
     */
    public void startAnimation(){

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lastFraction = animFraction;
                animFraction = (float) valueAnimator.getAnimatedValue(); // 0.0 - 1.0
                // Blends between the two resource colors by the current fraction; both colors are
                // read from resources again on every frame.
                bgColor = (int)argbEvaluator.evaluate(animFraction, getContext().getResources().getColor(R.color.white_home_bg_start), getContext().getResources().getColor(R.color.white_home_bg_end));
                if (animFraction != lastFraction){
                    invalidate();
                }

            }
        });


        animator.start();
    }




    public HomeStepProgressBarBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @SuppressLint("RestrictedApi")
    public HomeStepProgressBarBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgpaint = new Paint();
        bgpaint.setAntiAlias(true);
        bgpaint.setColor(context.getResources().getColor(R.color.color_251E39));
        oval = new RectF();
        bgpaint.setStyle(Paint.Style.STROKE);
        roalRect = new RectF();
    }
}
