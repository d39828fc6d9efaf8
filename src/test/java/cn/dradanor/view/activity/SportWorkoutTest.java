package cn.dradanor.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DataType;

import cn.dortafen.sport.R;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.fragment.V2GpsSportDetailTimerFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.dradanor.vm.V2GpsSportRecordVM;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.V2MainVM;
import cn.ralravik.ShellHostApp;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.BuglyFileProvider;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.roundprogressbtn.RoundProgressBtn;

import com.talsaro.v2.gps.GPSMapInitUtils;

import backend.BackendServer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import watch.WatchStandIn;

/**
 * Phone workouts through the sport screens, fed by Robolectric's location shadow and the watch
 * stand-in, and the forecast from the backend stand-in on the watch.
 * The Google map cannot run here (see GPSMapInitUtils in setUp), so the Gaode map is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class SportWorkoutTest {

    /**
     * One address is used for the watch, the stored bound address and the connection, so the app
     * treats this watch as its bound device.
     */
    private static final String MAC = "C0:FF:EE:00:00:02";

    private Application app;
    private WatchStandIn watch;
    private ShadowLocationManager locations;
    /**
     * Wall-clock time in ms of the latest simulated location; heart records are stamped from it.
     */
    private long fixTime;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the user allowed everything the app asks for
        try {
            // Every permission the app requests is granted up front, so no screen stops at a
            // permission prompt.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        locations = shadowOf(lm);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The Google MapView needs Play services (MapView.onCreate throws IllegalStateException in
        // GooglePlayServicesUtilLight: no com.google.android.gms.version meta-data), so the screens
        // use the Gaode map, as V2GpsSportActivity's init does with the default map type Gaode.
        GPSMapInitUtils.init(true, app, V2GpsSportActivity.class);
        SharedPreferenceUtils.getInstance().setGPSSettingSpeech(true);
        // a logged-in user with the watch bound and connected, as the connect screen leaves them
        idle();
        SharedPreferenceUtils.getInstance().setUserId(7);
        watch = new WatchStandIn(MAC, "Watch", 5);
        SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
        // Connect, then set the address and pair, each followed by idle so the link's messages are
        // handled before the next step.
        K6BlueTools.connectDev(MAC);
        idle();
        K6BlueTools.setBlueAddress(MAC);
        K6BlueTools.startPair();
        idle();
        // Every later test assumes a connected watch; it fails here if the handshake did not
        // finish.
        assertTrue(K6BlueTools.isConnectOk());
    }

    // ---- hosts: the watch and backend stand-ins ----

    private void watchSends(int dataType, byte[]... items) {
        watch.sendRecords(dataType, Arrays.asList(items));
        // Idle after sending so the app has handled the records before the test checks.
        idle();
    }

    private byte[] watchReceived(int dataType) {
        // Idle first so messages the app queued reach the watch before the last one is read.
        idle();
        byte[] data = watch.lastReceived(dataType);
        assertNotNull("the watch got no message of type " + dataType, data);
        return data;
    }

    /**
     * The backend's forecast for a place (GET TalsaRoService/weather/forecast.do?lat=&lon=&u=c):
     * the current Yahoo condition code and temperature, then per day {code, low, high}.
     */
    private void backendForecast(double lat, double lon, int code, int temperature, int[][] codeLowHigh) {
        try {
            BackendServer.shared().putForecast(lat, lon, code, temperature, codeLowHigh);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---- helpers ----

    private static void idle() {
        // Runs only main-looper tasks already due; delayed ones wait for advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            // A real sleep, because app code that reads System.currentTimeMillis does not see the
            // looper's clock.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void advance(int seconds) {
        // Moves the paused main-looper clock and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A GPS fix metresNorth of a start point, 5 m accurate and moving, 10 s after the last. The
     * app's wall clock is the real one, so a real second passes too: points are stored by second.
     */
    private void moveTo(double lat, double lng, double metresNorth) {
        // The real second gives each stored point its own second; the 10 s advance runs the
        // screens' timed looper work.
        sleep(1000);
        advance(10);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111195 m (6371 km times pi over 180), so 30 m north adds
        // about 0.00027 degrees.
        l.setLatitude(lat + metresNorth / 111195.0);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setSpeed(3);
        // fixTime keeps the wall-clock time of this location for heart records sent later.
        l.setTime(fixTime = System.currentTimeMillis());
        // The elapsed-realtime stamp is set along with the wall-clock one, so the location carries
        // the current time on both clocks.
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(l);
        idle();
    }

    private static boolean shows(View v, String text) {
        // Substring match, depth-first through every child view.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static SportType type(int value) {
        // Throws when the type is not in V2MainVM's list, so a renamed type fails here.
        for (SportType t : V2MainVM.sportTypeList) if (t.type == value) return t;
        throw new AssertionError("no sport type " + value);
    }

    private Intent nextStarted(Class<?> cls) {
        // getNextStartedActivity removes the intent, so each started activity can be taken only
        // once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Countdown screen for the type, then the workout screen it opens with its service bound. */
    private V2GpsSportActivity startRun(SportType sportType) {
        // A throwaway activity starts the countdown; only the intent it records is used.
        V2CountBackWordsActivity.startMyActivity(Robolectric.buildActivity(Activity.class).setup().get(), sportType);
        Robolectric.buildActivity(V2CountBackWordsActivity.class, nextStarted(V2CountBackWordsActivity.class)).setup();
        // Five seconds cover the four one-second steps.
        advance(5); // 3, 2, 1, GO! at one second each
        Intent run = nextStarted(V2GpsSportActivity.class);
        V2GpsSportActivity activity = Robolectric.buildActivity(V2GpsSportActivity.class, run).setup().get();
        idle();
        return activity;
    }

    private static V2GpsSportDetailTimerFragment timer(V2GpsSportActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2GpsSportDetailTimerFragment) return (V2GpsSportDetailTimerFragment) f;
        }
        throw new AssertionError("no timer fragment");
    }

    /** Holds the stop button until its long press completes. */
    private static void stop(V2GpsSportActivity a) {
        V2GpsSportDetailTimerFragment t = timer(a);
        // Calls the long-press completion callback directly instead of simulating the hold.
        t.onFinish((RoundProgressBtn) t.getView().findViewById(R.id.stop));
        idle();
    }

    /** Taps the home tab's last-workout tile once it has loaded; returns the record calendar it opens. */
    private V2GpsSportRecordActivity tapLastWorkTile() {
        View tile = Robolectric.buildActivity(V2MainActivity.class).setup().get().findViewById(R.id.rl_last_work);
        // peek does not remove the intent; the tile is tapped up to 200 times at 20 ms, about 4 s
        // of real time, until it starts something.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            sleep(20);
            idle();
            tile.performClick();
        }
        V2GpsSportRecordActivity record = Robolectric.buildActivity(V2GpsSportRecordActivity.class, nextStarted(V2GpsSportRecordActivity.class)).setup().get();
        idle();
        return record;
    }

    @SuppressWarnings("unchecked")
    private static List<DevMixSport> savedWorkouts() {
        // 0 to Long.MAX_VALUE covers every start time.
        return (List<DevMixSport>) DataManagerFactory.getInstance().getGpsDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress(), 0, Long.MAX_VALUE);
    }

    // ---- choose a sport type ----

    @Test
    public void choosingASportTypeSetsTheWorkoutType() {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        V2SportFragment sport = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2SportFragment) sport = (V2SportFragment) f;
        }
        assertNotNull(sport);
        sport.getView().findViewById(R.id.btn_choose_sport).performClick();
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        V2ChooseSportTypeActivity chooser = Robolectric.buildActivity(V2ChooseSportTypeActivity.class, choose).setup().get();
        RecyclerView list = chooser.findViewById(R.id.sport_record_recyView);
        list.measure(0, 0);
        // Measured and laid out so the list has view holders; before layout
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        assertEquals(V2MainVM.sportTypeList.size(), list.getAdapter().getItemCount());
        // Position 2 of sportTypeList is outdoor cycling.
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // cycling
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The chooser's result is passed to the fragment by hand, with request code 1.
        sport.onActivityResult(1, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        assertTrue(shows(sport.getView(), type(GSState.SPORT_TYPE_CYCLING_OUTDOOR).name));
        sport.getView().findViewById(R.id.btn_go_map).performClick();
        Intent countdown = nextStarted(V2CountBackWordsActivity.class);
        assertEquals(GSState.SPORT_TYPE_CYCLING_OUTDOOR, ((SportType) countdown.getSerializableExtra(V2GpsSportActivity.SPORT_TYPE)).type);
    }

    // ---- a run over 100 m, its detail, history and share ----

    @Test
    public void aRunRecordsItsRoutePausesResumesAndIsSavedAndShown() {
        double lat = 48.137, lng = 11.575;
        // with no workout stored yet, the home tab's tile opens the record calendar at this month
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence + 1; the month is not zero-padded.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1),
                ((TextView) tapLastWorkTile().findViewById(R.id.tv_date)).getText().toString());
        V2GpsSportActivity run = startRun(type(GSState.SPORT_TYPE_RUN_OUTDOOR));
        V2GpsSportVM vm = run.getViewModel();
        // The restore cache exists as soon as the workout is running.
        assertTrue(GpsSportRestoreManager.hasResore());
        // Six locations from 0 to 150 m, 10 s apart.
        for (int i = 0; i <= 5; i++) moveTo(lat, lng, i * 30); // 150 m in 50 s
        assertEquals(6, vm.pointList.getValue().size());
        assertEquals(150, vm.devMixSportMutableLiveData.getValue().getDistance(), 5); // each step cut to whole metres
        // The heart record is stamped with the last location's second so it falls inside the run.
        watchSends(WatchStandIn.HEART_EXERCISE, WatchStandIn.timeValue(fixTime / 1000, 120));
        assertEquals(120, vm.devMixSportMutableLiveData.getValue().getAvgHeart());

        timer(run).getView().findViewById(R.id.pause).performClick();
        idle();
        assertTrue(vm.isPause());
        int pausedAt = vm.getShowTime();
        // A location taken while paused is not stored, so the point list stays at 6.
        moveTo(lat, lng, 500); // ignored while paused
        advance(30);
        assertEquals(pausedAt, vm.getShowTime());
        assertEquals(6, vm.pointList.getValue().size());
        timer(run).getView().findViewById(R.id.restart).performClick();
        idle();
        assertFalse(vm.isPause());
        moveTo(lat, lng, 530); // the first fix after resuming adds no distance
        moveTo(lat, lng, 560);
        // Only 530 to 560 counts after resuming: 150 + 30 = 180 m, within 6 m of rounding.
        assertEquals(180, vm.devMixSportMutableLiveData.getValue().getDistance(), 6);
        // the run's stopwatch ticks on a real timer and takes a step point every 30 of its seconds
        for (int i = 0; i < 400 && vm.getStepInfos().isEmpty(); i++) {
            sleep(100);
            idle();
        }

        stop(run);
        // Stopping clears the restore cache.
        assertFalse(GpsSportRestoreManager.hasResore());
        // The detail screen opens after a delay that 3 s covers.
        advance(3);
        Intent detailIntent = nextStarted(V2GpsSportDetailActivity.class);
        List<DevMixSport> saved = savedWorkouts();
        assertEquals(1, saved.size());
        DevMixSport row = saved.get(0);
        assertEquals(1, row.getReserveInt_1());
        assertEquals(GSState.SPORT_TYPE_RUN_OUTDOOR, row.getSportType());
        List<GpsPoint> points = DataManagerFactory.getInstance().getGpsDataManager().getGpsPoints(
                row.getUserId(), row.getStartTime() / 1000, row.getEndTime() / 1000 + 1, SharedPreferenceUtils.getInstance().getBlueAddress());
        // 8 points: 6 before the pause and 2 after it; the paused location is not stored.
        assertEquals(8, points.size());
        assertEquals(lat, points.get(0).getLatitude(), 1e-6);
        @SuppressWarnings("unchecked")
        List<GpsStepInfoPoint> steps = (List<GpsStepInfoPoint>) DataManagerFactory.getInstance().getGpsStepInfoPointManager()
                .getDataList(row.getUserId(), "0", Long.MAX_VALUE + "", "1");
        assertFalse(steps.isEmpty());

        V2GpsSportDetailActivity detail = Robolectric.buildActivity(V2GpsSportDetailActivity.class, detailIntent).setup().get();
        idle();
        View root = detail.findViewById(android.R.id.content);
        // Expected texts use the app's own formatting helpers, so they match whatever units and
        // format the app shows.
        assertTrue(shows(root, TimeUtil.tranStr(UnitUtil.getDistance(row.getDistance()))));
        assertTrue(shows(root, TimeUtil.getSleepFromTime((int) (row.getEndTime() - row.getStartTime()) / 1000)));
        // The stored speed is in m/s; times 3.6 gives km/h.
        assertTrue(shows(root, UnitUtil.km_h2Avgpace((float) (row.getSpeed() * 3.6))));

        // the home tab's last-workout tile opens the record calendar, which lists it on its day
        RecyclerView list = tapLastWorkTile().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(row.getStartTime(), ((DevMixSport) nextStarted(V2GpsSportDetailActivity.class)
                .getSerializableExtra(V2GpsSportDetailActivity.SIGN_DEV_MIX)).getStartTime());

        // share builds a chooser with the screenshot through the FileProvider
        // With the map shown, share waits for the Gaode map's snapshot, which never comes here (its GL
        // engine does not render under Robolectric); without it the page is shot at once.
        detail.findViewById(R.id.map_layout).setVisibility(View.GONE);
        detail.onRightBtnClick(); // the title bar's "share"
        idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try {
            // The stream Uri must carry the authority declared for BuglyFileProvider so the
            // receiving app can open it.
            assertEquals(app.getPackageManager().getProviderInfo(new ComponentName(app, BuglyFileProvider.class), 0).authority, shot.getAuthority());
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // Without the read grant the receiving app cannot open the screenshot.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the screenshot is of the scroll view's content: the whole page, taller than the screen
        ViewGroup page = detail.findViewById(R.id.scroll_view);
        assertTrue(shows(page, TimeUtil.tranStr(UnitUtil.getDistance(row.getDistance()))));
        // Content taller than the scroll view means the shot covers more than one screen.
        assertTrue(page.getChildAt(0).getHeight() > page.getHeight());

        // on a 1080x1920 phone the record calendar shows all six weeks of the month: a workout on
        // the first day of its fifth week is in sight, and a tap there lists it
        Calendar fifthWeek = Calendar.getInstance();
        fifthWeek.set(Calendar.DAY_OF_MONTH, 1);
        // Going back by the 1st's weekday offset from Sunday reaches row 1's first cell; + 28 is
        // row 5. If the 1st is a Wednesday (offset 3), 28 - 3 = 25 days later is the 26th.
        fifthWeek.add(Calendar.DAY_OF_MONTH, 28 - (fifthWeek.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        row.setStartTime(fifthWeek.getTimeInMillis());
        DataManagerFactory.getInstance().getGpsDataManager().saveData(row);
        // 360 x 640 dp at xxhdpi (3 px per dp) is 1080 x 1920 px.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        V2GpsSportRecordActivity record = Robolectric.buildActivity(V2GpsSportRecordActivity.class).setup().get();
        idle();
        View window = record.getWindow().getDecorView();
        assertEquals(1920, window.getHeight());
        // drawn, as the user sees it before tapping
        window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        ViewGroup calendar = record.findViewById(R.id.calendarView);
        View days = calendar.getChildAt(calendar.getChildCount() - 1);
        int[] at = new int[2];
        days.getLocationInWindow(at);
        // Width / 14 is the middle of the first of 7 columns; 9/12 of the height is the middle of
        // row 5 of 6, as 4.5 / 6 = 9/12.
        int x = at[0] + days.getWidth() / 14, y = at[1] + days.getHeight() * 9 / 12; // first cell of row 5 of 6
        Rect inSight = new Rect();
        // The tap counts only if that point is on screen.
        assertTrue(calendar.getGlobalVisibleRect(inSight) && inSight.contains(x, y));
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same moment make a tap, not a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        boolean listed = false;
        // Listed if any workout of the tapped day has this start time.
        for (DevMixSport s : ViewModelProviders.of(record).get(V2GpsSportRecordVM.class).todayListLive.getValue()) listed |= s.getStartTime() == row.getStartTime();
        assertTrue(listed);
    }

    @Test
    public void aRunUnder100MetresIsNotSaved() {
        V2GpsSportActivity run = startRun(type(GSState.SPORT_TYPE_RUN_OUTDOOR));
        moveTo(48.137, 11.575, 0);
        moveTo(48.137, 11.575, 40);
        // 40 m is under the 100 m a workout needs to be saved.
        stop(run);
        // the too-short dialog: confirming ends without saving
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        advance(3);
        assertTrue(run.isFinishing());
        // No detail screen is started for an unsaved run.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(savedWorkouts().isEmpty());
        assertFalse(GpsSportRestoreManager.hasResore());
    }

    // ---- an interrupted workout is offered for restore ----

    @Test
    public void anInterruptedWorkoutIsOfferedForRestoreOnTheMainScreen() {
        ActivityController<V2GpsSportActivity> c = Robolectric.buildActivity(V2GpsSportActivity.class,
                new Intent(app, V2GpsSportActivity.class).putExtra(V2GpsSportActivity.SPORT_TYPE, type(GSState.SPORT_TYPE_RUN_OUTDOOR))).setup();
        moveTo(48.137, 11.575, 0);
        moveTo(48.137, 11.575, 60);
        // Paused and stopped but never destroyed or ended.
        c.pause().stop(); // cached on onStop; the process then dies without ending the run
        assertTrue(GpsSportRestoreManager.hasResore());

        // With the tips marked seen, the latest dialog is the restore offer.
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false); // seen on an earlier start
        Robolectric.buildActivity(V2MainActivity.class).setup();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        Intent restore = nextStarted(V2GpsSportActivity.class);
        assertTrue(restore.getBooleanExtra(V2GpsSportActivity.SPORT_ISRSTORE, false));
        V2GpsSportVM vm = Robolectric.buildActivity(V2GpsSportActivity.class, restore).setup().get().getViewModel();
        assertEquals(GSState.SPORT_TYPE_RUN_OUTDOOR, vm.getSportType());
        // The two cached locations are 60 m apart; 2 m allows for rounding.
        assertEquals(60, vm.devMixSportMutableLiveData.getValue().getDistance(), 2);
        assertEquals(2, vm.pointList.getValue().size());
    }

    // ---- the forecast reaches the watch as three days ----

    @Test
    public void theForecastReachesTheWatchAsThreeDays() {
        // Four days are given so the test can check that only three reach the watch.
        backendForecast(48.137, 11.575, 32, 20, new int[][]{{32, 12, 25}, {11, 10, 18}, {16, -3, 1}, {26, 5, 9}});
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        here.setTime(System.currentTimeMillis());
        // requestLastKnowLocation reads this stored location rather than waiting for a new one.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WeatherHelper.ShowWeather[] shown = new WeatherHelper.ShowWeather[1];
        WeatherHelper helper = new WeatherHelper(app).setOnWeathrerInfoLoaded(w -> shown[0] = w);
        helper.requestLastKnowLocation();
        // the request runs on Retrofit's io thread; the answer comes back through the main looper
        for (int i = 0; i < 100 && shown[0] == null; i++) {
            sleep(50);
            idle();
        }
        assertNotNull(shown[0]);
        assertEquals(R.mipmap.weather12, shown[0].imgRes);
        assertEquals("20", shown[0].tem);
        byte[] weather = watchReceived(K6_DataType.WEATHER);
        // the time in seconds (4 bytes, low byte first), then per day code, low, high and a spare
        // byte: sunny (Yahoo 32) -> 0, showers (11) -> 3, snow (16) -> 4 by WeatherHelper's groups;
        // the fourth day is not sent
        assertArrayEquals(new byte[]{0, 12, 25, 0, 3, 10, 18, 0, 4, -3, 1, 0}, Arrays.copyOfRange(weather, 4, weather.length));
        // The time field must be within 5 s of now.
        assertEquals(System.currentTimeMillis() / 1000,
                ByteBuffer.wrap(weather, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt(), 5);
        helper.clear();
    }
}
