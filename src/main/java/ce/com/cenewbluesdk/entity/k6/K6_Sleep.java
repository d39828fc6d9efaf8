package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Sleep state change of 5 bytes the watch sends with data type 5: time in seconds and the state
 * (1 falls asleep, 4 wakes up, others are sleep stages).
 */
public class K6_Sleep extends BaseData implements Serializable {
    long sleepTime;
    byte sleepType;

    public K6_Sleep(byte[] data) {
        this.sleepTime = getInt(data, 0, 4);
        this.sleepType = data[4];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, sleepTime, 4);
        bytes[4] = sleepType;
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.SLEEP, getBytes(), getItemSize(), 1);
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public int getSleepType() {
        return sleepType & 0xff;
    }

    @Override
    public String toString() {
        return "K6_Sleep{sleepTime=" + sleepTime + ", sleepType=" + getSleepType() + "}";
    }
}
