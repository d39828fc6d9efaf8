/*
 * Retrofit interface for the account backend calls, each returned as an RxJava Observable that
 * sends its request when subscribed.
 */
package cn.ralravik.Login;

import cn.ralravik.entity.USerInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Account calls on the backend (paths as in HTTPConstant): every answer is a USerInfo with code,
 * err and the user in result.
 */
public interface LoginHttpService {

    @FormUrlEncoded
    @POST("TalsaRoService/user/login.do")
    Observable<USerInfo> appLogin(@Field("email") String email, @Field("password") String password);

    /**
     * Third-party login sends the platform's open id and a numeric type instead of a password.
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/loginThird.do")
    Observable<USerInfo> appThirdLogin(@Field("openid") String openId, @Field("type") int type);

    @FormUrlEncoded
    @POST("TalsaRoService/user/registEmail.do")
    Observable<USerInfo> appRegister(@Field("email") String email, @Field("password") String password);

    /**
     * Both profile updates post to the same path. This one sends URL-encoded fields; the next
     * sends multipart parts, so a head image can go with them. Each needs the session token and
     * user id as headers.
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/setUserInfo.do")
    Observable<USerInfo> appSetUserInfo(@FieldMap Map<String, String> info, @Header("token") String token, @Header("userId") String userId);

    @Multipart
    @POST("TalsaRoService/user/setUserInfo.do")
    Observable<USerInfo> appSetUserInfoWithHeadImage(@PartMap Map<String, RequestBody> info, @Header("token") String token, @Header("userId") String userId);
}
