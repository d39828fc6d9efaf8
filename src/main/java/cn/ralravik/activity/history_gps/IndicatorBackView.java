/*
 * Draws a three-tab pill selector for speed, heart and footprint, with a colored rounded bar under
 * the chosen label. cursorX holds the bar's center in pixels and is animated toward a tab center
 * by slideToCur, which taps also call. onDraw works out the color and the white label from where
 * cursorX sits. The footprint tab can be hidden with setShowGpsItem.
 */
package cn.ralravik.activity.history_gps;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.dortafen.sport.R;

public class IndicatorBackView extends View {
    private Context mContext;
    private OnItemClickListener clickListener;
    Paint paint;
    Paint.FontMetricsInt fontMetrics;
    float cursorX = -1;
    float cursorWidth = -1;


    float speedX;
    float heartX;
    float footprintX;
    /**
     * -1 speed, 0 heart, 1 footprint; once laid out it changes only when a slide ends. Plus one it
     * indexes colors, so -1 gives the first color.
     */
    int selectedIndex = -1;
    int colors[] = {
            R.color.green_50,
            R.color.common_heart_red,
            R.color.yellow_66
    };
    boolean showGpsItem = true;

    public IndicatorBackView(Context context) {
        this(context, null);
    }

    public IndicatorBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        this.mContext = context;
        initView();
    }





    private void initView() {
        paint = new Paint();

    }


    /**
     * Converts i from sp to pixels with the display metrics and truncates to int, e.g. 18 sp at a
     * scale factor of 2 gives 36 px; falls back to system resources when there is no context.
     */
    private void setTextSize(int i) {
        Context context = this.getContext();
        Resources resources;
        if(context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }

        int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float)i, resources.getDisplayMetrics());
        paint.setTextSize(textSize);
    }


    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }


    @Override
    protected void onDraw(Canvas c) {
        // Positions are computed on the first draw, when the width is known; cursorWidth -1 marks
        // them as not yet computed, and cursorX other than -1 then means a tab was chosen before.
        // On a 360 px view: heart 180, speed 80, footprint 280, bar width about 102.
        if(cursorWidth == -1) {
            boolean slidEarly = cursorX != -1;
            cursorX = getWidth() / 2;
            heartX = cursorX;
            speedX = cursorX - (float) (getWidth() / 3.6);
            footprintX = cursorX + (float) (getWidth() / 3.6);
            cursorWidth = (float) (getWidth() / 3.5);
            if(slidEarly) {
                // Restores the early choice: -1 lands on speed, 0 on heart, anything else on
                // footprint.
                cursorX = selectedIndex == -1 ? speedX : (selectedIndex == 0 ? heartX : footprintX);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);

        setTextSize(18);
        paint.setColor(Color.BLACK);
        fontMetrics = paint.getFontMetricsInt();
        // Baseline that centers text vertically; top is negative, so height 60, top -20 and bottom
        // 5 give (60 - 5 + 20) / 2 = 37.
        int y = (int) ((getHeight() - fontMetrics.bottom - fontMetrics.top) / 2);
        if(showGpsItem) {
            c.drawText(mContext.getString(R.string.Comment_Footprint), footprintX, y, paint);

        }
        c.drawText(mContext.getString(R.string.Comment_Heart), heartX, y, paint);
        c.drawText(mContext.getString(R.string.Comment_Speed), speedX, y, paint);

        // The speed, heart and footprint checks all allow a small tolerance, so rounding of the
        // animated end value still selects the tab.
        if(cursorX <= speedX + 2) {
            paint.setColor(getResources().getColor(colors[0]));
            paint.setStrokeCap(Paint.Cap.ROUND);
            // A round-capped line as thick as the view minus 6 px forms the pill; each cap reaches
            // half the stroke width past its end, so the visible bar is wider than cursorWidth.
            paint.setStrokeWidth(getHeight() - 6);
            paint.setAntiAlias(true);
            c.drawLine(cursorX - cursorWidth/2, getHeight()/2, cursorX + cursorWidth/2, getHeight()/2, paint);
            paint.setColor(Color.WHITE);
            c.drawText(mContext.getString(R.string.Comment_Speed), speedX, y, paint);
        } else if(Math.abs(cursorX - heartX) < 2) {
            paint.setColor(getResources().getColor(colors[1]));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(getHeight() - 6);
            paint.setAntiAlias(true);
            c.drawLine(cursorX - cursorWidth/2, getHeight()/2, cursorX + cursorWidth/2, getHeight()/2, paint);
            paint.setColor(Color.WHITE);
            c.drawText(mContext.getString(R.string.Comment_Heart), heartX, y, paint);
        } else if(Math.abs(cursorX - footprintX) < 2) {
            // While the footprint tab is hidden, a cursor resting there draws no bar.
            if(showGpsItem) {
                paint.setColor(getResources().getColor(colors[2]));
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(getHeight() - 6);
                paint.setAntiAlias(true);
                c.drawLine(cursorX - cursorWidth/2, getHeight()/2, cursorX + cursorWidth/2, getHeight()/2, paint);
                paint.setColor(Color.WHITE);
                c.drawText(mContext.getString(R.string.Comment_Footprint), footprintX, y, paint);
            }
        } else {
            // Mid-slide: selectedIndex still holds the previous tab, so the bar keeps the old
            // tab's color while it moves.
            paint.setColor(getResources().getColor(colors[selectedIndex + 1]));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(getHeight() - 6);
            paint.setAntiAlias(true);
            c.drawLine(cursorX - cursorWidth/2, getHeight()/2, cursorX + cursorWidth/2, getHeight()/2, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            // Hit zones reach 40 px from the outer tab centers toward the middle; on a 360 px view
            // speedX is 80 and footprintX 280, so x below 120 picks speed, above 240 footprint,
            // and the rest heart.
            if(x < speedX + 40) {
                slideToCur(-1);
            } else if( x > footprintX - 40) {
                if(showGpsItem) {
                    slideToCur(1);
                }
            } else {
                slideToCur(0);
            }
        }
        // Returning false leaves the gesture unclaimed, so only ACTION_DOWN reaches this handler.
        return false;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setShowGpsItem(boolean hasGps) {
        showGpsItem = hasGps;
    }


    /**
     *
     * @param i -1: speed  0: heart  1: footprint
     */
    public void slideToCur(final int i) {
        // Before the first draw there are no tab positions, so the choice is stored, cursorX is
        // set to 0 as a flag, the listener is told and onDraw places the bar.
        if(cursorWidth == -1) {
            if(i < -1 || i > 1) return;
            selectedIndex = i;
            cursorX = 0;
            if(clickListener != null)clickListener.itemClick(i);
            invalidate();
            return;
        }
        float destCurrentXPosition = cursorX;
        float destXPosition = -1;
        if(i == -1) {
            destXPosition = speedX;

        } else if(i == 0) {
            destXPosition = heartX;
        } else if(i == 1) {
            destXPosition = footprintX;
        } else {
            return;
        }

        // The update listener copies each animated value into cursorX and redraws, over 300 ms.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(this, "xxxx", destCurrentXPosition, destXPosition);
        long duration = 300;
        xAnim.setDuration(duration);
        xAnim.start();
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (float) animation.getAnimatedValue();
                        cursorX = v;
                        invalidate();
                    }
                });
        xAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // selectedIndex changes here only, once the bar reaches its target.
                selectedIndex = i;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The listener hears of the choice at once, before the slide ends, even if that tab is
        // already selected.
        if(clickListener != null)clickListener.itemClick(i);
    }


}
