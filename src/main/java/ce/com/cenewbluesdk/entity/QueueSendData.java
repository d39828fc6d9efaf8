package ce.com.cenewbluesdk.entity;

/**
 * One frame ready to be written to the watch, with the index CEProtocolA gave it.
 */
public class QueueSendData {
    private byte[] sendData;
    private int index;

    public byte[] getSendData() {
        return sendData;
    }

    /**
     * Keeps the array itself, not a copy, so changing it afterwards changes the queued frame.
     */
    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
