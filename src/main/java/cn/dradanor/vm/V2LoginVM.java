/*
 * Sends password login or third-party login through Retrofit on an IO thread and delivers the
 * result on the main thread. A successful reply is published to mUSerInfoMutableLiveData. Any
 * error sets the shared status object to VIEW_STATUS_ERROR and republishes it. Nothing is
 * published before the reply arrives.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.ralravik.Login.LoginHttpService;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.dradanor.vm.base.BaseVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class V2LoginVM extends BaseVM {

    public MutableLiveData<USerInfo> mUSerInfoMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<StatusViewStatus> mStatusViewStatusMutableLiveData = new MutableLiveData<>();
    /**
     * One instance is reused for every error, so each failure republishes the same object with
     * status set to error.
     */
    StatusViewStatus statusViewStatus = new StatusViewStatus();

    public V2LoginVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Both callbacks run on the main thread because of observeOn, which is why they can use
     * setValue.
     */
    public void appLogin(String userNmae, String pwd) {
        YDHttpHelper.getInstance().getmRetrofit()
                .create(LoginHttpService.class)
                .appLogin(userNmae, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<USerInfo>() {
                            @Override
                            public void accept(USerInfo uSerInfo) throws Exception {
                                Log.d("login", "applogin");
                                mUSerInfoMutableLiveData.setValue(uSerInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                statusViewStatus.status = StatusViewStatus.VIEW_STATUS_ERROR;
                                mStatusViewStatusMutableLiveData.setValue(statusViewStatus);
                            }
                        }
                );
    }


    /**
     * 第三方登录
     *
     * @param email
     * @param type
     */
    public void loginByThree(String email, int type) {
        Log.d("login", "loginByThree start");
        // Appends a fixed suffix to the email before sending it with the login type; success and
        // failure are handled the same way as appLogin.
        YDHttpHelper.getInstance().getmRetrofit()
                .create(LoginHttpService.class)
                .appThirdLogin(email + "_YueFit", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<USerInfo>() {
                            @Override
                            public void accept(USerInfo uSerInfo) throws Exception {
                                Log.d("login", "loginByThree end");
                                mUSerInfoMutableLiveData.setValue(uSerInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                statusViewStatus.status = StatusViewStatus.VIEW_STATUS_ERROR;
                                mStatusViewStatusMutableLiveData.setValue(statusViewStatus);
                            }
                        }
                );
    }

    /**
     * Status codes read by the view; only the error value is set in this class.
     */
    public static class StatusViewStatus {
        public static final int VIEW_STATUS_LOADING = 1;
        public static final int VIEW_STATUS_ERROR = -1;
        public int status;
    }
}
