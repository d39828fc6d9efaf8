package ce.com.cenewbluesdk.entity;

import ce.com.cenewbluesdk.uitl.CRC16;

import java.util.Arrays;

/**
 * One message to or from the watch: command, data type, packet indexes, the data, the item count
 * and item length that go into packet 0, and the CRC16 of the data.
 */
public class CEDevData {
    /** Command of a setting the app sends; CEProtocolA.getSendData writes its data. */
    public static final int CMD_SET = 0x02;
    /** Command of a request for data; sent as a header only. */
    public static final int CMD_REQUEST = 0x04;
    /** Command CEProtocolA.Analysis gives for an acknowledgement; its data holds the status. */
    public static final int CMD_ACK = -99;
    /** Status byte of an acknowledgement that accepts the message (CEProtocolA.convertACK). */
    public static final byte ACK_OK = -101;

    private int cmd;
    private int dataType;
    private int currentIndex;
    private int totalIndex;
    private byte[] data;
    private byte[] otherData;
    private int itemNumber;
    /**
     * For structs laid out by listToCEDevData, itemL times itemNumber equals the data length.
     */
    private int itemL;
    private int dataCrc16;

    /**
     * Covers the data only, not the header or extra data, so call it after setData.
     */
    public int figureCrc16() {
        return CRC16.crc16(data);
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalIndex() {
        return totalIndex;
    }

    public void setTotalIndex(int totalIndex) {
        this.totalIndex = totalIndex;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Extra bytes packet 0 carries after its header, at most 12.
     */
    public byte[] getOtherData() {
        return otherData;
    }

    public void setOtherData(byte[] otherData) {
        this.otherData = otherData;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public int getItemL() {
        return itemL;
    }

    public void setItemL(int itemL) {
        this.itemL = itemL;
    }

    /**
     * Holds the CRC given with the message, while figureCrc16 gives the one computed from data.
     */
    public void setDataCrc16(int dataCrc16) {
        this.dataCrc16 = dataCrc16;
    }

    @Override
    public String toString() {
        return "CEDevData{cmd=" + cmd + ", dataType=" + dataType + ", index=" + currentIndex + "/" + totalIndex
                + ", items=" + itemNumber + "x" + itemL + ", data=" + Arrays.toString(data) + "}";
    }
}
