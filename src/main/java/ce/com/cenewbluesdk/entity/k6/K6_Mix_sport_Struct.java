/*
 * Decodes one 24-byte workout record at fixed little-endian offsets. The fields keep raw units and
 * the getters convert them: times go from seconds to milliseconds and speeds from hundredths to
 * km/h. getBytes writes the same offsets, so a parsed record turns back into identical bytes.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Workout record of 24 bytes the watch sends with data type 9: start and end in seconds, sport
 * type, average and highest heart rate, calories (2 bytes), distance in metres, steps, and average
 * and top speed in hundredths of km/h (2 bytes each).
 */
public class K6_Mix_sport_Struct extends BaseData implements Serializable {
    long startTime;
    long endTime;
    byte sport_type;
    byte avgHr;
    byte maxHr;
    int calories;
    int distance;
    int step;
    int avgSpeed;
    int maxSpeed;

    public K6_Mix_sport_Struct(byte[] data) {
        // Times are unsigned 4-byte values kept in a long, so one above 2^31 stays positive.
        this.startTime = getInt(data, 0, 4);
        this.endTime = getInt(data, 4, 4);
        this.sport_type = data[8];
        this.avgHr = data[9];
        this.maxHr = data[10];
        // Calories are two unsigned bytes, from 0 to 65535.
        this.calories = (int) getInt(data, 11, 2);
        this.distance = (int) getInt(data, 13, 4);
        // The step count takes 3 bytes, offsets 17 to 19, so it tops out at 16777215 and the
        // speeds begin at offset 20.
        this.step = (int) getInt(data, 17, 3);
        this.avgSpeed = (int) getInt(data, 20, 2);
        this.maxSpeed = (int) getInt(data, 22, 2);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, startTime, 4);
        putInt(bytes, 4, endTime, 4);
        bytes[8] = sport_type;
        bytes[9] = avgHr;
        bytes[10] = maxHr;
        putInt(bytes, 11, calories, 2);
        putInt(bytes, 13, distance, 4);
        putInt(bytes, 17, step, 3);
        putInt(bytes, 20, avgSpeed, 2);
        putInt(bytes, 22, maxSpeed, 2);
        return bytes;
    }

    public static int getItemSize() {
        return 24;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.MIX_SPORT, getBytes(), getItemSize(), 1);
    }

    /**
     * Start in milliseconds.
     */
    public long getStartTime() {
        // Multiplied as a long, so 1700000000 seconds becomes 1700000000000 ms without overflow.
        return startTime * 1000L;
    }

    /**
     * End in milliseconds.
     */
    public long getEndTime() {
        return endTime * 1000L;
    }

    public int getSport_type() {
        return sport_type & 0xff;
    }

    public int getAvgHr() {
        return avgHr & 0xff;
    }

    public float getMaxHr() {
        return maxHr & 0xff;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public float getAvgSpeed() {
        // A raw 1234 gives 12.34; both speed fields range from 0 to 655.35.
        return avgSpeed / 100f;
    }

    public float getMaxSpeed() {
        return maxSpeed / 100f;
    }
}
