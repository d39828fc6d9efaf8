/*
 * Draws a vertically scrolling text picker: the item at mCurrentSelected sits at the vertical
 * centre, and its neighbours above and below shrink and fade with distance along a parabola.
 * Dragging adds to the offset mMoveLen, and whenever that offset passes half an item spacing the
 * list is rotated by one entry and the offset is pulled back by a full spacing. The centre index
 * therefore never changes while the strings move past it. On release a Timer posts ticks to
 * uiHandler, which walks the offset back to zero and then reports the centred string to the
 * listener. Drawing waits until onMeasure has set the view size.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ralravik.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectView extends View {

    public static final String TAG = "PickerView";
    /**
     * Item spacing is MARGIN_ALPHA times mMinTextSize; if that size is 36 px the rows sit 90 px
     * apart, and a drag past 45 px rotates the list.
     */
    public static final float MARGIN_ALPHA = 2.5f;//#控制上下两个选项的间距,越大间距越大
    /**
     * Pixels the offset moves toward zero on each 10 ms timer tick after release.
     */
    public static final float SPEED = 2f;// #速度

    private List<String> mDataList;
    //选中文本
    private int mCurrentSelected;
    private Paint mPaint;

    private float mMaxTextSize = Utils.sp2px(30f);// #最大字体
    private float mMinTextSize = Utils.sp2px(18f);// #最小字体
    private float mMaxTextAlpha = 255;// #最大字体透明
    private float mMinTextAlpha = 120;// #最小字体透明
    private int mColorText = Color.parseColor("#60bf50");// #字体颜色

    private int mViewHeight;// #View高
    private int mViewWidth;// #View宽

    private float mLastDownY;// #按下时的Y值
    private float mMoveLen = 0;// #滑动的距离

    private onSelectListener mSelectListener;// #定义回调接口
    private MyTimerTask mTask;
    private Timer timer;

    private boolean isInit = false;

    public SelectView(Context context) {
        super(context);
        init();
    }

    public SelectView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    // #初始化
    private void init() {
        // #初始化定时器
        timer = new Timer();
        mDataList = new ArrayList<>();
        // #初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mColorText);
    }

    public void setData(List<String> data) {
        mDataList = data;
        // Starts on the middle entry: 5 items select index 2, and 4 items also select index 2.
        mCurrentSelected = data.size() / 2;
        invalidate();
    }

    public void setData2(List<String> data, int defaultSelected) {
        mDataList = data;
        mCurrentSelected = defaultSelected;
        invalidate();
    }

    // #选中的项
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        invalidate();
    }

    // #设置监听
    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    // #定义回调接口
    public interface onSelectListener {
        void onSelect(String text);
    }

    // #选中项回调函数
    private void performSelect() {
        if (mSelectListener != null) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }

    }

    // #文字和透明度变化幅度
    // yOffset:文字大小开始变化的范围;
    // distance:文字与中间Y轴的距离
    private float parabola(float yOffset, float distance) {
        // Returns 1 at distance 0 and falls to 0 at distance yOffset and beyond; with yOffset 100
        // and distance 50 it gives 1 - 0.25 = 0.75.
        float yIncrease = (float) (1.0 - Math.pow(distance / yOffset, 2));
        return yIncrease < 0 ? 0 : yIncrease;
    }

    // #绘制，初始化完成后才绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInit) {
            drawData(canvas);
        }
    }

    // #主要内容
    private void drawData(Canvas canvas) {
        // # 文字变化幅度：x:分Y轴中间，y:文字距离中间位置的距离
        float yIncrease = parabola(mViewHeight / 4.0f, mMoveLen);
        // The centre item uses the drag offset itself as its distance. With a factor of 0.75 the
        // size is three quarters of the way from the minimum to the maximum, and alpha is 135 *
        // 0.75 + 120, truncated to 221.
        float scale = mMinTextSize
                + ((mMaxTextSize - mMinTextSize) * yIncrease);
        mPaint.setTextSize(scale);
        // # 透明度渐变的幅度
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * yIncrease + mMinTextAlpha));

        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);
        // #绘制文字的位置居于中间
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Font top is negative and bottom is positive, so subtracting their midpoint puts the
        // visual middle of the glyphs on y rather than on the baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // Requires a non-empty list and a valid mCurrentSelected; setData2 and setSelected take
        // the index as given.
        canvas.drawText(mDataList.get(mCurrentSelected), x, baseline, mPaint);
        // # 绘制中间文字上面
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        }
        // #绘制中间文字下面
        for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
    }

    // #绘制在中间Y轴两边的文字:
    private void drawOtherText(Canvas canvas, int i, int type) {

        // type is -1 for items above the centre and 1 for those below, so a positive (downward)
        // offset brings the upper items closer and pushes the lower ones away; row i sits i
        // spacings from the centre before the offset is applied.
        float dis = MARGIN_ALPHA * mMinTextSize * i + type * mMoveLen;

        float ratio = parabola(mViewHeight / 4.0f, dis);

        float scale = mMinTextSize + (mMaxTextSize - mMinTextSize) * ratio;

        mPaint.setTextSize(scale);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * ratio + mMinTextAlpha));

        float y = (float) (mViewHeight / 2.0 + type * dis);

        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // mCurrentSelected + type * i walks outward from the centre index, and the loops in
        // drawData stop at both ends of the list, so nothing wraps around.
        canvas.drawText(mDataList.get(mCurrentSelected + type * i),
                (float) (mViewWidth / 2.0), baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the same gesture coming to this
        // view.
        return true;
    }

    private void doDown(MotionEvent event) {
        if (mTask != null) {
            // A new touch stops any settling animation so the finger takes over from the current
            // offset; the cancelled task never calls performSelect.
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }

    private void doMove(MotionEvent event) {
        // Adds only the movement since the last event, because mLastDownY is updated at the end of
        // every move.
        mMoveLen += (event.getY() - mLastDownY);

        if (mMoveLen > MARGIN_ALPHA * mMinTextSize / 2) {
            // #往下滑超过离开距离
            moveTailToHead();
            // After the last item moves to the front the strings shift down one row, so a full
            // spacing is taken off the offset to keep the drawn positions where they were.
            mMoveLen -= MARGIN_ALPHA * mMinTextSize;
        } else if (mMoveLen < -MARGIN_ALPHA * mMinTextSize / 2) {
            // #往上滑动超过离开距离
            moveHeadToTail();
            mMoveLen += MARGIN_ALPHA * mMinTextSize;
        }
        mLastDownY = event.getY();
        invalidate();
    }

    // #抬起手后，启动定时任务让选项回到中间位置
    private void doUp(MotionEvent event) {
        // A release with no net offset needs no animation and reports no selection.
        if (Math.abs(mMoveLen) < 0.0001) {
            mMoveLen = 0;
            return;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mTask = new MyTimerTask(uiHandler);
        // Ticks every 10 ms from the Timer's background thread; the handler makes the actual
        // changes.
        timer.schedule(mTask, 0, 10);
    }

    // #从头移动到尾部
    private void moveHeadToTail() {
        String head = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    // #尾部移动到头部
    private void moveTailToHead() {
        String tail = mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    // #定时任务:
    // 定时发送消息刷新界面
    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Hands each tick to the handler so the offset and the redraw change on the handler's
            // thread rather than on the Timer thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    // # 处理handler消息事件
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Steps the offset SPEED pixels toward zero on each tick, so 7 becomes 5, then 3, then
            // 1, and then snaps to 0. The listener is told only on the tick that cancels the task.
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    performSelect();// #回调
                }
            } else
                // #这里mMoveLen / Math.abs(mMoveLen)是为了保有mMoveLen的正负号，以实现上滚或下滚
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * SPEED;
            invalidate();
        }

    };

    // #测量尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // Drawing needs the measured size both for the centre point and for the parabola's range
        // of a quarter of the height.
        isInit = true;
        invalidate();
    }


}
