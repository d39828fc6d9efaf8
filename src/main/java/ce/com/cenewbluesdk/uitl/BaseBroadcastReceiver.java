/*
 * Abstract receiver that registers itself on a Context. createIntentFilter supplies the filter,
 * configureFilter lets a subclass add to it, and unregister removes this same instance.
 */
package ce.com.cenewbluesdk.uitl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    /**
     * 过时方法，用configureFilter()
     */
    @Deprecated
    protected IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    /**
     * 子类可以通过该方法为filter设置其他属性，如scheme, DataScheme, authority, SSP, path, DataType
     */
    protected void configureFilter(IntentFilter filter) {

    }

    public void register(Context context) {
        final IntentFilter filter = createIntentFilter();
        // This runs after createIntentFilter, so anything added here lands on whatever filter an
        // overriding subclass returned.
        configureFilter(filter);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
