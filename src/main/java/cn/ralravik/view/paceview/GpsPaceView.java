/*
 * Lists one row per split point, each showing its number, pace, elapsed time and a bar. setDatas
 * first computes a speed for every point and tracks the minimum and maximum. It then inflates the
 * rows and scales each bar between those extremes. A null or empty list returns early and leaves
 * the current rows in place; otherwise all rows are replaced.
 */
package cn.ralravik.view.paceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dortafen.sport.R;

import java.util.List;

public class GpsPaceView extends LinearLayout {


    List<GpsStepInfoPoint> points;


    public GpsPaceView(Context context) {
        this(context, null);
    }

    public GpsPaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsPaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<GpsStepInfoPoint> points, long startTime, long endTime) {
        if (points == null || points.size() == 0) {
            return;
        }
        removeAllViews();
        this.points = points;
        //填充数据
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int currentTime;
        // Speed is getReserveInt_2 times 3.6 divided by seconds since start. The start time is
        // converted from milliseconds to seconds before the subtraction. The last point uses the
        // whole end-minus-start duration instead, so 1000 over 300 seconds gives 12.
        float maxSpeed =points.get(0).getReserveInt_2() * 3.6f/ (currentTime=(int)(
                points.indexOf(points.get(0)) == points.size() -1
                        ? ((endTime - startTime) / 1000L) : (points.get(0).getTime() - startTime / 1000L)));
        // Both extremes start from the first point's speed so the loop can only widen them.
        float minSpeed = maxSpeed;
        for (GpsStepInfoPoint point : points) {
            currentTime = (int) (points.indexOf(point) == points.size() -1 ? ((endTime - startTime) / 1000L) : (point.getTime() - startTime / 1000L));
            float speed = point.getReserveInt_2() * 3.6f / currentTime;
            // The computed speed is stored on the caller's point objects, and the second loop
            // reads it back from them.
            point.setSpeed(speed);
            if (maxSpeed < point.getSpeed()) {
                maxSpeed = point.getSpeed();
            }
            if (minSpeed > point.getSpeed()) {
                minSpeed = point.getSpeed();
            }
        }

        int count = 0;
        for (GpsStepInfoPoint point : points) {
            View pv = inflater.inflate(R.layout.item_gps_pace_view, null);
            addView(pv);
            TextView distanceView = (TextView) pv.findViewById(R.id.tv_distance);
            TextView paceView = (TextView) pv.findViewById(R.id.tv_pace);
            TextView timeView = (TextView) pv.findViewById(R.id.tv_time);
            ProgressBar progressBar = (ProgressBar) pv.findViewById(R.id.progress);
            // Rows are numbered from 1; the last row shows "<n", so five points read 1 to 4 and
            // then "<5".
            distanceView.setText("" + (++count));
            if (points.indexOf(point) == points.size() -1) {
                distanceView.setText("<" + (count));
            } else{
                currentTime = (int) (point.getTime() - startTime / 1000L);
            }
            paceView.setText(UnitUtil.km_h2Avgpace(point.getSpeed()));
            timeView.setText(TimeUtil.getTimeShowHHMMSS(currentTime));
            // 90 for the slowest split, 20 for the fastest
            progressBar.setProgress(maxSpeed == minSpeed ? 90 : (int) ((90) - (point.getSpeed() - minSpeed) * 1.0f /(maxSpeed - minSpeed) * 70));
        }

    }


}
