/*
 * Drives the app's screens under Robolectric against a WatchStandIn that answers the app and logs
 * every packet it receives, then checks what the screens show and what the watch got. Most tests
 * start with bind(), which scans and pairs through the add-device screen; deviceTab(), received(),
 * waitFor() and fileOf() are the shared steps that follow. The main looper runs only when idle()
 * is called, so each UI action is followed by idle() before its result is checked. Work that
 * finishes on other threads is polled with waitFor(). fileOf() rebuilds a transferred file from
 * the watch's log of file-info and file-data packets.
 */
package cn.dradanor.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import ce.com.cenewbluesdk.proxy.K6FileTransSender;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dradanor.view.activity.V2ChoiceClockdialActivity;
import cn.dradanor.view.activity.V2ContainerActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2ModifyClockDialActivity;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.ShellHostApp;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MyItemView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.BackendServer;
import watch.WatchStandIn;

/**
 * The watch through the app's screens and the watch stand-in: scanning and binding, the
 * device tab and unbinding, the hour format and find-watch, a firmware update from the backend
 * and the watch faces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class WatchBindAndFacesTest {
    /**
     * The address the watch reports; scanBindShowAndUnbind checks that binding stores exactly this
     * value.
     */
    private static final String MAC = "C0:FF:EE:00:00:05";
    /**
     * A new instance is made before each test, so each test starts from a fresh watch.
     */
    private WatchStandIn watch;

    @Before
    public void onTheAir() {
        // Runs what the application's start left queued on the main looper, before the watch is
        // created.
        idle();
        // The name must match the "Watch" that bind() expects as the first listed device; 5 is the
        // same value bind() passes to V2ConnectBtFragment.start.
        watch = new WatchStandIn(MAC, "Watch", 5);
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due; delayed tasks stay queued, because
        // the clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device whose advert names another service, which K6ManufacturerInfo rejects. */
    private static void foreignAdvert() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        byte[] advert = {3, 0x03, 0x0D, 0x18, 5, (byte) 0xFF, 5, 0, 0x12, 0x34};
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, advert));
        // Adds a second device at -40 dBm, so the scan list has a candidate that must be filtered
        // out.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(
                adapter.getRemoteDevice("11:22:33:44:55:66"), record, -40, SystemClock.elapsedRealtimeNanos()));
    }

    /** Scans on the add-device screen, taps the listed watch and waits for the pairing to finish. */
    private void bind() {
        // The foreign device is added before the scan starts, so the same scan sees both devices.
        foreignAdvert();
        // A plain host activity to start from; Robolectric records the started intent instead of
        // launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        V2ConnectBtFragment.Companion.start(host, 5);
        // Pops that recorded intent, and building V2ContainerActivity from it replays the launch.
        Intent next = shadowOf(host).getNextStartedActivity();
        V2ContainerActivity screen = Robolectric.buildActivity(V2ContainerActivity.class, next).setup().get();
        // Lets the scan results that were posted to the main thread reach the list.
        idle();
        TextView first = screen.findViewById(R.id.deviceName1);
        assertEquals("Watch", first.getText().toString());
        // The second slot staying hidden proves the foreign device was dropped and only the watch
        // was listed.
        assertEquals(View.GONE, screen.findViewById(R.id.deviceName2).getVisibility());
        first.performClick();
        idle();
        // The add-device screen finishing itself is the sign that pairing completed.
        assertTrue(screen.isFinishing());
    }

    /**
     * Every call builds a new main activity, which is how the tests model coming back to the app.
     */
    private static V2MainActivity deviceTab() {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        return main;
    }

    /**
     * Keeps the payloads of one data type in arrival order; the list is empty when the watch got
     * none.
     */
    private List<byte[]> received(int dataType) {
        List<byte[]> list = new ArrayList<>();
        for (WatchStandIn.Received r : watch.getReceived()) {
            if (r.dataType == dataType) list.add(r.data);
        }
        return list;
    }

    @Test
    public void scanBindShowAndUnbind() {
        bind();
        assertEquals(MAC, SharedPreferenceUtils.getInstance().getBlueAddress());
        watch.sendBattery(73);
        idle();
        V2MainActivity main = deviceTab();
        assertEquals("Watch", ((TextView) main.findViewById(R.id.tv_binded_devicename)).getText().toString());
        assertEquals(main.getString(R.string.CE_Connected), ((TextView) main.findViewById(R.id.tv_state)).getText().toString());
        // The test expects a reported level of 73 to show as 80 on the bar.
        assertEquals(80, ((ProgressBar) main.findViewById(R.id.battery_pb)).getProgress());
        // a new level shows on the open tab
        watch.sendBattery(45);
        idle();
        // Likewise a level of 45 shows as 50, so the bar moves in tens.
        assertEquals(50, ((ProgressBar) main.findViewById(R.id.battery_pb)).getProgress());
        // every settings row of the tab names its setting
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.watch_face).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof MyItemView) {
                assertTrue(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().length() > 0);
            }
        }

        main.findViewById(R.id.btn_unbind).performClick();
        // Unbinding asks for confirmation first; tv_right_btn is the confirming button of that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        idle();
        assertEquals("", SharedPreferenceUtils.getInstance().getBlueAddress());
        assertEquals(View.VISIBLE, main.findViewById(R.id.addDevice).getVisibility());
        // coming back to the app connects to no watch
        deviceTab();
        // Rebuilding the tab after unbinding must not start a new connection.
        assertFalse(watch.isConnected());
    }

    @Test
    public void hourFormatAndFindWatchReachTheWatch() {
        bind();
        V2MainActivity main = deviceTab();
        main.findViewById(R.id.time_format).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the single-choice list, then confirms it with the positive
        // button.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<byte[]> times = received(104);
        // After choosing entry 1, byte 8 of the latest type-104 packet must be 1.
        assertEquals(1, times.get(times.size() - 1)[8]);
        // reopened later, the dialog shows 12 hours chosen and confirming keeps it
        V2MainActivity again = deviceTab();
        again.findViewById(R.id.time_format).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        times = received(104);
        // Confirming without touching the list must send the same value, so the stored choice was
        // preselected.
        assertEquals(1, times.get(times.size() - 1)[8]);

        main.findViewById(R.id.find_bracelet).performClick();
        idle();
        // The find-watch row sends a type-11 packet whose first byte is 1.
        assertEquals(1, watch.lastReceived(11)[0]);
    }

    @Test
    public void firmwareFromTheBackendGoesToTheWatchWithProgress() throws Exception {
        // The flag is static and outlives a test, so it is cleared here for waitFor to see this
        // run set it.
        EquipmentPresenter.isNeedOta = false;
        byte[] image = new byte[1000];
        // Each byte is the low 8 bits of its index, so i = 300 gives 44; misplaced chunks then
        // show up in the final compare.
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        // Publishes the image on the test backend as release 1.0.2, with notes and a path.
        BackendServer.shared().putRelease("Watch_1_5", "1.0.2", "fixes", "fw/watch.img", image);
        // Preloads the watch's reply to the device-info request, which the app sends during
        // binding.
        watch.answer(WatchStandIn.DEVINFO, WatchStandIn.devInfo(1, 5, 6, 3, 1, 0, 1));
        // on binding the watch reports its version and the app asks the backend for newer firmware
        bind();
        waitFor(() -> EquipmentPresenter.isNeedOta);

        YDOtaActivity ota = Robolectric.buildActivity(YDOtaActivity.class).setup().get();
        // the blank bar at the top takes the status bar's height
        assertTrue(ota.findViewById(R.id.base_titleView_top).getPaddingTop() > 0);
        // The update button appears only after the version check finishes, which happens off the
        // main thread.
        waitFor(() -> ota.findViewById(R.id.ota_update_bt).getVisibility() == View.VISIBLE);
        ota.findViewById(R.id.ota_update_bt).performClick();
        // contentEquals is used because the view returns a CharSequence rather than a String.
        waitFor(() -> "100%".contentEquals(((TextView) ota.findViewById(R.id.ota_progress_tv)).getText()));
        // The watch must have reassembled exactly the published image, byte for byte.
        assertArrayEquals(image, fileOf(K6FileTransSender.KIND_FIRMWARE));
    }

    @Test
    public void presetFaceSendsItsIndexAndCustomFaceSendsTheRgb565File() throws Exception {
        watch.answer(132, new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0});   // the watch shows face 1
        bind();
        V2ChoiceClockdialActivity faces = Robolectric.buildActivity(V2ChoiceClockdialActivity.class).setup().get();
        idle();
        // The face the watch reported is the one the screen marks as selected.
        assertTrue(faces.findViewById(R.id.rb_item1).isSelected());
        // tile i shows the picture of face folder i
        List<String> tiles = ReflectionHelpers.<V2ChoiceClockdialVM>getField(faces, "viewModel").imagsLiveData.getValue();
        // Only the first four tiles are checked; tile i must point into its own "watch" + i
        // folder.
        for (int i = 0; i < 4; i++) assertTrue(tiles.get(i).contains("watch" + i + File.separator));
        faces.findViewById(R.id.ll_item_2).performClick();
        idle();
        // Tapping the third tile sends its index, 2, as the first byte of a type-131 packet.
        assertEquals(2, watch.lastReceived(131)[0]);

        // own photo, all red, with the text colour 0xF800
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 240 by 240 picture, which gives the size byte and the length checked below.
        Bitmap red = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        V2ModifyClockDialActivity edit = Robolectric.buildActivity(V2ModifyClockDialActivity.class).setup().get();
        V2ModifyClockdialVM vm = ReflectionHelpers.getField(edit, "viewModel");
        // Makes the saved photo the chosen picture, as picking it on the screen would.
        vm.processDefaultFileCache(true, photo.getAbsolutePath());
        vm.watchInfo.getValue().setColor(0xF800);
        // The title bar's right button starts the send; it opens the transfer screen, which is
        // caught as the next intent.
        edit.onRightBtnClick();
        Intent send = shadowOf(edit).getNextStartedActivity();
        V2BleFileDownLoadActivity progress = Robolectric.buildActivity(V2BleFileDownLoadActivity.class, send).setup().get();
        waitFor(progress::isFinishing);
        // The transfer screen reports success through its result code once it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());

        byte[] bin = fileOf(2);
        // 10 header bytes plus 2 bytes a pixel: 240 × 240 × 2 = 115200, so 115210 in all.
        assertEquals(10 + 240 * 240 * 2, bin.length);
        // colour low byte first, then the picture flag and the size
        assertEquals((byte) 0xF8, bin[4]);
        assertEquals(2, bin[5]);
        // Cast because Java bytes are signed; 240 is stored as -16.
        assertEquals((byte) 240, bin[6]);
        // red packs into the low five bits, high byte first
        assertEquals(0, bin[10]);
        assertEquals(0x1F, bin[11]);
        // The last pixel's low byte matches the first pixel's, so the whole picture was packed the
        // same way.
        assertEquals(0x1F, bin[bin.length - 1]);

        // the chosen picture is gone: the transfer ends as failed instead of the send crashing
        assertTrue(photo.delete());
        // Sends again with the photo deleted; the test expects a cancelled result and no
        // exception.
        edit.onRightBtnClick();
        V2BleFileDownLoadActivity gone = Robolectric.buildActivity(V2BleFileDownLoadActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        waitFor(gone::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).getResultCode());
    }

    @Test
    public void aFaceTransferWithoutTheWatchIsCancelledAndTheNextOneGoesThrough() throws Exception {
        bind();
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.bin");
        // The pattern (byte)(i * 7), e.g. i = 40 gives 24, so any reordering or loss fails the
        // array compare.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(bytes);
        }
        // The transfer request the download screen takes; the later check expects the file to
        // arrive as kind 3.
        String json = "{\"cmd\":3,\"index\":3,\"filePath\":\"" + face.getAbsolutePath() + "\",\"imgPath\":\"\"}";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Cuts the link before the first send, so that transfer runs with no watch to receive it.
        watch.dropLink();
        idle();
        V2BleFileDownLoadActivity.startActivityForResult(host, json, 1);
        V2BleFileDownLoadActivity cut = Robolectric.buildActivity(V2BleFileDownLoadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(cut::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());

        K6BlueTools.connectDev(MAC);
        // Reconnects directly by address, then waits until the link is reported up before sending
        // again.
        waitFor(K6BlueTools::isConnectOk);
        V2BleFileDownLoadActivity.startActivityForResult(host, json, 1);
        V2BleFileDownLoadActivity again = Robolectric.buildActivity(V2BleFileDownLoadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertArrayEquals(bytes, fileOf(3));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms (about 5 s); sleeping lets worker threads progress, and idle()
        // runs what they posted back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The final check is what fails the test on a timeout.
        assertTrue(done.getAsBoolean());
    }

    /** The file the watch put together from the last transfer, checked to be of this kind. */
    private byte[] fileOf(int kind) {
        // If no file-info packet arrived, info stays null and info[0] throws instead of asserting.
        byte[] info = null;
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (WatchStandIn.Received r : watch.getReceived()) {
            if (r.dataType == K6FileTransSender.DATA_TYPE_FILE_INFO) {
                info = r.data;
                // Each new file-info packet discards the data gathered so far, so only the last
                // transfer is returned.
                file.reset();
            } else if (r.dataType == K6FileTransSender.DATA_TYPE_FILE_DATA) {
                file.write(r.data, 0, r.data.length);
            }
        }
        assertEquals(kind, info[0]);
        // A little-endian 32-bit length in bytes 2 to 5; e.g. 0x10, 0x27, 0, 0 gives 10000. The &
        // 0xff stops negative bytes from sign-extending.
        int length = (info[2] & 0xff) | (info[3] & 0xff) << 8 | (info[4] & 0xff) << 16 | (info[5] & 0xff) << 24;
        assertEquals(length, file.size());
        return file.toByteArray();
    }
}
