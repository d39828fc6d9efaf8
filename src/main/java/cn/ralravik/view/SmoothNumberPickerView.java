/*
 * Draws a vertical wheel of strings with the selection on the center row, and lets the user drag
 * or fling it. Touch moves go to doMove, which adds up the drag in mMoveLen and shifts the
 * selection one row each time that offset passes half a row pitch (marginAlpha * mMinTextSize). A
 * Scroller fling replays its positions through computeScroll into the same doMove, and a
 * ValueAnimator then eases the leftover offset back to zero. In loop mode the center index stays
 * fixed and the list itself is rotated; otherwise the index moves and stops at the ends. onDraw
 * sizes and fades each row by its distance from the center, and the centered string goes to the
 * listener.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 流畅滚动的数字滚轮
 */
public class SmoothNumberPickerView extends View {
    /**
     * Number of rows drawn in loop mode, recomputed on every drawData from the view height and the
     * row pitch.
     */
    private int data_offset = 0;
    private Paint mPaint, mMaxTextPaint;
    /**
     * Both constructors call init, which overwrites these two sizes with 25sp and 22sp.
     */
    private float mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    private float mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    private int mTextColor = 0xff9ac11f;
    private float mTextMaxWidth;
    private List<String> mDataList;
    /**
     * Index of the centered item; in loop mode setData leaves it at size/2 and rotates the list
     * around it instead of moving it.
     */
    private int mCurrentSelected;
    private int position = 0;               //滚轮居中后的偏移量 向右为＋  向左为-
    /**
     * Row pitch factor: one row is marginAlpha * mMinTextSize tall, e.g. 1.8 * 22px = 39.6px.
     */
    private float marginAlpha = 1.8f;
    private boolean needAlpha = false;      //是否需要透明度渐变效果
    private boolean needBold = false;       //控制选中文字是否加粗显示
    private boolean needLine = true;        //是否需要显示上下两行横线
    private boolean needLoop = true;        //两端是否连接
    private boolean isInit = true;          //是否已经初始化
    private boolean needDrawRecw = true;    //显示中心矩形
    private int lineColor = 0x00000aaa;     //绘制线的颜色
    private boolean mEdgeFade = false;      //是否需要边缘渐变
    private String unitStr = "";            //单位文字
    /**
     * Vertical offset in px of the centered row from the view center, positive downward; doMove
     * pulls it back by one pitch whenever it passes half a pitch.
     */
    private float mMoveLen = 0;
    /**
     * Last y handed to doMove; a fling's positions start at 0, so doUp resets this to 0 before the
     * fling begins.
     */
    private float mLastDownY;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mMinVelocity;
    private int mMaxVelocity;
    private onSelectListener mSelectListener;
    private ValueAnimator mValueAnimator;
    private Interpolator mInterpolator;
    private Typeface typeface;

    private Shader mEdgeFadeShader;
    private int positionType = 0; // 0 居中  1 靠左
    private int mViewWidth, mViewHeight;
    int unitTextColor = 0xffcc0000;
    private Paint mUnitPaint;
    public static final float SPEED = 2; //滚动的速度

    public SmoothNumberPickerView(Context context) {
        super(context);
        init();
    }

    public SmoothNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 计算显示的字符串中长度最长的字符串
     */
    private void computeTextMaxWidth() {
        // Widest text is only needed to place the unit label or to left-align the text, so
        // nothing is measured otherwise.
        if (TextUtils.isEmpty(unitStr) && positionType != 1) {
            return;
        }

        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        // Keeps the first string with the most characters; ties keep the earlier index, and length
        // is counted in characters, not measured pixels.
        int index = 0;

        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(index).length() < mDataList.get(i).length()) {
                index = i;
            }
        }

        // The paint is created once, using whatever mMaxTextSize holds at that moment.
        if (mMaxTextPaint == null) {
            mMaxTextPaint = new Paint();
            mMaxTextPaint.setTextSize(mMaxTextSize);
        }
        mTextMaxWidth = mMaxTextPaint.measureText(mDataList.get(index));
    }

    /**
     * 计算VelocityTracker
     */
    private void countVelocityTracker() {
        // Velocity is in px per 500 ms, and that unit is what gets compared with the scaled fling
        // limits.
        mVelocityTracker.computeCurrentVelocity(500);//初始化速率的单位
        float yVelocity = mVelocityTracker.getYVelocity();//当前的速率
        if (Math.abs(yVelocity) > mMinVelocity) {
            // Fast flings are capped at half the maximum: with a maximum of 8000, a velocity of
            // 6000 becomes 4000, while 1000 stays 1000; either is halved again when passed to
            // fling.
            int velocity = yVelocity < 0 ? -mMaxVelocity : mMaxVelocity;
            velocity = velocity / 2;
            if (!(Math.abs(yVelocity) > mMaxVelocity / 2)) {
                velocity = (int) yVelocity;
            }
            // Clears mMoveLen and mLastDownY so the Scroller's positions, which start at 0, feed
            // doMove as deltas from a fresh origin.
            doUp();
            mScroller.fling(0, 0, 0, (int) (velocity * 0.5), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            // Too slow to fling, so the wheel just snaps the current offset back to the center.
            stopAnimation();
        }
    }

    /**
     * 按下
     */
    private void doDown(float y) {
        mLastDownY = y;
        mMoveLen = 0;
    }

    /**
     * 移动
     */
    private void doMove(float y) {
        // Example with a 39.6px pitch: an offset of 25 passes 19.8, so the list shifts down one
        // row and the offset becomes 25 - 39.6 = -14.6.
        mMoveLen += (y - mLastDownY);
        if (mMoveLen > marginAlpha * mMinTextSize / 2) {
            moveTailToHead();
            mMoveLen = mMoveLen - marginAlpha * mMinTextSize;
        } else if (mMoveLen < -marginAlpha * mMinTextSize / 2) {
            moveHeadToTail();
            mMoveLen = mMoveLen + marginAlpha * mMinTextSize;
        }
        // The listener is called on every move step, not only when the centered item changes.
        notifyValueChange();
        postInvalidate();
        mLastDownY = y;
    }

    /**
     * 松开
     */
    private void doUp() {
        // Drops any partial offset, so the centered row jumps to the exact center.
        mMoveLen = 0;
        mLastDownY = 0;
        notifyValueChange();
        postInvalidate();
    }


    /**
     * 绘制文字
     */
    private void drawData(Canvas canvas) {
        // 绘制选中的text文字
        if (needDrawRecw || needAlpha) {
            // setColor also sets the paint's alpha, which clears the alpha left from the previous
            // drawOtherText call, so the center row takes the alpha of its color.
            mPaint.setColor(mTextColor);
        } else {
            mPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        }

        // text居中绘制
        float scale = parabola(mMaxTextSize, mMoveLen);
        // parabola gives 1 at the center and falls to 0 once the offset reaches mMaxTextSize; an
        // offset of half mMaxTextSize gives 0.75, i.e. three quarters of the way from min to max
        // size.
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        mPaint.setFakeBoldText(needBold);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }
        float x = 0;
        if (positionType == 1) { //靠左
            // The paint aligns text to the center, so a center at half the widest width puts the
            // left edge of the widest item at x = 0 before the position shift.
            x = (float) mTextMaxWidth / 2;
        } else {
            x = (float) (mViewWidth / 2.0);//居中
        }
        float y = (float) (mViewHeight / 2.0 + mMoveLen);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Moves the baseline so the midpoint of the font's top and bottom sits on y, centering the
        // glyphs vertically.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // Once the center row has moved more than half a pitch, it is drawn with a fixed size of
        // 50 and alpha 120.
        if (Math.abs(mMoveLen) > mMinTextSize * marginAlpha * 0.5) {
            // 滑出中心区域后缩小并变淡
            mPaint.setTextSize(50);
            mPaint.setAlpha(120);
        }
        canvas.drawText(mDataList.get(mCurrentSelected), x + position, baseline, mPaint);

        //可显示的条目数
        data_offset = mDataList.size() * marginAlpha * mMinTextSize > getHeight() ? Math.round(getHeight() / (marginAlpha * mMinTextSize)) : mDataList.size();

        // 绘制上方data
        if (needLoop) {
            // For 8 rows this draws 4 above and 3 below (i < round(4.0)); for 7 it draws 3 and 3.
            // Because the center index is size/2 and the row count never exceeds size, the indexes
            // stay inside the list.
            for (int i = 1; i <= data_offset / 2; i++) {
                drawOtherText(canvas, i, -1);
            }
            // 绘制下方data
            for (int i = 1; i < Math.round(data_offset * 1.0 / 2); i++) {
                drawOtherText(canvas, i, 1);
            }
        } else {
            //上方数据
            for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
                drawOtherText(canvas, i, -1);
            }
            // 绘制下方data
            for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
                drawOtherText(canvas, i, 1);
            }
        }
    }

    /**
     * @param canvas  画布
     * @param position 距中间的偏移量
     * @param type    如果是-1则向上绘制，1向下绘制
     */
    private void drawOtherText(Canvas canvas, int position, int type) {
        // Distance from the center; dragging down (positive mMoveLen) brings upper rows closer.
        // E.g. row 1 above with pitch 39.6 and offset 10 is 29.6px away.
        float d = marginAlpha * mMinTextSize * position + type * mMoveLen;
        float scale = parabola((float) mMaxTextSize, d);
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        // Alpha goes from 120 at scale 0 to 255 at scale 1, following the same curve as the size.
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        float y = (float) (mViewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        float x = 0;
        if (positionType == 1) { //靠左
            x = (float) mTextMaxWidth / 2;
        } else {
            x = (float) (mViewWidth / 2.0);//居中
        }

        // The parameter shadows the field, so this.position is the horizontal shift set by
        // setPosition, and the parameter picks the row.
        canvas.drawText(mDataList.get(mCurrentSelected + type * position), x + this.position, baseline, mPaint);
    }

    /**
     * 初始化
     */
    private void init() {
        mDataList = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
        // Sample items show only in the layout editor.
        if (isInEditMode()) {
            mDataList.add("2000");
            mDataList.add("3000");
            mDataList.add("4000");
            mDataList.add("5000");
        }

        // Values are in sp; sp2px truncates them to whole pixels.
        setMaxTextSize(25);
        setMinTextSize(22);
        mInterpolator = new DecelerateInterpolator();
        mScroller = new Scroller(getContext(), new DecelerateInterpolator(), true);
        mMaxVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // Half the system minimum, so slower releases still count as flings.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() / 2;
    }

    /**
     * 移动头数据到尾部
     */
    private void moveHeadToTail() {
        // In loop mode the list rotates left, so the item after the fixed center index becomes the
        // center; e.g. [a,b,c,d,e] with center c becomes [b,c,d,e,a], centering d.
        if (needLoop) {
            String head = mDataList.get(0);
            mDataList.remove(0);
            mDataList.add(head);
        } else {
            // Without looping the index stops at the last item.
            if (mCurrentSelected < (mDataList.size() - 1)) {
                mCurrentSelected++;
            }
        }
    }

    /**
     * 移动尾部数据到头部
     */
    private void moveTailToHead() {
        if (needLoop) {
            String tail = mDataList.get(mDataList.size() - 1);
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0, tail);
        } else {
            // Without looping the index stops at the first item.
            if (mCurrentSelected > 0) {
                mCurrentSelected--;
            }
        }
    }

    /**
     * 滚动显示的值发生改变，将值回调
     */
    private void notifyValueChange() {
        performSelect();
    }


    /**
     * 抛物线
     *
     * @param zero 零点坐标
     * @param x    偏移量
     */
    private float parabola(float zero, float x) {
        // Example: zero 25, x 12.5 gives 1 - 0.25 = 0.75; any |x| of 25 or more gives 0 instead of
        // a negative value.
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    /**
     * 执行选择回调
     */
    private void performSelect() {
        if (mSelectListener != null) {
            // Sends the string now at the center, whether or not it differs from the last one
            // sent.
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    /**
     * 执行动画
     */
    private void stopAnimation() {
        // Starts from the offset within a single pitch: 50 with a 39.6 pitch starts at 10.4, and
        // Java's float % keeps the sign.
        mValueAnimator = ValueAnimator.ofFloat(mMoveLen % (marginAlpha * mMinTextSize), 0);
        mValueAnimator.setDuration(666);
        mValueAnimator.setInterpolator(mInterpolator);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the offset straight into mMoveLen and redraws, without going
                // through doMove, so no row shift happens during the snap.
                mMoveLen = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the drag origin, so a later fling measures from 0.
                mLastDownY = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mValueAnimator.start();
        // The listener is called once when the snap begins, not when it ends.
        notifyValueChange();
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs while a fling is active; each doMove posts a redraw, which brings the next
        // computeScroll call and keeps the fling going.
        if (mScroller.computeScrollOffset()) {
            // Reaching the fling's end position hands over to the snap animation.
            if (mScroller.getCurrY() == mScroller.getFinalY()) { // 已经执行完毕
                stopAnimation();
            } else {
                int y = (int) mScroller.getCurrY();
                doMove(y);
            }
        }
    }


    public String getCurrentSelectedStr() {
        return mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A copy, so the rectangle's color does not change mPaint.
        Paint p = new Paint(mPaint);
        if (needDrawRecw) {
            p.setColor(getResources().getColor(android.R.color.darker_gray));
            // The band is one pitch tall and centered vertically, matching the zone that doMove
            // treats as the center row.
            canvas.drawRect(0, (mViewHeight / 2) - (marginAlpha * mMinTextSize / 2), mViewWidth, (mViewHeight / 2) + (marginAlpha * mMinTextSize / 2), p);
        }

        if (mEdgeFade) {
            if (mEdgeFadeShader == null) {
                // The gradient uses the height at the first draw and is kept after that.
                mEdgeFadeShader = new LinearGradient(0, 0, 0, getHeight(), new int[]{0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFFFFFFFF}, new float[]{0, 0.25f, 0.75f, 1f}, Shader.TileMode.CLAMP);
            }
            mPaint.setShader(mEdgeFadeShader);
        }

        // isInit and a non-empty list gate drawing; nothing here clears isInit.
        if (isInit && !mDataList.isEmpty()) {
            drawData(canvas);
        }

        if (needLine) {
            // Uses the same paint as the text, so an edge-fade shader set above also applies to
            // these lines.
            mPaint.setColor(lineColor);
            //绘中间下面的线
            canvas.drawLine(0, (mViewHeight / 2) + (marginAlpha * mMinTextSize / 2), mViewWidth, (mViewHeight / 2) + (marginAlpha * mMinTextSize / 2), mPaint);
            //绘中间上面的线
            canvas.drawLine(0, (mViewHeight / 2) - (marginAlpha * mMinTextSize / 2), mViewWidth, (mViewHeight / 2) - (marginAlpha * mMinTextSize / 2), mPaint);
        }

        if (!TextUtils.isEmpty(unitStr)) {
            if (mUnitPaint == null) {
                mUnitPaint = new Paint();
                mUnitPaint.setAntiAlias(true);
                mUnitPaint.setColor(unitTextColor);
                mUnitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics()));
            }

            // Centers the unit label vertically by the midpoint of its own font's top and bottom.
            Paint.FontMetrics fm = mUnitPaint.getFontMetrics();

            if (positionType == 1) {
                canvas.drawText(unitStr, position + mTextMaxWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), mViewHeight / 2 - (fm.top + fm.bottom) / 2, mUnitPaint);
            } else {
                // In centered mode (mViewWidth + mTextMaxWidth) / 2 is the right edge of the
                // widest item, so the unit begins 15dp past it, shifted by position.
                canvas.drawText(unitStr, position + (mViewWidth + mTextMaxWidth) / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), mViewHeight / 2 - (fm.top + fm.bottom) / 2, mUnitPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached size is what drawing uses for the center and the row band.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventY = event.getY();
        // The tracker is obtained once and then reused across gestures.
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap animation and any fling, so the wheel follows the
                // finger right away.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                mScroller.forceFinished(true);
                doDown(eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(eventY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled like a release, so the wheel still flings or snaps.
                countVelocityTracker();
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }


    /**
     * 数据更新
     *
     * @param data List<String>
     */
    public void setData(List<String> data) {
        // -1 selects the middle item.
        setData(data, -1);
    }

    public <T> void setDataCopyList(List<T> data, T selected) {
        List<String> d = new ArrayList<>();
        for (T t : data) {
            d.add(t.toString());
        }
        // Items are compared by their toString text, so the selection is the first item whose
        // string equals selected's string.
        setData(d, selected.toString());
    }

    public void setEdgeFade(boolean edgeFade) {
        this.mEdgeFade = edgeFade;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        postInvalidate();
    }

    public void setMarginAlpha(float marginAlpha) {
        this.marginAlpha = marginAlpha;
    }

    public void setMaxTextSize(float maxTextSize) {
        this.mMaxTextSize = sp2px(maxTextSize);
    }

    public void setMinTextSize(float minTextSize) {
        this.mMinTextSize = sp2px(minTextSize);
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
        this.needLine = needLine;
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
        postInvalidate();
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.mSelectListener = onSelectListener;
    }

    /**
     * 设置文字居中后的偏移量
     * @param offset 单位sp
     */
    public void setPosition(int offset) {
        // Horizontal shift in px applied to every row and to the unit label.
        this.position = sp2px(offset);
    }

    public void setPositionType(int type) {
        this.positionType = type;
        // Left alignment needs the widest width, so it is measured again here.
        computeTextMaxWidth();
    }

    /**
     * 选择
     *
     * @param selected 选中的下标
     */
    public void setSelected(int selected) {
        // Outside loop mode this sets the index directly, without checking bounds; in loop mode
        // the list is rotated so the item sits at the center.
        if (needLoop) {
            // The index refers to the list's current rotated order, not the order first passed to
            // setData.
            setData(mDataList, selected);
        } else {
            mCurrentSelected = selected;
        }
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.mPaint.setTextAlign(textAlign);
        postInvalidate();
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setTextNeedAlpha(boolean textNeedAlpha) {
        this.needAlpha = textNeedAlpha;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        postInvalidate();
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
        computeTextMaxWidth();
    }

    public void setUnitTextColor(int color) {
        this.unitTextColor = color;
        postInvalidate();
    }

    public int sp2px(float spValue) {
        // The cast truncates: 22.7px becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getContext().getResources().getDisplayMetrics());
    }

    public void setData(List<String> data, int selected) {
        // Working on a copy means the rotations never reorder the caller's list.
        this.mDataList = new ArrayList<>(data);
        computeTextMaxWidth();
        // Loop mode keeps this center index for good; in non-loop mode it is replaced below.
        mCurrentSelected = data.size() / 2;
        if (selected < 0) {
            selected = data.size() / 2;
        }

        // Indexes past the end clamp to the last item. With an empty list selected ends at -1: no
        // rotation happens in loop mode, and without looping the index becomes -1.
        if (selected > (data.size() - 1)) {
            selected = data.size() - 1;
        }

        // Example: [a,b,c,d,e], center 2, selected 4 means 2 head-to-tail moves, giving
        // [c,d,e,a,b] with e at index 2.
        if (needLoop) {
            // 将data和selected变化，使selected位于中间，这样滑动时可以循环
            if (selected > mCurrentSelected) {
                int step = selected - mCurrentSelected;
                for (int i = 0; i < step; i++) {
                    moveHeadToTail();
                }
            } else if (selected < mCurrentSelected && selected >= 0) {
                int step = mCurrentSelected - selected;
                for (int i = 0; i < step; i++) {
                    moveTailToHead();
                }
            }
        } else {
            mCurrentSelected = selected;
        }

        postInvalidate();
    }

    public void setData(List<String> data, Object selected) {
        // An item not found gives -1, which selects the middle.
        setData(data, data.indexOf(selected));
    }

    /**
     * 滚动选择回调
     */
    public interface onSelectListener {
        void onSelect(String text);
    }

}
