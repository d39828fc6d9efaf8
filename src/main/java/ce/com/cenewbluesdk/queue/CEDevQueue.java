package ce.com.cenewbluesdk.queue;

import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.CEDevData;

import java.util.LinkedList;

/**
 * Send queue to the watch. Messages go out one at a time: the protocol cuts the current one into
 * frames, index by index, and they are written in order. The watch's acknowledgement of that data
 * type (CEProtocolBase.Analysis gives command -99 with the converted status) releases the next
 * message. A refusal (NACK or any other status) or no answer within ACK_TIMEOUT sends the whole
 * message again, up to MAX_TRIES sends in all; then it counts as failed and the next one goes.
 */
public class CEDevQueue {

    /**
     * Hands one frame to the link in the order given; false when the link did not take it.
     */
    public interface FrameWriter {
        boolean writeFrame(byte[] frame);
    }

    /**
     * Told once per message whether the watch accepted it; tag is the name it was pushed with.
     */
    public interface SendListener {
        void onSendResult(String tag, boolean success);
    }

    /**
     * Milliseconds, as Handler.postDelayed takes them. MAX_TRIES counts every send including the
     * first, so 3 means one send and two resends.
     */
    public static final long ACK_TIMEOUT = 5000;
    public static final int MAX_TRIES = 3;

    private static class Task {
        final CEDevData data;
        final String tag;
        /**
         * Raised before each send, so it is 1 after the first send.
         */
        int tries;

        Task(CEDevData data, String tag) {
            this.data = data;
            this.tag = tag;
        }
    }

    private final CEProtocolBase protocol;
    private final FrameWriter writer;
    private final SendListener listener;
    private final Handler handler;
    /**
     * First in, first out; only current is ever on the air.
     */
    private final LinkedList<Task> tasks = new LinkedList<>();
    /**
     * Null when nothing waits for an acknowledgement; push starts sending only then.
     */
    private Task current;

    /**
     * Runs on the looper's thread; retryOrFail takes the queue lock itself.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            retryOrFail();
        }
    };

    public CEDevQueue(CEProtocolBase protocol, FrameWriter writer, SendListener listener, Looper looper) {
        this.protocol = protocol;
        this.writer = writer;
        this.listener = listener;
        this.handler = new Handler(looper);
    }

    /**
     * A push while a message is in flight only queues it.
     */
    public synchronized void push(CEDevData data, String tag) {
        tasks.add(new Task(data, tag));
        if (current == null) {
            sendNext();
        }
    }

    /**
     * Takes a message CEProtocolBase.Analysis returned; only an acknowledgement of the data type
     * being sent is used.
     */
    public synchronized void onAck(CEDevData ack) {
        // The casts compare only the low 8 bits, so data type 0x180 matches an ack for 0x80.
        if (current == null || ack.getCmd() != CEDevData.CMD_ACK
                || (byte) ack.getDataType() != (byte) current.data.getDataType()) {
            return;
        }
        // Stops the pending timeout first, or it would fire later and resend a message already
        // settled.
        handler.removeCallbacks(timeout);
        byte[] status = ack.getData();
        // A null or empty status counts as a refusal and is retried.
        if (status != null && status.length > 0 && status[0] == CEDevData.ACK_OK) {
            finish(true);
        } else {
            retryOrFail();
        }
    }

    private void sendNext() {
        current = tasks.poll();
        if (current != null) {
            sendCurrent();
        }
    }

    /**
     * Called with the queue lock held, so writeFrame runs under it.
     */
    private void sendCurrent() {
        current.tries++;
        CEDevData data = current.data;
        // getSendData sets the total index from the data length on the call for index 0.
        int index = 0;
        do {
            data.setCurrentIndex(index);
            // A frame the link refuses ends this send; the timeout below still fires and resends
            // the whole message.
            if (!writer.writeFrame(protocol.getSendData(data).getSendData())) {
                break;
            }
            index++;
        } while (index <= data.getTotalIndex());
        // Armed after every send, even a cut-short one, so each try ends in an ack or a timeout.
        handler.postDelayed(timeout, ACK_TIMEOUT);
    }

    private synchronized void retryOrFail() {
        if (current == null) {
            return;
        }
        handler.removeCallbacks(timeout);
        if (current.tries < MAX_TRIES) {
            sendCurrent();
        } else {
            finish(false);
        }
    }

    /**
     * done keeps the finished task because sendNext replaces current. The next message is already
     * sent when the listener hears the result.
     */
    private void finish(boolean success) {
        Task done = current;
        sendNext();
        listener.onSendResult(done.tag, success);
    }
}
