/*
 * Converts incoming Bluetooth messages into a single observable progress value for a forced OTA
 * update, posting -1 when the connection state drops to 0.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2ForceOtaVM extends BaseBlueToothVM {
    public MutableLiveData<Integer> mProgress = new MutableLiveData<>();

    public V2ForceOtaVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Shares mProgress with real progress values, so observers must check for it.
     */
    public static final int BLUE_CLOSE = -1;


    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are string hash codes, so matching depends on the sender using the same
        // exact string.
        if (msg.what == "RCVD_OTA_PROGRESS_k6".hashCode() ) {
            int progress = msg.arg1;
            mProgress.postValue(progress);
        }
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode() && msg.arg1 == 0) {
            mProgress.postValue(BLUE_CLOSE);
        }
    }
}
