package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * Blood oxygen reading: time in seconds and saturation in percent. A reading with time 0 ends the
 * measurement. The app starts (1) or stops (0) one with data type 20.
 */
public class K6_DATA_TYPE_REAL_O2 extends K6TimeValueStruct {

    public K6_DATA_TYPE_REAL_O2(byte[] data) {
        super(data);
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.REAL_O2, getBytes(), getItemSize(), 1);
    }

    public int getValue() {
        return value();
    }

    public boolean isEnd() {
        // Check this before using getValue, because time 0 marks the end and is not a reading.
        return time == 0;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_O2{time=" + time + ", value=" + getValue() + "}";
    }
}
