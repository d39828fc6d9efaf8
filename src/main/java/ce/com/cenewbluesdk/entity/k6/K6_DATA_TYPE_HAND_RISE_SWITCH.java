/*
 * Holds a switch byte and a start and end hour and minute as five bytes. The int constructor and
 * setters truncate each value to one byte, and the getters return them unsigned. getBytes and the
 * byte[] constructor use the same positions, 0 through 4, and toCEDevData sends the five bytes as
 * one item with data type 127.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

public class K6_DATA_TYPE_HAND_RISE_SWITCH extends BaseData implements Serializable {
    byte onoff;
    byte start_hour;
    byte start_min;
    byte end_hour;
    byte end_min;

    public byte[] getBytes() {
        // These positions match the byte[] constructor: onoff, start hour, start minute, end hour,
        // end minute. Changing the order in one place needs the same change in the other.
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = onoff;
        bytes[1] = start_hour;
        bytes[2] = start_min;
        bytes[3] = end_hour;
        bytes[4] = end_min;
        return bytes;
    }

    public int getEnd_hour() {
        // Each getter masks to return 0–255 instead of a negative number.
        return end_hour & 0xff;
    }

    public int getEnd_min() {
        return end_min & 0xff;
    }

    public int getOnoff() {
        return onoff & 0xff;
    }

    public int getStart_hour() {
        return start_hour & 0xff;
    }

    public int getStart_min() {
        return start_min & 0xff;
    }

    public void setEnd_hour(int end_hour) {
        // The setters do not check hour or minute ranges. They keep only the low 8 bits, so 300 is
        // stored as 44.
        this.end_hour = (byte) (end_hour & 0xff);
    }

    public void setEnd_min(int end_min) {
        this.end_min = (byte) (end_min & 0xff);
    }

    public void setOnoff(int onoff) {
        this.onoff = (byte) (onoff & 0xff);
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = (byte) (start_hour & 0xff);
    }

    public void setStart_min(int start_min) {
        this.start_min = (byte) (start_min & 0xff);
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData cedata = new CEDevData();
        cedata.setCmd(2);
        cedata.setDataType(127);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }

    public K6_DATA_TYPE_HAND_RISE_SWITCH() {

    }

    /**
     * Each argument is truncated to one byte in the same way as the setters.
     */
    public K6_DATA_TYPE_HAND_RISE_SWITCH(int onoff, int start_hour, int start_min, int end_hour, int end_min) {
        this.onoff = (byte) (onoff & 0xff);
        this.start_hour = (byte) (start_hour & 0xff);
        this.start_min = (byte) (start_min & 0xff);
        this.end_hour = (byte) (end_hour & 0xff);
        this.end_min = (byte) (end_min & 0xff);
    }

    /**
     * The array needs at least five bytes; any bytes after index 4 are ignored.
     */
    public K6_DATA_TYPE_HAND_RISE_SWITCH(byte[] data) {
        this.onoff = data[0];
        this.start_hour = data[1];
        this.start_min = data[2];
        this.end_hour = data[3];
        this.end_min = data[4];
    }
}
