/*
 * Moves mixed-sport records and GPS track points between a server and local storage. downLoadData
 * and uploadData post JSON over HTTP. Each callback wraps the reply in a Message tagged with the
 * action's string hash and the record type (3 for mixed sport, 4 for GPS point), then hands it to
 * the gpshttphandler thread. That thread parses the reply, builds entity lists and passes them to
 * saveData, which queues them on a second thread for insertion; after a download it also writes a
 * DataUpdateStatus for the type. initManager must run before anything else, because both handlers
 * and the instance DAOs are created there.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.data.sql.dao.DataUpdateStatusDao;
import cn.ralravik.data.sql.dao.DevMixSportDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.MaxSportData;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.StringResponseCallback;
import cn.ralravik.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GpsDataManager extends BaseDataManager {
    /**
     * Receives every HTTP reply from downLoadData and uploadData; its handleMessage runs on the
     * gpshttphandler looper thread, not on the caller's or the HTTP callback's thread.
     */
    private Handler httphandler;
    /**
     * Receives entity lists from saveData(List) and writes them on the execute sql thread, one
     * message at a time in arrival order.
     */
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;
    private DevMixSportDao mixSportDao;
    private DataUpdateStatusDao statusDao;
    int startIndex = 0;
    /**
     * Compared with the number of rows in a download reply; a reply holding exactly this many rows
     * is taken as a sign that more may exist, which leads to checkServerData.
     */
    int pageSize = 5;
    private Timer timer;
    private TimerTask task;

    @Override
    public void initManager() {
        HandlerThread handlerthread = new HandlerThread("gpshttphandler");
        handlerthread.start();
        httphandler = new Handler(handlerthread.getLooper()) {
            public void handleMessage(Message msg) {
                // Both callbacks put a String here: the reply body, or after a network error a
                // small JSON with code "100". arg1 carries the record type and what carries the
                // action hash.
                String response = (String) msg.obj;

                L.e("rd95", "handleMessage: response = " + response);

                try {
                    JSONObject obj = new JSONObject(response);
                    // Only code "0" is processed; the synthetic error reply with code "100" falls
                    // through, so nothing is saved and no status is recorded.
                    if (obj.getString("code").equals("0")) {
                        JSONObject resultObj = (JSONObject) obj.get("result");
                        JSONArray data = (JSONArray) resultObj.get("data");
                        // Row count kept for the paging check after the status record is saved.
                        int length = data.length();

                        // arg1 is the type from the request: 3 parses mixed-sport rows and 4
                        // parses GPS points. Any other type returns here, before a
                        // DataUpdateStatus is written.
                        if (msg.arg1 == 3) {
                            List<DevMixSport> sportList = new ArrayList<>();
                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject temp = data.getJSONObject(i);
                                    DevMixSport sport = new DevMixSport();
                                    // Every key is read with a strict getter, so one missing or
                                    // non-numeric field throws JSONException and the whole page is
                                    // lost, including the status record.
                                    sport.setUserId(temp.getString("userId"));
                                    sport.setStartTime(temp.getLong("startTime"));
                                    sport.setEndTime(temp.getLong("endTime"));
                                    sport.setCount(temp.getInt("count"));
                                    sport.setCalorie(temp.getInt("calorie"));
                                    sport.setDistance(temp.getInt("distance"));
                                    sport.setAvgHeart(temp.getInt("avgHeart"));
                                    sport.setSpeed((float) temp.getDouble("speed"));
                                    sport.setSportType(temp.getInt("sportType"));
                                    sport.setMaxHeart(temp.getInt("maxHeart"));
                                    sport.setMaxSpeed(temp.getInt("maxSpeed"));
                                    sport.setUploadTime(temp.getLong("uploadTime"));
                                    sport.setTotalTime(temp.getInt("totalTime"));
                                    sport.setReserveInt_1(temp.getInt("reserveInt_1"));
                                    sport.setReserveInt_2(temp.getInt("reserveInt_2"));
                                    sport.setReserveInt_3(temp.getInt("reserveInt_3"));
                                    sport.setReserveFloat_1((float) temp.getDouble("reserveFloat_1"));
                                    sport.setReserveFloat_2((float) temp.getDouble("reserveFloat_2"));
                                    sport.setReserveFloat_3((float) temp.getDouble("reserveFloat_3"));
                                    sportList.add(sport);
                                }
                            }
                            // Hands the list to the SQL thread; an empty page still queues an
                            // empty list.
                            saveData(sportList);
                        } else if (msg.arg1 == 4) {
                            List<GpsPoint> gpsPointList = new ArrayList<>();
                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject temp = data.getJSONObject(i);
                                    GpsPoint gpsPoint = new GpsPoint();
                                    gpsPoint.setCurTime(temp.getLong("curTime"));
                                    gpsPoint.setLatitude(temp.getDouble("latitude"));
                                    gpsPoint.setLongitude(temp.getDouble("longitude"));
                                    gpsPoint.setUserId(temp.getString("userId"));
                                    gpsPoint.setHeart(temp.getInt("heart"));
                                    gpsPoint.setSpeed(temp.getDouble("speed"));
                                    gpsPoint.setUploadTime(temp.getLong("uploadTime"));
                                    gpsPointList.add(gpsPoint);
                                }
                            }
                            saveData(gpsPointList);
                        } else {
                            return;
                        }

                        // The action is recognised by comparing with the same string hash the
                        // callbacks put in message.what; upload replies take no further step here.
                        if (msg.what == "uploadData".hashCode()) {//上传数据

                        } else if (msg.what == "downloadData".hashCode()) {//下载数据
                            DataUpdateStatus status = new DataUpdateStatus();
                            status.setType(msg.arg1);
                            // lastUpdateTime is stored in its string form here, while the check
                            // below reads the same key as a long.
                            status.setUpdateDay(resultObj.getString("lastUpdateTime"));
                            status.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                            saveData(status);
                            // Both sides are cut to whole seconds before comparing. Example:
                            // lastUpdateTime 1000123 ms and a day start of 1000000 ms both give
                            // 1000, so paging stops. checkServerData is called for the same type
                            // only when the two differ and the page was full, for example 5 rows
                            // of 5.
                            if ((resultObj.getLong("lastUpdateTime") / 1000) != (TimeUtil.getNowLongDayStart() / 1000)) {
                                if (length == pageSize) {
                                    checkServerData(msg.arg1);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; no retry is made and no status is written.
                    L.e("rd95", "GpsDataManager handleMessage: JSONEXception=" + e.getLocalizedMessage());
                }
            }
        };
        mixSportDao = new DevMixSportDao();
        statusDao = new DataUpdateStatusDao();

        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();

        // Bulk inserts of GPS points and mixed-sport rows are serialized on this thread.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                // The element type is not carried in the message, so it is inferred from the first
                // element of the list.
                List<? extends BaseData> list = (List<? extends BaseData>) msg.obj;
                // Mixed-sport rows are saved one by one through saveData(BaseData); any other
                // list, including an empty one, goes to the GpsPoint bulk insert.
                if (!list.isEmpty() && list.get(0) instanceof DevMixSport) {
                    for (BaseData item : list) {
                        saveData(item);
                    }
                } else {
                    DevMixSportDao.insertList((List<GpsPoint>) msg.obj);
                }
            }
        };

    }

    public DevMixSport getLastestMixSport() {
        // The user id is read from preferences and turned into a string by concatenation.
        return mixSportDao.getDevMixSportLastest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }

    public List<GpsPoint> getGpsPoints(String userId, long startTime, long endTime, String deviceId) {
        return mixSportDao.getGpsPoints(startTime, endTime, userId, deviceId);
    }

    @Override
    public void downLoadData(String... datas) {
        // datas holds type, userId, startTime and num in that order. The type picks the endpoint:
        // 4 for GPS points and any other value for mixed sports. A non-numeric type throws
        // NumberFormatException before any request is sent.
        final int type = Integer.parseInt(datas[0]);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", datas[1]);
            object.put("startTime", datas[2]);
            object.put("num", datas[3]);
        } catch (JSONException e) {
        }
        String url = baseUrl + "getMixSports.do";
        if (type == 4) {
            url = baseUrl + "getGpsPoints.do";
        }
        HttpUtils.postGsonFromUrl(url, object, new StringResponseCallback() {
            public void onError(Call call, Exception e, int i) {
                // Builds a reply with code "100" so the handler always receives a String. Because
                // the code is not "0", the handler takes no action on it.
                JSONObject object = new JSONObject();
                try {
                    object.put("code", "100");
                    object.put("error", "local exception");
                } catch (JSONException e1) {
                }
                Message message = new Message();
                // Tag that handleMessage checks to pick the download branch. arg1 must keep the
                // request type, because the parser switches on it.
                message.what = "downloadData".hashCode();
                message.arg1 = type;
                message.obj = object.toString();
                httphandler.sendMessage(message);
            }

            public void onResponse(String s, int i) {
                Message message = new Message();
                message.what = "downloadData".hashCode();
                message.arg1 = type;
                message.obj = s;
                httphandler.sendMessage(message);
            }
        });
    }

    @Override
    public void uploadData(String... datas) {
        // datas[0] is the type and datas[1] the request body as JSON text. If the body fails to
        // parse, object stays null and is posted as it is.
        final int type = Integer.parseInt(datas[0]);
        JSONObject object = null;
        try {
            object = new JSONObject(datas[1]);
        } catch (JSONException e) {
        }
        String url = baseUrl + "addMixSport.do";
        if (type == 4) {
            url = baseUrl + "addGpsPoint.do";
        }
        // Replies go to the same handler as downloads but are tagged uploadData, so any
        // mixed-sport or GPS rows in a successful reply are saved, while no status record is
        // written.
        HttpUtils.postGsonFromUrl(url, object, new StringResponseCallback() {
            public void onError(Call call, Exception e, int i) {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", "100");
                    object.put("error", "local exception");
                } catch (JSONException e1) {
                }
                Message message = new Message();
                message.what = "uploadData".hashCode();
                message.arg1 = type;
                message.obj = object.toString();
                httphandler.sendMessage(message);
            }

            public void onResponse(String s, int i) {
                Message message = new Message();
                message.what = "uploadData".hashCode();
                message.arg1 = type;
                message.obj = s;
                httphandler.sendMessage(message);
            }
        });
    }

    public void checkDataToUpload(int type) {

    }

    public void checkServerData(int type) {

    }

    @Override
    public List<? extends BaseData> getDataList(String... objects) {
        // Expects userId, start, end and deviceId in that order. They are reordered for
        // getMixSports, which takes the time range first, as the long overload also shows.
        return mixSportDao.getMixSports(objects[1], objects[2], objects[0], objects[3]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String deviceId, long... objects) {
        // objects[0] and objects[1] are the start and end times, passed on as text.
        return mixSportDao.getMixSports(objects[0] + "", objects[1] + "", userId, deviceId);
    }

    @Override
    public BaseData getData(Class clazz, String... objects) {
        // Classes are matched by identity, so a subclass or any other class returns null. For
        // DataUpdateStatus the first two arguments are passed in swapped order.
        if (clazz == DataUpdateStatus.class) {
            return statusDao.getDataUpdateStatus(objects[1], objects[0]);
        } else if (clazz == DevMixSport.class) {
            return DevMixSportDao.getDevMixSport(objects[0], objects[1], objects[2], objects[3]);
        } else if (clazz == GpsPoint.class) {
            return DevMixSportDao.getGpsPoint(objects[0], objects[1], objects[2]);
        }
        return null;
    }

    @Override
    public boolean saveData(List<? extends BaseData> dataList) {
        // Queues the whole list for the SQL thread and returns false at once, so the result never
        // reflects whether rows were written.
        Message message = new Message();
        message.obj = dataList;
        sqlhandler.sendMessage(message);
        return false;
    }

    @Override
    public boolean saveData(BaseData data) {
        // Exact class match: a subclass of any of these three types falls through to false.
        if (data.getClass() == GpsPoint.class) {
            GpsPoint point = (GpsPoint) data;
            return DevMixSportDao.save(point);
        } else if (data.getClass() == DataUpdateStatus.class) {
            DataUpdateStatus status = (DataUpdateStatus) data;
            return statusDao.save(status);
        } else if (data.getClass() == DevMixSport.class) {
            DevMixSport sport = (DevMixSport) data;
            return DevMixSportDao.save(sport);
        }
        return false;
    }

    public void handleBlueMixData(BaseData dataList) {
        saveData(dataList);
    }

    public MaxSportData getMaxSportData(String userId) {
        return mixSportDao.getMaxSportData(userId);
    }

    public void deleteToday(String userId, String deviceId) {
        DevMixSportDao.delete(userId, deviceId);
    }

}
