/*
 * Adds the stored login headers to OkHttp requests before they are sent.
 */
package cn.ralravik.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上后台校验用的 token 和 userId 头（与 HttpUtils 手动添加的头相同）；
 * 未登录或请求已自带时不加。
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Utils.isLoged()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // header() replaces existing values, so each header is set only when it is absent, which
        // keeps any value the caller set. The numeric userId is turned into text.
        if (request.header("token") == null) {
            builder.header("token", SharedPreferenceUtils.getInstance().getToken());
        }
        if (request.header("userId") == null) {
            builder.header("userId", "" + SharedPreferenceUtils.getInstance().getUserId());
        }
        return chain.proceed(builder.build());
    }
}
