package cn.ralravik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings store the screens share: login state and the objects the device screens keep. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void storedUserIsLoggedInUntilUnLogin() {
        SharedPreferenceUtils pref = SharedPreferenceUtils.getInstance();
        // The test needs no user stored when it starts; isLoged must already be false here.
        assertFalse(Utils.isLoged());

        // what the login screen stores for a user
        pref.setUserId(1234);
        pref.setToken("tok");
        pref.setGoalStep(8000);
        pref.setLauchShow(1);
        // Storing these four values is enough for isLoged to answer true.
        assertTrue(Utils.isLoged());

        pref.unLogin();
        assertFalse(Utils.isLoged());
        assertEquals("", pref.getToken());
        // unLogin sets the goal back to 10000, not to the 8000 stored above and not to 0.
        assertEquals(10000, pref.getGoalStep());
        // the launch flag goes too; UserSetFragment.toLoginActivity puts it back itself
        assertEquals(0, pref.getLauchShow());
    }

    @Test
    public void deviceSettingObjectsAnswerTheirGettersAndGoWhenSavedAsNull() {
        Context context = RuntimeEnvironment.getApplication();
        // the unit getter answers the unit screen's stored object, metric while there is none
        assertEquals(0, SharedPreferenceUtils.getInstance().isLengthUnit());
        SharedPreferenceUtils.saveObject(context, Global.UNIT_DISTANCE, 1);
        // The stored 1 replaces the 0 answered while nothing was stored.
        assertEquals(1, SharedPreferenceUtils.getInstance().isLengthUnit());

        // saving null removes the entry (as logout does with the device info); the GPS restore
        // helper reads with no context
        SharedPreferenceUtils.saveObject(context, Global.ALARM, new ArrayList<>(Arrays.asList(7, 30, 127)));
        SharedPreferenceUtils.saveObject(context, Global.ALARM, null);
        assertNull(SharedPreferenceUtils.readObject(null, Global.ALARM));
    }
}
