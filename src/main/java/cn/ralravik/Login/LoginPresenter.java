/*
 * Sends account-password and third-party login requests on behalf of a login view. Each method
 * builds a LoginHttpService from the shared Retrofit instance, runs the call on the IO scheduler
 * and delivers the outcome on the Android main thread. Success goes to showLoginOk with the
 * returned USerInfo, and any error goes to showLoginError. The view passed to the constructor is
 * the only state, and both methods use it.
 */
package cn.ralravik.Login;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {
    private static  String TAG = "LoginPresenter";
    private LoginContract.View mLoginView;

    public LoginPresenter(LoginContract.View loginView) {
        mLoginView = loginView;
    }

    @Override
    public void appLogin(String name, String psd) {
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // The callbacks touch the view, so observeOn(mainThread) must follow subscribeOn(io). The
        // subscription that subscribe returns is not stored.
        loginHttpService.appLogin(name, psd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<USerInfo>() {
                            @Override
                            public void accept(USerInfo uSerInfo) throws Exception {
                                mLoginView.showLoginOk(uSerInfo);
                            }
                        }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mLoginView.showLoginError();
                                }
                        });
    }

    @Override
    public void loginByThree(String name, int type) {
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // The id sent is name with a fixed suffix appended, whereas RegInfoPresenter.appThirdLogin
        // sends its id unchanged. The type is passed through as given.
        loginHttpService.appThirdLogin(name + "_YueFit", type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mLoginView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                        mLoginView.showLoginError();
                    }
                });
    }
}
