package cn.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app: the Bluetooth service is bound and its connection reports reach the main
 * process, the launcher picks the welcome screen or the main screen by the stored user, and the
 * main screen's home tab shows today's steps from the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class AppStartTest {

    /**
     * Every test starts from a bound service. Without this idle the connection callback is still
     * queued on the main looper and the messenger is null.
     */
    @Before
    public void serviceBound() {
        // App.onCreate bound the Bluetooth service; the connection is handed over here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(App.getInstance().getDevMessenger());
    }

    /** Starts the launcher and returns the screen it opens after its one-second pause. */
    private Intent launch() {
        // setup() runs the launcher through create, start and resume, which is where its pause
        // begins.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 1100 ms is the one-second pause plus 100 ms of margin. idleFor moves the paused looper's
        // clock forward, so no real second passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // This is null if the launcher started nothing, and callers then fail on getComponent().
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void watchConnectionStateReportedByTheServiceIsTheMainProcessCopy() {
        // The state is -1 before any report. The message code is the hash of the event name, and
        // arg1 1 reports a connection.
        assertEquals(-1, K6BlueTools.getCurrConnectState());
        Message connected = Message.obtain();
        connected.what = "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode();
        connected.arg1 = 1;
        App.getInstance().getMk6h().sendMessage(connected);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(K6BlueTools.isConnectOk());
    }

    @Test
    public void firstStartWithNoUserOpensTheWelcomeScreen() {
        Intent next = launch();
        assertEquals(YDWelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGetsTheMainScreenWithTodaysStepsOnTheHomeTab() throws Exception {
        SharedPreferenceUtils.getInstance().setUserId(7);
        long today = TimeUtil.getNowLongDayStart();
        // 9 * 3600 * 1000L is 32,400,000 ms, so the record sits at 09:00 today with 4321 steps,
        // the number the home tab must show.
        DevSport sport = new DevSport(today + 9 * 3600 * 1000L, "7", 4321, 3200, 180, 2400, today + 9 * 3600 * 1000L, 0, "");
        DataManagerFactory.getInstance().getDevSportDataManager().saveData(sport);
        // a newer release of the app on the server, and the storage its download needs
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.shared();
        // The release is served under the file name the app downloads to, so the queued URI at the
        // end is baseUrl plus this name.
        String apk = Uri.parse(DownLoadUtils.getInstance().getDownloadPath()).getLastPathSegment();
        server.putRelease(app.getPackageName(), "9.0.0", "fixes", apk, new byte[]{1, 2, 3});
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent next = launch();
        assertEquals(V2MainActivity.class.getName(), next.getComponent().getClassName());
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class, next).setup().get();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        TextView steps = main.findViewById(R.id.tv_dev_steps);
        // the steps are read on an io thread and posted back to the main thread
        for (int i = 0; i < 100 && !"4321".contentEquals(steps.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4321", steps.getText().toString());

        // the update prompt and the Me tab's dot; confirming downloads the release from the server
        String prompt = main.getString(R.string.app_update_dialog_content);
        for (int i = 0; i < 100 && !prompt.equals(dialogText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is shared by all tests. The release is reset before the asserts so that a
        // failing assert still leaves no prompt for the next test.
        server.putRelease(app.getPackageName(), "0", "", apk, new byte[0]); // later tests get no prompt
        assertEquals(prompt, dialogText());
        // There are four tabs, so index 3 is the last one, the Me tab.
        assertEquals(View.VISIBLE, tabs.getTabAt(3).getCustomView().findViewById(R.id.iv_bottom_updateflag).getVisibility());
        // the release is queued in the phone's DownloadManager
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(SharedPreferenceUtils.getInstance().getCurrentDownloadFileId());
        assertEquals(Uri.parse(server.baseUrl() + apk), shadowOf(request).getUri());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // This is null while no dialog exists yet, so the wait loop above keeps polling.
        return d == null ? null : ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
    }
}
