/*
 * Computes a 16-bit CRC, most significant bit first, with polynomial 0x8005 and initial value
 * zero. It covers a whole array or runs from an offset to the end, and null input gives 0.
 */
package ce.com.cenewbluesdk.uitl;

public class CRC16 {
    private CRC16() {
    }

    public static int crc16(byte[] bytes) {
        if (bytes == null) return 0;
        int crc = 0;
        for (int i = 0; i < bytes.length; i++) {
            crc = crc_dsp(crc, (short) bytes[i]);
        }
        // crc is not masked inside the loop, so higher bits build up and only the low 16 bits are
        // returned. Example: the single byte 0x01 ends as 0x18005 and returns 0x8005.
        return 0XFFFF & crc;
    }

    public static int crc16(byte[] bytes, int offset) {
        if (bytes == null) return 0;
        int crc = 0;
        for (int i = offset; i < bytes.length; i++) {
            crc = crc_dsp(crc, (short) bytes[i]);
        }
        return 0XFFFF & crc;
    }

    private static int crc_dsp(int crc, short data) {
        crc = crc ^ (short) (data << 8);

        for (int i = 0; i < 8; i++) {
            int temp = (crc & 32768);

            crc = crc << 1;

            //最高位为1时与多项式0x8005异或
            if (temp == 32768) {
                crc = crc ^ 0X8005;
            }
        }
        return crc;
    }
}
