/*
 * Keeps device sport data in three tables: per-day totals (DevDaySport), half-hour slot records
 * (DevSport) and a sync status (DataUpdateStatus). Bluetooth K6_Sport records enter through
 * handleBlueDevSport, which rounds the start to a half hour, drops some readings and saves both a
 * slot record and a day record. Server traffic goes through HttpHelper, which is built around
 * httpHandler. That handler parses the JSON reply into DevDaySport objects and queues them to
 * sqlhandler, a second HandlerThread that writes lists. initManager, called from the base
 * constructor, creates every DAO, thread and handler, and the fields it sets carry no
 * initializers.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.sql.dao.DataUpdateStatusDao;
import cn.ralravik.data.sql.dao.DevDaySportDao;
import cn.ralravik.data.sql.dao.DevSportDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSportDataManager extends BaseDataManager {
    private DevDaySportDao daySportDao;
    private DevSportDao devSportDao;
    HttpHelper httpHelper;
    Map<String, Object> extraParams = new HashMap<String, Object>();
    private TimerTask task;
    private Timer timer;
    private  HandlerThread sqlhandlerThread;
    // 查询执行线程
    private Handler sqlhandler;
    private DataUpdateStatusDao statusDao;


    protected DevSportDataManager() {
    }

    public void checkDataToUpload() {
    }

    private String url_upload = HTTPConstant.URL_UPLOAD;

    public boolean checkServerData() {
        return false;
    }

    private String url_downLoad = HTTPConstant.URL_DOWNLOAD;

    @Override
    public void downLoadData(String... args) {
        // Needs two arguments, passed unchanged to HttpHelper.postRequest; nothing is returned
        // here.
        httpHelper.postRequest(args[0], args[1]);
    }

    @Override
    public BaseData getData(Class clazz, String... args) {
        // Arguments are ordered (key, userId, devId), but the DAOs take the user id first. For
        // example, handleBlueDevSport passes (slot millis, userId, device address), so getDevSport
        // receives (userId, slot, address). DataUpdateStatus uses only the first two arguments.
        if (clazz == DevDaySport.class) {
            return daySportDao.getDevDaySport(args[1], args[0], args[2]);
        } else if (clazz == DevSport.class) {
            return devSportDao.getDevSport(args[1], args[0], args[2]);
        } else if (clazz == DataUpdateStatus.class) {
            return statusDao.getDataUpdateStatus(args[1], args[0]);
        }
        return null;
    }

    @Override
    public List<DevDaySport> getDataList(String... args) {
        return daySportDao.getDataList(args[0], args[1], args[2], args[3]);
    }

    public List<DevDaySport> getDayDataList(String userid, long startTime,
                                            long endTime, String deviceid) {
        // Day rows are keyed by yyyy-MM-dd strings, so the millisecond bounds are formatted in the
        // default time zone, while getDayDetailList passes raw milliseconds.
        return daySportDao.getDataList(userid, formatDay(startTime), formatDay(endTime), deviceid);
    }

    public List<DevSport> getDayDetailList(String userid, long startTime,
                                           long endTime, String deviceid) {
        return devSportDao.getDataList(userid, startTime, endTime, deviceid);
    }

    public String[] getDayList(long startTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long endTime = System.currentTimeMillis();
        // Example: a startTime 2.5 days before now gives lenth 2 and an array of 3. The loop fills
        // start, start+1 day and start+2 days, then stops because start+3 days passes now. When
        // the gap is a whole number of days, the last slot stays null.
        int lenth = (int) ((endTime - startTime) / (24 * 60 * 60 * 1000));
        System.out.println(lenth - 1);
        String[] data = new String[lenth + 1];
        int index = 0;
        while (startTime < endTime) {
            data[index] = simpleDateFormat.format(new Date(startTime));
            System.out.println(data[index]);
            startTime += 24 * 60 * 60 * 1000;
            ++index;
        }
        return data;
    }

    @Override
    public boolean saveData(BaseData baseData) {
        // Dispatch is on the exact runtime class; any other type is not saved and returns false.
        if (baseData.getClass() == DevDaySport.class) {

            return daySportDao.save((DevDaySport) baseData);
        } else if (baseData.getClass() == DevSport.class) {
            return devSportDao.save((DevSport) baseData);
        } else if (baseData.getClass() == DataUpdateStatus.class) {
            return statusDao.save((DataUpdateStatus) baseData);
        }
        return false;
    }

    @Override
    public void uploadData(String... args) {
        httpHelper.postRequest(args[0], args[1]);
    }

    @Override
    public List<? extends BaseData> getDataList(String arg0, String arg1,
                                                long... arg2) {
        // arg0 is the user, arg1 the device, and arg2 must hold at least a start and an end time;
        // the DAO wants the device last.
        return devSportDao.getDataList(arg0, arg2[0], arg2[1], arg1);
    }

    @Override
    public boolean saveData(List<? extends BaseData> data) {
        Message msg = new Message();
        msg.obj = data;
        sqlhandler.sendMessage(msg);
        return false;
    }

    @Override
    public void initManager() {
        HandlerThread thread = new HandlerThread("devSporthttphandler");
        thread.start();
        httpHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                L.e("rd95", "DevSportDataManager handleMessage: msg=" + msg.toString());
                String strResult = (String) msg.obj;
                try {
                    // Only a reply whose code is the string "0" is processed; its result object
                    // must contain data as a string holding a JSON array.
                    JSONObject objectResult = new JSONObject(strResult);
                    if (objectResult.getString("code").equals("0")) {
                        JSONObject devSportObject = (JSONObject) objectResult.get("result"); // 获取result返回值
                        JSONArray sportArray = new JSONArray(devSportObject.getString("data"));
                        List<DevDaySport> sportList = new ArrayList<DevDaySport>();
                        if (sportArray.length() > 0) {
                            for (int i = 0; i < sportArray.length(); i++) {
                                JSONObject devSportData = sportArray.getJSONObject(i);
                                DevDaySport devDaySport = new DevDaySport();
                                devDaySport.setUserId("" + devSportData.get("userId"));
                                devDaySport.setSportDay("" + devSportData.get("sportDay"));
                                // Each numeric field is read via string concatenation, so
                                // distance, calories, walkSteps and duration must parse as int and
                                // uploadTime as long.
                                devDaySport.setDistance(Integer.parseInt("" + devSportData.get("distance")));
                                devDaySport.setCalories(Integer.parseInt("" + devSportData.get("calories")));
                                devDaySport.setWalkSteps(Integer.parseInt("" + devSportData.get("walkSteps")));
                                devDaySport.setDuration(Integer.parseInt("" + devSportData.get("duration")));
                                devDaySport.setUploadTime(Long.parseLong("" + devSportData.get("uploadTime")));
                                sportList.add(devDaySport);
                            }
                            // The list is queued rather than written here, so saving happens later
                            // on the sql thread; an empty array queues nothing.
                            saveData(sportList);
                        }

                        // The sender must set msg.what to the hashCode of uploadFlag or
                        // downloadFlag; an upload reply triggers nothing further.
                        if (msg.what == uploadFlag.hashCode()) {

                        } else if (msg.what == downloadFlag.hashCode()) {
                            // A download records a type 1 status with the server's lastUpdateDay
                            // and saves it synchronously on this thread, even when the array was
                            // empty.
                            DataUpdateStatus dataUpdateStatus = new DataUpdateStatus();
                            dataUpdateStatus.setType(1);
                            dataUpdateStatus.setUpdateDay(devSportObject.getString("lastUpdateDay"));
                            dataUpdateStatus.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                            saveData(dataUpdateStatus);
                            // checkServerData runs only when the last update day differs from
                            // today's date and the reply carried 365 or more day records.
                            if (!devSportObject.getString("lastUpdateDay").equals(formatDay(System.currentTimeMillis())) && sportArray.length() >= 365) {
                                checkServerData();
                            }
                        }
                    }
                } catch (JSONException e) {
                    L.e("rd95", "DevSportDataManager handleMessage: JSONEXception");

                }
                L.e("rd95", "DevSportDataManager handleMessage end: msg=" + msg.toString());

            }
        };

        daySportDao = new DevDaySportDao();
        httpHelper = new HttpHelper(httpHandler);
        devSportDao = new DevSportDao();
        statusDao = new DataUpdateStatusDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData data : dataList) {
                    if (data.getClass() == DevDaySport.class) {
                        daySportDao.save((DevDaySport) data);
                    } else {
                        devSportDao.save((DevSport) data);
                        Lg.e("bleDataResult devsport ="+data);
                    }

                }
            }
        };
    }

    private Handler httpHandler;

    /**
     * The argument must be non-null. Returns false only when the half-hour rounding fails; both
     * skipped and saved records return true.
     */
    public boolean handleBlueDevSport(K6_Sport k6_data_type_real_bp) {
        String userId=SharedPreferenceUtils.getInstance().getUserId()+"";
        String blueAddress=SharedPreferenceUtils.getInstance().getBlueAddress();
        // starTime is in seconds. For example, 1,600,000,000 becomes 1,600,000,000,000 ms, which
        // getHalfHourTime floors to the :00 or :30 mark of its hour.
        long time =k6_data_type_real_bp.getStarTime()*1000L;
        long  monment =getHalfHourTime(time);
        L.e("rd95","handleBlueDevSport:getHalfHourTime time= "+monment);
        if(monment==0)
        {return  false;}
        // 当天已有更晚且步数更多的数据时，丢弃本条
     DevSport devSport =devSportDao.getDayDevSport(userId ,TimeUtil.long2longDayStart(time),blueAddress);
        if( devSport!=null )
        {
            // Example: a stored record for the same day that starts before this one with 5000
            // steps, against 4000 incoming steps, returns true without saving.
            if(  devSport.getStartSecs()<time&&devSport.getWalkSteps()>k6_data_type_real_bp.getWalkSteps())
                {   return  true;}

        }
        devSport =new DevSport();
        devSport.setUserId(userId);
        devSport.setUploadTime(0);
        devSport.setStartSecs(monment);
        devSport.setCalories(k6_data_type_real_bp.getCalories());
        devSport.setDistance(k6_data_type_real_bp.getDistance());
        devSport.setWalkSteps(k6_data_type_real_bp.getWalkSteps());
        devSport.setDuration(k6_data_type_real_bp.getDuration());
        devSport.setDevTime(time);
        devSport.setDevId(blueAddress);
        // Looks up the stored record for the same slot, user and device. Fewer incoming steps keep
        // that record; equal or more steps go on to be saved.
        DevSport  devSportCurent=(DevSport) getData(DevSport.class,monment+"",userId+"",blueAddress);
        if(devSportCurent!=null)
        {
            if( k6_data_type_real_bp.getWalkSteps() < devSportCurent.getWalkSteps())
            return  true;
        }
        // The day record takes this reading's values directly rather than summing slots, and both
        // records are saved synchronously through saveData.
        DevDaySport daySport=new DevDaySport();
        daySport.setSportDay(formatDay(time));
        daySport.setUploadTime(0);
        daySport.setUserId(userId);
        daySport.setWalkSteps(k6_data_type_real_bp.getWalkSteps());
        daySport.setDistance(k6_data_type_real_bp.getDistance());
        daySport.setCalories(k6_data_type_real_bp.getCalories());
        daySport.setDuration(k6_data_type_real_bp.getDuration());
        daySport.setDevId(blueAddress);
        saveData(devSport);
        saveData(daySport);
        return  true;
    }
}
