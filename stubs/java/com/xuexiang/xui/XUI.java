// Stand-in for XUI's entry point (com.xuexiang.xui.XUI): keeps the application context for ResUtils.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static Context getContext() {
        // This stub throws IllegalStateException before init, where XUI raises
        // ExceptionInInitializerError.
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(application) has not been called");
        }
        return sContext;
    }
}
