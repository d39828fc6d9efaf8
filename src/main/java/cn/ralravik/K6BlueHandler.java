/*
 * Receives Messages on its Looper's thread and hands each first to the app's current K6DevManager,
 * then to every registered ReceiveBlueDataListener. The listener list and its lock are static, so
 * all instances share one set of listeners.
 */
package cn.ralravik;

import android.app.Service;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.activity.device.notification.music.FindPhoneControl;
import cn.ralravik.util.L;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class K6BlueHandler extends Handler {
    public static interface ReceiveBlueDataListener {
        public void OnDataReceived(Message msg);
    }

    /**
     * Static lock for the static list; the methods' own instance lock cannot serialise access from
     * different handler instances.
     */
    private static final Object xxx = new Object();
    private Handler mHandler = new Handler();

    /**
     * Accepts duplicates and null: a listener added twice is called twice per message, and each
     * remove takes out one occurrence; send skips null entries.
     */
    private static final ArrayList<ReceiveBlueDataListener> arrayList = new ArrayList<>();
    private FindPhoneControl mFindPhoneControl = new FindPhoneControl();

    public K6BlueHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        App.getInstance().getK6DevManager().OnDataReceived(msg);
        // 将信息广播出去
        send(msg);


    }

    private void endCall() {
        TelephonyManager tm = (TelephonyManager) App.getInstance()
                .getSystemService(Service.TELEPHONY_SERVICE);
        // invoke endCall()
        try {
            Method m = TelephonyManager.class.getDeclaredMethod("getITelephony");
            m.setAccessible(true); // 跳过修饰符访问检查
            ITelephony telephonyService = (ITelephony) m.invoke(tm); // 获取私有方法返回的对象
            // endCall is gone from the platform's ITelephony, so it is looked up at run time.
            ITelephony.class.getMethod("endCall").invoke(telephonyService);
        } catch (Exception e) {
            Lg.e("endcall error msg" + e.toString() + " e.getMessage()=" + e.getMessage() + " e.getCause" + e.getCause());
            e.printStackTrace();
            return;
        }
        Lg.e("endCall OK");
    }

    public synchronized void addReceiveBlueDataListen(ReceiveBlueDataListener listener) {
        synchronized (xxx) {
            arrayList.add(listener);
            L.e("ble", "-- 在 synchronized11_arrayList 中添加一条 ReceiveBlueDataListener 监听 --");
        }
    }

    public synchronized void removeReceiveBlueDataListen(ReceiveBlueDataListener listener) {
        synchronized (xxx) {
            arrayList.remove(listener);
            L.e("ble", "-- 在 synchronized11_arrayList 中移除一条 ReceiveBlueDataListener 监听 --");
        }
    }


    /**
     * Calls listeners on the caller's thread while holding the lock and iterating the list
     * directly. A listener must not add or remove listeners from inside OnDataReceived, because
     * changing the list mid-loop throws ConcurrentModificationException.
     */
    public synchronized void send(Message msg) {
        synchronized (xxx) {
            for (ReceiveBlueDataListener listener : arrayList) {
                if (listener != null) {

                    listener.OnDataReceived(msg);
                }
            }
        }

    }


}
