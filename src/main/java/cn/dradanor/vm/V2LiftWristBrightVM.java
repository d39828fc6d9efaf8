/*
 * Loads the saved hand-raise setting from preferences, or a five-argument all-zero default if none
 * is stored, and exposes it as LiveData for the screen to edit. sysTodev sends the current value
 * to the device and saves it back under the same key. Received data is ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

/**
 * 抬腕亮屏
 */

public class V2LiftWristBrightVM extends BaseBlueToothVM {


    public MutableLiveData<K6_DATA_TYPE_HAND_RISE_SWITCH> mMutableLiveData=new MutableLiveData<>();
    public V2LiftWristBrightVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HAND_RISE_SWITCH mK6_DATA_TYPE_HAND_RISE_SWITCH= (K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if(mK6_DATA_TYPE_HAND_RISE_SWITCH==null){
            mK6_DATA_TYPE_HAND_RISE_SWITCH=new K6_DATA_TYPE_HAND_RISE_SWITCH(0,0,0,0,0);
        }
        mMutableLiveData.setValue(mK6_DATA_TYPE_HAND_RISE_SWITCH);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    public void getShowContent() {

    }

    /**
     * 保存设置
     */
    public void sysTodev(){
        // Reassigns the same object so observers are notified after the screen has edited it in
        // place; the value is then sent and stored.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setDATA_TYPE_HAND_RISE_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH",mMutableLiveData.getValue());
    }
}
