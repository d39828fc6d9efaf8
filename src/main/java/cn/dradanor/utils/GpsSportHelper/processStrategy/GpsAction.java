/*
 * Receives location fixes from a map location client and turns the usable ones into the sport's
 * track. onCreate creates and starts the client and fixes the start time and sport id, so it must
 * run before fixes arrive. Each fix passes onMyLocationChange, then a chain of filters in
 * processReceiveLocation. Accepted fixes add a per-segment distance to GSState, get a speed
 * computed from distance over time, and are appended to the point list kept in the view model.
 * Rejected fixes are still posted as the current location. pause() drops the last valid fix so the
 * gap over a pause adds no distance.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.location.Location;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.dradanor.live.LogUtil;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class GpsAction extends EmptyAction implements ILocationClient.MyLocationChangeListener {


    //-----------------------------------------------标志运动的 字段

    /**
     * 搜索标志
     */
    private boolean isSearchingFlag = true;

    //-----------------------------------------------数据需要控制的内容-----------------------------------------------
    private long startTime;
    /**
     * Built from the user id followed by the start time as text, not as a sum: id 42 and start
     * 1700 give "421700".
     */
    private String sportId;


    //-----------------------------------------------LOCATION-----------------------------------------------
    private Location lastestBDLoc, lastValidBDLoc;
    /**
     * Created in onCreate; until then the other methods skip it through null checks or would fail.
     */
    ILocationClient locationClient;
    private long    lastTime;


    //-----------------------------------------------传递-----------------------------------------------

    Context       context;
    V2GpsSportVM  sportVm;
    GSState gsState;


    public GpsAction(Context context, V2GpsSportVM vm, GSState gsState) {
        this.context = context;
        this.sportVm = vm;
        this.gsState = gsState;
    }

    private void internalStart() {
        // Needs the view model's DevMixSport to be set before onCreate, because getValue() is
        // dereferenced without a check.
        startTime = this.sportVm.devMixSportMutableLiveData.getValue().getStartTime();

        //根据开始时间（精确到秒）生成sportid
        sportId = "" + GPSMapInitUtils.getUserId() + startTime;
    }


    //-----------------------------------------------
    private boolean processReceiveLocation(Location currentLoc) {
        // The checks below run in order and the first failing one rejects the fix; the search flag
        // is cleared only after a fix has passed them all.
        if (sportVm.isPause()) {//gps暂停，未恢复
            L.wGps("已暂停");
            return false;
        }
        // The 1000 m limit applies only until the first fix is accepted; later fixes face the 75 m
        // limit below.
        if (isSearchingGpsSignal() && currentLoc.getAccuracy() > 1000) {//精度太大是干扰点，直接忽略
            L.wGps("第一个点，精度大于1000");
            return false;
        }
        // A repeat of the last accepted position is dropped, so standing still adds no points.
        if (lastValidBDLoc != null) {//与上一个有效点相同，认为无效
            if (currentLoc.getLatitude() == lastValidBDLoc.getLatitude() && currentLoc.getLongitude() == lastValidBDLoc.getLongitude()) {
                L.wGps("相同的点");
                return false;
            }
        }
        // A reported speed of exactly 0 is rejected.
        if (currentLoc.getSpeed() == 0) {//不是gps定位
            L.wGps("不是GPS定位");
            return false;
        }
        if (currentLoc.getAccuracy() > 75) {//GPS 精度75米
            L.wGps("经度不够");
            return false;
        }
        if (currentLoc.getLatitude() == 0 && currentLoc.getLongitude() == 0) {
            L.wGps("经纬度为0的点剔除");
            return false;
        }

        if (isSearchingGpsSignal()) {
            isSearchingFlag = false;
        }

        double speed = currentLoc.getSpeed();
        if (lastValidBDLoc != null) {
            double deltaDistance = locationClient.distance(lastValidBDLoc, currentLoc);
            LogUtil.i("trace", "lastValidBDLoc = [" + lastValidBDLoc.getLatitude() + "," + lastValidBDLoc.getLongitude() + "], currentLoc = [" + currentLoc.getLatitude() + "," + currentLoc.getLongitude() + "] " + "deltaDistance = " + deltaDistance);
            if (getPointList() != null) {
                LogUtil.i("trace", "pointList = " + getPointList().toString());
            }

            // Jumps of 1,000,000 m or more keep the fix but add no distance and keep the fix's own
            // reported speed.
            if (deltaDistance < 1000000) {
                // Whole seconds since the last accepted fix, truncated: 2.9 s counts as 2.
                long deltaT = (System.currentTimeMillis() - lastTime) / 1000;

                gsState.setDistance(this, (int) deltaDistance);

                // Speed in metres per second from the segment, e.g. 12 m over 3 s gives 4; a gap
                // under one second gives 0 to avoid dividing by zero.
                speed = deltaT == 0 ? 0 : deltaDistance / deltaT;  //GPS精度较好 以deltaDistance为准
            }
        }

        // The timestamp is stored in epoch seconds, not milliseconds.
        getPointList().add(new PointData(currentLoc.getLatitude(), currentLoc.getLongitude(), currentLoc.getAccuracy(), speed, 0, (int) (System.currentTimeMillis() / 1000), currentLoc.getAltitude()));
        //限制点数
        MapUtil.limitPointsLessThan10000(getPointList());
        if (sportVm != null) {
            // getLastestBDLoc() is the same fix as currentLoc, because onMyLocationChange stores
            // it first.
            sportVm.locationMutableLiveData.postValue(getLastestBDLoc());
            sportVm.pointList.postValue(getPointList());
        }
        // Distance and elapsed time for the next fix are measured from here.
        lastValidBDLoc = currentLoc;
        lastTime = System.currentTimeMillis();
        return true;
    }


    //------------------------------------ 开启/关闭 后台定位
    public void enableBackgroundLocation() {
        if (sportVm != null) {
            if (sportVm.mNotificationApiCompat != null) {
                if (locationClient != null) {
                    // Only runs when the view model, its notification holder and the client all
                    // exist; otherwise background location is left as it is.
                    locationClient.enableBackgroundLocation(true, 2002, sportVm.mNotificationApiCompat.getNotificationApiCompat());
                }
            }
        }

    }

    //-----------------------------------------------基础信息

    public DevMixSport getDevMixSport() {
        return sportVm.devMixSportMutableLiveData.getValue();
    }

    public Location getLastestBDLoc() {
        return lastestBDLoc;
    }

    public void getLastestLoc() {
        if (locationClient != null) {
            Lg.e("GpsAction getLastestLoc = " + locationClient.obtainLastKnowLocation());
        }
    }

    /**
     * 获取轨迹点列表
     *
     * @return
     */

    public ArrayList<PointData> getPointList() {
        return sportVm.pointList.getValue();
    }

    public String getSportId() {
        return sportId;
    }

    public long getStartTimeLong() {
        return startTime;
    }

    /**
     * 判断是否在搜索gps
     *
     * @return true 则正在搜索 false 则找好
     */
    public boolean isSearchingGpsSignal() {
        return isSearchingFlag;
    }





    //==========================================================================================
    /**
     * 开始运动
     * 内部调用的是，内部创建的ILocationClient
     */
    @Override
    public void onCreate() {
        // This object is passed as the listener, so fixes go to onMyLocationChange.
        locationClient = MapFactory.createLocationClient(context, this);
        locationClient.start();
        internalStart();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            // Background location is turned off before the client is stopped.
            locationClient.enableBackgroundLocation(false, 0, null);
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Recorded before the null check, so a null fix also replaces the latest location.
        lastestBDLoc = location;
        L.wGps(location);

        if (location == null) {//丢弃空的点
            L.wGps("L == null");
            return;
        }

        // Compared as floats, so values too small to survive the cast count as zero too.
        if ((float) location.getLatitude() == 0.0f && (float) location.getLongitude() == 0.0f) {
            L.wGps("0,0点");
            return;
        }

        float accuracy = location.getAccuracy();


        if (processReceiveLocation(location)) {

        } else {
            // Rejected fixes still update the shown position; accepted ones were already posted
            // inside processReceiveLocation.
            sportVm.locationMutableLiveData.postValue(location);
        }
    }

    @Override
    public void pause() {
        // With no last valid fix, the first fix after resuming is neither checked for duplicates
        // nor joined by a distance segment.
        lastValidBDLoc = null;
        lastestBDLoc = lastestBDLoc;
    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }

    /**
     * 粗略验证速度是否准确，获取五个点检查
     */
    public void verifySpeed() {
        // Needs at least five points; only logs the result and changes nothing.
        if (this.getPointList() == null) {
            return;
        }
        if (this.getPointList().size() < 5) {
            return;
        }
        double totalSpeed = 0;
        for (int i = this.getPointList().size() - 1; i > this.getPointList().size() - 5; i--) {
            totalSpeed += this.getPointList().get(i).getSpeed();
        }
        L.wSpeed("当前的速度是：" + (totalSpeed / 5));
    }

}
