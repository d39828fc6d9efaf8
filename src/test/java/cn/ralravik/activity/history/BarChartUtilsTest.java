/*
 * Checks the day view of step bars on the history screen against three stored running-total
 * records from yesterday. Before each test, setUp stores the records under the same user and
 * device it writes to preferences, then gives a BarChart a fixed size. dayOfSteps wraps that chart
 * in BarChartUtils, collects what its listener receives into sent, and loads the day. The first
 * test reads the resulting bars and visible range, and the second reads the x-axis formatter the
 * load installed.
 */
package cn.ralravik.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.DevSportDataManager;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history screen's step bars for one day: built from the stored half-hour records, and labelled. */
@RunWith(RobolectricTestRunner.class)
public class BarChartUtilsTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Half an hour in milliseconds, so records at day + 0, 2 and 5 times HALF_HOUR fall in the
     * slots the assertions read as bars 0, 2 and 5.
     */
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private Context context;
    private long day;
    private BarChart chart;
    /**
     * Every object passed to the listener, in arrival order; JUnit builds a new test instance for
     * each test, so each test starts with an empty list.
     */
    private final List<Object> sent = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same user id and address that the records saved below carry.
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
        // a past day, so the chart shows all 48 half hours
        day = TimeUtil.getNowDateDayStart().getTime() - 24 * 3600 * 1000L;
        DevSportDataManager sports = DataManagerFactory.getInstance().getDevSportDataManager();
        // the watch stores running totals of the day
        sports.saveData(new DevSport(day, "7", 100, 70, 5, 60, 1, 0, MAC));
        sports.saveData(new DevSport(day + 2 * HALF_HOUR, "7", 250, 170, 12, 150, 1, 0, MAC));
        sports.saveData(new DevSport(day + 5 * HALF_HOUR, "7", 400, 280, 20, 240, 1, 0, MAC));
        chart = new BarChart(context);
        // A fixed 720 by 400 pixel size, giving the chart real dimensions for the visible-range
        // checks in the first test to measure against.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 400);
    }

    private BarChartUtils dayOfSteps() {
        BarChartUtils utils = new BarChartUtils(chart, context, HistoryDataActivity.DataType.STEP, TimeEnum.DAY,
                new BarChartUtils.DataListener<Object>() {
                    @Override
                    public void sendData(Object data) {
                        sent.add(data);
                    }
                });
        // This one call fills the chart's data and axis formatter and calls the listener, and both
        // tests read only what it leaves behind.
        utils.reloadDayData(day);
        return utils;
    }

    @Test
    public void dayOfStepsGivesOneBarPerHalfHourWithTheStepsOfThatHalfHour() {
        dayOfSteps();

        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(49, bars.getEntryCount());
        // The expected bars are differences of running totals: slot 0 has 100, slot 2 has 250 -
        // 100 = 150, slot 5 has 400 - 250 = 150, and slots without a record have 0.
        assertEquals(100f, bars.getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, bars.getEntryForIndex(1).getY(), 0f);
        assertEquals(150f, bars.getEntryForIndex(2).getY(), 0f);
        assertEquals(150f, bars.getEntryForIndex(5).getY(), 0f);
        assertEquals(0f, bars.getEntryForIndex(48).getY(), 0f);
        // the listener gets the day's last record
        DevSport last = (DevSport) sent.get(sent.size() - 1);
        assertEquals(day + 5 * HALF_HOUR, last.getStartSecs());
        // about 12 bars fit on the screen and the view is scrolled to the newest one
        assertEquals(12f, chart.getHighestVisibleX() - chart.getLowestVisibleX(), 0.5f);
        assertTrue(chart.getHighestVisibleX() >= 48f);
    }

    @Test
    public void dayAxisIsLabelledWithTheHalfHourNamesAndNothingOutsideTheDay() {
        dayOfSteps();

        IAxisValueFormatter labels = chart.getXAxis().getValueFormatter();
        assertEquals(TimeEnum.xData[0], labels.getFormattedValue(0f, chart.getXAxis()));
        // A fractional x inside slot 47 still gets that slot's name.
        assertEquals(TimeEnum.xData[47], labels.getFormattedValue(47.4f, chart.getXAxis()));
        // the 49th bar of a past day and values left of the first bar have no label
        assertEquals("", labels.getFormattedValue(48f, chart.getXAxis()));
        assertEquals("", labels.getFormattedValue(-0.5f, chart.getXAxis()));
    }
}
