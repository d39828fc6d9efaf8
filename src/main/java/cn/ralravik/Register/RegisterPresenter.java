/*
 * Sends a registration request for RegisterActivity's view. appRegister shows the progress dialog,
 * calls LoginHttpService.appRegister on the IO scheduler and returns to the main thread. Both
 * outcomes hide the dialog before reporting. Success goes through showRegisterOk with the returned
 * USerInfo whatever its code, and any error goes through showRegisterError.
 */
package cn.ralravik.Register;

import cn.ralravik.Login.LoginHttpService;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;

    public RegisterPresenter(RegisterContract.View view) {
        mRegisterView = view;
    }

    @Override
    public void appRegister(String name, String psd) {
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        mRegisterView.showProgressDialog();
        loginHttpService.appRegister(name, psd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<USerInfo>() {
            @Override
            public void accept(USerInfo uSerInfo) throws Exception {
                // Hiding first means the view's code handling runs with the dialog already gone.
                mRegisterView.hideProgressDialog();
                mRegisterView.showRegisterOk(uSerInfo);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRegisterView.hideProgressDialog();
                mRegisterView.showRegisterError();
            }
        });

    }
}
