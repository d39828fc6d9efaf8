/*
 * Timer task that calls checkDataToUpload on manager, which must be set before scheduling, and
 * logs when it ran.
 */
package cn.ralravik.data.manager;

import cn.ralravik.util.L;

import java.util.TimerTask;

class DevSportDataManager$4  extends TimerTask {
    DevSportDataManager manager;
    @Override
    public void run() {
        manager.checkDataToUpload();
        L.e("rd95", "TimerTask run: time ="+System.currentTimeMillis());
    }
}
