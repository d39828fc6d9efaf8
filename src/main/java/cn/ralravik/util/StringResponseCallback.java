package cn.ralravik.util;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 网络请求的文本回调：onResponse(String, int) 收到响应体文本，onError(Call, Exception, int) 收到失败。
 * 交给 HttpUtils.postGsonFromUrl / OkHttpUtils 的 execute 使用。
 */
public abstract class StringResponseCallback extends StringCallback {
}
