/*
 * Fetches weather for a coordinate through the Retrofit-built IHefengService and reports the
 * parsed HefengWeather, or a failure, to a callback. The network call runs on the RxJava io
 * scheduler and results are delivered on the Android main thread, so callbacks may touch views
 * directly.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Log;

import cn.ralravik.data.remote.YDHttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HefengWeatherRequest {

    IHefengService service;
    HefengCallback callback;
    public HefengWeatherRequest() {

        // Uses the Retrofit instance held by the YDHttpHelper singleton, so the base URL comes
        // from there.
        service = YDHttpHelper.getInstance().getmRetrofit().create(IHefengService.class);
    }

    public interface HefengCallback {
        public void callback(HefengWeather weather);

        public  void  reqFail();
    }

    public void request(String lon, String lat, final  HefengCallback callback) {

        this.callback = callback;
        // cid and city go out empty and lang as cn; the consumers below read the callback
        // parameter, so setHefengCallback does not redirect a request already started.
        service.getWeather("", lon, lat, "cn", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HefengWeather>() {
                    @Override
                    public void accept(HefengWeather hefengWeather) throws Exception {
                        Log.d("wristlog", "hefeng start = " + hefengWeather.toString());
                        if ( callback != null) {
                            callback.callback(hefengWeather);
                        } else {
                            Log.d("wristlog", "hefeng start = " + hefengWeather.toString());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("wristlog", "sdfsdf");
                        if (callback != null) {
                            callback.reqFail();
                        }
                    }
                });
    }

    public void setHefengCallback(HefengCallback callback) {
        this.callback = callback;
    }
}
