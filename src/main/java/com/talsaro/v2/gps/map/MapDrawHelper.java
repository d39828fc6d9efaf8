/*
 * Turns a recorded point list into map overlays through an IMapWrapper. draw clears the map and
 * cuts the list wherever the route value changes. It draws each piece as a speed-coloured line or
 * a single dot, then marks the overall start and end. Every overlay handle returned by the wrapper
 * is kept in mOverlayList, which draw resets each time.
 */
package com.talsaro.v2.gps.map;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;

import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.gpsutils.Util;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapDrawHelper {

    public static final int COLOR_GREEN = 0xff22c064;

    public static final int COLOR_YELLOW = 0xfffff100;

    public static final int COLOR_RED = 0xffff0000;

    public static final int COLOR_BLUE = 0xff51cdff;

    public static final int COLOR_WHITE = 0xffffffff;

    public static final int COLOR_GRAY = 0xffd5d5d5;


    public static final int PX_LINE = 6; // 轨迹宽度
    public static final int PX_LINE_BG = PX_LINE * 2; // 轨迹背景宽度

    public static final int PX_START_END_DOT = Util.dp2px(5); // 起点终点大小
    public static final int PX_LINE_DOT = Util.dp2px(5); // 持续点大小

    @SuppressLint("RestrictedApi")
    private static ArgbEvaluator argbEvaluator;

    /**
     * Maps a type code to two speed limits, and getColor picks the first limit the speed does not
     * exceed. Only types 1, 2 and 3 have an entry.
     */
    private static Map<Integer, Double[]> speedRange = new HashMap<>();
    static {
        speedRange.put(2, new Double[]{1.5, 3.0});
        speedRange.put(1, new Double[]{4.0, 8.0});
        speedRange.put(3, new Double[]{5.0,10.0});
    }

    /**
     * Indexed by limit slot: at or under the first limit is green, at or under the second is
     * yellow, and past both is red.
     */
    private static int[] colors = new int[]{
            COLOR_GREEN,
            COLOR_YELLOW,
            COLOR_RED,
    };

    private List<Object> mOverlayList = new ArrayList<>();

    private IMapWrapper mMapWrapper;

    public MapDrawHelper(IMapWrapper mapWrapper) {
        this.mMapWrapper = mapWrapper;
    }

    /**
     * Example with type 2 and limits 1.5 and 3.0: speed 1.5 is not above 1.5, so green. Speed 2.0
     * passes 1.5 but not 3.0, so yellow. Speed 4.0 passes both and falls through to red. The !(v >
     * r[i]) form also sends NaN to green.
     */
    public static int getColor(double v, int type){
        Double[] r = speedRange.get(type);
        for (int i = 0; i < r.length; i++) {
            if(!(v > r[i])){
                return colors[i];
            }
        }
        return colors[colors.length-1];
    }

    /**
     * One colour is collected per point after the first, so n points give n-1 colours, one for
     * each stretch ending at that point; for example, 4 points give 3 colours.
     */
    private void drawColorLine(List<PointData> points, int type) {
        if (points == null || points.size() < 2) {

            throw new RuntimeException("list长度必须>=2，list = "+(points==null?points:points.size()));
        }

        List<PointData> list = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        list.add(points.get(0));
        PointData lastPoint = points.get(0);
        int lastColor = getColor(points.get(0).getSpeed(), type);

        for (int i = 1; i < points.size(); i++) {
            PointData point = points.get(i);
            int color = getColor(point.getSpeed(), type);

            colors.add(color);
            list.add(point);
        }
        drawLine(list, colors);
    }

    private void drawDot(PointData point, IMapWrapper.DotType type){
            List<Object> list = mMapWrapper.drawDot(point, type);
            mOverlayList.addAll(list);
    }

    private void drawLine(List<PointData> pointList, int line_color) {
        if (pointList.size() < 2) return;

        if (pointList.size() > 10000) MapUtil.limitPointsLessThan10000(pointList);

        List<Object> list = mMapWrapper.drawLine(line_color, pointList);
        mOverlayList.addAll(list);
    }

    /**
     * A one-point piece shows as a MIDDLE dot, since a line needs two points.
     */
    private void drawList(List<PointData> list, int type){
        switch (list.size()){
            case 0:
                break;
            case 1:
                drawDot(list.get(0), IMapWrapper.DotType.MIDDLE);
                break;
            default:
                drawColorLine(list, type);
                break;
        }
    }

    /**
     * Example: routes 1,1,2,2,2 split into points 0–1 and 2–4, each drawn on its own; then START
     * goes on point 0 and END on point 4. A single-point list shows only an END dot.
     */
    public void draw(List<PointData> points, int type){
        mMapWrapper.clear();
        mOverlayList.clear();
        switch (points.size()){
            case 0:
                break;
            case 1:
                drawDot(points.get(0), IMapWrapper.DotType.END);
                break;
            default:
                int start = 0;
                for (int i = 1; i < points.size(); i++) {
                    // Only neighbours are compared, so a route value that reappears later starts a
                    // new piece.
                    if (points.get(i).getRoute() != points.get(i-1).getRoute()) {
                        drawList(points.subList(start, i), type);
                        start = i;
                    }
                }
                drawList(points.subList(start, points.size()), type);

                drawDot(points.get(0), IMapWrapper.DotType.START);
                drawDot(points.get(points.size() - 1), IMapWrapper.DotType.END);

                break;
        }
    }

    private void drawLine(List<PointData> points, List<Integer> colors) {
        if (points.size() < 2) return;

        // Lists over 10000 points pass through MapUtil.limitPointsLessThan10000 first. Its return
        // value is not read, so only changes it makes to the list itself reach the wrapper.
        if (points.size() > 10000) {
            MapUtil.limitPointsLessThan10000(points);
        }

        List<Object> list = mMapWrapper.drawLine(colors, points);
        mOverlayList.addAll(list);
    }

}
