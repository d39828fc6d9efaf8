/*
 * Retrofit interface for the update server: two queries against the same app-info endpoint that
 * differ in which parameters they send, and two streamed downloads, one at a fixed path and one at
 * a URL given by the caller. Each call returns an RxJava Observable, so no request is sent until
 * it is subscribed.
 */
package cn.ralravik.ota;

import cn.ralravik.data.remote.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OtaUpdateService {

    @GET("TalsaRoService/app/getAppInfo.do?")
    Observable<BaseResultEntity<OtaModel>> getOtaInfo(@Query("product") String product,
                                                      @Query("customerId") String customerId,
                                                      @Query("language") String language,
                                                      @Query("appVersion") String appVrsion,
                                                      @Query("deviceVersion") String deviceVersion);

    /**
     * Same endpoint, sent without customerId and language.
     */
    @GET("TalsaRoService/app/getAppInfo.do?")
    Observable<BaseResultEntity<OtaModel>> getAppUpdateInfo(@Query("product") String product,
                                                      @Query("appVersion") String appVrsion,
                                                      @Query("deviceVersion") String deviceVersion);


    @GET("k6File/appFile/ublox/mgaonline.ubx")
    @Streaming
    Observable<ResponseBody> getGpsUbloxPackage();

    @GET
    @Streaming
    Observable<ResponseBody> download2(@Url String url);
}
