package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Blood oxygen reading of 5 bytes: time in seconds and saturation in percent. A reading with time
 * 0 ends the measurement. The app starts (1) or stops (0) one with data type 20.
 */
public class K6_DATA_TYPE_REAL_O2 extends BaseData implements Serializable {
    long time;
    byte value;

    public K6_DATA_TYPE_REAL_O2(byte[] data) {
        this.time = getInt(data, 0, 4);
        this.value = data[4];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, time, 4);
        bytes[4] = value;
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.REAL_O2, getBytes(), getItemSize(), 1);
    }

    public long getTime() {
        return time;
    }

    public int getValue() {
        return value & 0xff;
    }

    public boolean isEnd() {
        return time == 0;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_O2{time=" + time + ", value=" + getValue() + "}";
    }
}
