/*
 * Carries the daily step count and converts it both ways with BaseData's 4-byte int helpers. It
 * sends the count as one 4-byte item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Daily step goal, 4 bytes with data type 101.
 */
public class K6_SendGoal extends BaseData implements Serializable {
    int steps;

    public K6_SendGoal(int steps) {
        this.steps = steps;
    }

    public K6_SendGoal(byte[] data) {
        // The cast keeps the low 32 bits of what getInt returns; the byte order is whatever getInt
        // and putInt share.
        this.steps = (int) getInt(data, 0, 4);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, steps, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 4;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.GOAL, getBytes(), getItemSize(), 1);
    }
}
