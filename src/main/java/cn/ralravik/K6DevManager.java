package cn.ralravik;

import android.os.Message;

/**
 * The main process's copy of the watch connection state. The Bluetooth service runs in its own
 * process and reports each change as a RCVD_BLUE_CONNECT_STATE_CHANGE message (state in arg1:
 * 0 disconnected, 1 connected, 2 connecting); K6BlueHandler hands every message here before the
 * listeners see it. -1 means no state has been reported yet.
 */
public class K6DevManager implements K6BlueHandler.ReceiveBlueDataListener {
    private int devConnState = -1;

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            devConnState = msg.arg1;
        }
    }

    public int getDevConnState() {
        return devConnState;
    }
}
