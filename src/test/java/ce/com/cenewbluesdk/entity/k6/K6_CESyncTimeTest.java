/*
 * Builds a sync frame from a millisecond time, a zone offset in milliseconds and a format byte,
 * then reads it back. It then checks that getCurrentTime takes its format from the stored display
 * setting.
 */
package ce.com.cenewbluesdk.entity.k6;

import static org.junit.Assert.assertEquals;

import ce.com.cenewbluesdk.uitl.ByteParser;
import cn.ralravik.util.UriSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The time-sync frame: seconds and zone offset low byte first, then the 12/24-hour byte the app
 * stored in the cross-process store.
 */
@RunWith(RobolectricTestRunner.class)
public class K6_CESyncTimeTest {

    @Test
    public void frameCarriesLittleEndianSecondsAndStoredFormat() {
        // 1700000000123 ms gives 1700000000 s, dropping the 123 ms; -5 hours gives -18000 s. Two
        // 4-byte fields plus one byte make 9.
        byte[] bytes = new K6_CESyncTime(1700000000123L, -5 * 3600 * 1000L, (byte) 1).getBytes();
        assertEquals(9, bytes.length);
        ByteParser parser = new ByteParser(bytes);
        assertEquals(1700000000, parser.readInt(4));
        assertEquals(-18000, parser.readInt(4));
        assertEquals(1, parser.readInt(1));

        // The setting is written just before each read, so the second check shows the format
        // follows the store rather than an earlier value.
        UriSharedPreferenceUtils.setAppTimeDisplay("1");
        assertEquals(1, K6_CESyncTime.getCurrentTime().getFormat());
        UriSharedPreferenceUtils.setAppTimeDisplay("0");
        assertEquals(0, K6_CESyncTime.getCurrentTime().getFormat());
    }
}
