package cn.ralravik.util;

import static org.junit.Assert.assertEquals;

import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cross-process store: what UriSharedPreferenceUtils writes through the ContentResolver
 * (update) it and the SDK side read back (getType), under the provider the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class UriSharedPreferenceUtilsTest {

    @Test
    public void storeAnswersDefaultsNumbersAndTheOtherSidesKeys() {
        // a key never written reads as empty text, and as 0 where a number is read
        assertEquals("", UriSharedPreferenceUtils.getKEY_USERID());
        assertEquals(0, UriSharedPreferenceUtils.getkey_connect_states());

        // values go in as text and come out as the numbers the getters give
        UriSharedPreferenceUtils.setkey_connect_states("2");
        assertEquals(2, UriSharedPreferenceUtils.getkey_connect_states());

        // what the watch SDK side writes, the app side reads under the same key
        CEBlueSharedPreference.setKEY_DEVICEBATTERY("85");
        // Renaming this key on either side breaks the read.
        assertEquals("85", UriSharedPreferenceUtils.getKEY_DEVICEBATTERY());

        // unparsable text reads as 0, as the getters say
        UriSharedPreferenceUtils.setAppPairFinish("yes");
        // 0 is also what an unwritten key or a stored "0" gives, so the getter cannot tell these
        // cases apart.
        assertEquals(0, UriSharedPreferenceUtils.getAppPairFinish());
    }
}
