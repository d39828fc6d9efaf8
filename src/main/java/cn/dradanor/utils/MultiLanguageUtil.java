/*
 * A stateless singleton; setConfiguration changes the given context's Resources in place.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 让界面语言跟随系统语言：在 Activity 的 attachBaseContext 中把系统当前语言写入其资源配置。
 */
public class MultiLanguageUtil {

    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();

    public static MultiLanguageUtil getInstance() {
        return INSTANCE;
    }

    public void setConfiguration(Context context) {
        // Resources.getSystem carries the device-wide configuration, so its locale is the system
        // language, not the one the context currently uses.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The configuration is changed in place, then applied together with the current display
        // metrics.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
