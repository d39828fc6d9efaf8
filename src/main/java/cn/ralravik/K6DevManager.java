package cn.ralravik;

import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.ota.ForceOTAManager;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The main process's copy of the watch connection state. The Bluetooth service runs in its own
 * process and reports each change as a RCVD_BLUE_CONNECT_STATE_CHANGE message (state in arg1:
 * 0 disconnected, 1 connected, 2 connecting); K6BlueHandler hands every message here before the
 * listeners see it. -1 means no state has been reported yet. The device info the watch reports
 * is acted on here too, once for the whole app.
 */
public class K6DevManager implements K6BlueHandler.ReceiveBlueDataListener {
    /**
     * Stays -1 until the service reports its first state.
     */
    private int devConnState = -1;

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // arg1 is stored as is: 0, 1 or 2.
            devConnState = msg.arg1;
        } else if (msg.what == "RCVD_devInfo_k6".hashCode()) {
            // the watch's version feeds the firmware check and the settings screen
            K6_DevInfoStruct devInfo = (K6_DevInfoStruct) msg.getData().getSerializable("data");
            // Saved before checkOta, which reads the stored software version, so the check uses
            // this watch's version.
            SharedPreferenceUtils.saveObject(App.getInstance(), "SOFT_WARE_VERSION", devInfo.getSoftwareVer());
            new EquipmentPresenter().checkOta();
            // The forced upgrade is decided from the same device info.
            ForceOTAManager.getInstance().processForceOTA(devInfo);
        }
    }

    public int getDevConnState() {
        return devConnState;
    }
}
