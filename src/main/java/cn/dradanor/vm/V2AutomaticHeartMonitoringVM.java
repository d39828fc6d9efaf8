/*
 * Keeps the watch's automatic heart-rate switch as one observable object. The constructor loads it
 * from shared preferences, or builds a new object with 1 when nothing was saved. sysTodev flips
 * its on/off value, republishes it, sends it to the device and saves it under the same key, so the
 * next construction restores the last choice.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2AutomaticHeartMonitoringVM extends BaseBlueToothVM {


    public MutableLiveData<K6_DATA_TYPE_HEART_AUTO_SWITCH> mMutableLiveData = new MutableLiveData<>();

    public V2AutomaticHeartMonitoringVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject(getApplication(),
                "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (k6_data_type_heart_auto_switch == null) {
            k6_data_type_heart_auto_switch = new K6_DATA_TYPE_HEART_AUTO_SWITCH(1);
        }
        mMutableLiveData.setValue(k6_data_type_heart_auto_switch);
    }


    /**
     * No incoming Bluetooth message affects this screen's state, so every message is ignored.
     */
    @Override
    public void OnDataReceived(Message msg) {

    }


    public void sysTodev(boolean open) {
        // Changes the object in place and maps true to 1 and false to 0.
        mMutableLiveData.getValue().setOnoff(open?1:0);
        // Setting the same, already changed object again is what makes observers see the edit,
        // because changing it in place does not notify them.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", mMutableLiveData.getValue());
    }
}
