/*
 * Runs a blood-oxygen measurement on the watch and shows the stored readings for one selected day.
 * choiceTime holds the day's start in seconds. currentDay, nextDay and preDay move it and reload
 * the readings for the window from choiceTime to choiceTime plus 86400. testStatus follows the
 * link state and the measurement: sendStartCmd sets testing or ready, and incoming oxygen end
 * markers or control messages return it to ready.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

public class V2BloodOxygenVM extends BaseBlueToothVM {
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<BloodOxygen>> mArrayListMutableLiveData = new MutableLiveData<>();
    public long choiceTime;
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData();
    /**
     * Seconds in one day (86400). It is both the width of each query window and the step for day
     * navigation.
     */
    private int oneDaySecond = 24 * 60 * 60;

    public V2BloodOxygenVM(@NonNull Application application) {
        super(application);
        // currentDay runs first, so choiceTime is set and the first load starts before any status
        // is published.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    private void loadDataFromDb() {
        // Query arguments are passed as strings in this order: user id, window start, window end,
        // saved device address. For example, a choiceTime of 100000 queries up to 186400.
        List<BloodOxygen> bloodOxygens = (List<BloodOxygen>) DataManagerFactory.getInstance().getBloodOxygenManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), "" + (choiceTime), "" + (choiceTime + oneDaySecond), SharedPreferenceUtils.getInstance().getBlueAddress()});
        mArrayListMutableLiveData.postValue(bloodOxygens);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // A connection change is handled on its own, and the other message checks are skipped.
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
            return;
        }

        if (msg.what == "RCVD_DATA_TYPE_REAL_O2".hashCode()) {
            Bundle bb = msg.getData();
            ArrayList<K6_DATA_TYPE_REAL_O2> listK6_data_type_real_o2 = (ArrayList<K6_DATA_TYPE_REAL_O2>) bb.getSerializable("data");
            // Each item is handled in turn. An end marker sets ready, and any other item reloads
            // the day's list, so a list of three data items triggers three reloads.
            for (K6_DATA_TYPE_REAL_O2 item : listK6_data_type_real_o2) {
                if (item.isEnd()) {
                    testStatus.postValue(STATUS_READY);
                } else {
                    loadDataFromDb();
                }
            }
        }

        if (msg.what == "RCVD_DATA_TYPE_HR_CONTROL".hashCode()) {
            testStatus.postValue(STATUS_READY);
        }
    }

    public void currentDay() {
        // Dividing by 1000 gives the seconds used with oneDaySecond and in the query.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // Moves by exactly one day. No bound is applied, so repeated calls can go past today.
        choiceTime += oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime -= oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void sendStartCmd(int cmd,boolean needToast) {
        if(K6BlueTools.isConnectOk()) {
            // Jumping back to today first means readings stored during this measurement fall
            // inside the displayed window.
            currentDay();
            K6BlueTools.send_k6_data_type_real_o2(cmd);
            // Command 1 puts the screen in the testing state; any other value is still sent and
            // marks it ready.
            if (1 == cmd) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        }else{
            // When disconnected, nothing is sent and the status is left as it was; needToast
            // decides whether the user is told.
            if(needToast) {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }
}
