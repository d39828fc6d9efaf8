package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * Sleep state change the watch sends with data type 5: time in seconds and the state (1 falls
 * asleep, 4 wakes up, others are sleep stages).
 */
public class K6_Sleep extends K6TimeValueStruct {

    public K6_Sleep(byte[] data) {
        super(data);
    }

    @Override
    public CEDevData toCEDevData() {
        // Re-encoded in the layout it was read with, as one item of the sleep data type.
        return toSetData(K6_DataType.SLEEP, getBytes(), getItemSize(), 1);
    }

    public int getSleepTime() {
        // The seconds are cut to int.
        return (int) time;
    }

    public int getSleepType() {
        return value();
    }

    @Override
    public String toString() {
        return "K6_Sleep{sleepTime=" + time + ", sleepType=" + getSleepType() + "}";
    }
}
