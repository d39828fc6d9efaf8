/*
 * Keeps heart-rate samples (HeartData) and per-day summaries (HeartDayData, type 0) in local
 * storage. handleBlueHeartData takes a sample from the Bluetooth device, normalises its start time
 * with getMonmentTime, tags it with the device address from preferences and saves it. On success
 * it folds the sample into the summary row for that user, day start and device. The network
 * methods do nothing. initManager must run before getDataList, getDayDataList and
 * deleteTodayHeart, which use the instance DAOs; the static DAO calls work without it.
 */
package cn.ralravik.data.manager;

import android.util.Log;

import cn.ralravik.data.sql.dao.HeartDataDao;
import cn.ralravik.data.sql.dao.HeartDayDataDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;

import java.util.List;

public class HeartDataManager extends BaseDataManager {
    private HeartDataDao mHeartDataDao;
    private HeartDayDataDao mHeartDayDataDao;

    @Override
    public void downLoadData(String... datas) {

    }

    @Override
    public void uploadData(String... datas) {

    }

    @Override
    public BaseData getData(Class clazz, String... objects) {
        // objects[2] is parsed as an int, so a non-numeric value throws NumberFormatException.
        return HeartDataDao.getHeartData(objects[0], objects[1], Integer.valueOf(objects[2]), objects[3]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String deviceId, long... objects) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String... objects) {
        // objects[3] is parsed as an int, and all five entries must be present.
        return mHeartDataDao.getDataList(objects[0], objects[1], objects[2], Integer.valueOf(objects[3]), objects[4]);
    }

    public List<HeartDayData> getDayDataList(String... objects) {
        return mHeartDayDataDao.getDataList(objects[0], objects[1], objects[2], Integer.valueOf(objects[3]), objects[4]);
    }


    @Override
    public boolean saveData(List<? extends BaseData> dataList) {
        // Lists are not stored; this overload returns false without writing anything.
        return false;
    }

    @Override
    public boolean saveData(BaseData data) {
        // Exact class match: anything else, including a subclass, returns false.
        if (data.getClass() == HeartData.class) {
            return HeartDataDao.save((HeartData) data);
        } else if (data.getClass() == HeartDayData.class) {
            return HeartDayDataDao.save((HeartDayData) data);
        }
        return false;
    }

    @Override
    public void initManager() {
        mHeartDataDao = new HeartDataDao();
        mHeartDayDataDao = new HeartDayDataDao();
    }

    /**
     * dayCount is not read. Only the raw sample is saved, with no time normalisation, no device
     * tagging and no day-summary update.
     */
    public void handleBlueHeartData(HeartData data, int dayCount) {
        saveData(data);
    }


    public void handleBlueHeartData(HeartData data) {
        data.setStartTime(getMonmentTime(data.getStartTime()));
        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
        // The day summary is changed only when the sample was saved; a failed save leaves it as it
        // was.
        if (saveData(data)) {
            String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
            // Summary rows are keyed by the start of the sample's day, so every sample from one
            // day lands on the same row.
            long startTip = TimeEnum.DAY.long2longStart(data.getStartTime());
            HeartDayData heartDayDataOri = HeartDayDataDao.getHeartDayData(userId, startTip, 0, SharedPreferenceUtils.getInstance().getBlueAddress());
            HeartDayData heartDayData = null;
            if (heartDayDataOri == null) {
                heartDayData = new HeartDayData();
                heartDayData.setCount(1);
                heartDayData.setStartTime(startTip);
                heartDayData.setAvgHeart(data.getHeartNumber());
                heartDayData.setMaxHeart(data.getHeartNumber());
                heartDayData.setMinHeart(data.getHeartNumber());
                heartDayData.setType(0);
                heartDayData.setUserId(userId);
                heartDayData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            } else {
                heartDayData = heartDayDataOri;
                // avgHeart holds a running total, not a mean; the mean is avgHeart / count.
                // Example: a stored row with avgHeart 150 and count 2 plus a sample of 80 becomes
                // avgHeart 230 and count 3, with max and min updated by comparison.
                heartDayData.setAvgHeart(heartDayData.getAvgHeart() + data.getHeartNumber());
                heartDayData.setMaxHeart(heartDayData.getMaxHeart() < data.getHeartNumber() ? data.getHeartNumber() : heartDayData.getMaxHeart());
                heartDayData.setMinHeart(heartDayData.getMinHeart() > data.getHeartNumber() ? data.getHeartNumber() : heartDayData.getMinHeart());
                heartDayData.setCount(heartDayData.getCount() + 1);

                Log.d(HeartDataManager.class.getSimpleName(), "TimeEnum.DAY.long2longStart===" + TimeEnum.DAY.long2longStart(data.getStartTime()));
            }
            // The same call is used both for a new summary row and for an existing one.
            HeartDayDataDao.save(heartDayData);

        }
    }

    public void handleBlueHeartData22(HeartData data) {
        // Unlike handleBlueHeartData, the sample is saved before its start time and device id are
        // set. The adjusted values are then used for the day-summary lookup.
        if (saveData(data)) {
            data.setStartTime(getMonmentTime(data.getStartTime()));
            data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
            long startTip = TimeEnum.DAY.long2longStart(data.getStartTime());
            HeartDayData heartDayDataOri = HeartDayDataDao.getHeartDayData(userId, startTip, 0, SharedPreferenceUtils.getInstance().getBlueAddress());
            HeartDayData heartDayData = null;
            if (heartDayDataOri == null) {
                heartDayData = new HeartDayData();
                heartDayData.setCount(1);
                heartDayData.setStartTime(startTip);
                heartDayData.setAvgHeart(data.getHeartNumber());
                heartDayData.setMaxHeart(data.getHeartNumber());
                heartDayData.setMinHeart(data.getHeartNumber());
                heartDayData.setType(0);
                heartDayData.setUserId(userId);
                heartDayData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            } else {
                heartDayData = heartDayDataOri;
                heartDayData.setAvgHeart(heartDayData.getAvgHeart() + data.getHeartNumber());
                heartDayData.setMaxHeart(heartDayData.getMaxHeart() < data.getHeartNumber() ? data.getHeartNumber() : heartDayData.getMaxHeart());
                heartDayData.setMinHeart(heartDayData.getMinHeart() > data.getHeartNumber() ? data.getHeartNumber() : heartDayData.getMinHeart());
                heartDayData.setCount(heartDayData.getCount() + 1);

                Log.d(HeartDataManager.class.getSimpleName(), "TimeEnum.DAY.long2longStart===" + TimeEnum.DAY.long2longStart(data.getStartTime()));
            }
            HeartDayDataDao.save(heartDayData);
        }
    }

    public BaseData getDayData(String userId, long startTime, int type, String devId) {
        return HeartDayDataDao.getHeartDayData(userId, startTime, type, devId);
    }

    public void deleteTodayHeart(String userId, String devId) {
        // Day summaries are removed first and raw samples second, in two separate calls.
        mHeartDayDataDao.delete(userId, devId);
        mHeartDataDao.delete(userId, devId, "0");
    }

    public HeartData getLastData(String userId, String devId) {
        return HeartDataDao.getHeartDataLast(userId, devId);
    }
}
