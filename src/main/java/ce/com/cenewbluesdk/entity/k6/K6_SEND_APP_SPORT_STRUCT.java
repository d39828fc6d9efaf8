/*
 * Carries the phone-led workout both ways in one 10-byte layout. The int constructor builds what
 * the app sends and the byte constructor reads the watch's reply; both fill the same fields, which
 * getBytes lays out.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Phone-led workout state of 10 bytes: sport type, status, duration in seconds (4 bytes) and
 * distance in metres (4 bytes). Sent with data type 111; the watch answers with the same layout.
 */
public class K6_SEND_APP_SPORT_STRUCT extends BaseData implements Serializable {
    byte type;
    byte status;
    int time;
    int distance;

    public K6_SEND_APP_SPORT_STRUCT(int type, int status, int time, int distance) {
        // Type and status keep only their low 8 bits, and the getters return them as 0 to 255.
        this.type = (byte) type;
        this.status = (byte) status;
        this.time = time;
        this.distance = distance;
    }

    public K6_SEND_APP_SPORT_STRUCT(byte[] data) {
        // Time and distance are read unsigned and then cast to int, so values of 2^31 and up turn
        // negative.
        this(data[0], data[1], (int) getInt(data, 2, 4), (int) getInt(data, 6, 4));
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = type;
        bytes[1] = status;
        // Written little-endian, so 3600 seconds becomes 0x10, 0x0E, 0x00, 0x00.
        putInt(bytes, 2, time, 4);
        putInt(bytes, 6, distance, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 10;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.APP_SPORT, getBytes(), getItemSize(), 1);
    }

    public int getType() {
        return type & 0xff;
    }

    public int getStatus() {
        return status & 0xff;
    }

    public int getTime() {
        return time;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "K6_SEND_APP_SPORT_STRUCT{type=" + getType() + ", status=" + getStatus() + ", time=" + time
                + ", distance=" + distance + "}";
    }
}
