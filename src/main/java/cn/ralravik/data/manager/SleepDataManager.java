/*
 * Stores sleep records locally and syncs them with a server under baseUrl. initManager must run
 * first: it creates the DAOs and two looper threads, one whose Handler parses server replies and
 * one that writes record lists to the database. Downloads and uploads post JSON through HttpUtils
 * and forward each reply, or a code "100" error string, to the reply thread. Each message is
 * tagged with the hashCode of "downloadData" or "uploadData". A reply with code "0" has its rows
 * turned into SleepData objects and queued for the database thread, and download replies also
 * store the last update day.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.data.sql.dao.DataUpdateStatusDao;
import cn.ralravik.data.sql.dao.SleepDataDao;
import cn.ralravik.data.sql.dao.SleepSourceDataDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.data.sql.entity.SleepSourceData;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.StringResponseCallback;
import cn.ralravik.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataManager extends BaseDataManager {

    int startIndex = 0;
    /**
     * Threshold for a full page: a download reply with at least this many rows, when the last
     * update day is not today, leads to checkServerData.
     */
    int pageSize = 100;

    private OkHttpClient client;

    private SleepDataDao sleepDataDao;
    private SleepSourceDataDao sleepSourceDataDao;
    private DataUpdateStatusDao statusDao;
    private Timer timer;
    private TimerTask task;
    /**
     * Runs on the "sleephttphandler" thread and expects Message.obj to be a JSON reply string.
     */
    private Handler httphandler;

    private HandlerThread sqlhandlerThread;
    /**
     * Runs on the "execute sql" thread and expects Message.obj to be a List of SleepData or
     * SleepSourceData.
     */
    private Handler sqlhandler;


    @Override
    public void downLoadData(String... params) {

        JSONObject postDataObject = new JSONObject();
        try {
            postDataObject.put("userId", params[0]);
            postDataObject.put("sleepDay", params[1]);
            postDataObject.put("num", params[2]);
        } catch (JSONException e) {
        }

        HttpUtils.postGsonFromUrl(baseUrl + "getSleepData.do", postDataObject, new StringResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                JSONObject re = new JSONObject();
                try {
                    re.put("code","100");
                    re.put("error","local exception");
                } catch (JSONException e1) {
                }
                Message msg = new Message();
                // Error and success share the download tag, so the reply thread handles both; the
                // error's code "100" fails the code check there and is ignored.
                msg.what = "downloadData".hashCode();
                msg.obj = re.toString();
                httphandler.sendMessage(msg);

            }

            @Override
            public void onResponse(String responce, int id) {
                Message msg = new Message();
                msg.what = "downloadData".hashCode();
                msg.obj = responce;
                httphandler.sendMessage(msg);
            }
        });
    }

    @Override
    public BaseData getData(Class clazz, String... params) {
        if(clazz == DataUpdateStatus.class)
        {
            return statusDao.getDataUpdateStatus(params[1],params[0]);
        }
        if(clazz == SleepData.class)
        {
            return SleepDataDao.getSleepData(Long.parseLong(params[1]),params[0],params[2]);
        }
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String... tableNames) {
        // Needs at least four entries, which are passed through in order.
        return sleepDataDao.getDataList(tableNames[0],tableNames[1],tableNames[2],tableNames[3]);
    }

    @Override
    public void initManager() {

        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();

        HandlerThread thread = new HandlerThread(
                "sleephttphandler");
        thread.start();
        httphandler = new Handler(thread.getLooper()){

            @Override
            public void handleMessage(Message msg) {
                String json = (String)msg.obj;
                try {
                    // A reply that is not JSON, or that lacks any key read below, throws
                    // JSONException. The whole message is then dropped, including rows already
                    // parsed, because saving happens only after the loop.
                    JSONObject jsonObject = new JSONObject(json);
                    if(jsonObject.getString("code").equals("0"))
                    {

                        JSONObject resultObjct = (JSONObject)jsonObject.get("result");
                        // result.data holds the array as a string, so it is read with getString
                        // and then parsed a second time.
                        JSONArray dataArray = new JSONArray(resultObjct.getString("data"));

                        List<SleepData> sleepDatas = new ArrayList<SleepData>();
                        if(dataArray.length() > 0)
                        {
                            int len = dataArray.length();
                            for(int i=0; i<dataArray.length();i++)
                            {
                                JSONObject subDataObject = dataArray.getJSONObject(i);
                                SleepData sleepData = new SleepData();

                                sleepData.setUserId(subDataObject.get("userId").toString());
                                sleepData.setStartTime(subDataObject.getLong("startTime"));
                                sleepData.setEndTime(subDataObject.getLong("endTime"));
                                sleepData.setSleepDay(subDataObject.getLong("sleepDay"));
                                sleepData.setSleepTime(subDataObject.getInt("sleepTime"));
                                sleepData.setLightTime(subDataObject.getInt("lightTime"));
                                sleepData.setDeepTime(subDataObject.getInt("deepTime"));
                                sleepData.setSleepDetail(subDataObject.get("sleepDetail").toString());
                                sleepData.setUploadTime(subDataObject.getLong("uploadTime"));

                                sleepDatas.add(sleepData);
                            }

                            // Resolves to the list overload, so the rows are written later on the
                            // sql thread, not here.
                            saveData(sleepDatas);

                        }

                        if(msg.what == "uploadData".hashCode())
                        {

                        }
                        else if(msg.what == "downloadData".hashCode())
                        {

                            DataUpdateStatus dataUpdateStatus = new DataUpdateStatus();
                            dataUpdateStatus.setType(2);//type: 2是睡眠
                            dataUpdateStatus.setUpdateDay(resultObjct.getString("lastUpdateDay"));
                            dataUpdateStatus.setUserId(""+ SharedPreferenceUtils.getInstance().getUserId());
                            // Unlike the rows, this single status record is saved synchronously on
                            // the reply thread.
                            saveData(dataUpdateStatus);
                            // The comparison is at whole-second precision. For example, 100 rows
                            // with a lastUpdateDay from yesterday calls checkServerData, while 40
                            // rows, or a lastUpdateDay equal to today's start, does not.
                            if((resultObjct.getLong("lastUpdateDay")/1000) != (TimeUtil.getNowLongDayStart()/1000)
                                    &&  dataArray.length() >= pageSize)
                            {

                                checkServerData();
                            }

                        }
                    }
                } catch (JSONException e) {
                    L.e("rd95", "DevSportDataManager handleMessage: JSONEXception");
                }

            }

        };

        sleepDataDao = new SleepDataDao();
        statusDao = new DataUpdateStatusDao();

        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()){

            @Override
            public void handleMessage(Message msg) {
                // Any element that is not exactly SleepData is cast to SleepSourceData, so a list
                // containing another type throws ClassCastException on this thread.
                for(BaseData data : (List<BaseData>)msg.obj)
                {
                     if(data.getClass() == SleepData.class)
                     {
                         SleepDataDao.save((SleepData)data);
                     }
                    else
                     {
                         SleepSourceDataDao.save((SleepSourceData) data);
                     }
                }

            }

        };
    }

    @Override
    public boolean saveData(BaseData data) {

        if(data.getClass() == SleepData.class)
            return sleepDataDao.save((SleepData)data);
        else if(data.getClass() == DataUpdateStatus.class)
            return  statusDao.save((DataUpdateStatus)data);
        else if(data.getClass() == SleepSourceData.class)
        {
            return SleepSourceDataDao.save((SleepSourceData) data);
        }

        return false;
    }

    @Override
    public void uploadData(String... params) {

        JSONObject postDataObject = new JSONObject();
        try {
            postDataObject.put("data", params[0]);
        } catch (JSONException e) {

        }

        HttpUtils.postGsonFromUrl(baseUrl + "uploadSleepData.do", postDataObject, new StringResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {


                JSONObject re = new JSONObject();
                try {
                    re.put("code","100");
                    re.put("error","local exception");
                } catch (JSONException e1) {
                }
                Message msg = new Message();
                msg.what = "uploadData".hashCode();
                msg.obj = re.toString();
                httphandler.sendMessage(msg);

            }

            @Override
            public void onResponse(String responce, int id) {
                Message msg = new Message();
                msg.what = "uploadData".hashCode();
                msg.obj = responce;
                httphandler.sendMessage(msg);

            }
        });

    }

    public void checkDataToUpload()
    {
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String tableName, long... times) {
        // times must hold at least two values, which are passed as decimal strings between userId
        // and tableName.
        return sleepDataDao.getDataList(userId,""+times[0],""+times[1],tableName);
    }

    public void checkServerData()
    {
    }


    // saved on the sql handler thread
    @Override
    public boolean saveData(List<? extends BaseData> list) {

        // The list is handed over by reference and read later on the sql thread, so callers should
        // not change it afterwards. The method returns false at once, without waiting for the
        // write.
        Message msg = new Message();
        msg.obj = list;
        sqlhandler.sendMessage(msg);
        return false;
    }

    public void handleBlueSleepData(SleepData data){
        // Saves one record through the synchronous single-record overload.
        saveData(data);
    }
}
