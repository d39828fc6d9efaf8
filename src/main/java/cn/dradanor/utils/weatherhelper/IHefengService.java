/*
 * Retrofit declaration of the weather endpoint; each argument becomes a query parameter and one
 * parsed HefengWeather is emitted.
 */
package cn.dradanor.utils.weatherhelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IHefengService {

    @GET("TalsaRoService/weather/info.do?")
    Observable<HefengWeather> getWeather(@Query("cid") String cid, @Query("lon") String lon, @Query("lat") String lat, @Query("lang") String lang, @Query("city") String city);
}
