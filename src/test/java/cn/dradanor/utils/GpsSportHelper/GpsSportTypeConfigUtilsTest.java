package cn.dradanor.utils.GpsSportHelper;

import static cn.dradanor.entity.GpsSportTypeConfigItem.hasConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.GpsSportTypeConfigItem.HistorySummaryDisplayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** assets/gps_sport_type_config.json read through its reader into what the sport screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpsSportTypeConfigUtilsTest {

    @Test
    public void eachSportGetsItsSensorsChartsAndLiveFields() {
        // The singleton is reset so the asset is read afresh, not reused from another test in the
        // same process.
        GpsSportTypeConfigUtils.instance = null;
        GpsSportTypeConfigUtils utils = GpsSportTypeConfigUtils.getInstance(RuntimeEnvironment.getApplication());

        // the sensors GSState starts per sport, and the distance factor
        GpsSportTypeConfigItem run = utils.getSensorConfigs(GSState.SPORT_TYPE_RUN_OUTDOOR);
        assertTrue(hasConfig(GSState.GPS_ACTION, run.getSensor()));
        assertTrue(hasConfig(GSState.STEP_ACTION, run.getSensor()));
        assertTrue(hasConfig(GSState.HEART_RATE_ACTION, run.getSensor()));
        // Distance factors are compared to 1e-9, so any edit to these values in the JSON fails
        // here.
        assertEquals(1.036, run.getKvalue(), 1e-9);
        GpsSportTypeConfigItem treadmill = utils.getSensorConfigs(GSState.SPORT_TYPE_TREADMILL);
        assertFalse(hasConfig(GSState.GPS_ACTION, treadmill.getSensor()));
        assertTrue(hasConfig(GSState.STEP_ACTION, treadmill.getSensor()));
        GpsSportTypeConfigItem cycling = utils.getSensorConfigs(GSState.SPORT_TYPE_CYCLING_OUTDOOR);
        assertFalse(hasConfig(GSState.STEP_ACTION, cycling.getSensor()));
        assertEquals(0.8214, cycling.getKvalue(), 1e-9);

        // the live screen: the map button only where a route is drawn, and 2 or 4 fields from the
        // first four entries, as GpsSportTestInterfaceView lays them out
        assertTrue(hasConfig("map", run.getTestInterfaceDisplay()));
        assertFalse(hasConfig("map", treadmill.getTestInterfaceDisplay()));
        // The loop depends on the sport type constants running without gaps from TREADMILL to
        // FREE_EXERCISE.
        for (int type = GSState.SPORT_TYPE_TREADMILL; type <= GSState.SPORT_TYPE_FREE_EXERCISE; type++) {
            GpsSportTypeConfigItem item = utils.getTestInterfaceDisplay(type);
            assertEquals(type, item.getSportType());
            int shown = 0;
            // subList throws when a sport has fewer than four live entries, so each needs at least
            // four.
            for (HistorySummaryDisplayBean bean : item.getTestInterfaceDisplay().subList(0, 4)) {
                // The map entry and entries with isValue false take no field slot.
                if (!"map".equals(bean.getType()) && bean.isValue()) shown++;
            }
            assertTrue("sport " + type, shown == 2 || shown == 4);
        }

        // detail screen: per-sport charts in mode 1, the watch's own entry in mode 0
        assertTrue(utils.getConfigs(GSState.SPORT_TYPE_RUN_OUTDOOR, 1).getShowChartConfig().showMap);
        assertFalse(utils.getConfigs(GSState.SPORT_TYPE_TREADMILL, 1).getShowChartConfig().showMap);
        GpsSportTypeConfigItem fromWatch = utils.getConfigs(GSState.SPORT_TYPE_TREADMILL, 0);
        assertTrue(fromWatch.isFromDev());
        assertTrue(fromWatch.isDisplayBeanByType("steps"));

        // an unknown sport falls back to the third entry, the outdoor run
        assertEquals(GSState.SPORT_TYPE_RUN_OUTDOOR, utils.getSensorConfigs(99).getSportType());
    }
}
