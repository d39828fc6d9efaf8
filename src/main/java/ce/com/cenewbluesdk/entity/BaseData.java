package ce.com.cenewbluesdk.entity;

import java.util.List;

/**
 * Base of the K6 structs: each one lays itself out as bytes and wraps them in a CEDevData under
 * its data type. Multi-byte values are little-endian, like the CRC in the frame header.
 */
public abstract class BaseData {

    public abstract byte[] getBytes();

    public abstract CEDevData toCEDevData();

    /**
     * A setting (command 2) of itemNumber items of itemL bytes each.
     */
    public static CEDevData toSetData(int dataType, byte[] data, int itemL, int itemNumber) {
        CEDevData cedata = new CEDevData();
        cedata.setCmd(CEDevData.CMD_SET);
        cedata.setDataType(dataType);
        cedata.setData(data);
        cedata.setItemL(itemL);
        cedata.setItemNumber(itemNumber);
        return cedata;
    }

    /**
     * One setting holding every struct of the list one after another.
     */
    public static CEDevData listToCEDevData(int dataType, List<? extends BaseData> list, int itemSize) {
        // An empty list gives an empty data array with an item count of 0.
        byte[] data = new byte[list.size() * itemSize];
        for (int i = 0; i < list.size(); i++) {
            // Each struct fills exactly itemSize bytes at slot i. If its bytes are shorter,
            // arraycopy throws. If they are longer, the extra bytes are cut.
            System.arraycopy(list.get(i).getBytes(), 0, data, i * itemSize, itemSize);
        }
        return toSetData(dataType, data, itemSize, list.size());
    }

    /**
     * Writes the low length bytes of value, least significant first, and drops the higher ones.
     * For example, 0x12345 with length 2 gives 45 23.
     */
    protected static void putInt(byte[] bytes, int offset, long value, int length) {
        for (int i = 0; i < length; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Unsigned little-endian value of length bytes (up to 4).
     */
    protected static long getInt(byte[] bytes, int offset, int length) {
        long value = 0;
        // Reads from the last byte down, so the first byte ends up lowest: bytes 34 12 give
        // 0x1234. Up to 4 bytes fit in the long without going negative.
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }
}
