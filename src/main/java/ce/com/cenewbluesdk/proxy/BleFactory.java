package ce.com.cenewbluesdk.proxy;

import android.content.Context;

/**
 * Holds the one watch link (CEDevK6Proxy) of the Bluetooth process. The Bluetooth service sets it
 * up with init; receivers that may run first pass their context.
 */
public class BleFactory {

    private static BleFactory instance;

    private final CEDevK6Proxy k6Proxy;

    private BleFactory(Context context) {
        // Made once per process; every caller shares this proxy.
        k6Proxy = new CEDevK6Proxy(context);
    }

    /**
     * Synchronized so only one proxy is ever made; the contexts of later calls are ignored.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BleFactory(context);
        }
    }

    public static BleFactory getInstance() {
        // Returns null until init or the context form has run.
        return instance;
    }

    public static synchronized BleFactory getInstance(Context context) {
        init(context);
        return instance;
    }

    public CEDevK6Proxy getK6Proxy() {
        return k6Proxy;
    }
}
