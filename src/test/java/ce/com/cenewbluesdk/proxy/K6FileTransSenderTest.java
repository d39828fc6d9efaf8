/*
 * Drives K6FileTransSender against a WatchEnd that records every frame sent and replies with a
 * data type and a status. An answer with status 0 lets the next message go. According to the test
 * name, a status of 2 repeated MAX_TRIES times is a refusal. Progress values collect in a list,
 * and each run must end with the sender no longer running.
 */
package ce.com.cenewbluesdk.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEDevQueue;
import ce.com.cenewbluesdk.queue.WatchEnd;
import ce.com.cenewbluesdk.uitl.CRC16;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A file sent to the watch: info message, data in offset-tagged messages, progress, failure. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class K6FileTransSenderTest {

    private final List<Integer> progress = new ArrayList<>();
    private final WatchEnd watch = new WatchEnd();
    /**
     * This is the watch's own list, so it grows as the sender writes; the loops compare its size
     * to find new messages.
     */
    private final List<byte[]> frames = watch.frames;
    private K6FileTransSender sender;

    @Before
    public void setUp() {
        sender = new K6FileTransSender(RuntimeEnvironment.getApplication(), watch.sender);
    }

    /**
     * Reads len bytes at off as an unsigned little-endian value, highest byte first in the loop:
     * F4 01 gives 500.
     */
    private static int le(byte[] b, int off, int len) {
        int v = 0;
        for (int i = len - 1; i >= 0; i--) {
            v = (v << 8) | (b[off + i] & 0xff);
        }
        return v;
    }

    @Test
    public void watchFaceFileArrivesWholeInOrderWithRisingProgress() throws Exception {
        byte[] file = new byte[500];
        for (int i = 0; i < file.length; i++) {
            // Bytes differ by index, so a chunk written at the wrong offset would fail the final
            // array comparison.
            file[i] = (byte) (i * 7);
        }
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.bin");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(file);
        }
        // The request's cmd and index, both 2, are what the first two bytes of the info message
        // are checked against.
        sender.startFileTrans("{\"cmd\":2,\"index\":2,\"filePath\":\"" + face.getPath() + "\"}", progress::add);
        CEDevData info = watch.reads(0);
        assertEquals(K6FileTransSender.DATA_TYPE_FILE_INFO, info.getDataType() & 0xff);
        byte[] i = info.getData();
        assertEquals(2, i[0]);
        assertEquals(2, i[1]);
        // The file size sits at bytes 2 to 5 and the CRC16 of the whole file at bytes 6 and 7,
        // both low byte first.
        assertEquals(500, le(i, 2, 4));
        assertEquals(CRC16.crc16(file), le(i, 6, 2));

        ByteArrayOutputStream got = new ByteArrayOutputStream();
        int from = frames.size();
        // from marks where new frames begin. Each status-0 answer should bring the next data
        // message, and the loop stops when an answer brings none.
        watch.answers(K6FileTransSender.DATA_TYPE_FILE_INFO, 0);
        while (frames.size() > from) {
            CEDevData data = watch.reads(from);
            assertEquals(K6FileTransSender.DATA_TYPE_FILE_DATA, data.getDataType() & 0xff);
            // Bytes 8 to 11 of the raw frame carry the data offset, which must equal the bytes
            // received so far, so chunks arrive in order with no gap or overlap.
            assertEquals(got.size(), le(frames.get(from), 8, 4));
            // the last packet is padded to 16 bytes; the offset of the next message tells the length
            int length = Math.min(K6FileTransSender.DATA_LENGTH, file.length - got.size());
            got.write(data.getData(), 0, length);
            from = frames.size();
            watch.answers(K6FileTransSender.DATA_TYPE_FILE_DATA, 0);
        }
        assertArrayEquals(file, got.toByteArray());
        // The list holds one report at the start and then one per chunk, ending at 100.
        assertEquals(Arrays.asList(0, 48, 96, 100), progress);
        assertFalse(sender.isRunning());
    }

    @Test
    public void refusedDataEndsTheTransferOnceWithMinusOneAndANewOneCanStart() {
        // A 300-byte firmware image of zeros; only the refusal path matters here.
        sender.start(K6FileTransSender.KIND_FIRMWARE, 0, new byte[300], progress::add);
        watch.answers(K6FileTransSender.DATA_TYPE_FILE_INFO, 0);
        for (int i = 0; i < CEDevQueue.MAX_TRIES; i++) {
            watch.answers(K6FileTransSender.DATA_TYPE_FILE_DATA, 2);
        }
        // Despite MAX_TRIES refusals, the failure is reported only once.
        assertEquals(Arrays.asList(0, -1), progress);
        assertFalse(sender.isRunning());

        int sent = frames.size();
        sender.startOta("{\"url\":\"/no/such/file.img\"}", progress::add);
        // The new OTA start is accepted after the failure, fails on the missing file with a third
        // -1 and writes no frame.
        assertEquals(Arrays.asList(0, -1, -1), progress);
        assertEquals(sent, frames.size());
    }
}
