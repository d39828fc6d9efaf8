package cn.dradanor.vm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import cn.ralravik.util.Global;
import cn.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device setting kept with saveObject is what the screen's view model loads next time. */
@RunWith(RobolectricTestRunner.class)
public class V2AutomaticHeartMonitoringVMTest {

    @Test
    public void storedSwitchIsLoadedBackAndDefaultsToOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, new V2AutomaticHeartMonitoringVM(app).mMutableLiveData.getValue().getOnoff());

        SharedPreferenceUtils.saveObject(app, Global.EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH,
                new K6_DATA_TYPE_HEART_AUTO_SWITCH(0));
        assertEquals(0, new V2AutomaticHeartMonitoringVM(app).mMutableLiveData.getValue().getOnoff());
    }
}
