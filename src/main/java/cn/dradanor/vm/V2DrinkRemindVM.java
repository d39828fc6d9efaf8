/*
 * Holds the drink-reminder settings as one observable object. It is restored from shared
 * preferences, or created with all six constructor values 0 when nothing was saved. Callers edit
 * the object's fields directly and then call sysTodev, which republishes it, sends it to the
 * device and saves it under the same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2DrinkRemindVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_DRINK_ALARM> mMutableLiveData = new MutableLiveData<>();

    public V2DrinkRemindVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm = (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject(getApplication(),
                "EQUIPMENT_DRINKREMIND");
        if (k6_data_type_drink_alarm == null) {
            k6_data_type_drink_alarm = new K6_DATA_TYPE_DRINK_ALARM(0, 0, 0, 0, 0, 0);
        }
        mMutableLiveData.setValue(k6_data_type_drink_alarm);
    }


    /**
     * Incoming Bluetooth messages never change these settings here.
     */
    @Override
    public void OnDataReceived(Message msg) {

    }

    public void getShowContent() {
    }


    public void sysTodev() {
        // Setting the already edited object again is what notifies observers of the caller's
        // changes.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_DRINK_ALARM(mMutableLiveData.getValue());
        // Saving after sending means the next construction restores these settings even if the
        // device was offline.
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DRINKREMIND", mMutableLiveData.getValue());
    }

}
