/*
 * Holds the 5-byte custom face layout as three single bytes and a two-byte little-endian colour;
 * it is parsed out of bytes 1 to 5 of the full watch face info and written back there.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Custom watch face layout of 5 bytes: time position, what shows above and below the time, and
 * the text colour as BGR565 (2 bytes). Part of K6_DATA_TYPE_WATCH_FACE_INFO.
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 extends BaseData implements Serializable {
    byte time_pos;
    byte time_up;
    byte time_down;
    int color;

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2() {
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(byte[] data) {
        this.time_pos = data[0];
        this.time_up = data[1];
        this.time_down = data[2];
        // Two unsigned bytes, so the colour runs from 0 to 65535; bytes 0x00 then 0xF8 give
        // 0xF800.
        this.color = (int) getInt(data, 3, 2);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = time_pos;
        bytes[1] = time_up;
        bytes[2] = time_down;
        putInt(bytes, 3, color, 2);
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public CEDevData toCEDevData() {
        // Sent alone, these 5 bytes go out under the same data type 132 as the 10-byte info.
        return toSetData(K6_DataType.WATCH_FACE_INFO, getBytes(), getItemSize(), 1);
    }

    public int getTime_pos() {
        return time_pos & 0xff;
    }

    public int getTime_up() {
        return time_up & 0xff;
    }

    public int getTime_down() {
        return time_down & 0xff;
    }

    public int getColor() {
        return color;
    }
}
