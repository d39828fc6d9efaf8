/*
 * A horizontally scrollable column chart. It shows either today's half-hour activity values as
 * columns, or, in sleep mode, one night's sleep segments as a proportional horizontal band.
 * setDataType and setSleepDataType pick the mode: values 0 to 3 rebuild the column list from
 * today's stored device records through setSportData, while 4 loads a SleepData's JSON detail.
 * onDraw then paints whichever mode is active. Column geometry comes from computeIndicateLoc,
 * which writes into the shared mIndicateLoc rectangle for drawing and for scroll targets. Drags
 * and flings drive an OverScroller whose offsets are applied in computeScroll and onOverScrolled,
 * which also report the centred column to an OnScaleListener; sleep mode ignores touches.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.IntegerRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideColumnChartView extends View {
    final String TAG = SlideColumnChartView.class.getSimpleName();
    /**
     * Runs flings, spring-backs and programmatic scrolls; computeScroll applies its offsets frame
     * by frame.
     */
    private OverScroller mOverScroller;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Created on the first touch event and recycled on ACTION_UP or ACTION_CANCEL, so it is null
     * between gestures.
     */
    private VelocityTracker mVelocityTracker;

    // the flag of drag
    private boolean mIsDragged;

    // the flag of aligning
    private boolean mIsAutoAlign = true;

    //the flag of draw text under columns
    private boolean mIsWithText = true;

    // the color of indicator
    private int mIndicateColor;

    private int mCloumnColor;

    // the color of text
    private int mTextColor;

    // the start of the range
    private int mBeginRange;

    // the end of the range
    private int mEndRange;

    // the width of indicator
    private int mIndicateWidth;

    // the padding of indicator
    private int mIndicatePadding;

    // the size of text
    private float mTextSize;

    // the align of content in vertical line
    private int mGravity;

    // the scale value to control the height of indicator under the text
    private float mIndicateScale;

    // the top of the current column
    private float mIndicateHeight;

    // the rectangle of every indicator
    private Rect mIndicateLoc;

    // the x of the last touch event
    private int mLastMotionX;

    /**
     * X of the ACTION_DOWN event; ACTION_UP compares it with the release X to detect a tap.
     */
    private int mDownX;

    // the width of the whole content
    private int mInnerWidth;

    /**
     * Set through setClickListener; while null, taps are ignored.
     */
    private onChartClickListener mClickListener;

    public void setClickListener(onChartClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Interface to listen for a scale changed.
     */
    public interface OnScaleListener {
        /**
         * Called when a scale has changed.
         *
         * @param scale selected scale
         */
        void onScaleChanged(int scale);
    }

    // the listener will be triggered when selected items being changed
    private OnScaleListener mListener;

    /**
     * One entry per half-hour slot from midnight for the current sport metric; null when today has
     * no records.
     */
    private List<CloumnChartItemData> mData;
    private Paint mIndicatePaint;
    private Paint.FontMetricsInt mFontMetrics;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mSleepPaint;

    private float mScalleY;
    private int mWidth;
    private int mHeight;

    /**
     * Largest single-slot value; drawIndicate scales every column height against it.
     */
    private int mMax;


    /**
     * One seventh of the view height, recomputed on each onDraw; sleep mode uses it as the side
     * and bottom margin.
     */
    private int mMargin;

    private float mRadius;

    JSONObject sleepItem;
    SleepData sleepData;
    /**
     * Day total for the current mode: the last cumulative record value for sport metrics, or the
     * sleep time in sleep mode.
     */
    private int totalCount;
    private String unit;

    private int mGoal;
    private String mUnit = "";
    /**
     * Stays -1 until a mode is chosen, and onDraw draws nothing while it does; 0 to 3 select a
     * sport metric, 4 selects sleep.
     */
    private int dataType = -1;
    /**
     * The mode before the latest change, used to decide whether switching needs a scroll reset.
     */
    private int lastType = 0;
    /**
     * Parsed sleep detail; it keeps its previous value when new detail fails to parse or the
     * record is null.
     */
    private JSONArray sleepArray;


    public SlideColumnChartView(Context context) {
        this(context, null);
    }

    public SlideColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads styled attributes by index, each falling back to the given default, with the dimension
     * defaults taken as raw pixel numbers; gravity comes from the platform attribute with BOTTOM
     * as fallback.
     */
    public SlideColumnChartView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        // 获取TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideColumnChartView);

        // 获取属性值
        mIndicateColor = typedArray.getColor(2, Color.BLACK);
        mTextColor = typedArray.getColor(6, Color.GRAY);
        mTextSize = typedArray.getDimension(7, 18);
        mBeginRange = typedArray.getInt(0,
                0);
        mEndRange = typedArray.getInt(1,
                100);
        mIndicateWidth = (int) typedArray.getDimension(
                4, 5);
        mIndicatePadding = (int) typedArray.getDimension(
                3, 15);
        typedArray.recycle();

        // 获取Gravity
        typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        mGravity = typedArray.getInt(typedArray.getIndex(0), Gravity.BOTTOM);
        typedArray.recycle();

        // Caps a full-height bar at 60% of the column area, leaving room above it for the value
        // text.
        mIndicateScale = 0.6f;
        initValue();
    }


    /**
     * init values
     */
    private void initValue() {
        // Runs while dataType is still -1, so the metric switch matches no case and every column
        // count stays zero until a mode is set.
        setSportData();
        mOverScroller = new OverScroller(getContext());
        // Lets drags pass the edges before spring-back pulls the content into range.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        final ViewConfiguration configuration = ViewConfiguration
                .get(getContext());
        // Touch slop and fling velocity limits scaled for the device; onTouchEvent uses all three.
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mIndicatePaint = new Paint();
        mIndicatePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mIndicatePaint.setStrokeCap(Paint.Cap.ROUND);
        mIndicatePaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setTextSize(1);
        mLinePaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mSleepPaint = new Paint();
        mSleepPaint.setAntiAlias(true);
        mSleepPaint.setStyle(Paint.Style.FILL);

        // Scratch rectangle shared by the geometry helpers; read it right after computeIndicateLoc
        // fills it, since the next call overwrites it.
        mIndicateLoc = new Rect();
    }

    // when slide to the end
    public void slideToEnd() {
        if (mData != null && mData.size() > 0) {
            // Shows the last screenful of columns. With 48 columns of 35 px in a 1080 px view,
            // 1080 / 35 = 30 columns fit, so the target is position 18. With fewer columns than
            // fit, the position is negative and smoothScrollTo ignores it.
            smoothScrollTo(mData.size() - getWidth() / getIndicateWidth());
        }
    }

    // according to different types to display different data
    public void setDataType(int newType) {
        // The previous mode is kept so that entering sleep resets the scroll once and leaving
        // sleep jumps to the newest columns.
        this.lastType = this.dataType;
        this.dataType = newType;
        if (newType == 4) {
            if (lastType != 4) {
                smoothScrollTo(0);
            }
            setSleepData();
            invalidate();
        } else {
            setSportData();
            // Before layout the width is zero, so no visible span can be computed and the view
            // starts from the left instead.
            if (getWidth() <= 0) {
                smoothScrollTo(0);
            } else if (lastType == 4) {
                slideToEnd();
            }
            invalidate();
        }
    }

    /**
     * Same as switching to mode 4, but draws the given record instead of loading today's.
     */
    public void setSleepDataType(SleepData sleepData) {
        this.lastType = this.dataType;
        this.dataType = 4;
        if (lastType != 4) {
            smoothScrollTo(0);
        }
        setSleepData(sleepData);
        invalidate();
    }

    /**
     * Rebuilds mData from today's device records. Each half-hour slot from midnight holds the
     * increase of a cumulative metric since the previous matched record.
     */
    public void setSportData() {
        setGoalandUnit();
        long currentTimeMillis = System.currentTimeMillis();
        long dayStart = TimeUtil.getNowLongDayStart();
        long dayEnd = dayStart + 1000 * 60 * 60 * 24;
        List<DevSport> datas = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(
                "" + SharedPreferenceUtils.getInstance().getUserId(),
                dayStart,
                dayEnd,
                SharedPreferenceUtils.getInstance().getBlueAddress()
        );

        if (datas != null && datas.size() > 0) {
            // endTime limits which slots are kept. Normally it is the half-hour time returned for
            // now. In the first four hours it is 04:00, giving nine slots from 00:00 to 04:00
            // inclusive. In the last four hours it is the day end, keeping all 48.
            long halfHourTime = DataManagerFactory.getInstance().getDevSportDataManager().getHalfHourTime(currentTimeMillis);
            long startTime = halfHourTime - 1000 * 60 * 60 * 4;
            long endTime = halfHourTime;
            if (currentTimeMillis < dayStart + 1000 * 60 * 60 * 4) {
                startTime = dayStart;
                endTime = dayStart + 1000 * 60 * 60 * 4;
            } else if (currentTimeMillis > dayEnd - 1000 * 60 * 60 * 4) {
                startTime = dayEnd - 1000 * 60 * 60 * 4;
                endTime = dayEnd;
            }
            mData = new ArrayList<>();
            L.e("rd95", "setSportData: start = " + startTime + ";end =" + endTime + ";now=" + currentTimeMillis);
            CloumnChartItemData itemData = null;
            int maxCount = 0;
            int pos = 0;
            int countTmp = 0;
            int tmp = 0;
            // Records are consumed in order. pos only advances when a slot's time equals the start
            // of the record at pos, so records must be sorted and must match slot starts.
            for (int i = 0; i < 48; i++) {
                long time = dayStart + (1000 * 60 * 30 * i);
                itemData = new CloumnChartItemData(0, TimeUtil.long2String(time, "HH:mm"));
                if (time == datas.get(pos).getStartSecs()) {
                    switch (dataType) {
                        case 0:
                            // Stored values are cumulative, so a column is the difference from the
                            // previous matched record: walk steps of 300 and then 450 give columns
                            // of 300 and 150.
                            countTmp = datas.get(pos).getWalkSteps() - tmp;
                            tmp = datas.get(pos).getWalkSteps();
                            mCloumnColor = getResources().getColor(R.color.no_step);
                            break;
                        case 1:
                            countTmp = datas.get(pos).getDistance() - tmp;
                            tmp = datas.get(pos).getDistance();
                            // The distance difference is converted through UnitUtil.getDistancem
                            // and truncated to int.
                            countTmp = (int) UnitUtil.getDistancem(countTmp);
                            mCloumnColor = getResources().getColor(R.color.distance);
                            break;
                        case 2:
                            countTmp = datas.get(pos).getDuration() - tmp;
                            tmp = datas.get(pos).getDuration();
                            mCloumnColor = getResources().getColor(R.color.duration);
                            break;
                        case 3:
                            countTmp = datas.get(pos).getCalories() - tmp;
                            tmp = datas.get(pos).getCalories();
                            mCloumnColor = getResources().getColor(R.color.calories);
                            break;
                    }
                    if (countTmp > maxCount) {
                        maxCount = countTmp;
                    }
                    itemData.setCount(countTmp);
                    pos++;
                    // After the last record, its cumulative value becomes the day total. pos wraps
                    // to 0, so later slots compare against the first record again.
                    if (pos == datas.size()) {
                        totalCount = tmp;
                        pos = 0;
                    }
                }
                // Slots after endTime are built but not added, which bounds the column count.
                if (time <= endTime) {
                    mData.add(itemData);
                }
            }
            mMax = maxCount;
            mEndRange = mData.size();
            // Content width; for example, 9 columns of 35 px give 315 px.
            mInnerWidth = (mEndRange - mBeginRange) * getIndicateWidth();
        } else {
            // With no records mData is null, and onDraw then draws only the baseline.
            mData = null;
            totalCount = 0;
        }
    }

    /**
     * Loads today's sleep record, keyed by user id, day start in seconds and device address, then
     * parses its detail JSON.
     */
    private void setSleepData() {
        totalCount = 0;
        sleepData = (SleepData) DataManagerFactory.getInstance().getSleepDataManager().getData(
                SleepData.class,
                new String[]{
                        "" + SharedPreferenceUtils.getInstance().getUserId(),
                        "" + (TimeUtil.getNowLongDayStart() / 1000),
                        SharedPreferenceUtils.getInstance().getBlueAddress()
                }
        );
        if (sleepData != null) {
            try {
                sleepArray = new JSONArray(sleepData.getSleepDetail());
            } catch (JSONException e) {
            }
        }
        setGoalandUnit();
    }

    /**
     * Uses the given record instead of querying; a null record makes drawSleepChart return early.
     */
    private void setSleepData(SleepData newSleepData) {
        totalCount = 0;
        sleepData = newSleepData;
        if (sleepData != null) {
            try {
                sleepArray = new JSONArray(sleepData.getSleepDetail());
            } catch (JSONException e) {
            }
        }
        setGoalandUnit();
    }

    /**
     * Takes the goal and unit label for the current dataType from preferences; any other value
     * keeps the previous goal and unit.
     */
    private void setGoalandUnit() {
        switch (dataType) {
            case 0:
                mGoal = SharedPreferenceUtils.getInstance().getGoalStep();
                mUnit = getContext().getString(R.string.CE_Step);
                break;
            case 1:
                mGoal = SharedPreferenceUtils.getInstance().getGoalCalorie();
                mUnit = getContext().getString(R.string.CE_Calories);
                break;
            case 2:
                mGoal = SharedPreferenceUtils.getInstance().getGoalDistance();
                mUnit = getContext().getString(R.string.Comment_Distance);
                break;
            case 3:
                mGoal = SharedPreferenceUtils.getInstance().getGoalDuration();
                mUnit = getContext().getString(R.string.Comment_Time);
                break;
            case 4:
                mGoal = SharedPreferenceUtils.getInstance().getGoalSleep();
                mUnit = getContext().getString(R.string.Comment_Sleep);
                break;
        }


    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        // overScrollBy only reports the clamped position to this method, so the offset is applied
        // here. During an animation it is set directly and onScrollChanged is called by hand;
        // otherwise scrollTo applies it.
        if (!mOverScroller.isFinished()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();
            setScrollX(scrollX);
            onScrollChanged(scrollX, scrollY, oldX, oldY);
        } else {
            super.scrollTo(scrollX, scrollY);
        }
        if (mListener != null) {
            // Reports the centred column, shifted by mBeginRange, after every scroll step.
            onScaleChanged(computeSelectedPosition() + mBeginRange);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The maximum scroll offset serves as the horizontal scroll range for the framework.
        return getMaximumScroll();
    }

    @Override
    public void computeScroll() {
        // Each animation frame moves by the scroller's delta through overScrollBy. It passes the
        // horizontal range, a vertical range of 0 and one view width of horizontal over-scroll,
        // then schedules the next frame until computeScrollOffset returns false.
        if (mOverScroller.computeScrollOffset()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();

            final int x = mOverScroller.getCurrX();
            final int y = mOverScroller.getCurrY();

            final int range = getMaximumScroll();
            final int overscroll = 0;
            overScrollBy(x - oldX, y - oldY, oldX, oldY, range, overscroll, getWidth(), 0, false);

            invalidateView();
        }
    }

    /**
     * A method to get which scale is being selected.
     *
     * @return the count position of selected units
     */
    public int computeSelectedPosition() {
        // Adding half a column makes the nearest column win. scrollX 100, minimum scroll 5 and 35
        // px columns give 100 - 5 + 17 = 112; after clamping to 0..mInnerWidth, 112 / 35 = column
        // 3.
        final int position = getScrollX() - getMinimumScroll() + getIndicateWidth() / 2;
        return Math.max(0, Math.min(mInnerWidth, position)) / getIndicateWidth();
    }

    public void fling(int velocityX) {
        // Flings between the minimum and maximum scroll, allowing half the view width of
        // horizontal over-fling.
        mOverScroller.fling(getScrollX(), getScrollY(), velocityX, 0,
                getMinimumScroll(), getMaximumScroll(), 0, 0, getWidth() / 2, 0);

        invalidateView();
    }

    public void invalidateView() {
        // postInvalidateOnAnimation ties the redraw to the next display frame on versions that
        // have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    public boolean isAutoAlign() {
        return mIsAutoAlign;
    }

    public boolean isWithText() {
        return mIsWithText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a mode is chosen.
        if (dataType == -1) return;
        mWidth = getWidth();
        mHeight = getHeight();
        // A 700 px tall view gives a 100 px margin.
        mMargin = mHeight / 7;
        mScalleY = mMargin * 3F / mMax;
        mRadius = mMargin - Utils.dp2px(16);
        int saved;
        if (dataType == 4) {
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.OVERLAY);
            drawSleepChart(canvas);
        } else {
            saved = canvas.save();
            for (int i = 0; mData != null && i < mData.size(); i++) {
                drawIndicate(canvas, i);
            }
            // The baseline sits three indicator widths above the bottom of column 0's area and
            // spans the whole content width.
            computeIndicateLoc(mIndicateLoc, 0);
            canvas.drawLine(0, mIndicateLoc.bottom - mIndicateWidth * 3, mInnerWidth, mIndicateLoc.bottom - mIndicateWidth * 3, mLinePaint);
            canvas.restoreToCount(saved);
        }
    }

    /**
     * Each JSON object holds one key, the segment type, mapped to its duration. Segments are laid
     * out left to right, and each takes the share of the width between the margins that its
     * duration has of the total sleep time.
     */
    private void drawSleepChart(Canvas canvas) {
        if (sleepArray == null || sleepData == null) {
            return;
        }
        float startWidth = mMargin;
        for (int x = 0; x < sleepArray.length(); x++) {
            String type = "";
            int sleep_time;
            try {
                sleepItem = sleepArray.getJSONObject(x);
                // Only the first key of each object is read.
                type = (String) sleepItem.keys().next();
                sleep_time = sleepItem.getInt(type);
            } catch (JSONException e) {
                // A malformed entry counts as zero duration with an empty type, so it adds no
                // width.
                sleep_time = 0;
            }

            // For example, 120 of 480 in a 1080 px view with 100 px margins takes 25% of 880 px,
            // which is 220 px.
            float percent = sleep_time * 1F / sleepData.getSleepTime();
            float temp = mWidth - mMargin * 2;
            if (type.equals("8")) {
                mSleepPaint.setColor(getResources().getColor(R.color.sleep_deep));
            } else {
                mSleepPaint.setColor(getResources().getColor(R.color.sleep_light));
            }
            mSleepPaint.setStrokeWidth(temp * percent);
            // Each segment is a vertical line whose stroke width equals the segment width, centred
            // in its slot. Type "8" starts at 0.3 of (height + margin) and others at 0.5; both end
            // one margin above the bottom.
            canvas.drawLine(startWidth + temp * percent / 2, (mHeight + mMargin) * (type.equals("8") ? 0.3F : 0.5F),
                    startWidth + temp * percent / 2, mHeight - mMargin, mSleepPaint);
            startWidth += temp * percent;
        }
        // The shared text paint is reconfigured here for the time labels; drawText and
        // drawIndicate reset colour, size and alignment before using it.
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(Utils.dp2px(10));
        mTextPaint.setStrokeWidth(10);
        mTextPaint.setTextAlign(Align.LEFT);
        // Start and end times are stored in seconds and multiplied by 1000 for formatting.
        canvas.drawText(TimeUtil.long2String(sleepData.getStartTime() * 1000L, "HH:mm"), mMargin, mHeight - mMargin / 2, mTextPaint);
        mTextPaint.setTextAlign(Align.RIGHT);
        canvas.drawText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "HH:mm"), mWidth - mMargin, mHeight - mMargin / 2, mTextPaint);
        totalCount = sleepData.getSleepTime();
    }

    // draw the text of every fifth indicator
    private void drawText(Canvas canvas, int i, String text) {
        if (i % 5 != 0) {
            return;
        }
        computeIndicateLoc(mIndicateLoc, i);
        int textHeight = computeTextHeight();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Align.CENTER);
        int x = (mIndicateLoc.left + mIndicateLoc.right) / 2;
        int y = mIndicateLoc.bottom + textHeight;
        if (!isAlignTop()) {
            int top = mIndicateLoc.top;
            // getTextBounds overwrites the shared mIndicateLoc, which is why the column top was
            // saved first. The bounds' top is negative, so y lands above the column top by half
            // the text's ascent.
            mTextPaint.getTextBounds(text, 0, text.length(), mIndicateLoc);
            y = mIndicateLoc.top / 2 + top;
        }
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In sleep mode the gesture is not consumed and nothing scrolls.
        if (dataType == 4) {
            return false;
        }
        initVelocityTrackerIfNotExists();
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a running animation counts as an immediate drag: the animation
                // stops and the parent is kept from intercepting.
                mIsDragged = !mOverScroller.isFinished();
                if (mIsDragged && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }

                mLastMotionX = (int) event.getX();
                mDownX = mLastMotionX;
                break;
            case MotionEvent.ACTION_MOVE:
                final int currentX = (int) event.getX();
                int deltaX = mLastMotionX - currentX;
                // Once movement passes the touch slop, dragging starts and the slop is subtracted
                // so the content does not jump; a 20 px move with an 8 px slop scrolls 12 px.
                if (!mIsDragged && Math.abs(deltaX) > mTouchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    mIsDragged = true;

                    if (deltaX > 0) {
                        deltaX -= mTouchSlop;
                    } else {
                        deltaX += mTouchSlop;
                    }
                }

                if (mIsDragged) {
                    mLastMotionX = currentX;
                    // At or past an edge the step is damped to 70% and truncated by the int
                    // compound assignment, so 10 px becomes 7.
                    if (getScrollX() <= 0 || getScrollX() >= getMaximumScroll()) {
                        deltaX *= 0.7;
                    }
                    final int range = getMaximumScroll();
                    // Allows up to one view width of over-scroll. When overScrollBy reports a
                    // clamp, the velocity history is cleared so the release cannot fling from
                    // stale samples.
                    if (overScrollBy(deltaX, 0, getScrollX(), getScrollY(), range, 0, getWidth(), 0, true)) {
                        mVelocityTracker.clear();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A release at the exact down X counts as a click, even after dragging away and
                // back.
                if (mDownX == (int) event.getX()) {
                    if (mClickListener != null) {
                        mClickListener.onChartClick();
                    }
                }
                if (mIsDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    final int initialVelocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(initialVelocity) > mMinimumVelocity) {
                        // Velocity is negated because the scroll offset grows as the finger moves
                        // left.
                        fling(-initialVelocity);
                    } else {
                        // Too slow to fling, so the content springs back if it is over-scrolled.
                        sprintBack();
                    }
                }

                mIsDragged = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Springs back only if no fling is running.
                if (mIsDragged && mOverScroller.isFinished()) {
                    sprintBack();
                }

                mIsDragged = false;
                recycleVelocityTracker();
                break;
        }

        return true;
    }

    /**
     * Returns half the rendered width of the mBeginRange number when text is shown, else 0.
     * computeIndicateLoc shifts every column right by this amount, and it is also the minimum
     * scroll.
     */
    private int getStartOffsets() {
        if (mIsWithText) {
            String content = String.valueOf(mBeginRange);
            return (int) mTextPaint.measureText(content, 0, content.length()) / 2;
        } else {
            return 0;
        }
    }

    /**
     * A method to get the maximum value of scroll range.
     *
     * @return scroll range
     */
    private int getMaximumScroll() {
        // Negative when the content is narrower than the view.
        return mInnerWidth - getWidth();
    }

    /**
     * A method to get the minimum value of scroll range.
     *
     * @return scroll range
     */
    private int getMinimumScroll() {
        return getStartOffsets();
    }

    /**
     * set the align of content
     *
     * @param gravity align of content
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidateView();
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private boolean isAlignTop() {
        // A bit test, so combined gravities that include TOP also count as top aligned.
        return (mGravity & Gravity.TOP) == Gravity.TOP;
    }

    private void onScaleChanged(int threshold) {
        if (mListener != null) {
            mListener.onScaleChanged(threshold);
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // compute the drawing rectangle of indicator
    private void computeIndicateLoc(Rect loc, int i) {
        // Column i spans i * width to (i + 1) * width, shifted right by the start offset.
        // Vertically it covers the padded height, minus one text height at the bottom under top
        // gravity or at the top otherwise. For i = 2, 35 px columns and an offset of 5, left is 75
        // and right is 110.
        if (loc == null) {
            return;
        }

        final int height = getHeight();
        final int width = getIndicateWidth();
        int left = i * width;
        int right = left + width;
        int top = getPaddingTop();
        int bottom = height - getPaddingBottom();

        if (mIsWithText) {
            int computeTextHeight = computeTextHeight();

            if (isAlignTop()) {
                bottom -= computeTextHeight;
            } else {
                top += computeTextHeight;
            }
        }

        int offsets = getStartOffsets();
        loc.set(left + offsets, top, right + offsets, bottom);
    }

    // computing the height of text by fontmetrics
    private int computeTextHeight() {
        FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this is the full line height.
        return (int) (fm.descent - fm.ascent);
    }

    private int getIndicateWidth() {
        // The defaults of 5 px plus 15 px of padding on each side give 35 px per column.
        return mIndicateWidth + mIndicatePadding + mIndicatePadding;
    }

    /**
     * draw single indicator
     *
     * @param canvas controller of drawing the chart
     * @param i      current count position of content
     */
    private void drawIndicate(Canvas canvas, int i) {
        computeIndicateLoc(mIndicateLoc, i);
        final int left = mIndicateLoc.left + mIndicatePadding;
        final int right = mIndicateLoc.right - mIndicatePadding;
        final int top = mIndicateLoc.top;
        final int bottom = mIndicateLoc.bottom;
        // Forces bottom gravity, so later computeIndicateLoc calls reserve text height at the top;
        // setGravity also schedules another redraw.
        setGravity(Gravity.BOTTOM);

        // Bar top: with bottom 600, top 40, indicator width 5 and a count equal to mMax, the
        // result is 600 - 20 - 560 * 1 * 0.6 = 244.
        mIndicateHeight = bottom - mIndicateWidth * 4
                - (bottom - top) * (mData.get(i).getCount() * 1.0f / mMax) * mIndicateScale;
        // draw the value at the top of the column
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Align.CENTER);
        if (mData.get(i).getCount() > 0) {
            // Mode 2 values are formatted by TimeUtil.tranMinSec and mode 3 values by
            // UnitUtil.cal2Kcal; other values print as plain numbers.
            if (dataType == 2) {
                canvas.drawText("" + TimeUtil.tranMinSec(mData.get(i).getCount()), left / 2 + right / 2,
                        mIndicateHeight - mIndicateWidth, mTextPaint);
            } else if (dataType == 3) {
                canvas.drawText("" + UnitUtil.cal2Kcal(mData.get(i).getCount()), left / 2 + right / 2,
                        mIndicateHeight - mIndicateWidth, mTextPaint);
            } else {
                canvas.drawText("" + mData.get(i).getCount(), left / 2 + right / 2,
                        mIndicateHeight - mIndicateWidth, mTextPaint);
            }
            // x is the column centre from halved ints: left 90 and right 95 give 45 + 47 = 92. The
            // bar runs from four widths above the bottom up to the bar top.
            canvas.drawLine(left / 2 + right / 2, mIndicateLoc.bottom - mIndicateWidth * 4, left / 2 + right / 2, mIndicateHeight,
                    mIndicatePaint);
        }
        // Colour and stroke width are set after the bar is drawn, so they apply to the next
        // column's bar; the first bar uses the paint's earlier state.
        mIndicatePaint.setColor(mIndicateColor);
        mIndicatePaint.setStrokeWidth(right - left);

        // draw the label under the column
        canvas.drawText("" + mData.get(i).getLabel(), left / 2 + right / 2,
                mIndicateLoc.bottom - mIndicateWidth, mTextPaint);
    }

    /**
     * adjust the location of indicator
     */
    private void adjustIndicate() {
        // Cancels any animation and scrolls to the column chosen by computeSelectedPosition;
        // nothing starts when the view is already on it.
        if (!mOverScroller.isFinished()) {
            mOverScroller.abortAnimation();
        }

        final int alignPosition = computeSelectedPosition();
        final int targetScrollX = getScrollByPosition(alignPosition);

        // moving content according to the auto-aligning position
        final int deltaX = targetScrollX - getScrollX();
        if (deltaX != 0) {
            mOverScroller.startScroll(getScrollX(), getScrollY(), deltaX, 0);
            invalidateView();
        }
    }

    /**
     * spring back into the scroll range
     */
    public void sprintBack() {
        final int springBackEdge = 0;
        // Moves the offset back into the minimum to maximum scroll range if it lies outside;
        // inside the range nothing starts.
        mOverScroller.springBack(getScrollX(), getScrollY(), getMinimumScroll(), getMaximumScroll(), springBackEdge, 0);
        invalidateView();
    }

    public void setData(List<CloumnChartItemData> data) {
        // mEndRange, mInnerWidth and mMax are not recomputed here, so the scroll range and column
        // heights still follow the last setSportData call.
        mData = data;
    }

    /**
     * @param isWithText if draw text below each columns
     */
    public void setWithText(boolean isWithText) {
        mIsWithText = isWithText;
        refreshValues();
    }

    /**
     * @param isAutoAlign the flag of aligning
     */
    public void setAutoAlign(boolean isAutoAlign) {
        mIsAutoAlign = isAutoAlign;
        refreshValues();
    }

    /**
     * set the width of indicator
     *
     * @param width width in pixel
     */
    public void setIndicateWidth(@IntegerRes int width) {
        mIndicateWidth = width;
        refreshValues();
    }

    /**
     * set the padding of indicator
     *
     * @param padding padding in pixel
     */
    public void setIndicatePadding(@IntegerRes int padding) {
        mIndicatePadding = padding;
        refreshValues();
    }

    private void refreshValues() {
        // For example, 48 columns at 35 px give 1680 px.
        mInnerWidth = (mEndRange - mBeginRange) * getIndicateWidth();
        invalidateView();
    }

    /**
     * Set a scale changed listener for the widget. Whenever new value is
     * selected, the listener's callback will be called.
     *
     * @param listener The listener for scale changed.
     */
    public void setOnScaleListener(OnScaleListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * smoothly scroll to the target value
     */
    public void smoothScrollToValue(int value) {
        // Converts a value to a zero-based position by subtracting mBeginRange.
        final int position = value - mBeginRange;
        smoothScrollTo(position);
    }

    /**
     * smoothly scroll to the target position
     */
    public void smoothScrollTo(int position) {
        // Positions from 0 to mEndRange - mBeginRange inclusive are accepted; any other position
        // is ignored.
        if (position < 0 || mBeginRange + position > mEndRange) {
            return;
        }

        if (!mOverScroller.isFinished()) {
            mOverScroller.abortAnimation();
        }

        final int target = getScrollByPosition(position);
        // Replaces any running animation with a scroll from the current offset, using the
        // scroller's default duration.
        mOverScroller.startScroll(getScrollX(), getScrollY(), target - getScrollX(), 0);
        invalidateView();
    }

    /**
     * add the length from beginning unit to the selected unit
     */
    private int getScrollByPosition(int position) {
        computeIndicateLoc(mIndicateLoc, position);
        // Works out to position times column width plus the start offset: position 3 with 35 px
        // columns and an offset of 5 gives 110.
        return mIndicateLoc.left - getStartOffsets() + getMinimumScroll() ;
    }

    /**
     * Receives taps detected in onTouchEvent when the finger lifts at the X where it went down.
     */
    public interface onChartClickListener {
        public void onChartClick();
    }

    /**
     * Holds one column's value and label; setSportData creates one per half-hour slot with an
     * HH:mm label.
     */
    class CloumnChartItemData {
        public CloumnChartItemData(int count, String label) {
            super();
            this.count = count;
            this.label = label;
        }

        private int count;
        private String label;

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
