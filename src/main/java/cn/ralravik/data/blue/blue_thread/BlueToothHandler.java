/*
 * Copies what, arg1, arg2 and the data Bundle of each incoming message into a new Message and
 * passes it to BlueToothService.sendMsgToMain. The incoming Message belongs to the Looper until
 * dispatch ends, so it cannot be sent on. replyTo and obj are not copied, and with a null service
 * the message is dropped.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;

import cn.ralravik.util.L;

public class BlueToothHandler extends Handler {
    private BlueToothService service;

    public BlueToothHandler(BlueToothService service) {
        this.service = service;
    }

    
    @Override
    public void handleMessage(Message msg) {
        Message obtain = Message.obtain();
        obtain.arg1 = msg.arg1;
        obtain.arg2 = msg.arg2;
        obtain.what = msg.what;
        obtain.setData(msg.getData());

        if (service != null) {
            L.e("zwk_ble", "service  != null");
            service.sendMsgToMain(obtain);
        } else {
            L.e("zwk_ble", "service  == null");
        }
    }
}
