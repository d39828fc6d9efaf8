package cn.ralravik.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class YDHttpHelper {
    private Retrofit mRetrofit;

    public static String BASEURLNOHTTP ="api.wristband.example";

    /**
     * System property that points every backend call at another server, given as scheme, host and
     * port with a closing slash (e.g. http://127.0.0.1:8080/); when unset, the fixed hosts apply.
     */
    public static final String SERVER_SETTING = "sport.server";

    public static String serverOr(String fixedBase) {
        return System.getProperty(SERVER_SETTING, fixedBase);
    }

    /**
     * baseUrl is built once when the class loads, so reassigning BASEURLNOHTTP afterwards does not
     * change it, and the Retrofit built in the constructor keeps whatever baseUrl held at that
     * moment.
     */
    public static String baseUrl = serverOr("https://" + BASEURLNOHTTP + "/");

    /**
     * volatile is what makes the double-checked locking in getInstance work, because a thread that
     * skips the lock can never see a half-built instance.
     */
    private static volatile YDHttpHelper INSTANCE = null;

    private YDHttpHelper() {

        mRetrofit = new Retrofit
                .Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a Retrofit.
     */
    public static YDHttpHelper getInstance() {//双重检查单例
        if (INSTANCE == null) {
            synchronized (YDHttpHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YDHttpHelper();
                }
            }
        }
        return INSTANCE;
    }


    public Retrofit getmRetrofit() {
        return mRetrofit;
    }
}
