package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Workout running on the watch, 12 bytes with data type 10: start time in seconds, time so far in
 * seconds and the value reached (distance in metres).
 */
public class K6_ExerciseState extends BaseData implements Serializable {
    int startTime;
    int totalTime;
    int value;

    public K6_ExerciseState(byte[] data) {
        // Unsigned 4-byte values are cast to int, so anything from 0x80000000 up reads negative.
        this.startTime = (int) getInt(data, 0, 4);
        this.totalTime = (int) getInt(data, 4, 4);
        this.value = (int) getInt(data, 8, 4);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, startTime, 4);
        putInt(bytes, 4, totalTime, 4);
        putInt(bytes, 8, value, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 12;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.EXERCISE_STATE, getBytes(), getItemSize(), 1);
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getValue() {
        return value;
    }
}
