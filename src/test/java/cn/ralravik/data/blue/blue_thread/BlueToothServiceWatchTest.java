package cn.ralravik.data.blue.blue_thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;


import cn.ralravik.App;
import cn.ralravik.ShellHostApp;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.dao.SleepDataDao;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import watch.WatchStandIn;

/**
 * The app's Bluetooth service and watch link against the watch stand-in: binding by MAC, data the
 * watch sends landing in the database, and a lost and restored link.
 * Everything goes through K6BlueTools in the main process and the messages it gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class BlueToothServiceWatchTest {

    private static final String MAC = "C0:FF:EE:00:00:01";

    private WatchStandIn watch;
    private final List<Message> events = new ArrayList<>();

    /**
     * The service's messages are posted to the main looper, and they reach the listener only when
     * it is drained.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last connection state the main process was told, or -1. */
    private int lastState() {
        int state = -1;
        for (Message m : events) {
            // Event codes are the hashCode of their name string, so they are compared with the
            // same expression.
            if (m.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
                // arg1 is the state: 1 once connected, 0 after the link is lost.
                state = m.arg1;
            }
        }
        return state;
    }

    /** Binds as the connect screen does: connect by MAC, and on RCVD_PAIR_FINISH store the address and pair. */
    @Before
    public void bind() {
        idle();
        watch = new WatchStandIn(MAC, "Watch", 5);
        // This is the watch's answer to an info request; the stored software version is taken from
        // it.
        watch.answer(WatchStandIn.DEVINFO, WatchStandIn.devInfo(3, 1, 7, 0, 3, 7, 1));
        // The message is copied, since a dispatched Message may be recycled and reused once the
        // listener returns.
        App.getInstance().addBlueListen(msg -> events.add(Message.obtain(msg)));
        // The user id is set before connecting so synced data is stored under "7".
        SharedPreferenceUtils.getInstance().setUserId(7);
        K6BlueTools.connectDev(MAC);
        idle();
        // If pairing never finishes, no address is stored and the tests fail on the connection
        // state.
        for (Message m : events) {
            if (m.what == "RCVD_dealPairFinish_k6".hashCode()) {
                SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
                K6BlueTools.setBlueAddress(MAC);
                K6BlueTools.startPair();
                idle();
                // The loop returns after the first pair-finish message so pairing starts only
                // once.
                return;
            }
        }
    }

    @Test
    public void bindingByMacFinishesPairingAndConnects() {
        assertEquals(1, lastState());
        assertTrue(K6BlueTools.isConnectOk());
        // pairing synced the time and asked for the watch's data
        assertNotNull(watch.lastReceived(104));
        assertNotNull(watch.lastReceived(115));
        // the watch's answer to the info request is kept for the firmware check
        assertEquals("3.7.1", SharedPreferenceUtils.readObject(App.getInstance(), "SOFT_WARE_VERSION"));
    }

    @Test
    public void aDayOfSportAndANightOfSleepLandInTheDatabase() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 2, 8, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis() / 1000;
        // cumulative steps of the day, one record a half hour
        watch.holdRecordsForSync(WatchStandIn.SPORT, Arrays.asList(
                WatchStandIn.sport(start, 1800, 500, 350, 20),
                WatchStandIn.sport(start + 1800, 1800, 1200, 840, 45),
                WatchStandIn.sport(start + 3600, 1800, 2000, 1400, 80)));
        long asleep = start - 9 * 3600;
        watch.holdRecordsForSync(WatchStandIn.SLEEP, Arrays.asList(
                WatchStandIn.timeValue(asleep, 1),
                WatchStandIn.timeValue(asleep + 1800, 3),
                WatchStandIn.timeValue(asleep + 5400, 2),
                WatchStandIn.timeValue(asleep + 8 * 3600, 4)));
        K6BlueTools.sendAsynInfo();
        idle();

        List<DevSport> slots = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList("7", start * 1000 - 3600_000, start * 1000 + 3 * 3600_000, MAC);
        assertEquals(3, slots.size());
        List<DevDaySport> days = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDataList("7", start * 1000, start * 1000, MAC);
        assertEquals(1, days.size());
        // 2000 is the last running total, not the 3700 a sum would give.
        assertEquals(2000, days.get(0).getWalkSteps());

        // The night is keyed by its wake time, asleep + 8 h.
        SleepData night = SleepDataDao.getSleepData(asleep + 8 * 3600, "7", MAC);
        assertNotNull(night);
        assertEquals(480, night.getSleepTime());
        // 90 light is the first 30 minutes plus the 60 minutes of state 3; 390 deep is the state-2
        // span from +1.5 h to +8 h.
        assertEquals(90, night.getLightTime());
        assertEquals(390, night.getDeepTime());
    }

    @Test
    public void aLostLinkIsReportedAndAReconnectRestoresIt() {
        watch.dropLink();
        idle();
        assertEquals(0, lastState());
        assertFalse(K6BlueTools.isConnectOk());

        // Cleared so the checks below see only what the reconnect sent.
        watch.getReceived().clear();
        K6BlueTools.reconectDevDirect();
        idle();
        assertEquals(1, lastState());
        assertTrue(K6BlueTools.isConnectOk());
        assertTrue(watch.isConnected());
        // a bound watch is paired again: it gets the time and is asked for its data
        assertNotNull(watch.lastReceived(104));
        assertNotNull(watch.lastReceived(115));
    }
}
