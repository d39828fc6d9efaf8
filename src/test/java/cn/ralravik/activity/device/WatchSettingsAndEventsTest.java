package cn.ralravik.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Camera;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DataType;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;

import cn.dortafen.sport.R;
import cn.ralravik.ShellHostApp;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.view.activity.V2AutomaticHeartMonitoringActivity;
import cn.dradanor.view.activity.V2DrinkRemindActivity;
import cn.dradanor.view.activity.V2LiftWristBrightActivity;
import cn.dradanor.view.activity.V2MarkRemindActivity;
import cn.dradanor.view.activity.V2PhoneSwitchActivity;
import cn.dradanor.view.activity.V2PhotoActivity;
import cn.dradanor.view.activity.V2ThreePartAccessActivity;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.ralravik.activity.alarm.AlarmSettingActivity;
import cn.ralravik.activity.alarm.ConfigAlarmActivity;
import cn.ralravik.activity.device.notification.NotificationService;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.activity.new_device_set.SedentaryRemindActivity;
import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;

import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import watch.WatchStandIn;

/**
 * Settings made on the device screens reach the watch and come back on reopening; calls,
 * notifications and the watch's keys reach the phone. A bound watch stand-in is on the other end
 * of the app's Bluetooth service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class WatchSettingsAndEventsTest {

    private static final String MAC = "C0:FF:EE:00:00:02";

    private Application app;
    private WatchStandIn watch;

    /** A bound watch: connected by MAC and paired as the connect screen does. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs the work queued during the app's start, including the service hand-over, before the
        // watch is created.
        idle();
        watch = new WatchStandIn(MAC, "Watch", 5);
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
        K6BlueTools.setBlueAddress(MAC);
        K6BlueTools.connectDev(MAC);
        // Idling between connectDev and startPair lets the connect result be handled before
        // pairing starts. The assertion fails at once if the watch never reports as connected.
        idle();
        K6BlueTools.startPair();
        idle();
        assertTrue(K6BlueTools.isConnectOk());
    }

    // ---- the watch ----

    /** Item bytes of the last message of this K6 data type that reached the watch, or null. */
    private byte[] watchReceived(int dataType) {
        idle();
        return watch.lastReceived(dataType);
    }

    /** A notice's sender and text: UTF-8 after its time (4 bytes) and type (1 byte). */
    private static String content(byte[] notice) {
        // Example: a 9-byte notice yields bytes 5 to 8 as text. A notice shorter than 5 bytes
        // makes the String constructor throw.
        return new String(notice, 5, notice.length - 5, StandardCharsets.UTF_8);
    }

    /** The watch sends a message of this K6 data type to the app. */
    private void watchSends(int dataType, byte[] items) {
        // Idling after the send lets the app's handlers run, so the caller can assert straight
        // away.
        watch.send(dataType, items);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the screens ----

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** A tap: MySwitchButton flips on a down and up at one spot. */
    private static void tap(View v) {
        // Both events share one timestamp and the point (1,1), so the button sees a press with no
        // movement; the last argument is the meta state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Casts the view found by id. A missing id gives null, and the next use fails.
     */
    private static MySwitchButton firstSwitch(Activity a, int id) {
        return (MySwitchButton) a.findViewById(id);
    }

    /** A user's tap: later than the half second in which BaseActivity drops repeated clicks. */
    private static void click(View v) {
        // 600 ms of fake time passes before each click, clearing the 500 ms window left by any
        // earlier click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    private static void switchOn(Activity a, int id) {
        // Taps only when the switch is off, so a test that needs it on works whatever state was
        // stored before.
        if (!firstSwitch(a, id).isOpen()) {
            tap(firstSwitch(a, id));
        }
    }

    /** Picks hour and minute in the open two-wheel dialog and confirms it. */
    private static void pickTime(String hour, String min) {
        // The picker is taken to be the latest dialog shown, so the click that opens it must come
        // right before this call.
        Dialog d = ShadowDialog.getLatestDialog();
        pick((PlanPickerView) d.findViewById(R.id.npv_select_left), hour);
        pick((PlanPickerView) d.findViewById(R.id.npv_select_right), min);
        // The yes button confirms the choice; idling then lets whatever the confirmation posts,
        // such as a send, run.
        d.findViewById(R.id.tv_remove_yes).performClick();
        idle();
    }

    private static void pick(PlanPickerView picker, String value) {
        // Every wheel here lists zero-padded numbers from "00", so a value's index is its number.
        String[] values = new String[60];
        // Sixty entries cover minutes 00 to 59. An hour uses the same list, so "07" parses to 7,
        // which is also the index of "07".
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format("%02d", i);
        }
        picker.setDisplayedValuesAndPickedIndex(values, Integer.parseInt(value), true);
    }

    // ---- alarms ----

    @Test
    public void alarmAddedInEditScreenIsListedAndSent_andWatchListReplacesIt() {
        AlarmSettingActivity list = open(AlarmSettingActivity.class);
        // The add button starts the edit screen. The captured intent is reused below so the result
        // comes back as the reply to this same request.
        list.findViewById(R.id.btn_add_remind).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(ConfigAlarmActivity.class.getName(), request.getComponent().getClassName());

        ConfigAlarmActivity edit = Robolectric.buildActivity(ConfigAlarmActivity.class, request).setup().get();
        // The edit screen carries its own two wheels, and they are picked directly, as the
        // dialog's wheels are.
        pick((PlanPickerView) edit.findViewById(R.id.npv_select_left), "07");
        pick((PlanPickerView) edit.findViewById(R.id.npv_select_right), "30");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The test hands the edit screen's result code and intent to the list screen itself, as
        // the reply to the captured request.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();

        ListView lv = (ListView) list.findViewById(R.id.lv_alarm_list);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
        // The message is cut to one item size and only that first item is decoded, which covers a
        // list of one alarm.
        K6_SendAlarmInfoStruct sent = new K6_SendAlarmInfoStruct(
                Arrays.copyOf(watchReceived(K6_DataType.ALARM), K6_SendAlarmInfoStruct.getItemSize()));
        assertEquals(7, sent.getHour());
        assertEquals(30, sent.getMin());
        assertEquals(1, sent.getSwitchState());

        // The watch reports two alarms: they replace the list and the saved copy.
        K6_SendAlarmInfoStruct a = new K6_SendAlarmInfoStruct((byte) 0x7f, (byte) 6, (byte) 0, (byte) 1, "a");
        // Alarm b has hour 22, minute 15, switch 0 and name b. The first byte is passed unchanged
        // to both alarms and is not checked.
        K6_SendAlarmInfoStruct b = new K6_SendAlarmInfoStruct((byte) 0x7f, (byte) 22, (byte) 15, (byte) 0, "b");
        // Items are packed back to back: a at offset 0 and b at one item size, so the buffer holds
        // exactly two items.
        byte[] items = new byte[2 * K6_SendAlarmInfoStruct.getItemSize()];
        System.arraycopy(a.getBytes(), 0, items, 0, K6_SendAlarmInfoStruct.getItemSize());
        System.arraycopy(b.getBytes(), 0, items, K6_SendAlarmInfoStruct.getItemSize(), K6_SendAlarmInfoStruct.getItemSize());
        watchSends(K6_DataType.ALARM, items);
        idle();
        assertEquals(2, lv.getAdapter().getCount());
        // A fresh screen reads the saved copy, so a count of 2 there shows the watch's list was
        // stored and not only shown.
        assertEquals(2, open(AlarmSettingActivity.class).<ListView>findViewById(R.id.lv_alarm_list).getAdapter().getCount());
    }

    @Test
    public void deletingAnAlarmFromTheListSendsTheRest() {
        AlarmSettingActivity list = open(AlarmSettingActivity.class);
        K6_SendAlarmInfoStruct a = new K6_SendAlarmInfoStruct((byte) 0x7f, (byte) 6, (byte) 0, (byte) 1, "a");
        // Feeds the screen a received-alarm message directly. Its what is the hash of the
        // RCVD_ALARM_k6 string, and its bundle holds an ArrayList under the key data.
        Bundle data = new Bundle();
        data.putSerializable("data", new ArrayList<>(Arrays.asList(a)));
        Message m = Message.obtain();
        m.what = "RCVD_ALARM_k6".hashCode();
        m.setData(data);
        list.OnDataReceived(m);
        ListView lv = (ListView) list.findViewById(R.id.lv_alarm_list);
        View row = lv.getAdapter().getView(0, null, lv);
        // A long press should reveal the delete button. The row is fetched again so the check sees
        // the view built after the long press.
        assertTrue(row.performLongClick());
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_alarm_delete).getVisibility());
        row.findViewById(R.id.tv_alarm_delete).performClick();
        assertEquals(0, lv.getAdapter().getCount());
        // With no alarms left, the alarm message sent to the watch carries zero item bytes.
        assertEquals(0, watchReceived(K6_DataType.ALARM).length);
    }

    // ---- settings: sent, and shown again on reopening ----

    @Test
    public void sedentarySwitchReachesWatchAndSurvivesReopening() {
        SedentaryRemindActivity s = open(SedentaryRemindActivity.class);
        // The stored state is not known in advance, so the test records it and checks for the
        // opposite. Turning the switch on should send flag 1, and turning it off should send 0.
        boolean wasOn = firstSwitch(s, R.id.sw_sitting_remind).isOpen();
        tap(firstSwitch(s, R.id.sw_sitting_remind));
        assertEquals(wasOn ? 0 : 1, new K6_SittingRemind(watchReceived(K6_DataType.SITTING_REMIND)).getSwitch_flag());
        // A reopened screen reads the stored value, so it must show the flipped state.
        assertEquals(!wasOn, firstSwitch(open(SedentaryRemindActivity.class), R.id.sw_sitting_remind).isOpen());
    }

    @Test
    public void sedentaryRangeEndingBeforeItsStartIsSentAsChosen() {
        SedentaryRemindActivity s = open(SedentaryRemindActivity.class);
        // Both row taps go through click, so the second tap, made soon after the first dialog, is
        // not dropped as a repeat.
        click(s.findViewById(R.id.ll_start_time));
        pickTime("22", "00");
        click(s.findViewById(R.id.ll_end_time));
        pickTime("06", "30");
        // The screen makes no check: an overnight window goes out as picked.
        K6_SittingRemind sent = new K6_SittingRemind(watchReceived(K6_DataType.SITTING_REMIND));
        // The start hour 22 and the end 06:30 are checked field by field. The reopened screen's
        // end text shows the stored value with two-digit parts.
        assertEquals(22, sent.getStart_time_hour());
        assertEquals(6, sent.getEnd_time_hour());
        assertEquals(30, sent.getEnd_time_min());
        assertEquals("06:30", ((TextView) open(SedentaryRemindActivity.class).findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void drinkReminderTimeReachesWatchAndSurvivesReopening() {
        V2DrinkRemindActivity d = open(V2DrinkRemindActivity.class);
        // The reminder is switched on before the time is picked, since the sent message is
        // expected to carry onoff 1.
        switchOn(d, R.id.sw_remind);
        d.findViewById(R.id.ll_start_time).performClick();
        pickTime("08", "15");
        K6_DATA_TYPE_DRINK_ALARM sent = new K6_DATA_TYPE_DRINK_ALARM(watchReceived(K6_DataType.DRINK_ALARM));
        assertEquals(1, sent.getOnoff());
        assertEquals(8, sent.getStart_hour());
        assertEquals(15, sent.getStart_min());
        assertEquals("08:15", ((TextView) open(V2DrinkRemindActivity.class).findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void goalReminderSwitchReachesWatchAndSurvivesReopening() {
        V2MarkRemindActivity g = open(V2MarkRemindActivity.class);
        boolean wasOn = firstSwitch(g, R.id.sw_remind).isOpen();
        tap(firstSwitch(g, R.id.sw_remind));
        assertEquals(wasOn ? 0 : 1, new K6_DATA_TYPE_TARGET_ALARM(watchReceived(K6_DataType.TARGET_ALARM)).getOnoff());
        assertEquals(!wasOn, firstSwitch(open(V2MarkRemindActivity.class), R.id.sw_remind).isOpen());
    }

    @Test
    public void liftWristWindowReachesWatchAndSurvivesReopening() {
        V2LiftWristBrightActivity l = open(V2LiftWristBrightActivity.class);
        switchOn(l, R.id.sw_remind);
        l.findViewById(R.id.ll_end_time).performClick();
        pickTime("21", "45");
        K6_DATA_TYPE_HAND_RISE_SWITCH sent = new K6_DATA_TYPE_HAND_RISE_SWITCH(watchReceived(K6_DataType.HAND_RISE_SWITCH));
        assertEquals(1, sent.getOnoff());
        assertEquals(21, sent.getEnd_hour());
        assertEquals(45, sent.getEnd_min());
        assertEquals("21:45", ((TextView) open(V2LiftWristBrightActivity.class).findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void automaticHeartRateSwitchReachesWatchAndSurvivesReopening() {
        V2AutomaticHeartMonitoringActivity h = open(V2AutomaticHeartMonitoringActivity.class);
        assertTrue(firstSwitch(h, R.id.sw_remind).isOpen());   // nothing stored: on
        // One tap turns the default on state off, so the watch should get 0 and the reopened
        // screen should show off.
        tap(firstSwitch(h, R.id.sw_remind));
        assertEquals(0, new K6_DATA_TYPE_HEART_AUTO_SWITCH(watchReceived(K6_DataType.HEART_AUTO_SWITCH)).getOnoff());
        assertFalse(firstSwitch(open(V2AutomaticHeartMonitoringActivity.class), R.id.sw_remind).isOpen());
    }

    @Test
    public void doNotDisturbOvernightPeriodReachesWatchOnBackAndSurvivesReopening() {
        // Built through a controller so the test can call onBackPressed on the same instance after
        // editing its rows.
        ActivityController<DeviceNoDisturbActivity> c = Robolectric.buildActivity(DeviceNoDisturbActivity.class).setup();
        DeviceNoDisturbActivity n = c.get();
        switchOn(n, R.id.sw_no_disturb);
        ListView lv = (ListView) n.findViewById(R.id.lv_nodisturb);
        // The period lives in the list's first row. getView with a null convert view builds a row
        // whose time fields open the picker dialog.
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.ll_start_time).performClick();
        pickTime("23", "00");
        row.findViewById(R.id.ll_end_time).performClick();
        pickTime("07", "00");
        n.onBackPressed();
        // Sent as one period, end before start, on leaving the screen.
        K6_NoDisturb sent = new K6_NoDisturb(watchReceived(K6_DataType.FORGET_DISTURB));
        assertEquals(23, sent.getStart_time_hour());
        assertEquals(7, sent.getEnd_time_hour());
        // The reopened screen is checked for both the switch and the first row's start text, so
        // both the flag and the period must have been stored.
        DeviceNoDisturbActivity again = open(DeviceNoDisturbActivity.class);
        assertTrue(firstSwitch(again, R.id.sw_no_disturb).isOpen());
        ListView lv2 = (ListView) again.findViewById(R.id.lv_nodisturb);
        assertEquals("23:00", ((TextView) lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.tv_start_time)).getText().toString());
    }

    // ---- calls ----

    /** Answers the contact lookup the call receiver makes. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The number being looked up arrives as the URI's last path segment. Projection,
         * selection, arguments and sort order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            // Only the number the tests ring gets a row. Any other lookup returns an empty cursor
            // with the same two columns.
            if (uri.getLastPathSegment().equals("5550100")) c.addRow(new Object[]{1L, "Alice"});
            return c;
        }
        /**
         * Type, insert, delete and update return null or zero and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private void ring(String number) {
        // The ringing state and the number are set both on the telephony shadow and in the
        // phone-state broadcast.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        i.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(i);
        idle();
    }

    @Test
    public void incomingCallSendsCallerNameOnlyWhenCallAlertsAreOn() {
        // The permissions are granted first, and the provider is registered under the contacts
        // authority so the receiver's lookup reaches the Contacts class.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        // With call alerts stored as "0", a ring must send no notice to the watch.
        UriSharedPreferenceUtils.setAppDevicePushPhone("0");
        ring("5550100");
        assertNull(watchReceived(K6_DataType.MESSAGE_NOTICE));
        // The call alerts switch turns key_pushphone on.
        V2PhoneSwitchActivity p = open(V2PhoneSwitchActivity.class);
        tap(firstSwitch(p, R.id.sw_phone));
        assertEquals(1, UriSharedPreferenceUtils.getAppDevicePushPhone());
        ring("5550100");
        byte[] notice = watchReceived(K6_DataType.MESSAGE_NOTICE);
        // Byte 4 is the notice type, expected as 1 for this call, and the text after the header
        // must begin with the name the provider returned.
        assertEquals(1, notice[4]);
        assertTrue(content(notice).startsWith("Alice"));

        // the watch's hang-up key ends the call
        watch.callControl(2);
        idle();
        // The end of the call is checked through the CEBlue log tag, where the message endCall OK
        // must appear.
        assertTrue(ShadowLog.getLogsForTag("CEBlue").stream().anyMatch(l -> "endCall OK".equals(l.msg)));
    }

    // ---- app notifications ----

    private static StatusBarNotification posted(String pkg, String title, String text) {
        // A minimal notification with channel id c, a title, a text and a system small icon.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // The package name fills both the package and the op-package slots, with id 1 and the
        // current time as post time.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void notificationOfChosenAppIsForwarded_unchosenIsNot() {
        // the first visit to the app list, notification access on and no choice stored yet
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        // The list screen is opened before the choice is stored, so the stored value below is the
        // one the listener later sees.
        Robolectric.buildActivity(YDPushSettingActivity.class, new Intent().putExtra("TYPE", YDPushSettingActivity.TYPE_MSG)).setup();
        // The stored choice is two package names joined by a pipe. Only notifications from these
        // packages are expected on the watch.
        UriSharedPreferenceUtils.setAppDevicePushMessage("com.whatsapp|com.example.chat");
        NotificationService listener = Robolectric.setupService(NotificationService.class);

        // A package outside the stored choice must produce no notice.
        listener.onNotificationPosted(posted("com.example.other", "Bob", "hidden"));
        assertNull(watchReceived(K6_DataType.MESSAGE_NOTICE));

        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "see you at 6"));
        byte[] notice = watchReceived(K6_DataType.MESSAGE_NOTICE);
        // Type byte 8 is expected for an app message, and the notification's text must appear
        // after the 5-byte header.
        assertEquals(8, notice[4]);
        assertTrue(content(notice).contains("see you at 6"));

        // with notification access off the app list is empty, and leaving it keeps the choice
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // The list is opened with access off and left with back; the earlier choice must still
        // forward the next message.
        Robolectric.buildActivity(YDPushSettingActivity.class, new Intent().putExtra("TYPE", YDPushSettingActivity.TYPE_MSG)).setup().get().onBackPressed();
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "on my way"));
        assertTrue(content(watchReceived(K6_DataType.MESSAGE_NOTICE)).contains("on my way"));
    }

    // ---- the watch's keys ----

    @Test
    public void cameraKeyTakesPictureIntoPicturesFolderWhileCameraScreenIsOpen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Counts the files before the shot. A missing folder counts as zero, so the check holds
        // whether or not earlier tests wrote into it.
        File dir = FileUtil.getFileCache(app);
        int before = dir.exists() ? dir.listFiles().length : 0;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);   // the phone's camera, as the host gives it
        open(CameraActivity.class);
        // The camera key arrives while the camera screen is open. One more file is then expected
        // in the photo folder.
        watchSends(K6_DataType.PHOTOGRAPH_ONOFF, new byte[]{1});
        idle();
        File[] files = dir.listFiles();
        assertNotNull(files);
        assertEquals(before + 1, files.length);
        // The name must be IMG_ followed by eight digits, an underscore, six digits and .jpg.
        assertTrue(files[files.length - 1].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void findPhoneKeyStartsTheRing() {
        // Every media source is reported as 1000 ms long, so the shadow player has a duration to
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        watchSends(K6_DataType.FIND_PHONE, new byte[]{1});
        // the service runs the ring half a second later, and it starts 300 ms after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Once the ring starts, the music stream must sit at its maximum and the vibrator must be
        // running.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // a stop that comes in the 300 ms before the ring starts keeps it from starting
        watchSends(K6_DataType.FIND_PHONE, new byte[]{0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        watchSends(K6_DataType.FIND_PHONE, new byte[]{1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        watchSends(K6_DataType.FIND_PHONE, new byte[]{0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(am.getStreamVolume(AudioManager.STREAM_MUSIC) < am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void musicKeySendsTheMediaKey() {
        // In this test, payload 4 is expected to come out as the next-track key.
        watchSends(K6_DataType.MUSIC_CONTROL, new byte[]{4});
        idle();
        // the player gets the key once, through the audio service, and not again as a broadcast
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        // Two events are dispatched, and the second is checked as the up event of next track.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        // No ACTION_MEDIA_BUTTON broadcast may have been sent, so the player gets the key only
        // once.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            assertFalse(Intent.ACTION_MEDIA_BUTTON.equals(i.getAction()));
        }
    }

    // ---- legacy push switches, gallery, background permission, third-party setting ----

    @Test
    public void pushSwitchRowSetsItsBitAndGoesToWatchOnBack() {
        MessagePushActivity m = open(MessagePushActivity.class);
        ListView lv = (ListView) m.findViewById(R.id.pushSettingList);
        View row = lv.getAdapter().getView(3, null, lv);   // type 4
        boolean wasOn = ((MySwitchButton) row.findViewById(R.id.sw_push)).isOpen();
        // The tap changes only the row; the settings word goes to the watch when back is pressed.
        tap(row.findViewById(R.id.sw_push));
        m.onBackPressed();
        byte[] p = watchReceived(K6_DataType.WATCH_FACE_AND_NOTIFICATION_SET);
        // Trace: bytes 08 00 00 00 give 8, which has bit 3 set. Row index 3 (type 4) maps to 1 <<
        // 3, so this bit must follow the switch.
        int value = (p[0] & 0xff) | (p[1] & 0xff) << 8 | (p[2] & 0xff) << 16 | (p[3] & 0xff) << 24;   // little-endian
        assertEquals(!wasOn, (value & (1 << 3)) != 0);
    }

    @Test
    public void galleryShowsTheTakenPicturesNewestFirst() throws Exception {
        // Two image files and one text file are put in the photo folder. Only the two jpg files
        // are listed, with the later-dated name first.
        File dir = FileUtil.getFileCache(app);
        assertTrue(dir.mkdirs() || dir.isDirectory());
        assertTrue(new File(dir, "IMG_20240101_080000.jpg").createNewFile());
        assertTrue(new File(dir, "IMG_20240102_080000.jpg").createNewFile());
        assertTrue(new File(dir, "notes.txt").createNewFile());
        V2PhotoActivity g = open(V2PhotoActivity.class);
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(((RecyclerViewGridAdapter) rv.getAdapter()).getItem(0).getUrl().endsWith("IMG_20240102_080000.jpg"));
    }

    @Test
    public void backgroundPermissionGuideShowsBrandStepsAndOpensItsSettings() {
        // Build.BRAND is replaced by reflection, so the guide shows the steps for that brand.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        V2BackGroundPermissionActivity b = open(V2BackGroundPermissionActivity.class);
        assertEquals(app.getString(R.string.background_permission_xiaomi_launcher_content),
                ((TextView) b.findViewById(R.id.tv_launcher_content)).getText().toString());
        // The location row is hidden for this brand.
        assertEquals(View.GONE, b.findViewById(R.id.ll_back_gps).getVisibility());
        b.findViewById(R.id.tv_jump_launcher).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The launcher link must start an activity in the package named here.
        assertEquals("com.miui.securitycenter", started.getComponent().getPackageName());

        // the brand's own screen is missing on this phone: the system settings open instead
        shadowOf(app).checkActivities(true);
        // checkActivities makes a start fail when no activity resolves the intent, so the brand's
        // screen counts as missing. A settings activity is registered for ACTION_SETTINGS with the
        // default category, so the fallback can resolve.
        IntentFilter settings = new IntentFilter(Settings.ACTION_SETTINGS);
        settings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("android", "Settings"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("android", "Settings"), settings);
        b.findViewById(R.id.tv_jump_battery).performClick();
        // The activity started is the fallback, carrying the system settings action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void thirdPartyAccessChoiceIsKept() {
        V2ThreePartAccessActivity t = open(V2ThreePartAccessActivity.class);
        // One click on the row stores the choice. A new screen must show the setting-on text in
        // that row's content view.
        t.findViewById(R.id.google_fit).performClick();
        V2ThreePartAccessActivity again = open(V2ThreePartAccessActivity.class);
        assertEquals(app.getString(R.string.setting_on), ((TextView) again.findViewById(R.id.google_fit).findViewById(R.id.content)).getText().toString());
    }
}
