package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.util.List;

/**
 * One do-not-disturb period of 4 bytes: start hour and minute, end hour and minute. The periods go
 * out together with data type 106, the on/off byte in packet 0's extra data.
 */
public class K6_NoDisturb extends BaseData implements Serializable {
    byte start_time_hour;
    byte start_time_min;
    byte end_time_hour;
    byte end_time_min;

    public K6_NoDisturb(byte start_time_hour, byte start_time_min, byte end_time_hour, byte end_time_min) {
        this.start_time_hour = start_time_hour;
        this.start_time_min = start_time_min;
        this.end_time_hour = end_time_hour;
        this.end_time_min = end_time_min;
    }

    public K6_NoDisturb(byte[] data) {
        this(data[0], data[1], data[2], data[3]);
    }

    public byte[] getBytes() {
        return new byte[]{start_time_hour, start_time_min, end_time_hour, end_time_min};
    }

    public static int getItemSize() {
        return 4;
    }

    @Override
    public CEDevData toCEDevData() {
        // A single period without the on/off byte; the list form below adds the switch.
        return toSetData(K6_DataType.FORGET_DISTURB, getBytes(), getItemSize(), 1);
    }

    /**
     * All periods with the on/off switch, as one message.
     */
    public static CEDevData toCEDevData(List<K6_NoDisturb> list, int swit) {
        // Periods lie back to back, 4 bytes each. An empty list gives empty data, with the switch
        // still in the extra data.
        CEDevData data = listToCEDevData(K6_DataType.FORGET_DISTURB, list, getItemSize());
        // Only the low byte of swit goes into the one-byte extra data.
        data.setOtherData(new byte[]{(byte) swit});
        return data;
    }

    public int getStart_time_hour() {
        return start_time_hour & 0xff;
    }

    public int getStart_time_min() {
        return start_time_min & 0xff;
    }

    public int getEnd_time_hour() {
        return end_time_hour & 0xff;
    }

    public int getEnd_time_min() {
        return end_time_min & 0xff;
    }
}
