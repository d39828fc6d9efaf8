package ce.com.cenewbluesdk.proxy;

import android.content.Context;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.uitl.CRC16;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a file to the watch (a firmware image or a watch face) through the send queue, one
 * message at a time, each released by the watch's acknowledgement:
 * <ul>
 * <li>first a FILE_INFO setting of 8 bytes: kind (0 firmware, else the watch face cmd), index,
 * file length (4 bytes) and the CRC16 of the whole file (2 bytes), little-endian;</li>
 * <li>then FILE_DATA settings of up to DATA_LENGTH bytes of the file each, packet 0 carrying the
 * offset of those bytes in the file (4 bytes) after its header.</li>
 * </ul>
 * Progress goes to the listener in percent of the file the watch has taken, 100 at the end, and
 * -1 once when a message is refused or unanswered (the transfer then stops).
 */
public class K6FileTransSender implements K6BleDataResult<Integer> {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public static final int DATA_TYPE_FILE_INFO = 140;
    public static final int DATA_TYPE_FILE_DATA = 141;
    public static final int KIND_FIRMWARE = 0;
    /** A message holds at most 15 packets of 16 bytes. */
    public static final int DATA_LENGTH = 240;
    /** Prefix of a path that names a file of the app's assets. */
    public static final String ASSET_PREFIX = "android_asset/";

    private final Context context;
    private final K6SendDataManager sendManager;
    private byte[] file;
    private int sent;
    private int percent;
    private ProgressListener listener;

    public K6FileTransSender(Context context, K6SendDataManager sendManager) {
        this.context = context;
        this.sendManager = sendManager;
        // Only one listener is kept per name, so a second sender on the same manager takes the
        // results away from this one.
        sendManager.addSendDataResultListner(K6_Action.SEND_R.SEND_OTA_DATA, this);
    }

    /**
     * Firmware request {"url": path of the image, "netVer", "devVer"}.
     */
    public boolean startOta(String json, ProgressListener listener) {
        try {
            return start(KIND_FIRMWARE, 0, readFile(new JSONObject(json).getString("url")), listener);
        } catch (JSONException | IOException e) {
            // Bad JSON or an unreadable file reports -1, and nothing is sent.
            listener.onProgress(-1);
            return false;
        }
    }

    /**
     * Watch face request {"cmd", "index", "filePath", "imgPath"}.
     */
    public boolean startFileTrans(String json, ProgressListener listener) {
        try {
            JSONObject request = new JSONObject(json);
            return start(request.getInt("cmd"), request.getInt("index"), readFile(request.getString("filePath")), listener);
        } catch (JSONException | IOException e) {
            listener.onProgress(-1);
            return false;
        }
    }

    /**
     * False, with nothing sent, while another file is still going.
     */
    public synchronized boolean start(int kind, int index, byte[] file, ProgressListener listener) {
        if (isRunning()) {
            // A refused start does not call the listener.
            return false;
        }
        this.file = file;
        this.listener = listener;
        // -1 marks that the next success acknowledges the info message, not data.
        this.sent = -1;
        this.percent = -1;
        byte[] info = new byte[8];
        info[0] = (byte) kind;
        info[1] = (byte) index;
        // The length goes low byte first, so a 1000-byte file gives E8 03 00 00.
        putLE(info, 2, file.length, 4);
        putLE(info, 6, CRC16.crc16(file), 2);
        sendManager.getQueue().push(BaseData.toSetData(DATA_TYPE_FILE_INFO, info, info.length, 1),
                K6_Action.SEND_R.SEND_OTA_DATA);
        return true;
    }

    public synchronized boolean isRunning() {
        return file != null;
    }

    @Override
    public synchronized boolean bleDataResult(Integer result) {
        if (file == null) {
            return false;
        }
        // Any answer but success, null included, ends the transfer with -1, and nothing is resent.
        if (result == null || result != K6_Action.SEND_R.DATA_SEND_SUCCESS) {
            end(-1);
            return false;
        }
        // sent is -1 until the info message is taken, then the bytes the watch has.
        int done = sent < 0 ? 0 : Math.min(file.length, sent + DATA_LENGTH);
        sent = done;
        // Long math keeps done * 100 from overflowing for files over about 21 MB. A 1000-byte file
        // reports 0, 24, 48, 72 and 96, then ends with 100 when the 40-byte last chunk is taken.
        int now = file.length == 0 ? 100 : (int) (done * 100L / file.length);
        // An empty file ends with 100 as soon as its info message is taken.
        if (done >= file.length) {
            end(100);
            return true;
        }
        // Each percent reaches the listener once, and 100 comes only from end.
        if (now != percent) {
            percent = now;
            listener.onProgress(now);
        }
        int length = Math.min(DATA_LENGTH, file.length - done);
        byte[] chunk = new byte[length];
        System.arraycopy(file, done, chunk, 0, length);
        CEDevData data = BaseData.toSetData(DATA_TYPE_FILE_DATA, chunk, length, 1);
        byte[] offset = new byte[4];
        putLE(offset, 0, done, 4);
        // Packet 0 carries the offset of this chunk in the file, e.g. 240 for the second chunk.
        data.setOtherData(offset);
        sendManager.getQueue().push(data, K6_Action.SEND_R.SEND_OTA_DATA);
        return true;
    }

    private void end(int progress) {
        // The listener is taken and the state cleared before the call, so the listener may start
        // the next file from onProgress.
        ProgressListener done = listener;
        file = null;
        listener = null;
        done.onProgress(progress);
    }

    /**
     * Reads a file by path; a path starting with ASSET_PREFIX is read from the app's assets.
     */
    public byte[] readFile(String path) throws IOException {
        // For example, android_asset/face.bin opens face.bin of the assets.
        InputStream in = path.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(path.substring(ASSET_PREFIX.length()))
                : new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }

    private static void putLE(byte[] bytes, int offset, long value, int length) {
        for (int i = 0; i < length; i++) {
            // Low byte first.
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
