package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * Heart rate reading: time (sent in seconds, given in milliseconds as the app stores heart
 * readings) and beats per minute. The watch sends it with data type 6,
 * 7 or 8 (real time, history, exercise).
 */
public class K6_HeartStruct extends K6TimeValueStruct {

    public K6_HeartStruct(byte[] data) {
        super(data);
    }

    @Override
    public CEDevData toCEDevData() {
        // Always type 6, whatever type the reading came with.
        return toSetData(K6_DataType.HEART_REAL, getBytes(), getItemSize(), 1);
    }

    @Override
    public long getTime() {
        // Converts seconds to milliseconds: 1600000000 becomes 1600000000000.
        return time * 1000L;
    }

    public int getHeartNums() {
        return value();
    }
}
