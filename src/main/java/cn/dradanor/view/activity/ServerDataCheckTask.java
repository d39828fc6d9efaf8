/*
 * Asks the shared data manager factory's sport, sleep and GPS managers to run their server data
 * check; GPS is checked twice, with arguments 3 and 4.
 */
package cn.dradanor.view.activity;

import cn.ralravik.data.manager.DataManagerFactory;

class ServerDataCheckTask implements Runnable {
    @Override
    public void run() {
        DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
        DataManagerFactory.getInstance().getSleepDataManager().checkServerData();
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(3);
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(4);
    }
}
