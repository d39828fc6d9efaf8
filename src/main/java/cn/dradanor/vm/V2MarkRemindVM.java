/*
 * Loads the saved target-alarm setting from preferences, defaulting to one built with 1, and
 * exposes it as LiveData. sysTodev turns the switch state into 1 or 0, republishes the value,
 * sends it to the device over Bluetooth and stores it under the same key. Received data is
 * ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

/**
 * 标记提醒
 */
public class V2MarkRemindVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_TARGET_ALARM> mMutableLiveData = new MutableLiveData<>();

    public V2MarkRemindVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_TARGET_ALARM mDATA_TYPE_TARGET_ALARM = (K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_MARKREMIND");

        if (mDATA_TYPE_TARGET_ALARM == null) {
            mDATA_TYPE_TARGET_ALARM = new K6_DATA_TYPE_TARGET_ALARM(1);
        }
        mMutableLiveData.setValue(mDATA_TYPE_TARGET_ALARM);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    public void sysTodev(boolean isChecked){
        // Edits the stored object in place, then reassigns it so observers see the change.
        mMutableLiveData.getValue().setOnoff(isChecked?1:0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setTargetAlarm(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_MARKREMIND", mMutableLiveData.getValue());
    }
}
