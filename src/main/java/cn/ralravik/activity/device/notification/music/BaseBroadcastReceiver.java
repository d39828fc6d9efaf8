/*
 * Abstract base for receivers that build their own intent filter: a subclass implements onReceive
 * and overrides configureFilter to add actions. register creates an empty filter, lets the
 * subclass fill it, and registers this instance with the given context. unregister must be given a
 * context where this same instance was registered.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public abstract void onReceive(Context context, Intent intent);

    @Deprecated
    protected IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    public void register(Context context) {
        IntentFilter filter = createIntentFilter();
        // Runs between creating the filter and registering, so the actions a subclass adds take
        // effect. With no override the filter stays empty.
        configureFilter(filter);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    protected void configureFilter(IntentFilter filter) {}
}
