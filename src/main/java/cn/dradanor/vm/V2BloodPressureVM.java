/*
 * Runs a blood-pressure measurement on the watch and lists the stored readings for a selected day.
 * choiceTime is the day's start in seconds. The day-navigation methods shift it by 86400 and
 * reload the readings in the window from choiceTime to choiceTime plus 86400, keyed on user id and
 * saved device address. testStatus reflects the link and the test: sendStartCmd sets testing or
 * ready, and end markers or control messages set ready again.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

public class V2BloodPressureVM extends BaseBlueToothVM {

    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    public MutableLiveData<List<BloodPressure>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData();
    public long choiceTime;
    /**
     * 86400 seconds, used as the query window width and the navigation step.
     */
    private int oneDaySecond = 24 * 60 * 60;

    public V2BloodPressureVM(@NonNull Application application) {
        super(application);
        // The first load runs before the status is set, so the list and date are filled even when
        // disconnected.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    private void loadDataFromDb() {
        // Arguments in order: user id, start, start plus 86400, device address. For example, a
        // start of 200000 gives an end of 286400.
        List<BloodPressure> bloodPressureDatas = (List<BloodPressure>) DataManagerFactory.getInstance().getBloodPressureManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), "" + (choiceTime), "" + (choiceTime + oneDaySecond), SharedPreferenceUtils.getInstance().getBlueAddress()});
        mArrayListMutableLiveData.postValue(bloodPressureDatas);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // Returning here keeps a connection message from being treated as measurement data.
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
            return;
        }

        if (msg.what == "RCVD_DATA_TYPE_REAL_BP".hashCode()) {
            Bundle bb = msg.getData();
            ArrayList<K6_DATA_TYPE_REAL_BP> listK6_DATA_TYPE_REAL_BP = (ArrayList<K6_DATA_TYPE_REAL_BP>) bb.getSerializable("data");
            // An end item finishes the test. Every other item reloads today's list from the
            // database once, so a message can cause several reloads.
            for (K6_DATA_TYPE_REAL_BP item : listK6_DATA_TYPE_REAL_BP) {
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
        // The division by 1000 keeps choiceTime in seconds, the unit of oneDaySecond.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // No limit is applied, so the user can step into future days.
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
            // Resets the view to today so new readings from this test show up.
            currentDay();
            K6BlueTools.send_k6_data_type_real_bp(cmd);
            // 1 starts a test and shows the testing state; other commands are sent too and show
            // ready.
            if (1 == cmd) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        }else{
            // Offline calls send nothing and leave testStatus alone; the toast appears only when
            // needToast is true.
            if(needToast) {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }
}
