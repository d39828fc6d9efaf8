package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring with a ball that travels round it. All sizes are raw pixels, not dp, and the
 * static fields, currentAngle included, are shared by every instance.
 */
public class UpdateProgress extends View {

    private static int defaultCircleStrokeColor = Color.parseColor("#60be50"); //外圆的圆环色
    private static int smallCircleSolideColor = Color.parseColor("#60be50");  //小球色
    private static int defaultCircleStrokeWidth = 8; //外圆的圆环宽度
    private static int defaultCircleRadius = 200;   //外圆的半径
    private static int progressWidth = 4;   //进度条宽度
    private static float smallCircleStrokeWidth = 8; //小球的圆环宽度
    private static float smallCircleRadius = 20; //小球的半径

    private static float currentAngle = 0.0f;       //当前角度

    private static Paint defaultCriclePaint;    //外圆画笔
    private static Paint smallCircleSolidePaint; //小球画笔
    private Paint mPaint;   //背景画笔

    public UpdateProgress(Context context) {
        super(context);
    }

    public UpdateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置画笔
     */
    private void setPaint() {
        defaultCriclePaint = new Paint();
        defaultCriclePaint.setAntiAlias(true);
        defaultCriclePaint.setDither(true);
        defaultCriclePaint.setStyle(Paint.Style.STROKE);
        defaultCriclePaint.setStrokeWidth(defaultCircleStrokeWidth);
        defaultCriclePaint.setColor(defaultCircleStrokeColor);

        smallCircleSolidePaint = new Paint();
        smallCircleSolidePaint.setAntiAlias(true);
        smallCircleSolidePaint.setDither(true);
        smallCircleSolidePaint.setStyle(Paint.Style.FILL);
        smallCircleSolidePaint.setColor(smallCircleSolideColor);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setPaint();
        // The ball's angle is currentAngle × 2π, measured clockwise from the top. At 25% its
        // centre is (200 + 200·sin(π/2), 200 − 200·cos(π/2)) = (400, 200), the right edge; at 0%
        // it is (200, 0). Ball radius is 20 − 8 = 12. save/restore undoes the padding and inset
        // translate.
        canvas.save();
        //将位置移动画纸的指定位置
        float inset = smallCircleRadius + Math.max(defaultCircleStrokeWidth, progressWidth) / 2f;
        canvas.translate(getPaddingLeft() + inset, getPaddingTop() + inset);
        // The white disc is drawn before the ring so the ring sits on top of it; both use radius
        // 20 + 200 = 220.
        canvas.drawCircle(defaultCircleRadius, defaultCircleRadius, smallCircleRadius + defaultCircleRadius, mPaint);
        //画外圆
        canvas.drawCircle(defaultCircleRadius, defaultCircleRadius, smallCircleRadius + defaultCircleRadius, defaultCriclePaint);
        //画小球,模拟小球圆周运动
        //绘制角度
        double degreeRing = (float) Math.abs(currentAngle * 360.0f * Math.PI / 180.0);
        //绘制小球(小球轨迹是一个圆)
        canvas.drawCircle((float) Math.abs(defaultCircleRadius + defaultCircleRadius * Math.sin(degreeRing)), (float) Math.abs(defaultCircleRadius - (defaultCircleRadius * Math.cos(degreeRing))), smallCircleRadius - smallCircleStrokeWidth, smallCircleSolidePaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        // Each side is padding + 440 + 8, the larger of stroke 8 and progress 4. With no padding
        // the view is 448×448 px. Any mode other than EXACTLY, AT_MOST included, is replaced by
        // this exact size, so a parent's upper bound is not honoured.
        int x = Math.max(defaultCircleStrokeWidth, progressWidth);

        int desiredWidth = getPaddingLeft() + (defaultCircleRadius + (int) smallCircleRadius) * 2 + x + getPaddingRight();
        int desiredHeight = getPaddingTop() + (defaultCircleRadius + (int) smallCircleRadius) * 2 + x + getPaddingBottom();
        widthMeasureSpec = widthMode == MeasureSpec.EXACTLY ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置最新进度
     *
     * @param pr 当前的百分比
     */
    public void setCurrentPr(float pr) {
        // pr is a percentage: 50 becomes 0.5, half a turn. Nothing clamps it, and a negative value
        // draws like its positive because of Math.abs.
        currentAngle = (pr / 100);
        invalidate();
    }

}
