/*
 * Sleep-screen view model that exposes one DevSport LiveData. initData and OnDataReceived have
 * empty bodies, so messages sent here are ignored and the LiveData stays unset unless other code
 * sets it.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.ralravik.data.sql.entity.DevSport;
import cn.dradanor.vm.base.BaseBlueToothVM;

/**
 * @desc 睡眠-ViewModel
 *
 */
public class SleepDataVM extends BaseBlueToothVM {
    public SleepDataVM(@NonNull Application application) {
        super(application);
        Log.d("zhou", "SleepDataVM");
    }

    public MutableLiveData<DevSport> devSportLivedata = new MutableLiveData<>();

    public void initData() {

    }

    @Override
    public void OnDataReceived(Message msg) {
    }
}
