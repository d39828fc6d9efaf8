/*
 * Draws one vertical marker on a chart column scaled between min and max. It is either a rounded
 * bar from curMax down to curMin, or a circle at curMax. setValue supplies bar data and
 * setValueOxygen switches to the circle. onMeasure turns the values into pixel positions, and
 * onDraw only paints what onMeasure stored.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

public class V2BloodPressureItemView extends View {
    private int min;
    private int max;
    private int curMin;
    private int curMax;
    /**
     * Horizontal inset in pixels, applied on each side of the bar and subtracted from the circle's
     * diameter.
     */
    int margin;
    Rect barRect;
    int barTop;
    int barBottom;
    int width;
    int height;
    Paint paint = new Paint();
    Path linePath;

    public V2BloodPressureItemView(Context context) {
        this(context, null);

    }
    public V2BloodPressureItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2BloodPressureItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translucent white at alpha 120 for the bar; the circle branch raises it to 180.
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAlpha(120);
        margin = Utils.dip2px(5);
    }
    public static final int TYPE_RECT = 0;
    public static final int TYPE_CICLE = 1;
    /**
     * Public, and within this class changed only by setValueOxygen. The values used are TYPE_RECT
     * and TYPE_CICLE.
     */
    public int type = TYPE_RECT;
    int circleCenterX;
    int circleCenterY;
    int halfWidth, halfBarWidth;
    int circleRadius;
    int barCenterX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == TYPE_RECT) {
            canvas.drawPath(linePath, paint);
        } else if (type == TYPE_CICLE) {
            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint);
        }
    }

    /**
     * All geometry is computed here rather than in onDraw, so setValue and setValueOxygen request
     * a new layout. max must differ from min or the division throws.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Any mode other than EXACTLY is ignored, so AT_MOST and UNSPECIFIED fall back to 20 px
        // wide and 300 px high.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }else {
            width = 20;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }else {
            height = 300;
        }
        if (type == TYPE_RECT) {
            //left top right bottom
            Log.d("alex","mWidth ="+width+" mHeight="+height);
            barRect = new Rect(margin, 0, width - margin, 0);
            // Values map to y with max at the top (0) and min at the bottom (height), truncated.
            // With max 200, min 40 and height 300, curMax 140 lands at 60 × 300 / 160 = 112 and
            // curMin 90 at 206.
            int barHeight = (max - curMax) * height / (max - min);
            barTop = barHeight;
            barBottom = (max - curMin) * height / (max - min);
            barRect = new Rect(margin, barTop, width - margin, barBottom);
            Log.d("alex","left="+margin+"top = "+barTop+" right = "+(width - margin)+"bottom="+barBottom);
            halfWidth = width / 2;
            barCenterX = width/2;
            halfBarWidth = (width - margin * 2) / 2;
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width equals the inset bar width. With round caps the line extends half a
            // stroke past barTop and barBottom, giving semicircular ends.
            paint.setStrokeWidth(width - margin * 2);
            linePath = new Path();
            linePath.moveTo(barCenterX, barTop);
            linePath.lineTo(barCenterX, barBottom);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }else if (type == TYPE_CICLE) {
            // The circle sits at curMax's y on the same scale, with a diameter of width − margin.
            circleRadius = (width - margin) / 2;
            circleCenterX = width / 2;
            circleCenterY = (max - curMax) * height / (max - min);
            paint.setAlpha(180);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The argument order is max, min, curMax, curMin, and type is left as it was.
     */
    public void setValue(int max, int min, int curMax, int curMin) {
        this.max = max;
        this.min = min;
        this.curMax = curMax;
        this.curMin = curMin;
        requestLayout();
        invalidate();
    }

    /**
     * Switches to the circle for good. curMin keeps its last value and is not read in that mode.
     */
    public void setValueOxygen(int max, int min, int curMax) {
        this.max = max;
        this.min = min;
        this.curMax = curMax;
        type = TYPE_CICLE;
        requestLayout();
        invalidate();
    }
}
