/*
 * Gets the phone's location, fetches weather for it, then shows the current condition and pushes a
 * three-day forecast to a connected watch. The location client calls onMyLocationChange, which
 * runs a YahooWeatherRequest, turns the reply into a YWeather kept as latestWeather, sends it over
 * Bluetooth and posts a ShowWeather to the listener. Bluetooth events from the App listener resend
 * latestWeather on a connection change or device info. Failed requests retry the same location
 * until the counter time runs out, and clear must be called to stop receiving Bluetooth events.
 */
package cn.dradanor.utils.weatherhelper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.UnitUtil;
import cn.dortafen.sport.R;

import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.loc.ILocationClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherHelper implements ILocationClient.MyLocationChangeListener, K6BlueHandler.ReceiveBlueDataListener {

    public interface OnWeathrerInfoLoaded {

        public void weatherInfoCallBack(ShowWeather weather);
    }

    /**
     * Retry budget for failed weather requests: reTry consumes it and a successful reply resets it
     * to 5.
     */
    private int time = 5;

    /**
     * Display model for the listener: an icon resource, the temperature as text and a unit string.
     */
    public static class ShowWeather implements Serializable {

        public int imgRes;
        public String tem;
        public String unit;
        public ShowWeather(int imgRes, String tem, String unit) {
            this.imgRes = imgRes;
            this.tem = tem;
            this.unit = unit;
        }
    }
    ILocationClient locationClient;
    YWeather latestWeather;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * this helper; listener callbacks run there.
     */
    Handler handler = new Handler();

    public WeatherHelper(Context context) {
        // Registers this object as the location listener and as a Bluetooth data listener; the
        // latter stays registered until clear is called.
        locationClient = MapFactory.createLocationClient(context, this);
        App.getInstance().addBlueListen(this);
    }

    private boolean blueConnectOk() {
        return K6BlueTools.isConnectOk();
    }

    // appCodesForDevice1 多云
    List<Integer> appCodesForDevice1 = Arrays.asList(new Integer[]{6, 7, 8, 9, 11, 13, 15, 16, 21 });

    // appCodesForDevice2 雪
    List<Integer> appCodesForDevice2 =Arrays.asList(new Integer[]{ });

    // appCodesForDevice3 雨
    List<Integer> appCodesForDevice3 = Arrays.asList(new Integer[]{ 1, 5, 10, 14, 18, 19});

    // appCodesForDevice4 雨夹雪
    List<Integer> appCodesForDevice4 = Arrays.asList(new Integer[]{2, 4, 17, 20, 22});

    // appCodesForDevice0 晴
    List<Integer> appCodesForDevice0 = Arrays.asList(new Integer[] { 12 });


    /**
     * Unparseable or null text falls back to code 0; codes 0 to 22 map to the matching weather
     * image, anything else to weather0.
     */
    private int getImagSrc(String cond_code) {
        int weatherCode = 0;

        try {
            weatherCode = Integer.parseInt(cond_code);
        } catch (Exception e) {

        }

        switch (weatherCode) {
            case 0:
                return R.mipmap.weather0;
            case 1:
                return R.mipmap.weather1;
            case 2:
                return R.mipmap.weather2;
            case 3:
                return R.mipmap.weather3;
            case 4:
                return R.mipmap.weather4;
            case 5:
                return R.mipmap.weather5;
            case 6:
                return R.mipmap.weather6;
            case 7:
                return R.mipmap.weather7;
            case 8:
                return R.mipmap.weather8;
            case 9:
                return R.mipmap.weather9;
            case 10:
                return R.mipmap.weather10;
            case 11:
                return R.mipmap.weather11;
            case 12:
                return R.mipmap.weather12;
            case 13:
                return R.mipmap.weather13;
            case 14:
                return R.mipmap.weather14;
            case 15:
                return R.mipmap.weather15;
            case 16:
                return R.mipmap.weather16;
            case 17:
                return R.mipmap.weather17;
            case 18:
                return R.mipmap.weather18;
            case 19:
                return R.mipmap.weather19;
            case 20:
                return R.mipmap.weather20;
            case 21:
                return R.mipmap.weather21;
            case 22:
                return R.mipmap.weather22;
            default:
                break;
        }
        return R.mipmap.weather0;
    }

    /**
     * Posted to the handler so the listener runs on the handler's thread; a temperature that is
     * null or not an integer is shown as 0.
     */
    private  void  pulish(final YWeather weather) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {

                    int temp = 0;

                    try {
                        temp = Integer.parseInt(weather.getTmp());
                    } catch (Exception e) {

                    }
                    loadedListener.weatherInfoCallBack(new ShowWeather(getImagSrc(weather.getCondCode()), temp + "", UnitUtil.getTempratraUnit()));
                }
            }
        });
    }

    OnWeathrerInfoLoaded loadedListener;

    private  void reTry(Location location) {

        // Post-decrement: starting from 5 this re-requests five times, and the sixth failure finds
        // 0 and stops.
        if( time -- > 0) {

            onMyLocationChange(location);
        }
    }

    private  void sendBlueTooth(YWeather weather) {
        // Nothing is sent unless the watch is connected, weather has been fetched and at least
        // three forecast days exist; only the first three days go out.
        if (! blueConnectOk())
        {
            return ;
        }
        if (weather == null) {
            return ;
        }

        if (weather.getDayList() == null || weather.getDayList().size() < 3)
            return;

        ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> items = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            YWeather.DayListBean dayListBean = weather.getDayList().get(i);

            // Each day's code is reduced to the watch's smaller code set before sending.
            int code = appWeatherCodeToDeviceWeatherCode(dayListBean.getDayCondCode());
            K6_SendWeatherStruct.K6WeatherInfoItem item = new K6_SendWeatherStruct.K6WeatherInfoItem(code, dayListBean.getMin(), dayListBean.getMax(), 0);
            items.add(item);
        }
        // Timestamp in whole seconds since the epoch.
        K6_SendWeatherStruct sendWeatherStruct = new K6_SendWeatherStruct((int) (System.currentTimeMillis() / 1000l), items);
        K6BlueTools.sendWeatherInfo(sendWeatherStruct);
    }

    @Override
    public void OnDataReceived(Message msg) {

        // Message kinds are told apart by the hash codes of their names; on a connection change
        // only arg1 of 1 triggers a send.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // 连接状态变化

            if ( msg.arg1 == 0)
            {

            } else if (msg.arg1 == 1) {
                sendBlueTooth(latestWeather);
            }
        } else if ( msg.what ==  "RCVD_devInfo_k6".hashCode()) {
            // 发送天气
            sendBlueTooth(latestWeather);
        }
    }

    /**
     * Defaults to 2 and checks lists 0, 1, 3 and 4 in that order: 12 gives 0, 7 gives 1, 10 gives
     * 3, 20 gives 4, and a code in none of them, such as 3 or 0, gives 2.
     */
    public int appWeatherCodeToDeviceWeatherCode(int appCode) {

        int deviceCode = 2;

        if (appCodesForDevice0.indexOf(appCode) >= 0) {
            deviceCode = 0;
        } else if (appCodesForDevice1.indexOf(appCode) >= 0) {
            deviceCode = 1;
        } else if (appCodesForDevice3.indexOf(appCode) >= 0) {
            deviceCode = 3;
        } else if (appCodesForDevice4.indexOf(appCode) >= 0) {
            deviceCode = 4;
        }

        return  deviceCode;
    }

    public void clear() {
        App.getInstance().removeBlueListen(this);
    }

    @Override
    public void onMyLocationChange(final Location location) {
        // A null location, such as an empty last-known fix, is ignored.
        if (location == null) {
            return;
        }
        Log.d("wristlog", "onMyLocationChange=" + location.toString());
        // 1. 取得天气
        final YahooWeatherRequest yahooRequest =  new YahooWeatherRequest(location.getLatitude() + "", location.getLongitude() + "");
        yahooRequest.request(new YahooWeatherRequest.YahooCallBack() {
            @Override
            public void callback(YahooWeather yahooWeather) {
                Log.d("wristlog", "yahooWeather=" + yahooWeather);

                // A null reply is treated as a failure and retried.
                if (yahooWeather == null) {
                    reTry(location);
                    return;
                }

                // Success restores the full retry budget for the next run of failures.
                time = 5;

                latestWeather = new YWeather();

               // Without a current condition, condCode and tmp stay null and the display falls
               // back to weather0 and 0.
               if (yahooWeather.getCurrent_observation().getCondition() != null) {
                   latestWeather.setCondCode(yahooRequest.obtainCode(yahooWeather.getCurrent_observation().getCondition().getCode()) + "");
                   latestWeather.setTmp(yahooWeather.getCurrent_observation().getCondition().getTemperature() + "");
               }



                List<YWeather.DayListBean > dayLists = new ArrayList<>();

                // All forecast days are kept here; sendBlueTooth later uses only the first three.
                for (YahooWeather.ForecastsBean weatherBean : yahooWeather.getForecasts()) {
                    YWeather.DayListBean dayBean = new YWeather.DayListBean();
                    dayBean.setDayCondCode(yahooRequest.obtainCode(weatherBean.getCode()));
                    dayBean.setMin(weatherBean.getLow());
                    dayBean.setMax(weatherBean.getHigh());
                    dayLists.add(dayBean);
                }
                latestWeather.setDayList(dayLists);

                // 2. 发送蓝牙
                sendBlueTooth(latestWeather);

                // 显示图片
                pulish(latestWeather);
            }

            @Override
            public void reqFail() {
                reTry(location);
            }
        });
    }



    public void requestLastKnowLocation() {
        if (locationClient != null) {

            android.location.Location fixLoc = locationClient.obtainLastKnowLocation();

            // Takes the same path as a live update, so a fresh weather request is made for the
            // cached fix.
            onMyLocationChange(fixLoc);
        }
    }


    public void requestOnceLocation(){

        if ( locationClient != null) {
            locationClient.requestOnceLocation();
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public WeatherHelper setOnWeathrerInfoLoaded(OnWeathrerInfoLoaded listener) {
        this.loadedListener = listener;

        return this;
    }
}
