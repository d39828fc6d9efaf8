/*
 * Draws a vertical wheel of string items, with the centered item largest and most opaque, and lets
 * the user drag or fling it to change the selection. Touch events go through doDown, doMove and
 * doUp, which build up a pixel offset in mMoveLen and shift the selection by one item whenever
 * that offset passes half a row. A Scroller replays a fling through computeScroll into the same
 * doMove path. In loop mode the list itself is rotated so the selected index stays fixed;
 * otherwise the index moves and stops at either end. onDraw reads the shared offset, index and
 * list on each frame, and the listener gets the centered string after each move and release.
 */
package cn.ralravik.activity.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.ralravik.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Text sizes are held in pixels; the setters accept sp and truncate the converted value to whole
 * pixels.
 */
public class NumberPickerView extends View {

    public final static float SPEED = 2;
    public static final String TAG = "PickerView";
    /* 循环滚动的数据源 */
    private List<String> mDataList;
    /**
     * Index of the item drawn at the center. In loop mode setData fixes it at size/2 and rotation
     * changes which item sits there; without looping, doMove steps it within 0..size-1.
     */
    private int mCurrentSelected;
    /**
     * Pixel size of the centered item, and also the distance at which parabola falls to zero; init
     * replaces this 20sp default with 25sp.
     */
    private float mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    /* 当前的view的宽高 */
    private int mViewHeight;
    private int mViewWidth;
    /* 选中监听 */
    private onSelectListener mSelectListener;
    /**
     * Last y used to turn finger or Scroller positions into deltas; doUp resets it to 0, which
     * matches the y at which a fling starts.
     */
    private float mLastDownY;
    private Scroller mScroller;
    /**
     * Pixel size for items away from the center; multiplied by marginAlpha it gives the row
     * spacing. init replaces this default with 22sp.
     */
    private float mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    /**
     * The value has no alpha byte, so drawData always follows setColor with setAlpha.
     */
    private int mColorText = 0x9AC11F;
    /**
     * Row spacing as a multiple of mMinTextSize; it also sets the height of the highlight band and
     * the gap between the two lines.
     */
    private float marginAlpha = 1.8f;
    /**
     * Horizontal pixel offset added to the x of every item and of the unit text.
     */
    private int position = 0;
    private boolean needBold = false;
    private boolean needLine = true;
    private boolean needLoop = true;// 是否需要循环
    /**
     * Vertical drag offset in pixels; doMove keeps it within half a row of zero by shifting the
     * selection, and doUp sets it back to 0.
     */
    private float mMoveLen = 0;// 总共需要移动的距离
    private boolean isInit = true;
    private boolean needDrawRecw = true;
    private boolean needAlpha = false;
    private Paint mPaint;
    private Paint mMaxTextPaint;
    private Paint mUnitPaint;
    private Typeface typeface;
    /**
     * A value of 1 places the column so the widest item starts at x = position; any other value
     * centers the column in the view.
     */
    private int positionType = 0;

    private Shader mEdgeFadeShader;
    private VelocityTracker mVelocityTracker;
    private int mMinVelocity, mMaxVelocity;
    private int lineColor = App.getInstance().getResources().getColor(android.R.color.darker_gray);
    private boolean mEdgeFade = false;

    //单位右边距
    private float mTextMaxWidth;
    private String unitStr = "";
    int unitTextColor = App.getInstance().getResources().getColor(android.R.color.holo_red_dark);


    public NumberPickerView(Context context) {
        super(context);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setmColorText(int mColorText) {
        this.mColorText = mColorText;
    }

    /**
     * 计算文本最大的宽度
     */
    private void computeTextMaxWidth() {
        // The width only serves to place the unit, so nothing is measured when there is no unit.
        if (TextUtils.isEmpty(unitStr)) {
            return;
        }

        if (mDataList == null || mDataList.size() == 0) return;
        int lengthIndex = 0;
        // Chooses by character count, not pixel width; on a tie the earliest of the longest items
        // wins because the comparison is strict.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(lengthIndex).length() < mDataList.get(i).length()) {
                lengthIndex = i;
            }
        }
        // The paint keeps the text size it had when it was first created.
        if (mMaxTextPaint == null) {
            mMaxTextPaint = new Paint();
            mMaxTextPaint.setTextSize(mMaxTextSize);
        }

        mTextMaxWidth = mMaxTextPaint.measureText(mDataList.get(lengthIndex));
    }

    private void init() {
        mDataList = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Style.FILL);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setColor(mColorText);

        // Sample values so that layout previews have something to draw.
        if (isInEditMode()) {
            mDataList.add("2000");
            mDataList.add("3000");
            mDataList.add("4000");
            mDataList.add("5000");
        }
        // These override the field defaults; each call converts sp to whole pixels.
        setMaxTextSize(25);
        setMinTextSize(22);

        mScroller = new Scroller(getContext());
        mMaxVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }


    @Override
    public void computeScroll() {
        super.computeScroll();

        // Runs during drawing. While a fling is active, each frame passes the Scroller's current y
        // to doMove as if it were a finger position, and doMove's postInvalidate schedules the
        // next frame.
        if (mScroller.computeScrollOffset()) {

            // Reaching the final y ends the fling through doUp, which snaps the offset to 0 and
            // reports the selection.
            if (mScroller.getCurrY() == mScroller.getFinalY()) { // over

                doUp();
            } else {

                doMove(mScroller.getCurrY());
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Works on a copy so the band color does not change mPaint.
        Paint mPaints = new Paint(mPaint);
        if (needDrawRecw) {
            mPaints.setColor(getResources().getColor(android.R.color.darker_gray));
            // Gray band one row tall, centered vertically behind the selected item.
            canvas.drawRect(0,
                    mViewHeight / 2 - marginAlpha * mMinTextSize / 2, mViewWidth, mViewHeight / 2 + marginAlpha * mMinTextSize / 2, mPaints);
        }

        /* 是否需要绘制上下边阴影 */
        if (mEdgeFade) {
            // Built once from the height at the first draw that needs it.
            if (mEdgeFadeShader == null) {
                mEdgeFadeShader = new LinearGradient(0, 0, 0, getHeight(),
                        new int[]{0xffffffff, 0xff000000, 0xFF000000, 0xffffffff},
                        new float[]{0, .25f, .75f, 1}, Shader.TileMode.CLAMP);
            }
            // Once set, the shader stays on mPaint and also applies to the center lines drawn
            // below.
            mPaint.setShader(mEdgeFadeShader);
        }
        if (isInit)
            drawData(canvas);
        if (needLine) {

            mPaint.setColor(lineColor);
            // The two lines mark the top and bottom edges of the one-row selection band.
            canvas.drawLine(0, mViewHeight / 2 + marginAlpha * mMinTextSize / 2, mViewWidth, mViewHeight / 2 + marginAlpha * mMinTextSize / 2, mPaint);
            canvas.drawLine(0, mViewHeight / 2 - marginAlpha * mMinTextSize / 2, mViewWidth, mViewHeight / 2 - marginAlpha * mMinTextSize / 2, mPaint);
        }
        if (!TextUtils.isEmpty(unitStr)) {
            if (mUnitPaint == null) {
                mUnitPaint = new Paint();
                mUnitPaint.setAntiAlias(true);
                mUnitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        19, getResources().getDisplayMetrics()));
            }
            mUnitPaint.setColor(unitTextColor);
            Paint.FontMetrics fontMetrics = mUnitPaint.getFontMetrics();
            // The baseline is the view's middle minus half of (top + bottom), which centers the
            // unit's glyph box vertically.
            if (positionType == 1) {

                canvas.drawText(unitStr,
                        position + mTextMaxWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                15, getResources().getDisplayMetrics()),
                        mViewHeight / 2 - (fontMetrics.top + fontMetrics.bottom) / 2,
                        mUnitPaint);
            } else {
                // Example: with a 300 px wide view and a 60 px widest item, the column's right
                // edge is at 180 px, so the unit starts at position + 180 px + 15dp.
                canvas.drawText(unitStr,
                        position + (mViewWidth + mTextMaxWidth) / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                15, getResources().getDisplayMetrics()),
                        mViewHeight / 2 - (fontMetrics.top + fontMetrics.bottom) / 2,
                        mUnitPaint);
            }

        }
    }

    private void drawData(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        // Uses the chosen text color when the band or the alpha flag is on, and gray otherwise.
        if (needDrawRecw || needAlpha) {
            mPaint.setColor(mColorText);
        } else {
            mPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        }

        // The centered item's scale depends only on the drag offset, so at rest it gets the full
        // size and alpha 255.
        float scale = parabola(mMaxTextSize, mMoveLen);
        mPaint.setTextSize((mMaxTextSize - mMinTextSize) * scale + mMinTextSize);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        mPaint.setFakeBoldText(needBold);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }

        float x;
        if (positionType == 1) {
            x = mTextMaxWidth / 2;
        } else {
            x = (float) (mViewWidth / 2.0);
        }
        float y2 = (float) (mViewHeight / 2.0 + mMoveLen);
        FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centers the glyph box on y2 instead of
        // sitting the text on it.
        float baseline = (float) (y2 - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(mDataList.get(mCurrentSelected), x + position, baseline, mPaint);
        /**
         * 由中间位置想两边绘制
         */
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        }
        for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }

    }

    /**
     * @param canvas 主要是用来画文字
     * @param rawOffset
     */
    private void drawOtherText(Canvas canvas, int rawOffset, int type) {

        /**
         * 这句代码非常的关键
         */
        float d = marginAlpha * mMinTextSize * rawOffset + type * mMoveLen;

        // d is the item's distance from the center. With 25sp and 22sp sizes and a 1.8 margin, the
        // first neighbor at rest is 1.8*22/25 = 1.584 max-sizes away, so the scale 1 - 1.584² is
        // negative and clamps to 0, and neighbors draw at minimum size and alpha 120.
        float scale = parabola(mMaxTextSize, d);

        mPaint.setTextSize((mMaxTextSize - mMinTextSize) * scale + mMinTextSize);

        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));

        // Works out to center ∓ spacing*rawOffset + mMoveLen, so every row shifts by the same drag
        // offset.
        float y = (float) (mViewHeight / 2.0 + type * d);
        FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        float x;
        if (positionType == 1) {
            x = mTextMaxWidth / 2;
        } else {
            x = (float) (mViewWidth / 2.0);
        }
        // type -1 picks the items above the selection and 1 the items below it.
        canvas.drawText(mDataList.get(mCurrentSelected + type * rawOffset), x + position, baseline, mPaint);

    }

    /**
     * 抛物线
     *
     * @param zero  零点坐标
     * @param x     偏移量
     * @return scale
     */
    private float parabola(float zero, float x) {
        // Returns 1 at x = 0 and falls to 0 at |x| = zero. For example, zero 50 and x 25 give
        // 0.75: size 44 + 6*0.75 = 48.5 px on a 44–50 range, and alpha 120 + 135*0.75 = 221.
        float y = (float) (1 - Math.pow(x / zero, 2));

        // Beyond the zero point the value would go negative; clamping keeps size and alpha at
        // their minimum.
        return y < 0 ? 0 : y;
    }

    /**
     * 条目滚动完成 执行该动作
     */
    private void doUp() {

        // Snaps the wheel straight back to the center with no animation; doMove has already
        // changed the selection.
        mMoveLen = 0;
        // Zeroing this makes it match the Scroller's start y of 0, so the first fling delta is
        // correct.
        mLastDownY = 0;
        /* 滚动弹回中心 */

        notifyValueChange();

        postInvalidate();
    }


    private void notifyValueChange() {

        performSelect();// 位置改变，选中监听调用
    }

    /**
     * 选中监听
     */
    private void performSelect() {

        // The listener gets whatever string is currently at the center index.
        if (mSelectListener != null && !mDataList.isEmpty()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    private void doDown(float downY) {

        mLastDownY = downY;
        mMoveLen = 0;
    }

    /**
     * 滚动
     *
     * @param moveY
     */
    private void doMove(float moveY) {

        // Adds the movement since the last event, so the offset follows the finger.
        mMoveLen += (moveY - mLastDownY);
        // Example: with a 79.2 px row, an offset of 40 passes 39.6, so the item above becomes
        // current and the offset becomes 40 - 79.2 = -39.2. That item was already drawn at -39.2,
        // so nothing jumps on screen.
        if (mMoveLen > marginAlpha * mMinTextSize / 2) {
            // 往下滑超过离开距离
            moveTailToHead();
            mMoveLen = mMoveLen - marginAlpha * mMinTextSize;
        } else if (mMoveLen < -marginAlpha * mMinTextSize / 2) {
            // 往上滑超过离开距离
            moveHeadToTail();
            mMoveLen = mMoveLen + marginAlpha * mMinTextSize;
        }
        // Reports the centered item on every move, whether or not it changed.
        notifyValueChange();

        postInvalidate();
        mLastDownY = moveY;

    }

    /**
     * 将容器中最后一个元素放置到首位，并且改变当前位置
     */
    private void moveTailToHead() {
        if (needLoop) {
            // Rotating right moves the item above the center into the fixed center index.
            String tail = mDataList.get(mDataList.size() - 1);
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0, tail);
        } else {
            if (mCurrentSelected > 0)
                mCurrentSelected--;
        }

    }

    /**
     * 将容器中第一个元素放置到最后，并且改变当前位置
     */
    private void moveHeadToTail() {

        if (needLoop) {
            // Rotating left moves the item below the center into the fixed center index.
            String head = mDataList.get(0);
            mDataList.remove(0);
            mDataList.add(head);
        } else {
            if (mCurrentSelected < mDataList.size() - 1)
                mCurrentSelected++;
        }
    }

    /**
     * 当滚动条目松开手时，调用这个方法
     */
    private void countVelocityTracker() {

        // 计算500毫秒内手指移动的像素数量
        mVelocityTracker.computeCurrentVelocity(500);
        // 上移为负， 下移为正

        float yVelocity = mVelocityTracker.getYVelocity();
        // Readings at or below the minimum start no fling. If the maximum is 8000, a reading of
        // -6000 becomes -4000, while 3000 is kept as it is.
        if (Math.abs(yVelocity) > mMinVelocity) {
            // 防止过快

            int velocity = yVelocity < 0 ? -mMaxVelocity : mMaxVelocity;
            velocity /= 2;
            if (Math.abs(yVelocity) > mMaxVelocity / 2)
                yVelocity = velocity;

            // doUp runs first so that mLastDownY is 0, the y at which the fling starts, before
            // computeScroll begins driving doMove.
            doUp();// Scroller 滑动动画结束后 do up
            // The bounds span the whole int range, so the fling ends only through its own
            // deceleration.
            mScroller.fling(0, 0, 0, (int) yVelocity, 0, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached sizes that onDraw uses to find the center and the band.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();

        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();

        final float y = event.getY();
        // The tracker is created once and then reused across gestures.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling so that computeScroll stops moving the
                // wheel.
                mScroller.forceFinished(true);

                doDown(y);
                break;
            case MotionEvent.ACTION_MOVE:

                doMove(y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Release first snaps the offset and reports the selection, then starts a fling if
                // the release was fast enough.
                doUp();
                countVelocityTracker();
                break;
            default:
                break;
        }

        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    /**
     * 设置被选中的position
     *
     * @param selected
     */

    public void setSelected(int selected) {

        // The caller must pass an index inside the current list; there is no range check or redraw
        // here.
        mCurrentSelected = selected;
    }

    /**
     * 数据
     *
     * @param data
     */
    public void setData(List<String> data) {
        setData(data, -1);
    }

    public void setData(List<String> data, Object selectedData) {
        // indexOf returns -1 for an item that is not in the list, which selects the middle item.
        setData(data, data.indexOf(selectedData));
    }

    /**
     * copy
     */
    public < T>void setDataCopyList(List< T> data, T s) {
        // Items and the selection are matched by their toString form, through String.equals in
        // indexOf.
        List<String> d = new ArrayList<>();
        for (T str : data) {
            d.add(str.toString());
        }
        setData(d, s.toString());
    }

    public void setData(List<String> data, int selected) {
        // Keeps the given list itself, so in loop mode later rotations reorder that list.
        mDataList = data;
        computeTextMaxWidth();
        mCurrentSelected = data.size() / 2;
        if (selected < 0) {
            // Out-of-range values are clamped; an empty list ends with 0, and performSelect then
            // skips the listener.
            selected = data.size() / 2;
        }
        if (selected > data.size() - 1) {
            selected = Math.max(data.size() - 1, 0);
        }
        if (needLoop) {


            // Example: for [a,b,c,d,e] with selected 4, the center index is 2, and two left
            // rotations give [c,d,e,a,b] with e at the center.
            if (selected > mCurrentSelected) {
                for (int i = 0; i < selected - mCurrentSelected; i++) {
                    moveHeadToTail();
                }

            } else if (selected < mCurrentSelected) {
                for (int i = 0; i < mCurrentSelected - selected; i++) {
                    moveTailToHead();
                }
            }
        } else
            mCurrentSelected = selected;
        performSelect();
        postInvalidate();
    }


    public void setMarginAlpha(float size) {
        this.marginAlpha = size;
    }

    public void setMaxTextSize(float size) {
        // The sp value is converted and truncated to whole pixels, which also moves the zero point
        // of parabola.
        this.mMaxTextSize = sp2px(size);
    }

    public void setMinTextSize(float size) {
        this.mMinTextSize = sp2px(size);
    }

    public void setNeedBold(boolean needBold) {
        this.needBold = needBold;
        postInvalidate();
    }

    public void setNeedDrawRecw(boolean needDrawRecw) {
        this.needDrawRecw = needDrawRecw;
        postInvalidate();
    }


    public void setNeedLine(boolean needLine) {
        // Takes effect only on the next redraw.
        this.needLine = needLine;
    }


    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
        postInvalidate();
    }

    /**
     * 设置选中监听
     *
     * @param listener
     */
    public void setOnSelectListener(onSelectListener listener) {

        mSelectListener = listener;
    }

    /**
     * 设置左右偏移
     *
     * @param margin
     */
    public void setPosition(int margin) {
        // The offset is given in sp and stored as whole pixels.
        this.position = sp2px(margin);
    }

    /**
     * 回调接口
     */
    public interface onSelectListener {

        void onSelect(String text);
    }

    public void setTextAlign(Align center) {
        mPaint.setTextAlign(center);
        postInvalidate();
    }

    public void setTextNeedAlpha(boolean needAlpha) {
        this.needAlpha = needAlpha;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        postInvalidate();
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * 设置为true 会绘制上下渐变
     *
     * @param edgeFade
     */
    public void setEdgeFade(boolean edgeFade) {
        this.mEdgeFade = edgeFade;
    }

    /**
     * 设置中间线的颜色
     *
     * @param lineColor
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        postInvalidate();
    }

    public int sp2px(float spValue) {
        // The cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, App.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 设置单位
     *
     * @param str
     */
    public void setUnitStr(String str) {
        this.unitStr = str;
        // Both this and setData recompute the width, so it follows whichever of them ran last.
        computeTextMaxWidth();
    }

    /**
     * 设置单位颜色
     *
     * @param color
     */
    public void setUnitTextColor(int color) {
        this.unitTextColor = color;
        postInvalidate();
    }
}
