/*
 * Home-screen view model that loads the newest sport, heart rate, mixed-sport, sleep, blood
 * pressure and blood oxygen records from data managers on the io scheduler and publishes each
 * through its own LiveData, with null when nothing is found. initData starts every load, and
 * OnDataReceived reacts to Bluetooth messages by either reloading from storage or building records
 * from the device structs. Heart rate is first read from a shared-preferences cache under
 * "HEART_LAST_FOR_SHOW", which the heart handlers rewrite before reloading. The sleep records for
 * one night are merged into a single record by transSleepData, which stitches their detail arrays
 * together with joinJSONArray.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.sleepdataAnalysis.DateTimeUtil;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 首页-ViewModel
 *
 */
public class HomeVM extends BaseBlueToothVM {

    /**
     * Newest step record of today from loadSportData, or null when today has none or the query
     * fails.
     */
    public MutableLiveData<DevSport> devSportLivedata = new MutableLiveData<>();

    /**
     * Merged sleep record for the current sleep day built by transSleepData, or null when there
     * are no rows or merging fails.
     */
    public MutableLiveData<SleepData> sleepDataLivedata = new MutableLiveData<>();

    /**
     * Latest heart reading, taken from the "HEART_LAST_FOR_SHOW" cache, the database, or a live
     * sport-heart message; null when the database has none.
     */
    public MutableLiveData<HeartData> heartDataLivedata = new MutableLiveData<>();

    public MutableLiveData<String> tPbArrLiveData = new MutableLiveData<>();

    /**
     * Latest mixed-sport record from the GPS data manager, or null.
     */
    public MutableLiveData<DevMixSport> devMixSportLiveData = new MutableLiveData<>();

    /**
     * Latest blood pressure record, refreshed at start and on each real-time blood pressure
     * message; null when none is stored.
     */
    public MutableLiveData<BloodPressure> devBloodPressureLiveData = new MutableLiveData<BloodPressure>();

    /**
     * Latest blood oxygen record, refreshed at start and on each real-time oxygen message; null
     * when none is stored.
     */
    public MutableLiveData<BloodOxygen> devBloodOxygenLiveData = new MutableLiveData<BloodOxygen>();

    public HomeVM(@NonNull Application application) {
        super(application);
        Log.d("zhou", "HomeVM");
    }

    /**
     * Returns the text of one JSON array holding every object of jsonArray1 followed by every
     * object of jsonArray2, after key "4" of the last object of jsonArray1 has been set to index.
     * That object is changed in place. Example: [{"3":10},{"4":0}] and [{"2":5}] with index 30
     * give [{"3":10},{"4":30},{"2":5}]. Any exception, such as an element that is not a
     * JSONObject, is printed and null is returned.
     */
    public static String joinJSONArray(int index, JSONArray jsonArray1, JSONArray jsonArray2) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            Log.d("zhou", "time joinJson =" + jsonArray1.toString() + "  array =" + jsonArray2.toString());
            final int length1 = jsonArray1.length();
            for (int i = 0; i < length1; i++) {
                final JSONObject object1 = (JSONObject) jsonArray1.get(i);
                if (i == length1 - 1) {
                    // In transSleepData the last object is the {"4":0} trailer, so here it
                    // receives the gap in minutes before the next record's segments.
                    object1.put("4", index);
                }
                if (i == length1 - 1) {
                    stringBuffer.append(object1.toString());
                } else {
                    stringBuffer.append(object1.toString());
                    stringBuffer.append(",");
                }
            }
            int length2 = jsonArray2.length();
            // A comma between the two halves is written only when the second array has elements,
            // so the output stays valid when there is nothing to append.
            if (length2 > 0) {
                stringBuffer.append(",");
            }
            for (int i = 0; i < length2; i++) {
                final JSONObject object2 = (JSONObject) jsonArray2.get(i);
                if (i == length2 - 1) {
                    stringBuffer.append(object2.toString());
                } else {
                    stringBuffer.append(object2.toString());
                    stringBuffer.append(",");
                }
            }
            // The brackets are added last, so the loops above only have to place commas between
            // objects.
            stringBuffer.insert(0, "[").append("]");
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the cached reading when there is one and skips the database. Otherwise it queries the
     * last heart record for the current user id and bound Bluetooth address on io, then posts it
     * and caches it for the next call. When nothing is found it clears the LiveData.
     */
    private void loadHeartData(){
        HeartData heartData = null;
        try {
            // A failed or missing cache read leaves heartData null, which sends control to the
            // database query below.
            heartData = (HeartData) SharedPreferenceUtils.getInstance().readObject(getApplication(), "HEART_LAST_FOR_SHOW");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (heartData != null){
            heartDataLivedata.postValue(heartData);
        }else {
            Single.create(new SingleOnSubscribe<HeartData>() {
                @Override
                public void subscribe(SingleEmitter<HeartData> emitter) {
                    int userid = SharedPreferenceUtils.getInstance().getUserId();
                    TimeUtil.getNowLongDayStart();
                    HeartData heartData = DataManagerFactory.getInstance().getHeartDataManager().getLastData(userid + "", SharedPreferenceUtils.getInstance().getBlueAddress());
                    Lg.e("数据最新的一条心率数据heartData=" + heartData);
                    if (heartData != null) {
                        emitter.onSuccess(heartData);
                    } else {
                        // With no stored reading the error path runs, and the error consumer
                        // clears the LiveData instead of leaving an older value.
                        emitter.onError(new Throwable("HeartList == null"));
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HeartData>() {
                        @Override
                        public void accept(HeartData o) {
                            heartDataLivedata.postValue(o);
                            SharedPreferenceUtils.getInstance().saveObject(getApplication(), "HEART_LAST_FOR_SHOW", o);
                            Lg.e("数据最新的一条心率数据heartData=" + o);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // setValue is allowed here because observeOn moved delivery onto the
                            // main thread.
                            heartDataLivedata.setValue(null);
                        }
                    });
        }

    }

    /**
     * Loads the newest mixed-sport record on io. A null result becomes an error, so the LiveData
     * is posted null rather than left at its old value.
     */
    private void loadMixSportData() {
        Single.create(new SingleOnSubscribe<DevMixSport>() {
            @Override
            public void subscribe(SingleEmitter<DevMixSport> emitter) {
                DevMixSport sleepData = DataManagerFactory.getInstance().getGpsDataManager().getLastestMixSport();
                if (sleepData != null) {
                    emitter.onSuccess(sleepData);
                } else {
                    emitter.onError(new Throwable("Today sleepData == null"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevMixSport>() {
                    @Override
                    public void accept(DevMixSport sportData) {
                        devMixSportLiveData.postValue(sportData);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        devMixSportLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the sleep rows of the current sleep day for the user and bound address and merges them
     * into one record with transSleepData. An empty list, a failed merge and any thrown exception
     * all end on the error path, which sets the LiveData to null.
     */
    private void loadSleepData() {
        Single.create(new SingleOnSubscribe<SleepData>() {
            @Override
            public void subscribe(SingleEmitter<SleepData> emitter) {
                try {
                    // The day start is divided by 1000 so that it shares its scale with the
                    // 86400-second day added to form the upper bound below.
                    long time = TimeUtil.getNowLongDaySleepTimeStart() / 1000;
                    List<SleepData> sleepDataList = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", time + "", time + 86400 + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()});
                    Lg.e("tsleepdatae =" + sleepDataList);
                    if (sleepDataList != null && sleepDataList.size() > 0) {
                        SleepData sleepData1 = transSleepData(sleepDataList);
                        Lg.e("tsleepdatae =" + sleepData1);
                        if (sleepData1 != null) {
                            emitter.onSuccess(sleepData1);
                        } else {
                            emitter.onError(new Throwable("Today sleepData == null"));
                        }
                    } else {
                        emitter.onError(new Throwable("Today sleepData == null"));
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable("Today sleepData == null"));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) {
                       Log.e("Constraints", "DBSleepData is:" + sleepData.toString());
                        // Runs on the main thread because of observeOn, so setValue is used
                        // instead of postValue.
                        sleepDataLivedata.setValue(sleepData);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        sleepDataLivedata.setValue(null);
                    }
                });
    }

    /**
     * Queries today's step records from day start to day start plus 86,400,000 (24 h in
     * milliseconds) and publishes only the last element of the list. An empty or null list goes to
     * the error consumer, which posts null.
     */
    private void loadSportData() {
        Observable.create(new ObservableOnSubscribe<DevSport>() {
            @Override
            public void subscribe(ObservableEmitter<DevSport> emitter) {
                int userid = SharedPreferenceUtils.getInstance().getUserId();
                long time = TimeUtil.getNowLongDayStart();
                List<DevSport> devSport = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(userid + "", time, time + 24 * 60 * 60 * 1000, SharedPreferenceUtils.getInstance().getBlueAddress());
                if (devSport != null && devSport.size() > 0) {
                    DevSport sport = devSport.get(devSport.size() - 1);
                    emitter.onNext(sport);
                } else {
                    emitter.onError(new Throwable("null obj"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevSport>() {
                    @Override
                    public void accept(DevSport devSport) {
                        Log.d("loadSportData", "loadSportData ok = " + devSport.toString());
                        devSportLivedata.postValue(devSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("loadSportData", "loadSportData Throwable");
                        devSportLivedata.postValue(null);
                    }
                });
    }

    /**
     * Calls loadSleepData directly, so a sleep message triggers a fresh database query.
     */
    private void loadsleepdatafromcache() {
        loadSleepData();
    }

    /**
     * Merges sleep records into one, treating the list as ordered by start time. First, {"4":0} is
     * appended to each record's own detail array, and those input records are changed. Deep and
     * light minutes are summed. Start comes from the first record, while end, sleep day and device
     * id come from the last. revivetimes is count minus one. Example: A (1000–4600) and B
     * (5800–9400) give sleepTime (4600−1000)/60 = 60 after A, then gap (5800−4600)/60 = 20 is
     * written into A's trailer, and sleepTime becomes (9400−1000)/60 = 140. Any exception returns
     * null.
     */
    public synchronized static SleepData transSleepData(List<SleepData> sleepDataList) {
        try {
            for (SleepData sd : sleepDataList) {
                JSONArray jsonArray = new JSONArray(sd.getSleepDetail());
                JSONObject jsonObject = new JSONObject();
                try {
                    // This trailer carries the gap to the next record once joinJSONArray
                    // overwrites it. On the last record it stays 0.
                    jsonObject.put("4", 0);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                }
                sd.setSleepDetail(jsonArray.toString());
            }
            Lg.e("tsleepdataArr =" + sleepDataList);
            SleepData sleepData = new SleepData();
            if (sleepDataList != null && sleepDataList.size() > 0) {
                sleepData.setRevivetimes(sleepDataList.size() - 1);
            }
            // An empty list throws here and a null list throws in the loop above; the catch below
            // turns both into null.
            sleepData.setStartTime(sleepDataList.get(0).getStartTime());
            // Holds the merged detail so far; each join appends the next record to it.
            JSONArray jsonArray = new JSONArray(sleepDataList.get(0).getSleepDetail());
            for (int i = 0; i < sleepDataList.size(); i++) {
                SleepData sleepData1 = sleepDataList.get(i);
                if (i == 0) {
                    sleepData.setSleepDetail(sleepData1.getSleepDetail());
                } else {
                    // The gap runs from the previous merged end to this record's start, divided by
                    // 60 to match the minute values. Records out of order would give a negative
                    // gap.
                    int index = (int) ((sleepData1.getStartTime() - sleepData.getEndTime()) / 60);
                    sleepData.setSleepDetail(joinJSONArray(index, jsonArray, new JSONArray(sleepData1.getSleepDetail())));
                }
                sleepData.setDevId(sleepData1.getDevId());
                sleepData.setDeepTime(sleepData.getDeepTime() + sleepData1.getDeepTime());
                sleepData.setLightTime(sleepData.getLightTime() + sleepData1.getLightTime());
                sleepData.setSleepDay(sleepData1.getSleepDay());
                sleepData.setEndTime(sleepData1.getEndTime());
                sleepData.setSleepTime((int) ((sleepData1.getEndTime() - sleepData.getStartTime()) / 60));
                // The merged string is parsed again so the next join starts from everything joined
                // so far and updates the newest trailer.
                jsonArray = new JSONArray(sleepData.getSleepDetail());
            }
            Lg.e("tsleepdataArr =" + sleepData);
            return sleepData;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Message codes are the hashCode of event name strings, so senders must build msg.what from
     * the same strings. Sport, blood pressure, oxygen and sleep messages trigger reloads from
     * storage. Daily heart data is cached and then reloaded, and sport-heart data is shown
     * directly. Mixed-sport structs are stored but the mixed-sport LiveData is not refreshed.
     */
    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_SPORT_DATA_k6".hashCode()) {
            ArrayList<K6_Sport> list = (ArrayList<K6_Sport>) msg.getData().getSerializable("data");
            L.e("rd95", "OnDataReceived: todayfragment sport" +list.toString());
            // The received list is only logged; handleBleRecvStepData reloads today's last step
            // record from the database.
            handleBleRecvStepData(list);
        }else if (msg.what == "RCVD_DATA_TYPE_REAL_BP".hashCode()){
            loadLastBloodPressure();
        }else if (msg.what == "RCVD_DATA_TYPE_REAL_O2".hashCode()){
            loadLastBloodOxygen();
        }
        else if (msg.what == "RCVD_Daily_Heart_k6".hashCode()) {
            ArrayList<K6_HeartStruct> heartList = (ArrayList<K6_HeartStruct>) msg.getData().getSerializable("data");
            // Caches the last reading of the list and then reloads heart data, so the UI shows the
            // cached value.
            handleBleRecvHeartData(heartList);
        } else if (msg.what == "RCVD_SPORT_HEART_FOR_SHOW".hashCode()) {
            // Only the last struct of a sport-heart message is used. It is shown and cached as
            // type 0 without being stored in the heart database.
            ArrayList<K6_HeartStruct> dobjList = (ArrayList<K6_HeartStruct>) msg.getData().getSerializable("data");
            if (dobjList != null && dobjList.size() != 0){
                K6_HeartStruct heartStruct = dobjList.get(dobjList.size() - 1);
                HeartData heartData = new HeartData();
                heartData.setType(0);
                heartData.setStartTime(heartStruct.getTime());
                heartData.setHeartNumber(heartStruct.getHeartNums());
                heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                heartDataLivedata.postValue(heartData);
                SharedPreferenceUtils.getInstance().saveObject(getApplication(), "HEART_LAST_FOR_SHOW", heartData);
            }

        } else if (msg.what == "RCVD_SLEEP_DATA_k6".hashCode()) {
            loadsleepdatafromcache();
        }
        // This check is a separate if rather than part of the chain above; since the codes differ,
        // a message still matches at most one branch unless two hashes collide.
        if (msg.what == "RCVD_MIX_SPORT_DATA_k6".hashCode()) {
            ArrayList<K6_Mix_sport_Struct> dobjList = (ArrayList<K6_Mix_sport_Struct>) msg.getData().getSerializable("data");
            int deviveType = SharedPreferenceUtils.getInstance().getBindDeviceType();
            Log.e("qob", "锻炼运动数据 当前连接设备类型 " +deviveType);
            for (K6_Mix_sport_Struct mix_sport_struct : dobjList) {
                String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                long startTime = mix_sport_struct.getStartTime();
                long endTime = mix_sport_struct.getEndTime();

                DevMixSport devMixSport = new DevMixSport();
                devMixSport.setUserId(userId);
                devMixSport.setUploadTime(0);
                devMixSport.setStartTime(startTime);
                devMixSport.setEndTime(endTime);
                devMixSport.setAvgHeart(mix_sport_struct.getAvgHr());
                devMixSport.setSpeed(mix_sport_struct.getAvgSpeed());
                devMixSport.setCalorie(mix_sport_struct.getCalories());
                devMixSport.setSportType(mix_sport_struct.getSport_type());
                devMixSport.setDistance(mix_sport_struct.getDistance());
                devMixSport.setCount(mix_sport_struct.getStep());
                // Duration is the difference of the struct's end and start divided by 1000, e.g. a
                // difference of 1,800,000 gives 1800.
                int time = (int) ((endTime - startTime) / 1000);
                devMixSport.setTotalTime(time);
                devMixSport.setMaxHeart(mix_sport_struct.getMaxHr());
                devMixSport.setMaxSpeed(mix_sport_struct.getMaxSpeed());
                // The device id holds the bound device type from preferences, not the Bluetooth
                // address used by the other record kinds.
                devMixSport.setDevId(deviveType + "");
                DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(devMixSport);
            }

        }

    }

    /**
     * On io, caches the last struct as a type-1 HeartData under "HEART_LAST_FOR_SHOW" and always
     * signals success. loadHeartData then runs, finds that cache and posts it. A null or empty
     * list skips caching, so the previous cache or the database supplies the value.
     */
    public void handleBleRecvHeartData(ArrayList<K6_HeartStruct> heartList) {
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) {
                if (heartList != null && heartList.size() > 0) {
                    K6_HeartStruct heart = heartList.get(heartList.size() - 1);
                    HeartData heartData = new HeartData();
                    heartData.setType(1);
                    heartData.setStartTime(heart.getTime());
                    heartData.setHeartNumber(heart.getHeartNums());
                    heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                    heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                    SharedPreferenceUtils.getInstance().saveObject(getApplication(), "HEART_LAST_FOR_SHOW", heartData);
                }
                emitter.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        loadHeartData();
                    }
                });
    }

    /**
     * Turns a list of sleep state-change points into one SleepData, stores it through
     * handleBlueSleepData, and then reloads the merged sleep record on the main thread. A null or
     * empty list ends with an error "0" that is only logged.
     */
    public void handleBleRecvSleepData(ArrayList<K6_Sleep> sleepList) {

        Single.create(new SingleOnSubscribe<SleepData>() {
            @Override
            public void subscribe(SingleEmitter<SleepData> emitter) {
                try {
                    if (sleepList != null && sleepList.size() > 0) {
                        SleepData sleepData = new SleepData();
                        sleepData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                        sleepData.setUploadTime(0);
                        String tDateStr ;
                        tDateStr = DateTimeUtil.getFormatDate(new Date((sleepList.get(sleepList.size() - 1)).getSleepTime() * 1000L));
                        Lg.e("qob", "tDateStr DateTimeUtil.getFormatDate " + tDateStr + " time " + sleepList.get(0).getSleepTime() * 1000L);

                        //转格式
                        JSONArray sleepArray = new JSONArray();
                        long endTime = 0;
                        int totalSleepTime = 0;
                        int deepSleep = 0;
                        int lightSleep = 0;
                        long startTime = 0;
                        long startT = 0;
                        K6_Sleep lastSleep = null;
                        // The first item only sets the start. Each later item closes a segment
                        // whose type comes from the previous item and whose length is the time
                        // between the two. Example: type 1 at 0, type 2 at 1800, type 4 at 3600
                        // give [{"3":30},{"2":30}], light 30, deep 30, end 3600, total 60.
                        for (K6_Sleep item : sleepList) {
                            if (lastSleep == null) {
                                startT = item.getSleepTime() * 1000L;
                                startTime = item.getSleepTime();
                                lastSleep = item;
                                continue;
                            }
                            int type = lastSleep.getSleepType();
                            if (type == 1) {
                                // Type 1 is recorded as 3, so it is counted and stored as light
                                // sleep.
                                type = 3;
                            }
                            // Integer division by 60 gives minutes on the seconds scale implied by
                            // the *1000L conversions, and drops any partial minute.
                            int time = (item.getSleepTime() - lastSleep.getSleepTime()) / 60;
                            if (type == 3) {
                                lightSleep += time;
                            } else if (type == 2) {
                                deepSleep += time;
                            }
                            JSONObject sleepItem = new JSONObject();
                            try {
                                sleepItem.put(type + "", time);
                                sleepArray.put(sleepItem);
                            } catch (JSONException e) {
                            }
                            lastSleep = item;
                            // Only a type-4 point sets the end and total. Without one both stay 0,
                            // and the sleep day is then 0 too.
                            if (item.getSleepType() == 4) {
                                endTime = item.getSleepTime();
                                // startT is already in milliseconds, so the end is scaled up the
                                // same way before both divisions convert the span to minutes.
                                totalSleepTime = (int) (((item.getSleepTime() * 1000L) - startT) / 1000 / 60);
                            }
                        }
                        sleepData.setDeepTime(deepSleep);
                        sleepData.setLightTime(lightSleep);
                        sleepData.setStartTime(startTime);
                        sleepData.setEndTime(endTime);
                        sleepData.setSleepTime(totalSleepTime);
                        sleepData.setSleepDetail(sleepArray.toString());
                        // The sleep day is set to the end time rather than to the start of a
                        // calendar day.
                        sleepData.setSleepDay(endTime);
                        sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                        Lg.e("Constraints", "DBSleepData is:" + sleepData.toString());
                        DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);
                        emitter.onSuccess(sleepData);
                    } else {
                        emitter.onError(new Throwable("0"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Lg.e("Constraints", "DBSleepData error:" + e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData o) {
                        loadSleepData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Log.e("qob", "handleBleRecv118SleepData " + e);
                    }
                });
    }

    /**
     * Stores every struct as a type-1 HeartData through handleBlueHeartData with flag 1. Neither
     * the LiveData nor the display cache is touched.
     */
    public void handleBleRecvSportHeartData(ArrayList<K6_HeartStruct> heartList) {
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) {
                for (K6_HeartStruct heart : heartList) {
                    HeartData heartData = new HeartData();
                    heartData.setType(1);
                    heartData.setStartTime(heart.getTime());
                    heartData.setHeartNumber(heart.getHeartNums());
                    heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                    heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());

                    DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData, 1);
                }
                emitter.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                    }
                });
    }

    /**
     * The list is ignored; today's last step record is reloaded from the database instead.
     */
    public void handleBleRecvStepData(ArrayList<K6_Sport> k6SportList) {
            loadSportData();

    }

    /**
     * Fetches the four data managers and then starts the six loads, each on its own stream. They
     * finish in no fixed order, and each posts only to its own LiveData.
     */
    public void initData() {

        DataManagerFactory.getInstance().getDevSportDataManager();

        DataManagerFactory.getInstance().getHeartDataManager();

        DataManagerFactory.getInstance().getSleepDataManager();

        DataManagerFactory.getInstance().getGpsDataManager();

        loadSportData();
        loadHeartData();
        loadMixSportData();
        loadsleepdatafromcache();
        loadLastBloodPressure();
        loadLastBloodOxygen();
    }

    /**
     * Publishes the newest stored blood oxygen record, or null when the manager returns none.
     */
    public void loadLastBloodOxygen(){
        Observable.create(new ObservableOnSubscribe<BloodOxygen>() {
            @Override
            public void subscribe(ObservableEmitter<BloodOxygen> emitter) {
                BloodOxygen devSport = DataManagerFactory.getInstance().getBloodOxygenManager().getLastTimeData();
                if (devSport != null) {
                    emitter.onNext(devSport);
                } else {
                    emitter.onError(new Throwable("null obj"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodOxygen>() {
                    @Override
                    public void accept(BloodOxygen devSport) {
                        Log.d("BloodOxygen", "BloodOxygen ok = " + devSport.toString());
                        devBloodOxygenLiveData.postValue(devSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodOxygenLiveData.postValue(null);
                    }
                });
    }

    /**
     * Publishes the newest stored blood pressure record, or null when the manager returns none.
     */
    public void loadLastBloodPressure() {
        Observable.create(new ObservableOnSubscribe<BloodPressure>() {
            @Override
            public void subscribe(ObservableEmitter<BloodPressure> emitter) {
                BloodPressure devSport = DataManagerFactory.getInstance().getBloodPressureManager().getLastTimeData();
                if (devSport != null) {
                    emitter.onNext(devSport);
                } else {
                    emitter.onError(new Throwable("null obj"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodPressure>() {
                    @Override
                    public void accept(BloodPressure bloodPressure) {
                        Log.d("loadbloodPressure", "loadbloodPressure ok = " + bloodPressure.toString());
                        devBloodPressureLiveData.postValue(bloodPressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodPressureLiveData.postValue(null);
                    }
                });
    }

    /**
     * Adds nothing to the base class cleanup.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

    }
}
