/*
 * Draws three progress rings in a triangle, a larger one at the top centre and two smaller ones at
 * the bottom left and right, and swaps a tapped bottom ring with the top one through a short
 * animation. onSizeChanged works out the radii, the resting centres and two straight paths between
 * each bottom centre and the top centre. During the animation the tapped ring and the top ring
 * move in opposite directions along one path, and onDraw blends their radii from mAnimatorValue.
 * When it ends, the centres return to their resting copies and the two CircleData references are
 * exchanged, so the data appear to have changed places. Taps are reported to an OnTopDownListener,
 * which must be set before the first tap.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

public class ThreeCircleView extends View {

    /**
     * The top ring's radius is one sixth of the content width, so a 600 px content width gives
     * rTop = 100.
     */
    private static final float RADIUS_FACTOR = 1.0f / 6.0f;
    /**
     * The bottom rings' radius as a fraction of the top one: with rTop = 100, rBottom = (int)
     * 92.857 = 92.
     */
    private static final float RADIUS_RATIO = 0.9285714f;
    private static final float TEXT_SIZE_FACTOR = 0.6f;
    /**
     * Top label size as a fraction of the ring radius.
     */
    private static final float TOP_TEXT_SIZE_FACTOR = 0.21000001f;
    /**
     * Bottom label size as a fraction of the ring radius.
     */
    private static final float BOTTOM_TEXT_SIZE_FACTOR = 0.18f;
    /**
     * Length of the swap animation in milliseconds.
     */
    private static final int ANIM_DURATION = 300;
    /**
     * Pixel tolerance with two uses: the largest down-to-up finger movement that still counts as a
     * tap, and an inward pull on the bottom centres in onSizeChanged.
     */
    public final static float ERROR_GAP = 10.0f;//误差

    /**
     * Ring rim width in pixels, converted from 3 dp once when the class loads.
     */
    private static final int CIRCLE_STROKE = Utils.dp2px(3);


    private float rTop;
    private float rBottom;
    private ValueAnimator circleChangeAnimator;
    /**
     * Measures the straight line from the left centre to the top centre. It is built in
     * onSizeChanged, so the animator must not start before the first layout.
     */
    private PathMeasure mMeasureLeft;
    /**
     * Measures the straight line from the top centre to the right centre, which runs the opposite
     * way to the left path.
     */
    private PathMeasure mMeasureRight;

    /**
     * Swap progress from 0 to 1, and 0 at rest. onDraw uses it to blend the radii of the two
     * moving rings.
     */
    private float mAnimatorValue = 0;
    /**
     * Live centres, moved along a path during the swap and read by onDraw and the hit tests.
     */
    private float[] posLeft;
    private float[] posRight;
    private float[] posTop;
    /**
     * Tangent output buffer that getPosTan requires. Its contents are never read.
     */
    private float[] tan;


    private CircleData mCircleDataTop;
    private CircleData mCircleDataRight;
    private CircleData mCircleDataLeft;

    private Paint paint;
    /**
     * Captured once in init at the paint's default text size, so getFontBaseLine does not follow
     * later setTextSize calls.
     */
    Paint.FontMetricsInt fontMetrics;

    /**
     * Reused for every drawArc call, so onDraw does not allocate a rectangle for each ring.
     */
    private RectF mArcRectF;
    /**
     * Which bottom ring is swapping with the top. It also picks the draw order in onDraw and which
     * CircleData pair is exchanged at the end.
     */
    private Direction mDirection = Direction.LEFT;

    private enum Direction {
        LEFT,
        RIGHT;
    }

    /**
     * Resting centres, written only in onSizeChanged. They restore the live centres after each
     * swap and bound every partial invalidate.
     */
    private float[] posLeft2;
    private float[] posRight2;
    private float[] posTop2;
    /**
     * False while the animator runs. onTouchEvent swallows every event until it turns true again.
     */
    private boolean isAnimatorEnd = true;


    public ThreeCircleView(Context context) {
        this(context, null);
    }

    public ThreeCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are obtained and recycled without any value being read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThreeCircleView, defStyleAttr, 0);
        a.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(CIRCLE_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        fontMetrics = paint.getFontMetricsInt();

        mArcRectF = new RectF();

        posLeft = new float[2];
        posRight = new float[2];
        posTop = new float[2];

        posLeft2 = new float[2];
        posRight2 = new float[2];
        posTop2 = new float[2];
        tan = new float[2];

        // Drives mAnimatorValue from 0 to 1. Each start replays the swap for the current
        // mDirection.
        circleChangeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
        circleChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (float) animation.getAnimatedValue();

                if (mDirection == Direction.LEFT) {
                    // The left ring moves from the left centre toward the top, and the top ring
                    // moves back along the same path. For example, with a path length of 200 and a
                    // value of 0.25, the left ring is at distance 50 and the top ring at 150.
                    mMeasureLeft.getPosTan(mMeasureLeft.getLength() * mAnimatorValue, posLeft, tan);
                    mMeasureLeft.getPosTan(mMeasureLeft.getLength() * (1 - mAnimatorValue), posTop, tan);

                    // Redraws only the box that holds the resting left and top circles, 1 px wider
                    // on each side. The left edge and the bottom edge come from the left circle,
                    // and the top edge and the right edge come from the top circle.
                    invalidate((int) (posLeft2[0] - rBottom - 1),
                            (int) (posTop2[1] - rTop - 1),
                            (int) (posTop2[0] + rTop + 1),
                            (int) (posLeft2[1] + rBottom + 1));
                } else {
                    // The right path runs from the top to the right, so the right ring uses 1 -
                    // value to travel toward the top while the top ring uses value to travel
                    // toward the right.
                    mMeasureRight.getPosTan(mMeasureRight.getLength() * (1 - mAnimatorValue), posRight, tan);
                    mMeasureRight.getPosTan(mMeasureRight.getLength() * mAnimatorValue, posTop, tan);

                    invalidate((int) (posTop2[0] - rTop - 1),
                            (int) (posTop2[1] - rTop - 1),
                            (int) (posRight2[0] + rBottom + 1),
                            (int) (posRight2[1] + rBottom + 1));
                }
            }
        });
        circleChangeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimatorEnd = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The flag is cleared before the reset, and the reset does not redraw the view.
                isAnimatorEnd = true;
                resetWhenAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Puts the geometry back to the resting layout and resets the progress, then expresses the
     * swap by exchanging the data: after a LEFT swap, the old left data draws in the top ring.
     */
    private void resetWhenAnimEnd() {
        System.arraycopy(posLeft2, 0, posLeft, 0, posLeft2.length);
        System.arraycopy(posRight2, 0, posRight, 0, posRight2.length);
        System.arraycopy(posTop2, 0, posTop, 0, posTop2.length);

        mAnimatorValue = 0;


        // The data are exchanged only when all three rings have data. Otherwise the rings snap
        // back with their data unchanged.
        if (mCircleDataTop != null && mCircleDataLeft != null && mCircleDataRight != null) {
            if (mDirection == Direction.LEFT) {
                CircleData tem = mCircleDataTop;
                mCircleDataTop = mCircleDataLeft;
                mCircleDataLeft = tem;
            } else {
                CircleData tem = mCircleDataTop;
                mCircleDataTop = mCircleDataRight;
                mCircleDataRight = tem;
            }
        }
    }


    /**
     * 绘制圆环
     */
    private void drawTextCircle(Canvas canvas, float x, float y, float radius, CircleData data) {
        // A ring with no data draws nothing at all, not even its grey base.
        if (data == null) return;
        //画灰色的底
        paint.setColor(getResources().getColor(R.color.gray_5c));
        // The paint is in FILL style here, so this draws a grey disc. The blue disc drawn over it
        // is smaller by the stroke width, which leaves a grey rim CIRCLE_STROKE wide.
        canvas.drawCircle(x, y, radius, paint);

        //画蓝色的底
        paint.setColor(getResources().getColor(R.color.blue_4c));
        canvas.drawCircle(x, y, radius - CIRCLE_STROKE, paint);

        // rs is the radius of the rim's centreline, so the stroked arc covers the grey rim.
        // CIRCLE_STROKE / 2 is integer division, so a 9 px stroke gives an offset of 4.
        float rs = radius - CIRCLE_STROKE / 2;
        mArcRectF.left = x - rs;
        mArcRectF.top = y - rs;
        mArcRectF.right = x + rs;
        mArcRectF.bottom = y + rs;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(data.getArcColor()));

        // A target of 0 skips both the progress arc and its end dot.
        if (data.getTarget() != 0) {
            //画弧度
            float sweep;
            // currentValue and target are ints, so each sweep uses integer division. For example,
            // with SLEEP, 240 min * 360 / (28800 s / 60) = 86400 / 480 = 180 degrees. Targets below
            // the unit divisor make the divisor 0 and throw ArithmeticException.
            if (data.getType() == CircleData.CircleType.SLEEP) {
                sweep = data.getCurrentValue() * 360 / (data.getTarget() / 60);
                canvas.drawArc(mArcRectF, -90, data.getCurrentValue() * 360 / (data.getTarget() / 60), false, paint);
            } else if (data.getType() == CircleData.CircleType.CALORIE) {
                sweep = data.getCurrentValue() * 360 / (data.getTarget()*1000);
                canvas.drawArc(mArcRectF, -90, data.getCurrentValue() * 360 / (data.getTarget()*1000), false, paint);
            } else if (data.getType() == CircleData.CircleType.SPORT_TIME) {
                sweep = data.getCurrentValue() * 360 / (data.getTarget() * 60 * 60);
                canvas.drawArc(mArcRectF, -90, data.getCurrentValue() * 360 / (data.getTarget() * 60 * 60), false, paint);
            } else if (data.getType() == CircleData.CircleType.DISTANCE) {
                sweep = data.getCurrentValue() * 360 / (data.getTarget() * 1000);
                canvas.drawArc(mArcRectF, -90, data.getCurrentValue() * 360 / (data.getTarget() * 1000), false, paint);
            } else {
                sweep = data.getCurrentValue() * 360 / data.getTarget();
                canvas.drawArc(mArcRectF, -90, data.getCurrentValue() * 360 / data.getTarget(), false, paint);
            }

            //画进度末端的圆点
            if (sweep <= 360) {
                canvas.drawCircle((float) (x + rs * Math.cos(Math.PI * (-90 + sweep) / 180)), (float) (y + rs * Math.sin(Math.PI * (-90 + sweep) / 180)), Utils.dip2px(1), paint);
            }
        }

        // The paint goes back to FILL for the icon and the text, which also leaves it filled for
        // the next ring's base discs.
        paint.setStyle(Paint.Style.FILL);

        if (!K6BlueTools.isConnectOk()) {//连接断开显示断开图片
            // While the device link reports no connection, the disconnected icon is decoded on
            // every draw and centred at its own pixel size.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_disconnected);
            canvas.drawBitmap(bitmap, null, new RectF(x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, x + bitmap.getWidth() / 2, y + bitmap.getHeight() / 2), paint);
        }

        //中间文字
        Rect rect = new Rect();
        // The middle text is half the radius, so a radius of 100 gives a size of 50.
        float textSize = radius * 0.5f;
        paint.setTextSize(textSize);
        String middleText = data.getMiddleText();
        // These bounds are measured at the middle text size, and rect.height() also places the top
        // and bottom labels, which therefore sit relative to the middle text and not to their own
        // height.
        paint.getTextBounds(middleText, 0, middleText.length(), rect);
        paint.setColor(getResources().getColor(data.getArcColor()));
        // measureText centres the text horizontally. Vertically it uses y plus half the text
        // height plus the baseline offset from getFontBaseLine.
        canvas.drawText(middleText, x - paint.measureText(middleText) / 2.0f, y + rect.height() / 2 + getFontBaseLine(), paint);

        //顶部文字
        textSize = radius * TOP_TEXT_SIZE_FACTOR;
        paint.setTextSize(textSize);
        String topText = data.getTopText();
        paint.setColor(getResources().getColor(R.color.white));
        // Placed 1.25 middle-text heights above the centre, with integer arithmetic: a height of
        // 36 gives 45.
        canvas.drawText(topText, x - paint.measureText(topText) / 2.0f, y - rect.height() * 5 / 4, paint);

        //底部文字
        textSize = radius * BOTTOM_TEXT_SIZE_FACTOR;
        paint.setTextSize(textSize);
        String bottomText = data.getBottomText();
        // Placed 1.4 heights below the centre: 36 * 7 / 5 = 50. It keeps the white colour set for
        // the top label.
        canvas.drawText(bottomText, x - paint.measureText(bottomText) / 2.0f, y + rect.height() * 7 / 5, paint);
    }

    /**
     * Returns the baseline that centres text vertically in rect: the midpoint of rect minus the
     * midpoint of the font's top and bottom metrics.
     */
    private float getFontBaseLine(Rect rect) {
        return (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2.0f;
    }

    private float getFontBaseLine() {
        Paint.FontMetricsInt fontMetricsInt = fontMetrics;
        int heig = fontMetricsInt.bottom - fontMetricsInt.top;
        // heig / 2 is integer division. For example, top -30, bottom 8, ascent -26 and descent 7
        // give 19 - 26 - 14 = -21.
        float baseline = heig / 2 + fontMetricsInt.ascent - fontMetricsInt.descent * 2;
        return baseline;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At value 0 the top ring has rTop. At 1 it has shrunk to rBottom while the moving bottom
        // ring has grown to rTop. With 100 and 92 at 0.5, both are 96.
        float topRadius = rTop - (rTop - rBottom) * mAnimatorValue;
        float bottomRadius = rBottom + (rTop - rBottom) * mAnimatorValue;

        int saveCount = canvas.save();

        // The ring that stays still keeps rBottom and the moving one gets the blended radius. The
        // top ring is drawn last, so it covers the others where they overlap in mid-swap.
        if (mDirection == Direction.LEFT) {
            drawTextCircle(canvas, posRight[0], posRight[1], rBottom, mCircleDataRight);
            drawTextCircle(canvas, posLeft[0], posLeft[1], bottomRadius, mCircleDataLeft);
        } else {
            drawTextCircle(canvas, posLeft[0], posLeft[1], rBottom, mCircleDataLeft);
            drawTextCircle(canvas, posRight[0], posRight[1], bottomRadius, mCircleDataRight);
        }

        drawTextCircle(canvas, posTop[0], posTop[1], topRadius, mCircleDataTop);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("rd96", "onSizeChanged");


        // From here on, w and h are the content size inside the padding.
        w = w - getPaddingLeft() - getPaddingRight();
        h = h - getPaddingBottom() - getPaddingTop();


        // Truncated to an int, so rTop and rBottom are whole pixels.
        int radius = (int) ((float) w * RADIUS_FACTOR);
        rTop = radius;
        rBottom = (int) (rTop * RADIUS_RATIO);

        // Horizontal offset of each bottom centre from the midline, (2 * rBottom - ERROR_GAP) *
        // cos 36°. For example, with rBottom 92 it is 174 * 0.809, about 140.8.
        float dx = (float) (((rBottom * 2) - ERROR_GAP) * Math.cos(Math.PI / 5));//路径中间位置偏移量
        posLeft2[0] = posLeft[0] = w / 2 - dx;
        // The bottom centres sit rBottom above the content height, so the bottom rings touch its
        // lower edge.
        posLeft2[1] = posLeft[1] = h - rBottom;

        posTop2[0] = posTop[0] = w / 2;
        // The top ring's upper edge sits at the top padding.
        posTop2[1] = posTop[1] = getPaddingTop() + rTop;

        posRight2[0] = posRight[0] = w / 2 + dx;
        posRight2[1] = posRight[1] = h - rBottom;


        //设置可绘制Path
        Path pathLeft = new Path();
        Path pathRight = new Path();


        pathLeft.rLineTo(0, 0);
        // The left path runs from the left centre to the top centre, so distance 0 is the left
        // resting spot and the full length is the top resting spot.
        pathLeft.moveTo(posLeft[0], posLeft[1]);
        pathLeft.lineTo(posTop[0], posTop[1]);
        mMeasureLeft = new PathMeasure(pathLeft, false);

        pathRight.rLineTo(0, 0);
        // The right path starts at the top. This reversed direction is why the update listener
        // uses 1 - value for the right ring.
        pathRight.moveTo(posTop[0], posTop[1]);
        pathRight.lineTo(posRight[0], posRight[1]);
        mMeasureRight = new PathMeasure(pathRight, false);
    }

    /**
     * Where the last ACTION_DOWN landed, compared with the ACTION_UP point.
     */
    private float[] downPos = new float[2];

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("rd96", " mAnimatorValue::" + mAnimatorValue);
        // Consumes and ignores every event while a swap runs, so a second tap cannot restart the
        // animator midway.
        if (!isAnimatorEnd) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPos[0] = event.getX();
                downPos[1] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float[] upPos2 = {event.getX(), event.getY()};
                // A tap is a down and up pair at most ERROR_GAP pixels apart. A longer drag
                // returns false on the up event.
                if (getDistance(downPos, upPos2) <= ERROR_GAP)
                    changeCircleByPosition(event.getX(), event.getY());
                else
                    return false;
                break;
        }
        return true;
    }


    /**
     * Hit-tests the live centres, using rBottom as the hit radius for all three, the top ring
     * included. The left check returns early. The top and right checks are independent of each
     * other.
     */
    private void changeCircleByPosition(float x, float y) {
        float[] touchPosition = {x, y};

        if (getDistance(touchPosition, posLeft) < rBottom) {
            mDirection = Direction.LEFT;
            // For LEFT the animator starts before the listener is told. For RIGHT the listener is
            // told first.
            circleChangeAnimator.start();
            topDownListener.onTouchTreeCircleView(0);
            return;
        }

        if (getDistance(touchPosition, posTop) < rBottom) {
            // A tap on the top ring only asks for the history data, with no animation.
            topDownListener.onShowHisData();
        }


        if (getDistance(touchPosition, posRight) < rBottom) {
            mDirection = Direction.RIGHT;
            topDownListener.onTouchTreeCircleView(1);

            circleChangeAnimator.start();
        }
    }

    /**
     * 获取d1,d2 间的距离
     *
     * @param d1 坐标（[x,y]）
     * @param d2 坐标（[x,y]）
     */
    private int getDistance(float[] d1, float[] d2) {
        // Input that is null or too short returns 0, which any threshold check treats as within
        // range.
        if (d1 == null || d1.length < 2 || d2 == null || d2.length < 2) return 0;
        int distance = 0;
        // Euclidean distance truncated to an int: offsets of 3 and 4 give 5, and an offset of 1.5
        // alone gives 1.
        distance = (int) Math.sqrt(Math.pow(Math.abs(d1[0] - d2[0]), 2) + Math.pow(Math.abs(d1[1] - d2[1]), 2));
        return distance;
    }


    /**
     * After each finished swap, these getters return the exchanged data, so each slot reports what
     * it now shows.
     */
    public CircleData getCircleDataLeft() {
        return mCircleDataLeft;
    }

    public CircleData getCircleDataRight() {
        return mCircleDataRight;
    }

    public CircleData getCircleDataTop() {
        return mCircleDataTop;
    }

    public void setCircleDataLeft(CircleData circleDataLeft) {
        mCircleDataLeft = circleDataLeft;
        // Redraws only the left resting circle's bounds plus 1 px. Before the first layout, these
        // bounds sit around the origin.
        invalidate((int) (posLeft2[0] - rBottom - 1),
                (int) (posLeft2[1] - rBottom - 1),
                (int) (posLeft2[0] + rBottom + 1),
                (int) (posLeft2[1] + rBottom + 1));
    }

    public void setCircleDataRight(CircleData circleDataRight) {
        mCircleDataRight = circleDataRight;
        // Redraws only the right resting circle's bounds, sized by rBottom.
        invalidate((int) (posRight2[0] - rBottom - 1),
                (int) (posRight2[1] - rBottom - 1),
                (int) (posRight2[0] + rBottom + 1),
                (int) (posRight2[1] + rBottom + 1));
    }

    public void setCircleDataTop(CircleData circleDataTop) {
        mCircleDataTop = circleDataTop;
        // Redraws the top resting circle's bounds, sized by rTop rather than rBottom.
        invalidate((int) (posTop2[0] - rTop - 1),
                (int) (posTop2[1] - rTop - 1),
                (int) (posTop2[0] + rTop + 1),
                (int) (posTop2[1] + rTop + 1));
    }

    /**
     * Values for one ring. The type chooses the labels, the unit conversion for the arc and the
     * completion rule.
     */
    public static class CircleData {
        public CircleData() {
        }

        CircleType type = CircleType.STEP;
        int currentValue = 0;
        /**
         * Unit rules used by the ring: SLEEP target is in seconds (getTime shows it in hours),
         * compared as target/60 with current in minutes. CALORIE and DISTANCE targets are scaled
         * by 1000. SPORT_TIME target is in hours, with current in seconds.
         */
        int target = 0;//目标为0，不显示圆进度条
        /**
         * A colour resource id, resolved in drawTextCircle for both the arc and the middle text.
         */
        int arcColor = R.color.green_50;

        public CircleData(CircleType type, int currentValue, int target, int arcColor) {
            this.type = type;
            this.currentValue = currentValue;
            this.target = target;
            this.arcColor = arcColor;
        }

        /**
         * Each conditional keeps the previous s unless the type matches, so the result is the
         * type's string resource, read through App.getInstance().
         */
        public String getTopText() {
            String s = "";
            s = (type == CircleType.CALORIE) ? App.getInstance().getString(R.string.CE_Calories) : s;
            s = (type == CircleType.DISTANCE) ? App.getInstance().getString(R.string.CE_SportDistance) : s;
            s = (type == CircleType.HEART) ? App.getInstance().getString(R.string.Comment_Heart) : s;
            s = (type == CircleType.SLEEP) ? App.getInstance().getString(R.string.CE_SleepTime) : s;
            s = (type == CircleType.STEP) ? App.getInstance().getString(R.string.CE_TodayStep) : s;
            s = (type == CircleType.SPORT_TIME) ? App.getInstance().getString(R.string.CE_SportTime) : s;
            return s;
        }

        public String getMiddleText() {
            String s = "";
            // CALORIE is formatted by tranK2. DISTANCE is scaled by tranK3, converted by
            // getDistance, then formatted by tranStr. HEART is shown raw.
            s = (type == CircleType.CALORIE) ? s + TimeUtil.tranK2(currentValue) : s;
            s = (type == CircleType.DISTANCE) ? s + TimeUtil.tranStr(UnitUtil.getDistance(TimeUtil.tranK3(currentValue))) : s;
            s = (type == CircleType.HEART) ? s + currentValue : s;
            // SLEEP, STEP and SPORT_TIME show "0" for a zero value. SLEEP converts minutes with
            // minTranHour, and SPORT_TIME converts seconds with getTime.
            s = (type == CircleType.SLEEP) ? currentValue == 0 ? "0" : TimeUtil.minTranHour(currentValue) : s;

            s = (type == CircleType.STEP) ? currentValue == 0 ? "0" : s + currentValue : s;
            s = (type == CircleType.SPORT_TIME) ? currentValue == 0 ? "0" : getTime(currentValue) : s;

            return s;
        }
        @SuppressLint("DefaultLocale")
        private String getTime(int seconds) {
            // Seconds to hours with one decimal: 5400 gives "1.5". It uses the default locale, so
            // the decimal separator can vary.
            return String.format("%.1f", seconds / 60f / 60f);
        }
        public String getBottomText() {
            String s = "";
            s = (type == CircleType.CALORIE) ? target + App.getInstance().getString(R.string.Comment_KCAL) : s;
            s = (type == CircleType.DISTANCE) ? TimeUtil.tranStr(UnitUtil.getDistance(target))+UnitUtil.getDistanceUnit() : s;
            s = (type == CircleType.HEART) ? "2分钟前数据" : s;
            // The SLEEP target goes through getTime, so it is read as seconds: 28800 gives "8.0"
            // plus the hour string.
            s = (type == CircleType.SLEEP) ? getTime(target) + App.getInstance().getString(R.string.Comment_Hour) : s;
            s = (type == CircleType.STEP) ? target + App.getInstance().getString(R.string.CE_Step) : s;
            s = (type == CircleType.SPORT_TIME) ? target + App.getInstance().getString(R.string.Comment_Hour) : s;

            // Swaps the target text for a completion message. STEP needs current >= target.
            // CALORIE and DISTANCE need current / 1000 >= target, so with a target of 5, 5400
            // passes and 4999 does not. SPORT_TIME needs current / 3600 >= target. HEART shows a
            // too-high message, and SLEEP keeps its target text.
            if (currentValue >= target && target != 0) {
                if (type == CircleType.CALORIE || type == CircleType.DISTANCE) {
                    if(currentValue/1000>=target)
                        s = App.getInstance().getString(R.string.today_is_finish);
                } else if (type == CircleType.STEP) {
                    s = App.getInstance().getString(R.string.today_is_finish);
                } else if (type == CircleType.SPORT_TIME) {
                    if(currentValue/3600>=target)
                        s = App.getInstance().getString(R.string.today_is_finish);
                } else if (type == CircleType.HEART) {
                    s = App.getInstance().getString(R.string.heart_rate_too_hight);
                }
            }
            return s;
        }

        public CircleType getType() {
            return type;
        }

        public int getCurrentValue() {
            return currentValue;
        }

        public int getTarget() {
            return target;
        }

        public int getArcColor() {
            return arcColor;
        }

        public void setType(CircleType type) {
            this.type = type;
        }

        public void setCurrentValue(int currentValue) {
            this.currentValue = currentValue;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setArcColor(int arcColor) {
            this.arcColor = arcColor;
        }

        public enum CircleType {
            STEP, HEART, SLEEP, CALORIE, SPORT_TIME, DISTANCE
        }
    }

    /**
     * onShowHisData fires on a top-ring tap. onTouchTreeCircleView receives 0 for the left ring
     * and 1 for the right ring.
     */
    public interface OnTopDownListener {
        void onShowHisData();

        void onTouchTreeCircleView(int position);
    }

    public void setOnTopDownListener(OnTopDownListener topDownListener) {
        this.topDownListener = topDownListener;
    }

    private OnTopDownListener topDownListener;

}
