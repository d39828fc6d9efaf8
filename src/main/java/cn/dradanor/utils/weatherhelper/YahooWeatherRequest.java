package cn.dradanor.utils.weatherhelper;

import android.util.Log;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.util.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the forecast for a position from the backend through the shared Retrofit client, in the
 * temperature unit the user set. Like HefengWeatherRequest, the call runs on the io scheduler and
 * the callback on the main thread.
 */
public class YahooWeatherRequest {

    /**
     * Retrofit builds the implementation in the constructor. The base URL comes from the shared
     * client.
     */
    interface IYahooService {
        /**
         * lat, lon in degrees; u is "c" for Celsius or "f" for Fahrenheit.
         */
        @GET("TalsaRoService/weather/forecast.do")
        Observable<YahooWeather> getForecast(@Query("lat") String lat, @Query("lon") String lon, @Query("u") String unit);
    }

    public interface YahooCallBack {
        void callback(YahooWeather weather);

        void reqFail();
    }

    /**
     * App weather code (the icons weather0..weather22, same meaning as in HefengWeather) for each
     * Yahoo condition code 0..47: 0 none, 1 showers, 2 snow, 3 strong wind, 4 snow showers, 5 heavy
     * rain, 6 cloudy, 7 partly cloudy, 8 rain and hail, 9 hurricane, 10 thunder shower, 11 tornado,
     * 12 sunny, 13 sandstorm, 14 rainstorm, 15 fog or haze, 16 blizzard, 17 sleet, 18 rain,
     * 19 hail, 20 freezing rain, 21 overcast, 22 light snow.
     */
    private static final int[] YAHOO_TO_APP = {
            11, 9, 9, 10, 10, 17, 17, 17, 20, 18, // 0-9
            20, 1, 18, 22, 4, 2, 2, 19, 17, 13,   // 10-19
            15, 15, 15, 3, 3, 21, 21, 6, 6, 7,    // 20-29
            7, 12, 12, 12, 12, 8, 12, 10, 10, 1,  // 30-39
            14, 4, 16, 16, 0, 1, 4, 10            // 40-47
    };

    /**
     * Passed unchanged as the lat and lon query values.
     */
    private final String lat;
    private final String lon;
    private final IYahooService service;

    public YahooWeatherRequest(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
        service = YDHttpHelper.getInstance().getmRetrofit().create(IYahooService.class);
    }

    /**
     * Maps a Yahoo condition code to the app's; codes it does not know (3200 "not available") give 0.
     */
    public int obtainCode(int yahooCode) {
        // Codes outside 0..47, such as 3200, return 0 instead of indexing past the table.
        if (yahooCode < 0 || yahooCode >= YAHOO_TO_APP.length) {
            return 0;
        }
        return YAHOO_TO_APP[yahooCode];
    }

    /**
     * Every error, a bad answer included, ends in reqFail.
     */
    public void request(final YahooCallBack callBack) {
        // A setting of 0 asks for Celsius. Any other value asks for Fahrenheit.
        String unit = SharedPreferenceUtils.getInstance().isTemperatureUnit() == 0 ? "c" : "f";
        service.getForecast(lat, lon, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YahooWeather>() {
                    @Override
                    public void accept(YahooWeather yahooWeather) throws Exception {
                        // Runs on the main thread. RxJava passes an exception thrown here to the
                        // error consumer, so reqFail can follow a callback.
                        callBack.callback(yahooWeather);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("wristlog", "weather request failed: " + throwable);
                        callBack.reqFail();
                    }
                });
    }
}
