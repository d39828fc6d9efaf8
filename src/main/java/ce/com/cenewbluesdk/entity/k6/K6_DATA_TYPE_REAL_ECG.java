package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * ECG sample: time in seconds and heart rate. A sample with time 0 ends the test. The app starts
 * (1) or stops (0) one with data type 19.
 */
public class K6_DATA_TYPE_REAL_ECG extends K6TimeValueStruct {

    public K6_DATA_TYPE_REAL_ECG(byte[] data) {
        super(data);
    }

    @Override
    public CEDevData toCEDevData() {
        // One 5-byte item: four time bytes, then the heart rate.
        return toSetData(K6_DataType.REAL_ECG, getBytes(), getItemSize(), 1);
    }

    public int getHeart() {
        // Heart rate as 0-255.
        return value();
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_ECG{time=" + time + ", heart=" + getHeart() + "}";
    }
}
