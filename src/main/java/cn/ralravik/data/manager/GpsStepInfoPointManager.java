/*
 * Stores GpsStepInfoPoint rows locally through GpsStepInfoPointDao: single points are saved
 * directly, and whole lists are inserted on a background HandlerThread. initManager must be called
 * first, since the DAO used by getDataList and the SQL handler are both created there. The network
 * methods do nothing, and getData and the time-range getDataList return null.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.data.sql.dao.GpsStepInfoPointDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;

import java.util.List;

public class GpsStepInfoPointManager extends BaseDataManager {

    GpsStepInfoPointDao stepInfoPointDao;

    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;

    @Override
    public void downLoadData(String... datas) {

    }

    @Override
    public void uploadData(String... datas) {

    }

    @Override
    public BaseData getData(Class clazz, String... objects) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String deviceId, long... objects) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String... objects) {
        return stepInfoPointDao.getDataList(objects[0], objects[1], objects[2], objects[3]);
    }

    @Override
    public boolean saveData(List<? extends BaseData> dataList) {

        Message message = new Message();
        message.obj = dataList;
        // Returns false at once; the insert happens later on the execute sql thread.
        sqlhandler.sendMessage(message);
        return false;
    }

    @Override
    public boolean saveData(BaseData data) {
        // Casts without a check, so any other BaseData type throws ClassCastException.
        return GpsStepInfoPointDao.save((GpsStepInfoPoint) data);
    }

    @Override
    public void initManager() {
        stepInfoPointDao = new GpsStepInfoPointDao();

        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();

        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                GpsStepInfoPointDao.insertList((List<GpsStepInfoPoint>) msg.obj);
            }
        };
    }
}
