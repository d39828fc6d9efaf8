package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Drink reminder of 6 bytes: on/off, start hour and minute, end hour and minute, and the interval
 * as a position in INTERVAL_ARR. Sent with data type 126.
 */
public class K6_DATA_TYPE_DRINK_ALARM extends BaseData implements Serializable {
    /** Intervals in minutes as the picker shows them; the struct keeps the position. */
    public static final String[] INTERVAL_ARR = {"30", "60", "90", "120", "150", "180"};

    byte onoff;
    byte start_hour;
    byte start_min;
    byte end_hour;
    byte end_min;
    byte interval;

    /**
     * Each int is cut to its low byte, so values above 255 wrap: 300 becomes 44.
     */
    public K6_DATA_TYPE_DRINK_ALARM(int onoff, int start_hour, int start_min, int end_hour, int end_min, int interval) {
        this.onoff = (byte) onoff;
        this.start_hour = (byte) start_hour;
        this.start_min = (byte) start_min;
        this.end_hour = (byte) end_hour;
        this.end_min = (byte) end_min;
        this.interval = (byte) interval;
    }

    public K6_DATA_TYPE_DRINK_ALARM(byte[] data) {
        // The bytes widen to signed ints and are cast straight back, so the layout comes through
        // unchanged.
        this(data[0], data[1], data[2], data[3], data[4], data[5]);
    }

    public byte[] getBytes() {
        return new byte[]{onoff, start_hour, start_min, end_hour, end_min, interval};
    }

    public static int getItemSize() {
        return 6;
    }

    @Override
    public CEDevData toCEDevData() {
        // A single 6-byte item.
        return toSetData(K6_DataType.DRINK_ALARM, getBytes(), getItemSize(), 1);
    }

    /**
     * Position of the shown text in INTERVAL_ARR, 0 when it is not there.
     */
    public static int getIntervalByShowStr(String str) {
        for (int i = 0; i < INTERVAL_ARR.length; i++) {
            if (INTERVAL_ARR[i].equals(str)) {
                return i;
            }
        }
        // Unknown text falls back to position 0, which is "30".
        return 0;
    }

    /**
     * Text shown for a stored position; a position out of range shows the first interval.
     */
    public static String getShowInterVal(int interval) {
        // A position outside 0-5 would throw, so it maps to "30" instead.
        return INTERVAL_ARR[interval >= 0 && interval < INTERVAL_ARR.length ? interval : 0];
    }

    public int getOnoff() {
        return onoff & 0xff;
    }

    public void setOnoff(int onoff) {
        this.onoff = (byte) onoff;
    }

    public int getStart_hour() {
        return start_hour & 0xff;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = (byte) start_hour;
    }

    public int getStart_min() {
        return start_min & 0xff;
    }

    public void setStart_min(int start_min) {
        this.start_min = (byte) start_min;
    }

    public int getEnd_hour() {
        return end_hour & 0xff;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = (byte) end_hour;
    }

    public int getEnd_min() {
        return end_min & 0xff;
    }

    public void setEnd_min(int end_min) {
        this.end_min = (byte) end_min;
    }

    public int getInterval() {
        // Read back as 0-255, so a stored position is never negative.
        return interval & 0xff;
    }

    public void setInterval(int interval) {
        this.interval = (byte) interval;
    }
}
