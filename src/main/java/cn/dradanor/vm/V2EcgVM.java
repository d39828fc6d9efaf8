/*
 * Runs a realtime ECG measurement on the watch. sendStartCmd sends the command while connected and
 * sets testStatus to testing for 1, or ready otherwise. Incoming realtime ECG messages either end
 * the test or publish each sample in turn. A connection change resets testStatus from the link
 * state. The sample value starts as null, so observers can tell that no data has arrived.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class V2EcgVM extends BaseBlueToothVM {
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<K6_DATA_TYPE_REAL_ECG> mK6_data_type_real_ecgMutableLiveData = new MutableLiveData<>();

    public V2EcgVM(@NonNull Application application) {
        super(application);
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        mK6_data_type_real_ecgMutableLiveData.setValue(null);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // A connection change is handled alone, and the other checks are skipped.
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
            return;
        }
        if (msg.what == "RCVD_DATA_TYPE_REAL_ECG".hashCode()) {
            Bundle bb = msg.getData();
            ArrayList<K6_DATA_TYPE_REAL_ECG> k6_data_type_real_ecgs = (ArrayList<K6_DATA_TYPE_REAL_ECG>) bb.getSerializable("data");
            // A missing or empty list is skipped without changing the status.
            if(k6_data_type_real_ecgs!=null&&k6_data_type_real_ecgs.size()!=0){
                for (K6_DATA_TYPE_REAL_ECG kdt : k6_data_type_real_ecgs) {
                    // A time of 0 marks the end and returns the screen to ready; every other item
                    // is published as the current sample.
                    if (kdt.getTime() == 0) {
                        testStatus.postValue(STATUS_READY);
                    } else {
                        //测试状态
                        // Set, not posted: this runs on the main thread, and posts made before it
                        // runs again would keep only the list's last sample.
                        mK6_data_type_real_ecgMutableLiveData.setValue(kdt);
                    }
                }
            }
        }
    }

    public void sendStartCmd(int cmd) {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_ecg(cmd);
            if (1 == cmd) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            // When disconnected, nothing is sent, the status is unchanged and a toast is always
            // shown.
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }
}
