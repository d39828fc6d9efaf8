/*
 * A square button view that draws an icon and, while pressed, sweeps a progress ring around it.
 * ACTION_DOWN sets isLongClick and calls start(), which runs an AnimatorSet moving mSweepAngle
 * from 0 to 360 over mLoadingTime seconds; each update redraws the arc in onDraw. Lifting or
 * cancelling the touch early cancels the set and reports onCancle, while a full sweep reports
 * onFinish; in both cases the end listener clears isLongClick so the ring disappears. onMeasure
 * must run before drawing, since it fixes the size and calls resetParams to lay out the icon and
 * ring rectangles.
 */
package cn.ralravik.view.roundprogressbtn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.dortafen.sport.R;

/**
 * Description :  长按进度按钮
 */


/**
 * 功能:自定义View 长按进度按钮
 * 一,功能需求的拆分:
 * 1.实现按压出现进度条, 松开消失
 * 2.进度中松开取消
 * 3.进度完成消失
 * 4.可设置自定义按钮的icon
 * 二,实现思路扣关键知识点:
 * Paint ,Bitmap
 * Canvas: drawBitmap.drawArc
 * View: onMeasure, onDraw, onTouchEvent
 * <p>
 * Anim: AnimatorSet ,ValueAnimator
 * ValueAnimator addUpdateListener ->invalidate()-> onDraw()
 */
public class RoundProgressBtn extends View {
    /**
     * 画笔
     */
    private Paint outRoundPaint = new Paint();//画笔

    /**
     * 画圆弧画笔
     */
    private Paint mCPaint = new Paint();
    /**
     * Paints the full background ring that the progress arc is drawn over.
     */
    private Paint mCPaintbg = new Paint();


    private Paint innerRoundPaint = new Paint();
    private Paint bitmapPaint = new Paint();


    /**
     * 参数
     */
    private float circleWidth;//圆环宽
    private int progressColor;//进度颜色
    private int progressColorbg;//进度底色
    private float width;//自身宽
    private float height;//自身高

    /**
     * 图片参数
     */
    int imgHeight;//按钮 图片高
    int imgWidth;//按钮 图片宽

    Bitmap bitmap=null;


    /**
     * Seconds a full 360-degree sweep takes; start() multiplies it by 1000 for the animation
     * duration.
     */
    private int mLoadingTime;

    /**
     * -90 degrees puts the arc's start at the top of the circle, so progress grows clockwise from
     * 12 o'clock.
     */
    private float startAngle = -90;

    /**
     * Current arc length in degrees, written by the angle animator and read by onDraw.
     */
    private float mSweepAngle;

    private float mmSweepAngleStart = 0;

    private float mmSweepAngleEnd = 360;

    /**
     * Inset of the icon from the view edges; resetParams sets it to 0, so the icon fills the whole
     * square.
     */
    float imgOffset = 0;

    //图片的源矩形与绘制矩形
    private Rect imgRect = new Rect();
    private RectF imgRectF = new RectF();
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    //绘制圆弧所在的矩形
    RectF progressRect = new RectF();


    /**
     * 长按进度回调
     * onStart 按压开始
     * onCancle 按压中取消
     * onFinish 按压结束
     */
    private OnProgressTouchListener listener;

    /**
     * Callbacks fired from start() and its end listener; onStart comes first, then exactly one of
     * onCancle or onFinish when a listener is set.
     */
    public interface OnProgressTouchListener {
        void onStart(RoundProgressBtn progressBtn);

        void onCancle(RoundProgressBtn progressBtn);

        void onFinish(RoundProgressBtn progressBtn);
    }

    /**
     * All three constructors funnel into the three-argument one, so attributes and paints are
     * always set up.
     */
    public RoundProgressBtn(Context context) {
        this(context, null);
    }

    /**
     * Turns the styled icon into a bitmap for drawBitmap; a BitmapDrawable returns its own bitmap
     * instead of a newly drawn one.
     */
    private Bitmap drawable2Bitmap(Drawable drawable){
        if(drawable instanceof BitmapDrawable){
            return ((BitmapDrawable) drawable).getBitmap();
        }else if(drawable instanceof NinePatchDrawable
                || (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)){
            // A nine-patch or other sized drawable is drawn onto a new bitmap at its intrinsic size.
            // An opaque drawable uses RGB_565 and anything else uses ARGB_8888.
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }else {
            // A missing drawable, or one without an intrinsic size, gives null.
            return null;
        }
    }

        private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index within the RoundProgressBtn styleable: 0 icon, 1 loading
        // time, 2 progress color, 3 ring background color.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBtn);
        Drawable src = array.getDrawable(0);
        progressColorbg = array.getColor(3, Color.parseColor("#535353"));
        progressColor = array.getColor(2, Color.WHITE);
        // With no value the sweep lasts 1 second.
        mLoadingTime = array.getInteger(1, 1);
        bitmap= drawable2Bitmap(src);
        // Without an icon both sizes stay 0, so imgRect in onMeasure becomes empty.
        imgHeight = bitmap != null ? bitmap.getHeight() : 0;
        imgWidth = bitmap != null ? bitmap.getWidth() : 0;

        Log.d("zhou", "imgHeight=" + imgHeight + "imgWidth=" + imgWidth);
    }

    private void resetParams() {

        // Ring thickness is 2% of the side; for a 200 px view circleWidth is 4, the stroke is 2 px
        // and progressRect spans 4..196.
        circleWidth = width * 0.02f;
        imgOffset = 0;
        float diameter = Math.min(width, height);//自身必须是正方形
        imgRectF.left = imgOffset;
        imgRectF.top = imgOffset;
        imgRectF.bottom = diameter - imgOffset;
        imgRectF.right = diameter - imgOffset;

        // Insetting by circleWidth keeps the stroked arc inside the view bounds.
        progressRect = new RectF(0 + circleWidth, 0 + circleWidth, width - circleWidth, height - circleWidth);
        mCPaint.setStrokeWidth(circleWidth / 2);
        mCPaintbg.setStrokeWidth(circleWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The ring is drawn only while a press is active; the icon is drawn last in both branches,
        // so it covers the ring wherever they overlap.
        if (isLongClick) {
            canvas.setDrawFilter(drawFilter);
            canvas.drawArc(progressRect, 0, 360, false, mCPaintbg);
            canvas.drawArc(progressRect, startAngle, mSweepAngle, false, mCPaint);
            if (bitmap != null) canvas.drawBitmap(bitmap, imgRect, imgRectF, bitmapPaint);//绘制按钮图片

        } else {
            if (bitmap != null) canvas.drawBitmap(bitmap, imgRect, imgRectF, bitmapPaint);//绘制按钮图片

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used regardless of mode, and the smaller one wins: 300x200 gives a
        // 200x200 view.
        int weight = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childMeasureSize = 0;
        if (weight > height) {
            setMeasuredDimension(height, height);
            childMeasureSize = height;
        } else {
            setMeasuredDimension(weight, weight);
            childMeasureSize = weight;
        }
        // The source rectangle covers the whole bitmap, which drawBitmap scales into imgRectF.
        imgRect.left = 0;
        imgRect.top = 0;
        imgRect.bottom = imgHeight;
        imgRect.right = imgWidth;

        Log.d("zhou", "width=" + childMeasureSize + "height=" + childMeasureSize);
        // width and height must be stored before resetParams, which derives every rectangle and
        // stroke width from them.
        width = childMeasureSize;
        height = childMeasureSize;
        resetParams();
    }


    private boolean isLongClick;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("zhou", "event = " + event.getAction());
        // Returning true for every action keeps the view receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isLongClick = true;
                postInvalidate();
                start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The guard makes an ACTION_UP a no-op after a sweep has already finished and
                // cleared isLongClick.
                if (isLongClick) {
                    isLongClick = false;
                    postInvalidate();
                    // Cancelling leads to onCancle through the listener added in start().
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.cancel();
                    }
                }
            default:
                break;
        }
        return true;
    }


    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Kept so the touch handler can cancel the sweep that start() launched.
     */
    AnimatorSet animatorSet;


    /**
     * Builds fresh animators on every call, so each press starts the sweep at 0 degrees.
     */
    public void start() {
        if (listener != null) {
            listener.onStart(this);
        }

        ValueAnimator animatorAngle = ValueAnimator.ofFloat(mmSweepAngleStart, mmSweepAngleEnd);
        animatorAngle.setInterpolator(new LinearInterpolator());
        animatorAngle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Counts whole seconds down from mLoadingTime to 0; its value is only logged.
        ValueAnimator animatorTime = ValueAnimator.ofInt(mLoadingTime, 0);
        animatorTime.setInterpolator(new LinearInterpolator());
        animatorTime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int time = (int) animation.getAnimatedValue();
                Log.d("zhou", "time: " + time);
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorAngle, animatorTime);
        // Both animators share this duration: with mLoadingTime 3 the set runs 3000 ms and the arc
        // grows 120 degrees per second.
        animatorSet.setDuration(mLoadingTime * 1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Records a cancel so that the onAnimationEnd which follows cancel() does not also
            // report onFinish.
            boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearAnimation();
                // Clearing the flag hides the ring after either a finish or a cancel.
                isLongClick = false;
                postInvalidate();
                if (listener != null && !cancelled) {
                    listener.onFinish(RoundProgressBtn.this);
                }
                // Reset so the flag does not carry into a later end event on this listener.
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (listener != null) {
                    // The flag is set only when a listener exists; without one neither callback is
                    // made anyway.
                    cancelled = true;
                    listener.onCancle(RoundProgressBtn.this);
                }
            }
        });
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs first so progressColor and progressColorbg are known before the arc paints
        // take them.
        init(context, attrs);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // Opaque white; bitmapPaint draws the icon.
        bitmapPaint.setARGB(255, 255, 255, 255);

        mCPaint.setAntiAlias(true);
        mCPaint.setColor(progressColor);
        // STROKE makes drawArc draw only the ring outline; its width is set later by resetParams.
        mCPaint.setStyle(Paint.Style.STROKE);

        mCPaintbg.setAntiAlias(true);
        mCPaintbg.setColor(progressColorbg);
        mCPaintbg.setStyle(Paint.Style.STROKE);


    }


}
