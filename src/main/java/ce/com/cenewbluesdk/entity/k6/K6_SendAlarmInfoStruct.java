/*
 * Builds and parses one alarm record. The byte constructor reads the fixed layout, and getBytes
 * writes it back in the same order. toCEDevData wraps those bytes as a single item through
 * toSetData. Hour, minute and on/off are stored as raw bytes and read back unsigned.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One alarm of 24 bytes: week repeat bits, hour, minute, on/off and a 20-byte name padded with
 * zeros. The list goes out as one message of data type 2, one item per alarm.
 */
public class K6_SendAlarmInfoStruct extends BaseData implements Serializable {
    public static final int NAME_LENGTH = 20;
    /**
     * Device type chosen when binding.
     */
    public static int pidType;

    byte week_repeat;
    byte hour;
    byte min;
    byte switchState;
    byte[] name = new byte[NAME_LENGTH];

    public K6_SendAlarmInfoStruct(byte week_repeat, byte hour, byte min, byte switchState, String name) {
        this.week_repeat = week_repeat;
        this.hour = hour;
        this.min = min;
        this.switchState = switchState;
        // Encodes with the platform default charset, and setName keeps only the first 20 bytes, so
        // a 25-byte name loses its last 5; a null name throws before anything is copied.
        setName(name.getBytes());
    }

    /**
     * Needs at least 24 bytes (name at offset 4 plus 20); a shorter array throws an index
     * exception at a field read or in arraycopy.
     */
    public K6_SendAlarmInfoStruct(byte[] data) {
        this.week_repeat = data[0];
        this.hour = data[1];
        this.min = data[2];
        this.switchState = data[3];
        System.arraycopy(data, 4, name, 0, NAME_LENGTH);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = week_repeat;
        bytes[1] = hour;
        bytes[2] = min;
        bytes[3] = switchState;
        System.arraycopy(name, 0, bytes, 4, NAME_LENGTH);
        return bytes;
    }

    /**
     * The byte constructor, getBytes and setName all rely on this split of 4 header bytes plus the
     * name.
     */
    public static int getItemSize() {
        return 4 + NAME_LENGTH;
    }

    @Override
    public CEDevData toCEDevData() {
        // Sends a count of 1 item with an item length of 24.
        return toSetData(K6_DataType.ALARM, getBytes(), getItemSize(), 1);
    }

    public byte getWeek_repeat() {
        return week_repeat;
    }

    public void setWeek_repeat(byte week_repeat) {
        this.week_repeat = week_repeat;
    }

    public int getHour() {
        // Masking gives 0..255, so a stored byte of -1 reads as 255.
        return hour & 0xff;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min & 0xff;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public int getSwitchState() {
        return switchState & 0xff;
    }

    public void setSwitchState(byte switchState) {
        this.switchState = switchState;
    }

    public byte[] getName() {
        // Returns the internal array itself, so writing into it changes what getBytes sends.
        return name;
    }

    /**
     * Keeps at most 20 bytes; the rest of the field stays zero.
     */
    public void setName(byte[] name) {
        // A new zeroed array means a shorter new name never keeps tail bytes of the old one, and
        // the caller's array is never shared.
        this.name = new byte[NAME_LENGTH];
        System.arraycopy(name, 0, this.name, 0, Math.min(name.length, NAME_LENGTH));
    }

    @Override
    public String toString() {
        return "K6_SendAlarmInfoStruct{week_repeat=" + week_repeat + ", hour=" + getHour() + ", min=" + getMin()
                + ", switchState=" + getSwitchState() + ", name=" + Arrays.toString(name) + "}";
    }
}
