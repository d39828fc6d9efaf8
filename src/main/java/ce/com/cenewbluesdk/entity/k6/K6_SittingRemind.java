/*
 * Holds the sedentary reminder settings as bytes and converts them to and from the 8-byte form in
 * field order. toCEDevData sends them as one item. The int constructor leaves repeat at its
 * default, so only the byte constructor or setRepeat changes it. The setters narrow ints to bytes,
 * and most getters return 0..255.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Sedentary reminder of 8 bytes: on/off, lunch-break on/off, interval in minutes, start hour and
 * minute, end hour and minute, and the week repeat bits. Sent with data type 105.
 */
public class K6_SittingRemind extends BaseData implements Serializable {
    byte switch_flag;
    byte noon_onoff;
    byte interval;
    byte start_time_hour;
    byte start_time_min;
    byte end_time_hour;
    byte end_time_min;
    /**
     * 127 sets the low seven bits, so a reminder built from ints has all seven week bits set until
     * setRepeat changes it.
     */
    byte repeat = 127;

    public K6_SittingRemind(int switch_flag, int noon_onoff, int interval, int start_time_hour, int start_time_min,
                            int end_time_hour, int end_time_min) {
        this.switch_flag = (byte) switch_flag;
        this.noon_onoff = (byte) noon_onoff;
        this.interval = (byte) interval;
        this.start_time_hour = (byte) start_time_hour;
        this.start_time_min = (byte) start_time_min;
        this.end_time_hour = (byte) end_time_hour;
        this.end_time_min = (byte) end_time_min;
    }

    public K6_SittingRemind(byte[] data) {
        // Delegates to the int constructor and needs at least 8 bytes; masking interval has no
        // effect, since it is narrowed back to the same byte.
        this(data[0], data[1], data[2] & 0xff, data[3], data[4], data[5], data[6]);
        // This must follow the delegated call, because that constructor has no repeat parameter
        // and leaves the default 127.
        this.repeat = data[7];
    }

    public byte[] getBytes() {
        // The order must match the indexes the byte constructor reads, so that decoding and
        // encoding agree.
        return new byte[]{switch_flag, noon_onoff, interval, start_time_hour, start_time_min, end_time_hour,
                end_time_min, repeat};
    }

    public static int getItemSize() {
        return 8;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.SITTING_REMIND, getBytes(), getItemSize(), 1);
    }

    public int getSwitch_flag() {
        return switch_flag & 0xff;
    }

    public void setSwitch_flag(int switch_flag) {
        this.switch_flag = (byte) switch_flag;
    }

    public int getNoon_onoff() {
        return noon_onoff & 0xff;
    }

    public void setNoon_onoff(int noon_onoff) {
        this.noon_onoff = (byte) noon_onoff;
    }

    public int getInterval() {
        // This is an unsigned read, so an interval of 200 stored as byte -56 reads back as 200.
        return interval & 0xff;
    }

    public int getStart_time_hour() {
        return start_time_hour & 0xff;
    }

    public void setStart_time_hour(int start_time_hour) {
        this.start_time_hour = (byte) start_time_hour;
    }

    public int getStart_time_min() {
        return start_time_min & 0xff;
    }

    public void setStart_time_min(int start_time_min) {
        this.start_time_min = (byte) start_time_min;
    }

    public int getEnd_time_hour() {
        return end_time_hour & 0xff;
    }

    public void setEnd_time_hour(int end_time_hour) {
        this.end_time_hour = (byte) end_time_hour;
    }

    public int getEnd_time_min() {
        return end_time_min & 0xff;
    }

    public void setEnd_time_min(int end_time_min) {
        this.end_time_min = (byte) end_time_min;
    }

    public byte getRepeat() {
        // Unlike the other getters this is signed, so a byte with all eight bits set reads as -1,
        // not 255.
        return repeat;
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
    }
}
