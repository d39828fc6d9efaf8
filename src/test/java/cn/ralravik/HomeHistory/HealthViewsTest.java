/*
 * Checks that the health screens read what the watch sent and the app stored, with the watch bound
 * before each test through K6BlueTools as the connect screen does. Helpers send steps, heart
 * readings and one night's sleep as watch records with times relative to the start of today. The
 * tests then open the home tab, a history screen or a measurement screen, idle the main looper and
 * read labels and chart data. The measurement tests start a test on the watch, answer with records
 * and check the values, the list rows and the watch's reply. The last test opens the same screens
 * with no data and checks their placeholders.
 */
package cn.ralravik.HomeHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2BloodOxygenActivity;
import cn.dradanor.view.activity.V2BloodPressureActivity;
import cn.dradanor.view.activity.V2ECGActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.vm.V2EcgVM;
import cn.ralravik.App;
import cn.ralravik.ShellHostApp;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;

import com.albetra.luckychart.charts.ECGChartView;
import com.albetra.luckychart.model.ECGPointValue;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import watch.WatchStandIn;

/**
 * The health screens show what the watch stand-in sent, as the Bluetooth service stored it in the
 * app's database; the measurement screens start a test on the watch and show its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class HealthViewsTest {
    /**
     * The address the watch reports and the one the bind stores.
     */
    private static final String MAC = "C0:FF:EE:00:00:17";
    private WatchStandIn watch;
    /**
     * Start of today in milliseconds; every send helper builds its times from it.
     */
    private long todayMs;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the watch as the connect screen does: connect by MAC, store it on pair-finish and pair. */
    @Before
    public void bindWatch() {
        idle();
        // User id 7, matching the "7" stored on the workout in the home test.
        SharedPreferenceUtils.getInstance().setUserId(7);
        todayMs = TimeUtil.getNowLongDayStart();
        watch = new WatchStandIn(MAC, "Watch", 5);
        List<Message> events = new ArrayList<>();
        // Message.obtain(msg) copies each event, because the original may be recycled once
        // dispatch ends.
        App.getInstance().addBlueListen(msg -> events.add(Message.obtain(msg)));
        // Connecting by address only; the stored address and pairing follow once the pair-finish
        // event arrives.
        K6BlueTools.connectDev(MAC);
        idle();
        for (Message m : events) {
            // Events are identified by the hash code of their name string, so the name must match
            // exactly.
            if (m.what == "RCVD_dealPairFinish_k6".hashCode()) {
                SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
                K6BlueTools.setBlueAddress(MAC);
                K6BlueTools.startPair();
                idle();
            }
        }
        // Fails the setup if the link is not up once pairing has run.
        assertTrue(K6BlueTools.isConnectOk());
    }

    private static long secs(long ms) {
        // Integer division drops the remainder: 1999 ms gives 1 s.
        return ms / 1000;
    }

    /** Today's steps so far, in the half hour now running (the day chart ends at now). */
    private void watchSendsSteps() {
        // Rounds the time since midnight down to a half hour: 10:47 is 38,820,000 ms, divided by
        // 1,800,000 gives 21, times 1,800,000 gives 37,800,000, which is 10:30.
        long halfHour = todayMs + (System.currentTimeMillis() - todayMs) / 1800_000L * 1800_000L;
        watch.sendRecords(WatchStandIn.SPORT, Collections.singletonList(
                WatchStandIn.sport(secs(halfHour), 1800, 5234, 3800, 210000)));
        idle();
    }

    private void watchSendsHeart(long... timeAndBpm) {
        List<byte[]> items = new ArrayList<>();
        // Arguments come in pairs of time in ms and bpm; an odd count makes the last pair read
        // past the end and throw.
        for (int i = 0; i < timeAndBpm.length; i += 2) {
            items.add(WatchStandIn.timeValue(secs(timeAndBpm[i]), (int) timeAndBpm[i + 1]));
        }
        watch.sendRecords(WatchStandIn.HEART_HISTORY, items);
        idle();
    }

    /**
     * Last night in two sessions: 23:00 light, 00:00 deep, 01:30 awake; 01:40 light, 03:40 deep,
     * 05:10 light, 06:40 awake. Deep 180 min, light 270 min, woken once between the sessions.
     */
    private void watchSendsLastNightsSleep() {
        // One hour before today's start, i.e. 23:00 last night; offsets of 3600, 9000 and so on
        // give 00:00, 01:30 and the other times in the comment above.
        long t = secs(todayMs) - 3600;
        watch.sendRecords(WatchStandIn.SLEEP, Arrays.asList(
                WatchStandIn.timeValue(t, 1), WatchStandIn.timeValue(t + 3600, 2), WatchStandIn.timeValue(t + 9000, 4),
                WatchStandIn.timeValue(t + 9600, 1), WatchStandIn.timeValue(t + 16800, 2),
                WatchStandIn.timeValue(t + 22200, 3), WatchStandIn.timeValue(t + 27600, 4)));
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Activity history(int dataType) {
        // The dataType extra picks the screen; the tests use 0 for steps, 2 for sleep, 3 for
        // calories and 6 for heart rate.
        Intent i = new Intent().putExtra("dataType", dataType);
        Activity a = Robolectric.buildActivity(HistoryDataActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static float sum(DataSet<? extends Entry> set) {
        // Adds the y value of every entry, whatever the chart kind.
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    // ---- home ----

    @Test
    public void homeTabShowsTodaysActivityLastHeartRateAndLastNightsSleep() throws Exception {
        watchSendsSteps();
        watchSendsHeart(todayMs + 9 * 3600_000L, 72, todayMs + 11 * 3600_000L, 81);
        watchSendsLastNightsSleep();
        // a workout as the workout screen saves it, 2.5 km at 5 m/s: 3'20" a km
        DevMixSport run = new DevMixSport();
        run.setUserId("7");
        // At 01:00 today, so the workout counts as today's latest.
        run.setStartTime(todayMs + 3600_000L);
        run.setDistance(2500);
        // 2500 m at 5 m/s takes 500 s, i.e. 200 s per km, which is 3'20".
        run.setSpeed(5f);
        DataManagerFactory.getInstance().getGpsDataManager().saveData(run);

        Activity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // the tiles are read on io threads and posted back to the main thread
        for (int i = 0; i < 200 && !("5234".equals(text(main, R.id.tv_dev_steps))
                && "81".equals(text(main, R.id.tv_heart_rate)) && "7".equals(text(main, R.id.tv_home_sleep))
                && "03'20''".equals(text(main, R.id.tv_lastworkout_pace))); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("5234", text(main, R.id.tv_dev_steps));
        assertEquals("3.80", text(main, R.id.tv_distance));
        assertEquals("210", text(main, R.id.tv_burned));
        assertEquals("81", text(main, R.id.tv_heart_rate));
        // The tile shows the later of the two readings, 81 at 11:00.
        assertEquals("11:00", text(main, R.id.tv_heart_rate_time));
        // 23:00 to 06:40
        assertEquals("7", text(main, R.id.tv_home_sleep));
        assertEquals("40", text(main, R.id.tv_home_sleep_min));
        assertEquals("03'20''", text(main, R.id.tv_lastworkout_pace));
    }

    // ---- history ----

    @Test
    public void stepHistoryShowsTheDaysBarsAndTheWeeksTotals() {
        watchSendsSteps();
        Activity a = history(0);
        BarChart chart = a.findViewById(R.id.chart1);
        // The 0.5 tolerance allows for float rounding in the bar sums.
        assertEquals(5234f, sum(chart.getData().getDataSetByIndex(0)), 0.5f);
        click(a, R.id.rl_weekswitch);
        // The week totals carry a unit after the number, so only the number and the space are
        // fixed.
        assertTrue(text(a, R.id.data_text_1), text(a, R.id.data_text_1).startsWith("5234 "));
        assertTrue(text(a, R.id.data_text_3), text(a, R.id.data_text_3).startsWith("3.80 "));

        // the calories screen's bars carry the day's calories as the watch counts them
        BarChart calories = history(3).findViewById(R.id.chart1);
        // Here the watch's raw 210000 is summed without the division shown on the home tile.
        assertEquals(210000f, sum(calories.getData().getDataSetByIndex(0)), 0.5f);
    }

    @Test
    public void sleepViewShowsTheDeepLightAwakeSplitOfANight() {
        watchSendsLastNightsSleep();
        Activity a = history(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sleep_data_view).getVisibility());
        // Deep 00:00 to 01:30 plus 03:40 to 05:10 is 90 + 90 = 180 min, i.e. 3 h 0 min.
        assertTrue(text(a, R.id.data_text_1), text(a, R.id.data_text_1).matches("3 \\D+ 0 \\D+"));
        // Light is 60 + 120 + 90 = 270 min, i.e. 4 h 30 min.
        assertTrue(text(a, R.id.data_text_2), text(a, R.id.data_text_2).matches("4 \\D+ 30 \\D+"));
        assertEquals("23:00", text(a, R.id.data_text_3));
        assertEquals("06:40", text(a, R.id.data_text_4));
        // 180 + 270 = 450 min is 7 h 30 min, which is 10 min less than the 23:00 to 06:40 span
        // above.
        assertTrue(text(a, R.id.data_text_5), text(a, R.id.data_text_5).matches("7 \\D+ 30 \\D+"));
        // One wake between the two sessions.
        assertEquals("1", text(a, R.id.data_text_6));
    }

    @Test
    public void heartHistoryShowsTheDaysLineAndTheWeeksDailyBars() {
        long weekStart = TimeUtil.long2longWeekStart(System.currentTimeMillis(), 2);
        // Chooses another day in the same week: tomorrow if today is the week's first day,
        // otherwise yesterday.
        long otherDay = todayMs == weekStart ? todayMs + 86400_000L : todayMs - 86400_000L;
        watchSendsHeart(todayMs + 9 * 3600_000L, 70, todayMs + 10 * 3600_000L, 90, otherDay + 9 * 3600_000L, 110);
        Activity a = history(6);
        LineChart line = a.findViewById(R.id.fragment_lineChart);
        assertEquals(View.VISIBLE, line.getVisibility());
        // The day line holds only today's 70 and 90, summing to 160; their average is 80 and their
        // highest is 90.
        assertEquals(160f, sum(line.getData().getDataSetByIndex(0)), 0.5f);
        assertEquals("80 bpm", text(a, R.id.data_text_1));
        assertEquals("90 bpm", text(a, R.id.data_text_2));

        // the week: one bar a day, the average over all readings and the highest one (the screen
        // shows the day/week switch for steps only; its week path for heart rate is driven here)
        click(a, R.id.rl_weekswitch);
        BarChart bars = a.findViewById(R.id.chart1);
        assertEquals(View.VISIBLE, bars.getVisibility());
        // The week's average covers all three readings: (70 + 90 + 110) / 3 = 90.
        assertEquals("90 bpm", text(a, R.id.data_text_1));
        assertEquals("110 bpm", text(a, R.id.data_text_2));
    }

    // ---- measurements ----

    @Test
    public void bloodPressureAndSpO2MeasurementsShowTheWatchsValuesAndAreListed() {
        long now = secs(System.currentTimeMillis());
        Activity bp = Robolectric.buildActivity(V2BloodPressureActivity.class).setup().get();
        // Starting a test sends a REAL_BP packet whose first byte is 1.
        click(bp, R.id.xtvStart);
        assertEquals(1, watch.lastReceived(WatchStandIn.REAL_BP)[0]);
        List<Message> results = new ArrayList<>();
        // Registered after the start, so only result messages are counted.
        App.getInstance().addBlueListen(msg -> {
            if (msg.what == "RCVD_DATA_TYPE_REAL_BP".hashCode()) results.add(Message.obtain(msg));
        });
        watch.sendRecords(WatchStandIn.REAL_BP, Arrays.asList(
                WatchStandIn.bloodPressure(now, 121, 79), WatchStandIn.bloodPressure(0, 0, 0)));
        idle();
        // one packet from the watch reaches a listener once
        assertEquals(1, results.size());
        assertEquals("121/79", text(bp, R.id.tv_max_value));
        assertEquals(1, ((RecyclerView) bp.findViewById(R.id.sport_record_recyView)).getAdapter().getItemCount());
        // Once the result arrives, the button shows the start text again.
        assertEquals(bp.getString(R.string.begin_test), text(bp, R.id.xtvStart));
        // an earlier reading takes the strip's first row, whose bar is then laid out for its values
        click(bp, R.id.xtvStart);
        watch.sendRecords(WatchStandIn.REAL_BP, Arrays.asList(
                WatchStandIn.bloodPressure(now - 1, 140, 90), WatchStandIn.bloodPressure(0, 0, 0)));
        idle();
        View row = ((RecyclerView) bp.findViewById(R.id.top_recycleview)).getLayoutManager()
                .findViewByPosition(0).findViewById(R.id.rl_blood_pressure);
        // Integer arithmetic, e.g. a row 240 px high gives (150 - 140) × 240 / 120 = 20.
        assertEquals((150 - 140) * row.getHeight() / 120, (int) ReflectionHelpers.getField(row, "barTop"));

        Activity o2 = Robolectric.buildActivity(V2BloodOxygenActivity.class).setup().get();
        click(o2, R.id.xtvStart);
        // The oxygen screen's start follows the same pattern, with a REAL_O2 packet whose first
        // byte is 1.
        assertEquals(1, watch.lastReceived(WatchStandIn.REAL_O2)[0]);
        watch.sendRecords(WatchStandIn.REAL_O2, Arrays.asList(
                WatchStandIn.timeValue(now, 97), WatchStandIn.timeValue(0, 0)));
        idle();
        // The reading of 97 is shown with a percent sign.
        assertEquals("97%", text(o2, R.id.tv_max_value));
        assertEquals(1, ((RecyclerView) o2.findViewById(R.id.sport_record_recyView)).getAdapter().getItemCount());
    }

    // ---- ECG ----

    @Test
    public void ecgTestDrawsTheGeneratedTraceAndShowsTheWatchsHeartRate() throws Exception {
        // the screen builds the trace on an AsyncTask: run it in step with the test
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The executor override above must come before the screen is built, so the trace is ready
        // on return.
        V2ECGActivity ecg = Robolectric.buildActivity(V2ECGActivity.class).setup().get();
        ECGChartView chart = ecg.findViewById(R.id.ecgChart);
        click(ecg, R.id.ecgbtn);
        assertEquals(1, watch.lastReceived(WatchStandIn.REAL_ECG)[0]);
        long now = secs(System.currentTimeMillis());
        // Four samples one second apart; idleFor advances the looper clock so timed drawing runs
        // between them.
        for (int second = 1; second <= 4; second++) {
            watch.sendRecords(WatchStandIn.REAL_ECG, Collections.singletonList(WatchStandIn.timeValue(now + second, 75)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        List<ECGPointValue> drawn = chart.getChartData().getPoints();
        assertTrue("4 s at 4 points a frame: " + drawn.size(), drawn.size() > 500);
        // the points are the trace the generator built from its templates and wrote to its log
        List<String> log = Files.readAllLines(new File(ecg.getExternalFilesDir(null), "log/ecg_test_data.txt").toPath());
        // The generator's last log line is a JSON array of points, which is parsed back for
        // comparison.
        ECGPointValue[] trace = new Gson().fromJson(log.get(log.size() - 1), ECGPointValue[].class);
        for (int i = 0; i < drawn.size(); i++) {
            // Each drawn point must have exactly the y of the logged point at the same index.
            assertEquals(trace[i].getCoorY(), drawn.get(i).getCoorY(), 0f);
        }
        // A visible area starting past 0 shows the chart has scrolled along with the trace.
        assertTrue(chart.getChartComputator().getVisibleCoorport().left > 0);
        assertTrue(text(ecg, R.id.tv_heart), text(ecg, R.id.tv_heart).contains("75"));
        // one message with several samples hands on each of them
        List<Integer> hearts = new ArrayList<>();
        ReflectionHelpers.<V2EcgVM>getField(ecg, "viewModel").mK6_data_type_real_ecgMutableLiveData
                .observeForever(sample -> hearts.add(sample.getHeart()));
        // observeForever delivers the current value at once, so that value is cleared before the
        // new packet.
        hearts.clear();
        watch.sendRecords(WatchStandIn.REAL_ECG, Arrays.asList(
                WatchStandIn.timeValue(now + 5, 76), WatchStandIn.timeValue(now + 6, 77)));
        idle();
        // The two samples of one packet must arrive in order, as two separate values.
        assertEquals(Arrays.asList(76, 77), hearts);
    }

    // ---- empty day ----

    @Test
    public void aDayWithNoDataShowsTheEmptyState() {
        Activity steps = history(0);
        click(steps, R.id.rl_weekswitch);
        // With no records, the week total starts at 0 rather than being left blank.
        assertTrue(text(steps, R.id.data_text_1), text(steps, R.id.data_text_1).startsWith("0 "));

        Activity sleep = history(2);
        // With no night recorded, the sleep start time shows a placeholder.
        assertEquals("--:--", text(sleep, R.id.data_text_3));

        Activity heart = history(6);
        assertEquals("-- bpm", text(heart, R.id.data_text_1));

        Activity bp = Robolectric.buildActivity(V2BloodPressureActivity.class).setup().get();
        // With no reading, the blood pressure screen shows "--" and an empty list.
        assertEquals("--", text(bp, R.id.tv_max_value));
        assertEquals(0, ((RecyclerView) bp.findViewById(R.id.sport_record_recyView)).getAdapter().getItemCount());
    }
}
