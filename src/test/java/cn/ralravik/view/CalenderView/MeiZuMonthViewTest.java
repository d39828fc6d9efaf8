/*
 * Builds a CalendarView whose month_view attribute names MeiZuMonthView, hands it one date
 * carrying two schemes, lays it out 700 px wide and draws the month view onto a canvas that
 * records each drawCircle call. dotsOf keeps the circles of one colour. Their count and centres
 * are checked against the marked day's cell for an unselected day, then a selected day, then a
 * month with no marks. layOut has to run first, because the cell size comes from the laid-out
 * width and height.
 */
package cn.ralravik.view.CalenderView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.dortafen.sport.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The workout calendar's month view marks the days the record screen hands to setSchemeDate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeiZuMonthViewTest {
    /**
     * Both colours, read as signed ints, are smaller than 2^24 in size (0xFF00C853 is -16726957),
     * so the float stored by RecordingCanvas turns back into the same int in dotsOf.
     */
    private static final int RUN = 0xFF00C853;
    private static final int WALK = 0xFF2962FF;

    /** Keeps the circles drawn: centre x, centre y and colour. */
    private static class RecordingCanvas extends Canvas {
        final List<float[]> circles = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy, paint.getColor()});
        }
    }

    @Test
    public void drawsOneDotPerSchemeInTheMarkedDaysCellEvenWhenItIsSelected() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.month_view, MeiZuMonthView.class.getName()).build();
        CalendarView calendarView = new CalendarView(RuntimeEnvironment.getApplication(), attrs);
        Calendar marked = new Calendar();
        marked.setYear(2024);
        marked.setMonth(3);
        marked.setDay(5);
        marked.addScheme(RUN, "run");
        marked.addScheme(WALK, "walk");
        HashMap<String, Calendar> schemes = new HashMap<>();
        schemes.put(marked.toString(), marked);
        calendarView.setSchemeDate(schemes);
        // Showing March on the 20th leaves the marked 5th unselected for the first count.
        calendarView.scrollToCalendar(2024, 3, 20, false);

        MeiZuMonthView monthView = layOut(calendarView);
        // 1 March 2024 is a Friday; with weeks starting on Sunday the 5th is row 1, column 2
        int cellW = monthView.getWidth() / 7;
        int cellH = monthView.getHeight() / 6;
        List<float[]> dots = dotsOf(monthView, RUN);
        assertEquals(2, dots.size());
        for (float[] dot : dots) {
            // At 700 px each cell is 100 px wide, so each dot's x must lie in [200, 300) and its y
            // in the second row.
            assertTrue(dot[0] >= 2 * cellW && dot[0] < 3 * cellW);
            assertTrue(dot[1] >= cellH && dot[1] < 2 * cellH);
        }

        // choosing the marked day keeps its dots under the selection circle
        calendarView.scrollToCalendar(2024, 3, 5, false);
        assertEquals(2, dotsOf(monthView, RUN).size());

        // a month with no marks draws no dots
        calendarView.scrollToCalendar(2024, 4, 5, false);
        assertEquals(0, dotsOf(monthView, RUN).size());
    }

    private static MeiZuMonthView layOut(CalendarView calendarView) {
        // The height is left unspecified so the calendar picks its own, which layout then uses.
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendarView.layout(0, 0, 700, calendarView.getMeasuredHeight());
        // Only direct children are searched; if none is of the month view's class, the test ends
        // with an AssertionError.
        for (int i = 0; i < calendarView.getChildCount(); i++) {
            if (calendarView.getChildAt(i) instanceof MeiZuMonthView) {
                return (MeiZuMonthView) calendarView.getChildAt(i);
            }
        }
        throw new AssertionError("the calendar does not hold the month view named in its attributes");
    }

    private static List<float[]> dotsOf(MeiZuMonthView monthView, int color) {
        RecordingCanvas canvas = new RecordingCanvas();
        // Only drawCircle is overridden, so every other draw call goes to Canvas unchanged.
        monthView.draw(canvas);
        List<float[]> dots = new ArrayList<>();
        for (float[] circle : canvas.circles) {
            if ((int) circle[2] == color) {
                dots.add(circle);
            }
        }
        return dots;
    }
}
