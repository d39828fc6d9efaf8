package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;

import java.io.Serializable;

/**
 * Base of the 5-byte readings the watch sends: time in seconds (4 bytes) and one value byte.
 */
public abstract class K6TimeValueStruct extends BaseData implements Serializable {
    long time;
    byte value;

    protected K6TimeValueStruct(byte[] data) {
        // Bytes 0-3 are the time, unsigned little-endian, so it never reads negative.
        this.time = getInt(data, 0, 4);
        this.value = data[4];
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, time, 4);
        bytes[4] = value;
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    public long getTime() {
        return time;
    }

    /**
     * Reads the value byte as 0-255, since a raw byte above 127 would be negative.
     */
    protected int value() {
        return value & 0xff;
    }
}
