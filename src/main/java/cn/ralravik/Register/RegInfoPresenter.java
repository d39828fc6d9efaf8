/*
 * Drives the registration-profile view through three paths: login, third-party login, and a
 * profile upload. Login and third-party login report to showLoginOk or showLoginError. The upload
 * either answers locally when the user id is -2 or posts the user's fields to the server. Network
 * paths build a LoginHttpService from the shared Retrofit, run on the IO scheduler and report on
 * the main thread. The upload sends a multipart request when a head image file exists and a plain
 * field map otherwise, and it takes its token and uid either from the passed user or from
 * SharedPreferenceUtils.
 */
package cn.ralravik.Register;

import android.util.Log;

import cn.ralravik.Login.LoginHttpService;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegInfoPresenter implements RegInfoContract.Presenter {

    private RegInfoContract.View mRegInfoView;

    public RegInfoPresenter(RegInfoContract.View view) {
        mRegInfoView = view;
    }

    public void appLogin(String name, String psd) {
        mRegInfoView.showProgressDialog();
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        loginHttpService.appLogin(name, psd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                        mRegInfoView.showLoginError();
                    }
                });
    }

    public void appSetUserInfoWithHeadImage(File headImageFile, USerInfo.Info user) {
        //游客模式
        if (user.getUserId() == -2) {
            //构建返回对象，并返回
            USerInfo userInfo = new USerInfo();
            // This branch makes no request and shows no progress dialog: it wraps the passed user
            // in a new USerInfo and hands it to showModeTourists.
            userInfo.setResult(user);
            Log.d("RegInfo",userInfo.toString());
            // A null file leaves headIcon unchanged. This branch does not check whether the file
            // exists, unlike the server path below.
            if (headImageFile != null) {
                //保存头像在本地的路径
                user.setHeadIcon(headImageFile.getAbsolutePath());
            }
            mRegInfoView.showModeTourists(userInfo);
            return;
        }


        // infoMap holds multipart bodies for the image request, and map holds the same values as
        // plain strings for the field-only request. A field added to one must be added to the
        // other.
        Map<String, RequestBody> infoMap = new HashMap<>();
        Map<String,String> map = new HashMap<>();

        //将用户信息封装成RequestBody类
        RequestBody requestSex = RequestBody.create(MediaType.parse("text/plain"), user.getSex() + "");
        RequestBody requestBirthday = RequestBody.create(MediaType.parse("text/plain"), user.getBirthYear() + "");
        RequestBody requestWeight = RequestBody.create(MediaType.parse("text/plain"), user.getWeight() + "");
        RequestBody requestHeight = RequestBody.create(MediaType.parse("text/plain"), user.getHeight() + "");
        RequestBody requestNickName = RequestBody.create(MediaType.parse("text/plain"), user.getNickName());
        infoMap.put("sex", requestSex);
        infoMap.put("birthYear", requestBirthday);
        infoMap.put("weight", requestWeight);
        infoMap.put("height", requestHeight);
        infoMap.put("nickName", requestNickName);

        map.put("sex", user.getSex() + "");
        map.put("birthYear", user.getBirthYear() + "");
        map.put("weight", user.getWeight() + "");
        map.put("height", user.getHeight() + "");
        map.put("nickName",user.getNickName());
        // goalStep is added to both maps only when it is positive; a value of 0 or below leaves
        // the key out of both.
        if (user.getGoalStep() > 0) {
            RequestBody stepGoal = RequestBody.create(MediaType.parse("text/plain"), user.getGoalStep() + "");
            infoMap.put("goalStep", stepGoal);
            map.put("goalStep", user.getGoalStep() + "");
        }

        String token;
        String uid;
        // If the stored user id is -1, the token and uid come from the passed user; any other
        // stored id overrides the user's own values. For example, a stored id of 42 with a user id
        // of 7 sends uid "42".
        if(SharedPreferenceUtils.getInstance().getUserId() == -1){
            token = user.getToken();
            uid = user.getUserId() + "";
        }else{
            token = SharedPreferenceUtils.getInstance().getToken();
            uid =  SharedPreferenceUtils.getInstance().getUserId() + "";
        }

        Observable<USerInfo> request;
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // The multipart path is used only when the file is non-null and exists on disk. Otherwise
        // the plain map request is sent and no image goes with it.
        if (headImageFile != null && headImageFile.exists()) {
            Log.d("headImageFile", "headImage = true" + headImageFile.getAbsolutePath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), headImageFile);
            infoMap.put("headIcon\";filename=\"" + headImageFile.getName(), requestFile);
            request = loginHttpService.appSetUserInfoWithHeadImage(infoMap,token,uid);

        } else {
            request = loginHttpService.appSetUserInfo(map,token,uid);
        }

        // The dialog is shown only after the request is built, so the -2 branch above never shows
        // it.
        mRegInfoView.showProgressDialog();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        Log.e("qob", "uSerInfo " + uSerInfo);
                        mRegInfoView.showUserInfoOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("qob", "throwable " + throwable);
                        mRegInfoView.showUserInfoError();
                    }
                });
    }

    /**
     * openId is sent unchanged, whereas LoginPresenter.loginByThree appends a suffix to its id.
     */
    public void appThirdLogin(String openId, int loginType) {
        mRegInfoView.showProgressDialog();
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        loginHttpService.appThirdLogin(openId, loginType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                        mRegInfoView.showLoginError();
                    }
                });

    }
}
