package ce.com.cenewbluesdk.uitl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** K6 frames carry multi-byte numbers low byte first; ByteUtil writes them and ByteParser reads them. */
public class ByteUtilTest {

    @Test
    public void numbersAreLittleEndianAsByteParserReadsThem() {
        byte[] time = ByteUtil.intToByte(0x12345678);
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, time);
        // a negative time-zone offset (-5 h) survives the round trip
        byte[] offset = ByteUtil.intToByte4(-18000);
        // One byte longer than the two 4-byte numbers; the spare byte is never read.
        byte[] frame = new byte[9];
        System.arraycopy(time, 0, frame, 0, 4);
        System.arraycopy(offset, 0, frame, 4, 4);
        ByteParser parser = new ByteParser(frame);
        assertEquals(0x12345678, parser.readInt(4));
        assertEquals(-18000, parser.readInt(4));

        // 240 fits in one byte but still takes two, low byte first.
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x00}, ByteUtil.int2bytes2(240));
        assertEquals(0x1234, ByteUtil.byte2ToInt(new byte[]{0x34, 0x12}));
        // byte2ToInt is unsigned: 0x80, 0xFF gives 65408, not a negative number.
        assertEquals(0xFF80, ByteUtil.byte2ToInt(new byte[]{(byte) 0x80, (byte) 0xFF}));
    }

    @Test
    public void repeatFlagsReadUnsigned() {
        // the alarm and sedentary screens compare the repeat byte with 127 and 255
        assertEquals(255, ByteUtil.byteToInt((byte) 0xFF));
        assertEquals(255, ByteUtil.byteToInt(new byte[]{(byte) 0xFF}));
        assertEquals(127, ByteUtil.byteToInt(new byte[]{0x7F}));
    }
}
