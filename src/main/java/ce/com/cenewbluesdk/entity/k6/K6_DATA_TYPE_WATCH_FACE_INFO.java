/*
 * Parses and rebuilds the 10-byte watch face info. Byte 0 is the face index, bytes 1 to 5 go to a
 * nested layout struct, and bytes 6 to 9 are a little-endian id; getBytes writes the same offsets
 * back.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Watch face state of 10 bytes the watch sends with data type 132: the chosen face (0 to 3), the
 * custom face layout and the id of the face in slot 3 (4 bytes).
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO extends BaseData implements Serializable {
    byte index;
    /**
     * Starts as an all-zero layout, so a struct made with the no-argument constructor still
     * serialises to 10 bytes.
     */
    K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2 = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2();
    int cmd3Id;

    public K6_DATA_TYPE_WATCH_FACE_INFO() {
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO(byte[] data) {
        this.index = data[0];
        byte[] cmd2Bytes = new byte[K6_DATA_TYPE_WATCH_FACE_INFO_CMD2.getItemSize()];
        System.arraycopy(data, 1, cmd2Bytes, 0, cmd2Bytes.length);
        this.cmd2 = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(cmd2Bytes);
        // Read as 4 unsigned bytes and then cast, so ids of 0x80000000 and above come out
        // negative.
        this.cmd3Id = (int) getInt(data, 6, 4);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = index;
        System.arraycopy(cmd2.getBytes(), 0, bytes, 1, K6_DATA_TYPE_WATCH_FACE_INFO_CMD2.getItemSize());
        putInt(bytes, 6, cmd3Id, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 1 + K6_DATA_TYPE_WATCH_FACE_INFO_CMD2.getItemSize() + 4;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.WATCH_FACE_INFO, getBytes(), getItemSize(), 1);
    }

    public int getIndex() {
        return index & 0xff;
    }

    public void setIndex(int index) {
        this.index = (byte) index;
    }

    /**
     * Returns the held layout object itself, not a copy.
     */
    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getCmd2() {
        return cmd2;
    }

    public int getCmd3Id() {
        return cmd3Id;
    }
}
