package cn.dradanor.vm.base;

import android.app.Application;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

/**
 * View model that hears the watch: it is registered with K6BlueHandler for its whole life, from
 * construction until onCleared, and gets every message in OnDataReceived on the main thread.
 */
public class BaseBlueToothVM extends BaseVM implements K6BlueHandler.ReceiveBlueDataListener {

    public BaseBlueToothVM(@NonNull Application application) {
        super(application);
        // Stays registered until onCleared removes it.
        App.getInstance().addBlueListen(this);
    }

    /**
     * Ignores every message; subclasses override it to react to the watch.
     */
    @Override
    public void OnDataReceived(Message msg) {
    }

    @Override
    protected void onCleared() {
        // Unregistered before the base clears, so no message reaches a cleared model.
        App.getInstance().removeBlueListen(this);
        super.onCleared();
    }
}
