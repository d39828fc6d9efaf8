/*
 * Draws one night's sleep as a row of vertical bars, one per segment of the record's detail JSON,
 * and shows a cursor with the sleep stage and clock time under the user's finger. setData(long)
 * loads the records for a 24-hour range through the data manager and hands the result to
 * setData(SleepData), which parses the detail string into sleepSegments and redraws. Each segment
 * is a JSON object whose first key is a stage code and whose value is that stage's length, in the
 * same minutes as getSleepTime. onDraw records each bar's left edge in segmentX, and touch
 * handling reads those edges to find the stage under the finger, so a draw has to happen before
 * touches can give a stage.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.HomeVM;
import cn.dortafen.sport.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataView extends View {
    public SleepDataView(Context context) {
        this(context, null);
    }

    public SleepDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Only the deep, light and wake-up codes get a style; segments with other codes, such as
        // the none and start codes, are skipped when drawing and give no label. heightRatio places
        // a bar's top as a share of the view height, so a smaller ratio gives a taller bar.
        typeStyleArr.put(SLEEPDATA_SLEEP_DEEP, new TypeStyle(getResources().getColor(R.color.sleep_deep), 0.3f, getResources().getString(R.string.deep_sleep_time)));
        typeStyleArr.put(SLEEPDATA_SLEEP_LIGHT, new TypeStyle(getResources().getColor(R.color.sleep_light), 0.5f, getResources().getString(R.string.shallow_sleep_time)));
        typeStyleArr.put(SLEEPDATA_SLEEP_WAKEUP, new TypeStyle(getResources().getColor(R.color.color_FFA03D), 0.9f, getResources().getString(R.string.wakeup_sleep)));
    }


    public static final String SLEEPDATA_SLEEP_NONE="0";
    public static final String SLEEPDATA_SLEEP_START="1";
    public static final String SLEEPDATA_SLEEP_DEEP="2";
    public static final String SLEEPDATA_SLEEP_LIGHT="3";
    public static final String SLEEPDATA_SLEEP_WAKEUP="4";


    public HashMap<String, TypeStyle> typeStyleArr = new HashMap<>();


    SleepData sleepData;
    JSONArray sleepSegments;

    Paint paint;
    int viewWidth;
    int viewHeight;
    Context context;

    TypeStyle currentStyle;
    float[] segmentX;//保存每个线段的起始X坐标，后面判断选中的是哪种模式需要
    SimpleDateFormat timeFormat;
    JSONObject currentSegment;

    float touchX;
    boolean isTouching;
    String timeText;
    String statusText;
    String infoText;

    private DisplayMetrics dm;

    /**
     * dp转px
     */
    private int dip2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (dp * dm.density + 0.5f);
    }

    private void initView() {
        dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);

        paint = new Paint();
        timeFormat = new SimpleDateFormat("HH:mm");

    }



    @Override
    protected void onDraw(Canvas canvas) {
        if (sleepData != null && sleepSegments != null) {
            // One extra slot holds the view width as the right edge of the last bar, so the lookup
            // in getTimeAndStatus can test every segment as a half-open interval.
            segmentX = new float[sleepSegments.length() + 1];
            segmentX[sleepSegments.length()] = getWidth();
            float startXPos = 0;
            for (int i = 0; i < sleepSegments.length(); i++) {
                String type = "";
                int timeCost = 0;
                try {
                    currentSegment = sleepSegments.getJSONObject(i);
                    Iterator iterator = currentSegment.keys();
                    // Only the first key of each segment object is read; the loop expects one key
                    // per segment.
                    type = (String) iterator.next();
                    timeCost = currentSegment.getInt(type);
                } catch (JSONException e) {
                    // On a parse error the segment gets zero width; type stays as it was when the
                    // error happened, which is empty if the error came before the key was read.
                    timeCost = 0;
                }
                currentStyle = typeStyleArr.get(type);
                // Bar width is the segment's share of total sleep time: 120 of 480 minutes is
                // 0.25, or 200 px on an 800 px view.
                float widthRatio = timeCost * 1.0f / sleepData.getSleepTime();
                if (currentStyle != null) {
                paint.setColor(currentStyle.color);
                paint.setStrokeWidth(viewWidth * widthRatio);
                Log.d("sleepview", "onDrawline:mTypeStyle.height =" + currentStyle.heightRatio + " mHeight*1f*mTypeStyle.height=" + viewHeight * 1f * currentStyle.heightRatio);
                // A line whose stroke is the bar width, drawn through the bar's centre, fills the
                // bar. It runs from heightRatio times the height down to 40 px above the bottom,
                // leaving room for the time labels.
                canvas.drawLine(startXPos + viewWidth * widthRatio / 2, viewHeight * 1f * currentStyle.heightRatio, startXPos + viewWidth * widthRatio / 2, viewHeight - 40, paint);
                }
                // X still advances for unstyled segments, leaving a gap where they would be, so
                // later bars and the touch lookup stay in time order.
                segmentX[i] = startXPos;
                startXPos += viewWidth * widthRatio;
            }

            paint.setColor(Color.WHITE);
            paint.setTextSize(dip2px(10));
            paint.setStrokeWidth(10);
            paint.setTextAlign(Paint.Align.LEFT);
            // Start and end times are in seconds, hence the factor of 1000 for Date; the labels
            // sit at the left and right ends of the bottom edge.
            canvas.drawText(timeFormat.format(new Date(sleepData.getStartTime() * 1000L)), 5, viewHeight, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(timeFormat.format(new Date(sleepData.getEndTime() * 1000L)), viewWidth, viewHeight, paint);

            if (isTouching) {
                paint.reset();
                paint.setColor(getResources().getColor(R.color.common_app_green));
                paint.setStrokeWidth(5);
                canvas.drawLine(touchX, (float) (0.2 * viewHeight), touchX, (float) (0.99 * viewHeight), paint);

                paint.setTextSize(dip2px(10));
                paint.setTextAlign(Paint.Align.CENTER);
                infoText = statusText + "," + timeText;
                Rect bound = new Rect();
                paint.getTextBounds(infoText, 0, infoText.length(), bound);
                int infoTextHalfWidth = bound.width() / 2;
                // Keeps the label inside the view: near the left edge it is centred at half its
                // width, near the right edge at the width minus that half, and otherwise on the
                // finger.
                if (touchX < infoTextHalfWidth) {
                    canvas.drawText(infoText, infoTextHalfWidth, (float) (0.2 * viewHeight - 10), paint);
                } else if (touchX > viewWidth - infoTextHalfWidth) {
                    canvas.drawText(infoText, viewWidth - infoTextHalfWidth, (float) (0.2 * viewHeight - 10), paint);
                } else {
                    canvas.drawText(infoText, touchX, (float) (0.2 * viewHeight - 10), paint);
                }

            }


        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            // Without an exact size the view uses fixed 800 by 300 pixel dimensions and ignores
            // any AT_MOST limit.
            viewWidth = 800;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = 300;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public SleepData setData(long timeMills) {
        // The selection arguments are the user id, the start, the start plus 86400 (24 hours in
        // seconds), a literal 0 and the stored device address.
        List dataList = DataManagerFactory.getInstance().getSleepDataManager().getDataList(new String[]{
                SharedPreferenceUtils.getInstance().getUserId() + "", timeMills + "", (timeMills + 24 * 3600) + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()});

        if (dataList != null && dataList.size() > 0) {
            // Returns the merged record, or null when the query finds nothing or the merge gives
            // null; the view is cleared in both null cases.
            SleepData data = HomeVM.transSleepData(dataList);
            if (data != null) {
                setData(data);
            } else {
                setData((SleepData) null);
            }
            return data;
        } else {
            setData((SleepData) null);
            return null;
        }
    }

    public void setData(SleepData sleepData) {
        this.sleepData = sleepData;
        // If the detail string fails to parse, sleepSegments keeps its earlier value while
        // sleepData has already been replaced.
        try {
            if (sleepData != null) {
                sleepSegments = new JSONArray(sleepData.getSleepDetail());
            } else {
                sleepSegments = null;
            }
        } catch (JSONException e) {
        }
        invalidate();
    }
    public void setData(SleepData sleepData, boolean b) {
        this.sleepData = sleepData;
        try {
            if (sleepData != null) {
                sleepSegments = new JSONArray(sleepData.getSleepDetail());
            } else {
                sleepSegments = null;
            }
        } catch (JSONException e) {
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the view still consumes events but shows no cursor.
        if (sleepData == null || sleepSegments == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops the parent and grandparent from taking over the drag, so horizontal
                    // movement keeps reaching this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (getParent().getParent() != null) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                touchX = event.getX();
                getTimeAndStatus();

                isTouching = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                touchX = event.getX();
                // Leaving the view hides the cursor, but the time and stage are still computed
                // from the clamped position.
                if (touchX >= viewWidth || touchX <= 0) {
                    isTouching = false;
                }
                getTimeAndStatus();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;
                invalidate();
                break;
        }
        return true;
    }

    private void getTimeAndStatus() {
        if (touchX < 0) {
            touchX = 0;
        } else if (touchX > viewWidth) {
            touchX = viewWidth;
        }
        // Maps x linearly onto sleep time in minutes, then converts to milliseconds after the
        // start: with 480 minutes over 800 px, x = 200 is 120 minutes, or 7,200,000 ms after the
        // start.
        long touchTime = (long) ((sleepData.getSleepTime() * 1f / viewWidth * touchX) * 60 * 1000 + sleepData.getStartTime() * 1000L);
        timeText = timeFormat.format(new Date(touchTime));
        for (int i = 0; i < segmentX.length - 1; i++) {
            // Finds the bar whose left edge is at or before the finger and whose next edge is
            // after it; a stage without a style leaves statusText as it was.
            if (segmentX[i] <= touchX && segmentX[i + 1] > touchX) {
                try {
                    TypeStyle style = typeStyleArr.get(sleepSegments.getJSONObject(i).keys().next().toString());
                    if (style != null) {
                        statusText = style.label;
                    }
                } catch (JSONException e) {
                }
                break;
            }
        }
    }

    /**
     * Per-stage drawing style: the bar color, the bar's top position as a share of the view
     * height, and the label shown under the cursor.
     */
    static class TypeStyle {
        int color;
        float heightRatio;
        String label;

        public TypeStyle(int color, float heightRatio, String label) {
            this.color = color;
            this.heightRatio = heightRatio;
            this.label = label;
        }
    }
}
