/*
 * Draws a horizontal stepped slider with pCount+1 evenly spaced nodes and lets the user drag it to
 * pick a step from 0 to pCount. Touch events store the finger x in mWidth, set the touch flag and
 * request a redraw. onDraw derives the node spacing from the current width, clamps mProgress and
 * draws one of two states: a thumb that follows the finger while touching, or, after release, the
 * progress snapped to the nearest node. The listener is called on finger-up and again at the end
 * of every onDraw, so it can receive the same value many times. mDuration is set only in onDraw,
 * so the touch arithmetic depends on at least one draw having run.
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

/**
 *
 * @Description:  自定义进度条
 *
 */
public class MySeekBar extends View {

    private Paint mPaint,fPaint,tPaint;

    private int mProgress;//进度

    private int bColor;//背景色
    private int fColor;//前景色

    private float mStrokeWidth;

    /**
     * The last touch x and y, not view sizes; mWidth of 0 means no touch since the last
     * setProgress.
     */
    private float mWidth,mHeight;

    /**
     * Recomputed on every draw as (width - 2*radius) / pCount in integer arithmetic, so any
     * leftover pixels fall to the right end.
     */
    private int mDuration;//节点与节点之间的间距

    private boolean isTouching=false;//是否在被控制

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int pCount;//节点数量

    private void init() {
        bColor = Color.BLUE;
        fColor = Color.RED;
        mStrokeWidth = 8;

        mPaint = new Paint();
        mPaint.setColor(bColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setAntiAlias(true);

        fPaint = new Paint();
        fPaint.setColor(fColor);
        fPaint.setStrokeWidth(mStrokeWidth);
        fPaint.setAntiAlias(true);

        tPaint=new Paint();
        tPaint.setColor(fColor);
        tPaint.setTextSize(20);

        // Five intervals give six nodes, which is why points is sized pCount + 1.
        pCount = 5;
        mRadius = 10;
        mProgress = 1;

        points = new float[pCount + 1];

    }


    private int mRadius;

    private float[] points;//控制点数组

    /**
     * Rounds half away from zero: 2.4 gives (24+5)/10 = 2, 2.5 gives 30/10 = 3, and -2.5 gives
     * -30/10 = -3.
     */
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
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                Log.d("rd9511", "ACTION_DOWN");
                isTouching=true;

                mWidth=event.getX();
                mHeight=event.getY();


                // Asks the grandparent to stop intercepting, so that an enclosing scroller does
                // not take over the horizontal drag; getParent() must be non-null, which needs the
                // view to be attached.
                if(getParent().getParent()!=null) {
                    Log.d("rd95",getParent().getParent().toString());
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("rd9511", "ACTION_MOVE");
                isTouching=true;
                // Truncates toward zero. With radius 10 and spacing 100, x = 265 gives 2.55, so
                // the step is 2. onDraw clamps the result to 0..pCount.
                mProgress = (int) ( ( event.getX() - mRadius ) / mDuration);
                // Only the right edge is capped at the view width; an x to the left of the view is
                // kept as is.
                mWidth = getWidth()<event.getX()?getWidth():event.getX();
                mHeight = event.getY();
                Log.d("rd9511", "ACTION_MOVE Y"+mHeight+";getHeight "+getHeight());

                Log.d("rd9511", "ACTION_MOVE "+isTouching);

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("rd9511", "ACTION_UP");

                mWidth=event.getX();
                mHeight=event.getY();

                isTouching=false;

                // With radius 10 and spacing 100, x = 265 gives step 2 here, but the redraw
                // requested below snaps 2.55 to 3, and onDraw then reports 3 to the listener.
                mProgress = (int) ( ( event.getX() - mRadius ) / mDuration);

                invalidate();

                if (mOnProgressChangedListener != null){
                    mOnProgressChangedListener.onProgressChanged(getProgress());
                }
                break;
        }
        return true;
    }

    protected void onDraw(Canvas canvas) {

//        canvas 绘制的基线为左，基于width-2*radius;

//        draw base line
        canvas.drawLine(0, getHeight()/2, getWidth()-2*mRadius, getHeight()/2, mPaint);

//        draw bottom circle
        mDuration = (getWidth()-2*mRadius)/pCount;

        for (int i = 0; i < pCount+1; i++) {
            // Background circles are drawn at points[i], one per node along the base line.
            canvas.drawCircle(mRadius+(mDuration*i),getHeight()/2,mRadius,mPaint);

            points[i]=mRadius+(i*mDuration);
        }
        points[0]=mRadius;

        for (int i = 0; i <= pCount; i++) {
            Log.d("rd95", "points[" + i + "]========>" + points[i]);
        }

//防止越界
        if (mProgress>pCount){
            mProgress=pCount;
        }
        if (mProgress<0){
            mProgress=0;
        }

//如果被触控
        if(isTouching){
            Log.d("rd95", "isTouching" + isTouching);
//draw top line that is just x,draw top circle that is just at the bottom of x;
            canvas.drawCircle(mRadius,getHeight() / 2, mRadius, fPaint);

            canvas.drawLine(0, getHeight() / 2, mWidth, getHeight() / 2, fPaint);

            // The moving thumb is drawn 1.1 times the node radius so that it stands out over the
            // node it covers.
            canvas.drawCircle(mWidth,getHeight() / 2, 1.1f*mRadius, fPaint);



//draw bottom point which have reached
            for (int i=0;i<mProgress;i++){
                // Fills node i+1 once the finger has passed node i; the loop bound mProgress
                // limits how many nodes can be filled.
                if(mWidth>points[i]){
                    Log.d("rd95", "mWidth" + mWidth);
                    Log.d("rd95", "points[i]" + i + "========>" + points[i]);
                    canvas.drawCircle(mRadius + (mDuration * (i + 1)), getHeight() / 2, mRadius, fPaint);
                }
            }
//draw txt mProgress
            canvas.drawText(mProgress+":"+isTouching,mWidth,getHeight()/2f-3*mRadius,tPaint);
        }else{

            // When idle, the progress is re-derived from the last touch x by snapping to the
            // nearest node. mWidth is 0 until a touch and is reset by setProgress, so a set value
            // is kept until the next touch.
            if(mWidth!=0) {
                mProgress=positionToStep((mWidth-mRadius)/mDuration);

                if (mProgress>pCount){
                    mProgress=pCount;
                }
                if (mProgress<0){
                mProgress=0;
                }
            }

//draw top base line and point
            canvas.drawLine(0, getHeight() / 2, mProgress*mDuration+mRadius, getHeight() / 2, fPaint);

            // Fills nodes 0 through mProgress inclusive, so progress 0 still shows the first node
            // filled.
            for (int i=0;i<mProgress+1;i++){
                canvas.drawCircle(mRadius + (mDuration * i), getHeight() / 2, mRadius, fPaint);
            }

//draw txt
            canvas.drawText(mProgress+":"+isTouching,(float)mRadius+mProgress*mDuration-7f,getHeight()/2f-2*mRadius,tPaint);
        }

        // Runs on every redraw, not only on value changes.
        if (mOnProgressChangedListener != null){
            mOnProgressChangedListener.onProgressChanged(getProgress());
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /**
     * The no-op default lets callers skip setting a listener; a null set later is tolerated by the
     * checks at each call site.
     */
    private OnProgressChangedListener mOnProgressChangedListener = new OnProgressChangedListener() {
        @Override
        public void onProgressChanged(int progress) {
        }
    };

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        mOnProgressChangedListener = onProgressChangedListener;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * No range check or redraw happens here: the value is clamped by the next onDraw, which must
     * be triggered elsewhere.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        this.mWidth = 0;
    }

//返回第一个与value距离小于半个间距的点的索引
    private int getClosestPoint(float value, float[]points){
        int index=0;
        for (int i=0;i<points.length;i++){
            float dip=value>points[i]?value-points[i]:points[i]-value;
            if(dip<mDuration/2){
                index=i;
                break;
            }
        }
        return index;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the default View measurement, with no size of its own.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);


    }
}
