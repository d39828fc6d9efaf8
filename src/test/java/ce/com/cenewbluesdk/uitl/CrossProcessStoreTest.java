package ce.com.cenewbluesdk.uitl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import cn.ralravik.util.UriSharedPreferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK side of the cross-process store answers through the ContentResolver what the app side wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossProcessStoreTest {

    @Test
    public void valuesWrittenByUpdateAreReadBackByGetType() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri timeDisplay = UriSharedPreferenceProvider.keyUri(app, "key_timedisplay");
        assertNull(resolver.getType(timeDisplay));
        assertEquals(0, CEBlueSharedPreference.getAppTimeDisplay());

        // the app stores the 12/24-hour choice the way UriSharedPreferenceUtils does
        ContentValues values = new ContentValues();
        values.put("key_timedisplay", "1");
        resolver.update(timeDisplay, values, null, null);
        assertEquals(1, CEBlueSharedPreference.getAppTimeDisplay());

        // the battery level the watch reports is read back by the app under the same key
        CEBlueSharedPreference.setKEY_DEVICEBATTERY("85");
        assertEquals("85", resolver.getType(UriSharedPreferenceProvider.keyUri(app, "KEY_DEVICEBATTERY")));
    }
}
