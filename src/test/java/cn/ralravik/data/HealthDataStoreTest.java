package cn.ralravik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DataType;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;

import cn.ralravik.ShellHostApp;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.DevSportDataManager;
import cn.ralravik.data.sql.dao.SleepDataDao;
import cn.ralravik.data.sql.db_content_provider.SqlDB;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local database the health data is kept in: sport, sleep, and an older database upgraded in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class HealthDataStoreTest {

    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private static final String USER = "7";
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private long morning;

    @Before
    public void setUp() {
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
        Calendar c = Calendar.getInstance();
        // This is a fixed local 08:00, so the half-hour slots below fall on 08:00, 08:30 and
        // 09:00.
        c.set(2026, Calendar.MARCH, 2, 8, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        morning = c.getTimeInMillis();
    }

    /** A 16-byte step record, low byte first, as the watch sends it. */
    private static K6_Sport sport(long millis, int duration, int steps, int metres, int calories) {
        // 4 + 2 + 4 + 2 + 4 bytes: seconds, duration, steps, metres, calories.
        ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // The record holds seconds, so the milliseconds are divided down and cut to an int.
        b.putInt((int) (millis / 1000)).putShort((short) duration).putInt(steps)
                .putShort((short) metres).putInt(calories);
        return new K6_Sport(b.array());
    }

    @Test
    public void runningTotalsOfTheWatchBecomeHalfHourSlotsAndOneTotalPerDay() {
        DevSportDataManager sports = DataManagerFactory.getInstance().getDevSportDataManager();
        long min = 60 * 1000L;
        // Minutes 5, 35/40, 70 and 100 fall in the slots starting at 08:00, 08:30, 09:00 and
        // 09:30.
        sports.handleBlueDevSport(sport(morning + 5 * min, 300, 500, 350, 20));
        sports.handleBlueDevSport(sport(morning + 35 * min, 600, 1200, 840, 45));
        // a repeat for the same half hour with fewer steps does not overwrite it
        sports.handleBlueDevSport(sport(morning + 40 * min, 400, 900, 600, 30));
        sports.handleBlueDevSport(sport(morning + 70 * min, 900, 2000, 1400, 80));
        // a later record below the day's total so far is dropped
        sports.handleBlueDevSport(sport(morning + 100 * min, 900, 1500, 1000, 60));
        sports.handleBlueDevSport(sport(morning + DAY + 10 * min, 200, 300, 210, 12));

        // the home screen: one record a half hour, keyed by the slot's start
        List<DevSport> slots = sports.getDayDetailList(USER, morning, morning + DAY, MAC);
        // There is no 09:30 slot because its record was dropped, and the next day's record lies
        // past the range end.
        assertEquals(3, slots.size());
        assertEquals(morning + 30 * min, slots.get(1).getStartSecs());
        // The slot keeps 1200 from minute 35, not 900 from the later minute-40 repeat.
        assertEquals(1200, slots.get(1).getWalkSteps());
        assertEquals(2000, slots.get(2).getWalkSteps());
        assertEquals(MAC, slots.get(2).getDevId());

        // the history screen: one row a day holding the day's totals
        List<DevDaySport> days = sports.getDayDataList(USER, morning, morning + DAY, MAC);
        // The range ends at 08:00 the next day, which is enough to take that day's row as well.
        assertEquals(2, days.size());
        assertEquals("2026-03-02", days.get(0).getSportDay());
        // The day total is the highest running total, 2000, not the sum 500 + 1200 + 2000 = 3700.
        assertEquals(2000, days.get(0).getWalkSteps());
        assertEquals(1400, days.get(0).getDistance());
        assertEquals(80, days.get(0).getCalories());
        assertEquals(900, days.get(0).getDuration());
        assertEquals(300, days.get(1).getWalkSteps());
    }

    @Test
    public void aBatchOfSleepStatesIsStoredAsOneRowPerFinishedSession() {
        // In seconds, night is 23:00 the evening before and nap is 13:00 the same day.
        long night = morning / 1000 - 9 * 3600;
        long nap = morning / 1000 + 5 * 3600;
        // a record message: total count (2 bytes), count in this message, then 5-byte states
        ByteBuffer b = ByteBuffer.allocate(3 + 5 * 9).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 9).put((byte) 9);
        long[][] states = {
                {night - 3600, 1}, {night - 3000, 3},            // cut off by the next fall-asleep
                {night, 1}, {night + 1800, 2}, {night + 5400, 3}, {night + 8 * 3600, 4},
                {nap, 1}, {nap + 1200, 3}, {nap + 2400, 4}};
        for (long[] s : states) {
            // Each state is 5 bytes: seconds as an int, then the state byte.
            b.putInt((int) s[0]).put((byte) s[1]);
        }
        CEDevData frame = new CEDevData();
        frame.setDataType(K6_DataType.SLEEP);
        frame.setData(b.array());
        // handed to the data handlers the Bluetooth service registered, as a received message is
        BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager().process(frame);

        // The bounds are seconds as text, widened by two hours on each side so both sessions fall
        // inside.
        List<SleepData> sessions = new SleepDataDao().getDataList(USER, "" + (night - 7200), "" + (nap + 7200), MAC);
        assertEquals(2, sessions.size());
        SleepData first = sessions.get(0);
        assertEquals(night, first.getStartTime());
        // A session is keyed by the time of its state-4 record, here 8 hours after falling asleep.
        assertEquals(night + 8 * 3600, first.getSleepDay());
        // 480 minutes is the 8 hours from night to night + 8 h; the 30 light, 60 deep and 390
        // light minutes split that span at +1800 s and +5400 s.
        assertEquals(480, first.getSleepTime());
        assertEquals(30 + 390, first.getLightTime());
        assertEquals(60, first.getDeepTime());
        assertEquals("[{\"3\":30},{\"2\":60},{\"3\":390}]", first.getSleepDetail());
        // The nap is 2400 s from start to end, 40 minutes, all of it counted as light.
        assertEquals(40, sessions.get(1).getSleepTime());
        assertEquals(40, sessions.get(1).getLightTime());
    }

    @Test
    public void upgradingAVersion6DatabaseKeepsItsRows() {
        Context app = RuntimeEnvironment.getApplication();
        // the database as version 6 left it: no devId columns, steps keyed without the device
        SQLiteDatabase old = new SqlDB(app).getWritableDatabase();
        // Dropping the devId columns gives the tables the shape version 6 had.
        for (String table : new String[] {"DevMixSport", "SleepData", "SleepSourceData", "GpsPoint", "HeartData"}) {
            old.execSQL("ALTER TABLE " + table + " DROP COLUMN devId");
        }
        old.execSQL("DROP TABLE DevSport");
        old.execSQL("CREATE TABLE DevSport(startSecs INTEGER, userId TEXT, walkSteps INTEGER, distance INTEGER,"
                + " duration INTEGER, calories INTEGER, devTime INTEGER, uploadTime INTEGER,"
                + " PRIMARY KEY (startSecs,userId))");
        // startSecs holds the millisecond value here, matching what the entity is queried with.
        old.execSQL("INSERT INTO DevSport VALUES (?, ?, 1200, 840, 600, 45, ?, 0)",
                new Object[] {morning, USER, morning + 60000});
        old.execSQL("INSERT INTO SleepData(sleepDay, userId, startTime, endTime, sleepTime, deepTime, lightTime,"
                + " sleepDetail, uploadTime) VALUES (1000, ?, 100, 1000, 15, 5, 10, '[]', 0)", new Object[] {USER});
        // The lowered version makes the next open through the provider run the upgrade from 6.
        old.setVersion(6);
        // It is closed so the provider's own open is the one that upgrades it.
        old.close();

        // the app's first query opens it through its provider, which upgrades it
        List<DevSport> steps = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList(USER, morning, morning + DAY, MAC);
        assertEquals(1, steps.size());
        assertEquals(1200, steps.get(0).getWalkSteps());
        // The sleep row is found by its sleepDay of 1000, now with the device as part of the
        // lookup.
        SleepData sleep = SleepDataDao.getSleepData(1000, USER, MAC);
        assertNotNull(sleep);
        assertEquals(15, sleep.getSleepTime());
        // the upgraded tables take the device now
        DevSport next = new DevSport(morning + 1800000, USER, 2000, 1400, 80, 900, morning + 1800000, 0, MAC);
        DataManagerFactory.getInstance().getDevSportDataManager().saveData(next);
        assertEquals(MAC, DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList(USER, morning, morning + DAY, MAC).get(1).getDevId());
    }
}
