/*
 * Looks up and stores blood-pressure readings for the user id held in SharedPreferenceUtils. A
 * real-time K6 pressure record passed to handleBlueData becomes a BloodPressure with its diastolic
 * and systolic values and is saved synchronously. A list passed to saveData is queued to a
 * dedicated HandlerThread and written there. initManager, run by the base constructor, creates the
 * DAO and starts that thread, so both exist before any other call.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

import cn.ralravik.data.sql.dao.BloodPressureDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.List;

// 功能：血压查询和储存
public class BloodPressureManager  extends  BaseDataManager{
    BloodPressureDao pressureDao;
    public List<BloodPressure> getAllDataList(String userId)
    {
        return pressureDao.getAllDataList(userId);
    }
    @Override
    public List<? extends BaseData> getDataList(String... args) {
        // Expects four string arguments, forwarded in order; shorter arrays throw
        // ArrayIndexOutOfBoundsException.
        return pressureDao.getDataList(args[0],args[1],args[2],args[3]);
    }
    public BloodPressure getLastTimeData()
    {
        // The numeric user id is turned into a string by concatenation with an empty string before
        // the lookup.
        return  BloodPressureDao.getBloodPressureLatest(""+ SharedPreferenceUtils.getInstance().getUserId());
    }
    public boolean handleBlueData(K6_DATA_TYPE_REAL_BP k6_data_type_real_bp)
    {
        if(k6_data_type_real_bp ==null)
            {return  false;}
        String userId = SharedPreferenceUtils.getInstance().getUserId()+"";
        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= "+k6_data_type_real_bp+" userId="+userId);
        // A record with time 0 is rejected before anything is saved; any other time returns true
        // whatever the save outcome.
        if(k6_data_type_real_bp.getTime()==0)
            return  false;
        BloodPressure bloodPressure=new BloodPressure();
        bloodPressure.setUserId(userId);
        bloodPressure.setTime(k6_data_type_real_bp.getTime());
        bloodPressure.setDiastolicPressure(k6_data_type_real_bp.getBp_dbp());
        bloodPressure.setSystolicPressure(k6_data_type_real_bp.getBp_sbp());
        saveData(bloodPressure);
        return  true;

    }
    @Override
    public boolean saveData(BaseData baseData) {
        return BloodPressureDao.save((BloodPressure) baseData);
    }

    @Override
    public boolean saveData(List<? extends  BaseData> data) {
        Message  msg =new Message();
        msg.obj =data;
        sqlhandler.sendMessage( msg);
        // Returns false at once; the real write happens later on the sql thread, so callers cannot
        // learn its result here.
        return false;
    }
    @Override
    public void initManager() {
        pressureDao=new BloodPressureDao();
        sqlhandlerThread =new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler =new Handler(sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList =(List<BaseData>) msg.obj;
                // The exact class comparison means only BloodPressure elements are saved, and
                // anything else in the list is ignored.
                for(BaseData data:dataList)
                {if(data.getClass()==BloodPressure.class)
                {
                    BloodPressureDao.save((BloodPressure)data);
                }
                }
            }
        };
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

    private  Handler sqlhandler;
    private HandlerThread	sqlhandlerThread;



}
