/*
 * Shows three text items, left, center and right, that shift together as the user drags
 * horizontally. moveX holds the drag offset from downX and moves all three on each draw. Once the
 * drag passes a quarter of the width the list rotates one step and the drag origin resets.
 */
package cn.ralravik.activity.history_gps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ralravik.util.L;

import java.util.ArrayList;
import java.util.List;

public class PlanPickerViewHorizontal extends View {

    /**
     * 初始化缩放比例
     */
    float initialScale = 2f;

    float itemSpacing;


    float moveX;
    float downX;
    float defaultScale = 1f;

    Paint paint;
    List<String> items = new ArrayList<>();
    public PlanPickerViewHorizontal(Context context) {
        this(context, null);
    }



    public PlanPickerViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * 用来初始化视图
     */
    public PlanPickerViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }



    private void initView() {
        paint = new Paint();
    }

    /**
     * Rotation keeps the list size; [A, B, C] becomes [B, C, A], so C moves to the center.
     */
    private void moveHeadToTail() {
        String head = items.get(0);
        items.remove(0);
        items.add(head);
    }

    private void moveTailToHead() {
        String tail = items.get(items.size() -1);
        items.remove(items.size() -1);
        items.add(0, tail);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Defaults are filled on the first draw; drawing reads indexes 0 to 2, so the list needs
        // three entries, and it only ever gets these three.
        if (items.isEmpty()) {
            items.add("初级");
            items.add("中级");
            items.add("高级");
        }
        paint.setColor(Color.GREEN);
        // Text size 40 is in raw pixels, not scaled for density.
        paint.setTextSize(40 );
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(items.get(1), getWidth()/2 + moveX, getHeight()/2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(items.get(0), 5+ moveX, getHeight()/2, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(items.get(2), getWidth() - 5 + moveX, getHeight()/2, paint);


    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                downX = event.getX();
                L.e("rd95", "ACTION_DOWN: firxtX=" + downX);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                moveX = event.getX() - downX;
                L.e("rd95", "ACTION_MOVE: moveX=" + moveX);
                // itemSpacing follows the view width: half of it separates the center item from
                // the side items, and a drag past half that distance rotates the list one step.
                itemSpacing = getWidth() / 2f;
                // On a 400 px view the threshold is 100 px: dragging right by 100 calls
                // moveHeadToTail, left by 100 calls moveTailToHead.
                if(moveX >= itemSpacing/2) {
                    moveHeadToTail();
                    // Moving downX to the current x makes each further step need another quarter
                    // width from here.
                    downX = event.getX();
                    moveX = 0;
                } else if(moveX <= -itemSpacing/2) {
                    moveTailToHead();
                    downX = event.getX();
                    moveX = 0;
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                L.e("rd95", "ACTION_UP: moveX=" + moveX);
                moveX = 0;
                break;
        }
        // Returning true claims the gesture so MOVE and UP events keep arriving.
        return true;
    }

}
