package ce.com.cenewbluesdk.uitl;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The frame checksum the watch protocol puts on every data item. */
public class CRC16Test {

    @Test
    public void checksumIsCrc16WithPolynomial8005AndNoReflection() {
        // the standard check value of CRC-16 (poly 0x8005, init 0, no reflection, no final xor)
        assertEquals(0xFEE8, CRC16.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
        // bytes of 0x80 and above are taken unsigned, as the watch computes them
        assertEquals(0x8303, CRC16.crc16(new byte[]{(byte) 0x80}));
        // A null array checks to 0 rather than throwing.
        assertEquals(0, CRC16.crc16(null));
        // the offset form skips the leading bytes
        byte[] framed = {9, 9, '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        // Offset 2 drops the two leading 9s, leaving the check string, so the value matches the
        // one above.
        assertEquals(0xFEE8, CRC16.crc16(framed, 2));
    }
}
