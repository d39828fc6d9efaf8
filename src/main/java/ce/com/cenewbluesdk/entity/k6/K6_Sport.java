/*
 * Decodes a 16-byte step record from the watch with getInt at fixed offsets and widths. It can
 * encode the record back with putInt at the same positions. The only constructor takes bytes, so
 * every instance comes from received data.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Step record of 16 bytes the watch sends with data type 4: start time in seconds, duration in
 * seconds (2 bytes), steps, distance in metres (2 bytes) and calories (4 bytes).
 */
public class K6_Sport extends BaseData implements Serializable {
    long starTime;
    int duration;
    int walkSteps;
    int distance;
    int calories;

    public K6_Sport(byte[] data) {
        // Kept as a long without the int cast that the other fields get.
        this.starTime = getInt(data, 0, 4);
        this.duration = (int) getInt(data, 4, 2);
        this.walkSteps = (int) getInt(data, 6, 4);
        this.distance = (int) getInt(data, 10, 2);
        // Each offset is the previous offset plus its width: 0+4=4, 4+2=6, 6+4=10, 10+2=12, and
        // 12+4=16, which equals getItemSize.
        this.calories = (int) getInt(data, 12, 4);
    }

    /**
     * Offsets and widths must match the constructor so that decoding and encoding agree.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, starTime, 4);
        putInt(bytes, 4, duration, 2);
        putInt(bytes, 6, walkSteps, 4);
        putInt(bytes, 10, distance, 2);
        putInt(bytes, 12, calories, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 16;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.SPORT, getBytes(), getItemSize(), 1);
    }

    public long getStarTime() {
        return starTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
