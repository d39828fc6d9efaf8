// Stand-in for okhttputils' GetBuilder (library not served): a plain GET of the URL.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).get().build();
    }
}
