/*
 * Draws a circular progress ring: a faint full circle as the track, then an opaque arc from the
 * top, clockwise, sized by progress divided by max. setMax and setProgress store their value and
 * call invalidate.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class HomeProgressView extends View {

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();
        // The band is a sixteenth of the width, and the rectangle is inset by half a band so the
        // stroke stays inside the view. Example: width 160 gives band 10 and a rectangle from 5 to
        // 155.
        mBand = mWidth /16;
        paint.setStrokeWidth(mBand);

        mRadius = mWidth / 2 - mBand;

        RectF rectF = new RectF(mBand/2, mBand/2, mWidth - mBand/2, mHeight - mBand/2);
        paint.setAlpha(32);
        canvas.drawArc(rectF, 0, 360,false,paint);

        paint.setAlpha(255);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc starts at -90 degrees, which is the top. Example: 25 of 100 sweeps 90 degrees.
        canvas.drawArc(rectF, -90, progress * 1.0f / max * 360,false,paint);

    }

    private int max = 100;
    private int progress = 0;

    Paint paint;
    private float mWidth;
    private float mHeight;
    private float mBand;
    private float mRadius;

    /**
     * 初始化
     */
    private void onPreDraw() {
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setMax(int max){
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    public HomeProgressView(Context context) {
        this(context, null);
    }

    public HomeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onPreDraw();
    }

}
