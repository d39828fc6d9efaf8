/*
 * Converts values to and from little-endian byte arrays for the K6 protocol.
 */
package ce.com.cenewbluesdk.uitl;

/**
 * K6 协议的字节转换，多字节数值一律低字节在前（与 ByteParser.readInt 相同）。
 */
public class ByteUtil {

    /** 无符号字节值 0..255 */
    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    /** 低字节在前的无符号值，最多 4 字节 */
    public static int byteToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length && i < 4; i++) {
            // Each byte is masked to 0..255 before shifting. For example, {0x34, 0x12} gives
            // 0x1234. Bytes past the fourth are ignored, and an empty array gives 0.
            value |= (bytes[i] & 0xff) << (8 * i);
        }
        return value;
    }

    /** 2 字节，低字节在前 */
    public static int byte2ToInt(byte[] bytes) {
        // This needs at least two bytes. A shorter array throws ArrayIndexOutOfBoundsException.
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8;
    }

    /** int 的低 2 字节，低字节在前 */
    public static byte[] int2bytes2(int value) {
        // Only the low 16 bits survive. For example, 0x12345 gives {0x45, 0x23}.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** 4 字节，低字节在前 */
    public static byte[] intToByte(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** 4 字节，低字节在前（有符号值，如时区偏移） */
    public static byte[] intToByte4(int value) {
        // Two's complement carries the sign. For example, -1 gives four 0xFF bytes.
        return intToByte(value);
    }
}
