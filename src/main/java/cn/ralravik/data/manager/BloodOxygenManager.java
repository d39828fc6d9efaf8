/*
 * Stores blood-oxygen readings for the user id kept in SharedPreferenceUtils. handleBlueData turns
 * one real-time K6 oxygen record into a BloodOxygen and saves it at once through the static DAO.
 * List saves are handed to a private HandlerThread and written later. Reads go to the DAO created
 * in initManager, which the base constructor calls before any method can run.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import cn.ralravik.data.sql.dao.BloodOxygenDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class BloodOxygenManager extends BaseDataManager {
    BloodOxygenDao oxygenDao;

    public List<BloodOxygen> getAllDataList(String userId) {

        return oxygenDao.getAllDataList(userId);
    }

    @Override
    public List<? extends BaseData> getDataList(String... args) {
        // Needs at least four arguments, passed to the DAO in the same order; fewer throws
        // ArrayIndexOutOfBoundsException.
        return oxygenDao.getDataList(args[0], args[1], args[2], args[3]);
    }

    public BloodOxygen getLastTimeData() {
        return BloodOxygenDao.getBloodOxygenLatest("" + SharedPreferenceUtils.getInstance().getUserId());
    }

    /**
     * Returns false for a null record or a time of 0; otherwise returns true even if the save
     * fails, since the save result is dropped.
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_O2 k6_data_type_real_o2) {
        if (k6_data_type_real_o2 == null)
            return false;
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        L.e("rd95", "handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= " + k6_data_type_real_o2 + " userId=" + userId);
        if (k6_data_type_real_o2.getTime() == 0)
            return false;
        BloodOxygen bloodOxygen = new BloodOxygen();
        bloodOxygen.setUserId(userId);
        bloodOxygen.setTime(k6_data_type_real_o2.getTime());
        bloodOxygen.setOvalue(k6_data_type_real_o2.getValue());
        saveData(bloodOxygen);
        return true;

    }

    @Override
    public void initManager() {
        oxygenDao = new BloodOxygenDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only elements whose exact class is BloodOxygen are written; other types and
                // subclasses are skipped.
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData data : dataList) {
                    if (data.getClass() == BloodOxygen.class) {
                        BloodOxygenDao.save((BloodOxygen) data);
                    }
                }
            }
        };
    }

    @Override
    public boolean saveData(BaseData baseData) {


        return BloodOxygenDao.save((BloodOxygen) baseData);
    }

    /**
     * Always returns false, because the list is only queued here and saved afterwards on the
     * "execute sql" thread.
     */
    @Override
    public boolean saveData(List<? extends BaseData> data) {
        Message msg = new Message();
        msg.obj = data;
        sqlhandler.sendMessage(msg);
        return false;
    }

    @Override
    public void downLoadData(String... args) {
    }

    @Override
    public BaseData getData(Class clazz, String... args) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... args) {
        return null;
    }

    @Override
    public void uploadData(String... args) {
    }

    /**
     * Declared without initializers, so the values set in initManager during construction are
     * kept.
     */
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;
}
