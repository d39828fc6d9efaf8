package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Heart rate reading of 5 bytes: time in seconds and beats per minute. The watch sends it with
 * data type 6, 7 or 8 (real time, history, exercise).
 */
public class K6_HeartStruct extends BaseData implements Serializable {
    long time;
    byte heartNums;

    public K6_HeartStruct(byte[] data) {
        this.time = getInt(data, 0, 4);
        this.heartNums = data[4];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, time, 4);
        bytes[4] = heartNums;
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.HEART_REAL, getBytes(), getItemSize(), 1);
    }

    public long getTime() {
        return time;
    }

    public int getHeartNums() {
        return heartNums & 0xff;
    }
}
