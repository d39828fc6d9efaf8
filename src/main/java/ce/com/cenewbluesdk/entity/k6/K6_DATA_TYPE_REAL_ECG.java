package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * ECG sample of 5 bytes: time in seconds and heart rate. A sample with time 0 ends the test. The
 * app starts (1) or stops (0) one with data type 19.
 */
public class K6_DATA_TYPE_REAL_ECG extends BaseData implements Serializable {
    long time;
    byte heart;

    public K6_DATA_TYPE_REAL_ECG(byte[] data) {
        this.time = getInt(data, 0, 4);
        this.heart = data[4];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, time, 4);
        bytes[4] = heart;
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.REAL_ECG, getBytes(), getItemSize(), 1);
    }

    public long getTime() {
        return time;
    }

    public int getHeart() {
        return heart & 0xff;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_ECG{time=" + time + ", heart=" + getHeart() + "}";
    }
}
