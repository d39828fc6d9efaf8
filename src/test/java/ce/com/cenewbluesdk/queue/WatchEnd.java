package ce.com.cenewbluesdk.queue;

import android.os.Looper;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's end of the link in the send tests: keeps the frames the phone's send queue writes,
 * puts them together as the watch does and answers with the watch's acknowledgement.
 */
public class WatchEnd {
    public final List<byte[]> frames = new ArrayList<>();
    /**
     * The phone-side parser; answers passes what it parses to the queue, as a received
     * acknowledgement would arrive.
     */
    private final CEProtocolA phone = new CEProtocolA(1);
    public final K6SendDataManager sender = new K6SendDataManager(phone, frames::add, Looper.getMainLooper());

    /** The last whole message in the frames written from index 'from' on, or null. */
    public CEDevData reads(int from) {
        // A new parser on each call, so packets read before do not leave partial state; 'from'
        // must point at a header packet.
        CEProtocolA watch = new CEProtocolA(1);
        CEDevData whole = null;
        for (byte[] frame : frames.subList(from, frames.size())) {
            CEDevData got = watch.Analysis(frame);
            if (got != null) {
                whole = got;
            }
        }
        return whole;
    }

    /** The watch's answer to a message of dataType: command 5, one packet, status at byte 8. */
    public void answers(int dataType, int status) {
        // One packet: command 5 at byte 1, the data type at byte 2, zeros up to the status at byte
        // 8.
        byte[] ack = {1, 5, (byte) dataType, 0, 0, 0, 0, 0, (byte) status};
        sender.getQueue().onAck(phone.Analysis(ack));
    }
}
