package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Blood pressure reading of 6 bytes: time in seconds, systolic and diastolic pressure. A reading
 * with time 0 ends the measurement. The app starts (1) or stops (0) one with data type 18.
 */
public class K6_DATA_TYPE_REAL_BP extends BaseData implements Serializable {
    long time;
    byte bp_sbp;
    byte bp_dbp;

    public K6_DATA_TYPE_REAL_BP(byte[] data) {
        this.time = getInt(data, 0, 4);
        // Byte 4 is systolic and byte 5 diastolic, each 0-255 through the getters.
        this.bp_sbp = data[4];
        this.bp_dbp = data[5];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, time, 4);
        bytes[4] = bp_sbp;
        bytes[5] = bp_dbp;
        return bytes;
    }

    public static int getItemSize() {
        return 6;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.REAL_BP, getBytes(), getItemSize(), 1);
    }

    public long getTime() {
        return time;
    }

    public int getBp_sbp() {
        return bp_sbp & 0xff;
    }

    public int getBp_dbp() {
        return bp_dbp & 0xff;
    }

    public boolean isEnd() {
        // Time 0 marks the end of the measurement rather than a reading taken at time 0.
        return time == 0;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_BP{time=" + time + ", sbp=" + getBp_sbp() + ", dbp=" + getBp_dbp() + "}";
    }
}
