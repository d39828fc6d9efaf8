/*
 * Starts a file transfer to the watch and exposes its state. bleStatus starts from the current
 * link check, progress follows incoming progress messages, and imagPath is read from the same JSON
 * that starts the transfer. A disconnect message only ever sets bleStatus to false, and nothing
 * here sets it back to true.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.vm.base.BaseBlueToothVM;

import org.json.JSONException;
import org.json.JSONObject;

public class V2BleFileDownLoadVM extends BaseBlueToothVM {

    public MutableLiveData<Boolean> bleStatus = new MutableLiveData<>();
    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    public MutableLiveData<String> imagPath = new MutableLiveData<>();

    public V2BleFileDownLoadVM(@NonNull Application application) {
        super(application);
        bleStatus.setValue(K6BlueTools.isConnectOk());
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are the hashCode of event name strings, so each check compares what with
        // the hash of one name.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // An arg1 of 0 counts as disconnected; any other value leaves bleStatus unchanged.
            if(msg.arg1==0){
                bleStatus.setValue(false);
            }
        }

        if(msg.what=="RCVD_BLE_FILE_DOWNLOAD_PROGRESS".hashCode()){
            int p=msg.arg1;
            progress.setValue(p);
        }
    }


    public void downloadBle(String jsonData){
        Log.d("vmlog","jsonData="+jsonData);
        // The transfer starts before the JSON is parsed, so a payload without "imgPath" still
        // starts the download and only the path is skipped.
        K6BlueTools.startFileDownload(jsonData);
        try {
            JSONObject jsonObject=new JSONObject(jsonData);
            // postValue is used here, so this works from any thread.
            imagPath.postValue(jsonObject.getString("imgPath"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
