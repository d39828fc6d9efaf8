/*
 * Checks the phone's K6 send queue from the watch's side. Settings go through K6SendDataManager,
 * and WatchEnd collects every frame it writes into one shared list. WatchEnd rebuilds messages
 * from those frames with a fresh parser and feeds acknowledgements back into the queue. Tests
 * index that list, so counts assume frames are appended in send order. Only one message is on the
 * link at a time: the next waits for an acknowledgement, while a negative or missing one makes the
 * queue resend the same message until it reports failure.
 */
package ce.com.cenewbluesdk.queue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.CRC16;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings the app sends to the watch: struct, frames, acknowledgement, resend. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CEDevQueueTest {

    private final WatchEnd watch = new WatchEnd();
    private final List<byte[]> frames = watch.frames;
    /**
     * Filled in arrival order by the listener from listen; it stays empty until the queue finishes
     * a message.
     */
    private final List<Integer> results = new ArrayList<>();
    private final K6SendDataManager sender = watch.sender;

    private void listen(String name) {
        // The listener is registered under the message's action name, and every result code it
        // receives is appended to results.
        sender.addSendDataResultListner(name, data -> results.add(data));
    }

    /** The CRC16 that packet 0 carries, low byte first at bytes 6 and 7. */
    private static int crcIn(byte[] packet0) {
        // Masking each byte with 0xff keeps values of 0x80 or more from sign-extending; bytes 0x34
        // then 0x12 give 0x1234.
        return (packet0[6] & 0xff) | (packet0[7] & 0xff) << 8;
    }

    @Test
    public void sedentaryReminderReachesTheWatchAndItsAckReleasesTheNextSetting() {
        listen(K6_Action.SEND_R.SEND_SITTING_REMIND);
        K6_SittingRemind remind = new K6_SittingRemind(1, 0, 45, 9, 30, 18, 0);
        remind.setRepeat((byte) 0x1f);
        sender.sendSittingRemind(remind);
        K6_DATA_TYPE_HAND_RISE_SWITCH handRise = new K6_DATA_TYPE_HAND_RISE_SWITCH(1, 8, 0, 22, 0);
        sender.sendK6_DATA_TYPE_HAND_RISE_SWITCH(handRise);

        // header packet and one data packet; the next setting waits for the acknowledgement
        assertEquals(2, frames.size());
        CEDevData got = watch.reads(0);
        assertEquals(105, got.getDataType());
        // The checksum covers only the struct's own bytes, so packet 0's CRC must match the
        // reminder exactly as built.
        assertEquals(CRC16.crc16(remind.getBytes()), crcIn(frames.get(0)));
        K6_SittingRemind read = new K6_SittingRemind(got.getData());
        assertEquals(45, read.getInterval());
        assertEquals(9, read.getStart_time_hour());
        assertEquals(30, read.getStart_time_min());
        assertEquals(18, read.getEnd_time_hour());
        assertEquals(0x1f, read.getRepeat());

        // Status 0x00 for type 105 finishes the reminder: the listener gets success, and the
        // waiting hand-rise setting is written as frames 2 and 3.
        watch.answers(105, 0x00);
        assertEquals(Arrays.asList(K6_Action.SEND_R.DATA_SEND_SUCCESS), results);
        assertEquals(4, frames.size());
        CEDevData next = watch.reads(2);
        assertEquals(127, next.getDataType());
        // Only the first 5 rebuilt bytes are compared, so any bytes after the struct do not count.
        assertArrayEquals(handRise.getBytes(), Arrays.copyOf(next.getData(), 5));
    }

    @Test
    public void multiFrameAlarmListKeepsOrderRemainderAndCrc() {
        ArrayList<K6_SendAlarmInfoStruct> alarms = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            alarms.add(new K6_SendAlarmInfoStruct((byte) (1 << i), (byte) (6 + i), (byte) (10 * i), (byte) 1, "Alarm " + i));
        }
        sender.sendAlarmInfo(alarms);

        // 3 x 24 = 72 bytes: packet 0 and five data packets, the last holding 72 - 64 = 8 bytes
        assertEquals(6, frames.size());
        for (int i = 0; i < frames.size(); i++) {
            assertEquals(20, frames.get(i).length);
            // Byte 3 holds 0x50 ORed with the packet index, running from 0x50 for packet 0 to 0x55
            // for packet 5.
            assertEquals(0x50 | i, frames.get(i)[3] & 0xff);
        }
        byte[] last = frames.get(5);
        // Data packets carry 16 payload bytes from byte 4. Packets 1 to 4 take 64 bytes, so the
        // 72nd byte, alarm 2's byte 23, lands at 4 + 7 in packet 5.
        assertEquals(alarms.get(2).getBytes()[23], last[4 + 7]);
        // After the 8 remaining bytes, the rest of the 20-byte last packet is zero filled.
        assertArrayEquals(new byte[8], Arrays.copyOfRange(last, 12, 20));

        CEDevData got = watch.reads(0);
        assertEquals(3, got.getItemNumber());
        assertEquals(24, got.getItemL());
        byte[] sent = new byte[72];
        for (int i = 0; i < 3; i++) {
            System.arraycopy(alarms.get(i).getBytes(), 0, sent, 24 * i, 24);
        }
        assertArrayEquals(sent, Arrays.copyOf(got.getData(), 72));
        assertEquals(CRC16.crc16(sent), crcIn(frames.get(0)));
        // Alarm 1 sits at bytes 24 to 47; parsing them back and comparing toString checks that its
        // fields, name included, came through.
        K6_SendAlarmInfoStruct second = new K6_SendAlarmInfoStruct(Arrays.copyOfRange(got.getData(), 24, 48));
        assertEquals(alarms.get(1).toString(), second.toString());
    }

    @Test
    public void nackAndSilenceResendUntilTheTriesRunOut() {
        listen(K6_Action.SEND_R.SEND_SITTING_REMIND);
        sender.sendSittingRemind(new K6_SittingRemind(1, 1, 60, 9, 0, 18, 30));
        assertEquals(2, frames.size());

        // an acknowledgement for another data type changes nothing
        watch.answers(104, 0x00);
        assertEquals(2, frames.size());

        // Status 0x02 for the right type makes the queue write the whole message again at once;
        // the data packet's bytes are unchanged.
        watch.answers(105, 0x02);
        assertEquals(4, frames.size());
        assertArrayEquals(frames.get(1), frames.get(3));
        assertEquals(105, watch.reads(2).getDataType());

        // Advancing the main looper by the acknowledgement timeout runs the pending timeout, which
        // resends once more with no result reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CEDevQueue.ACK_TIMEOUT));
        assertEquals(6, frames.size());
        assertEquals(Arrays.asList(), results);

        // The next timeout writes nothing and reports DATA_SEND_FAIL, so the message went out
        // three times in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CEDevQueue.ACK_TIMEOUT));
        assertEquals(6, frames.size());
        assertEquals(Arrays.asList(K6_Action.SEND_R.DATA_SEND_FAIL), results);
        assertNull(watch.reads(6));
    }
}
