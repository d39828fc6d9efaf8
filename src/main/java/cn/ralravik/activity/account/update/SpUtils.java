/*
 * Holds one shared wrapper over the private preferences file "download_sp". Getters return the
 * stored value or the given default. Each put opens its own editor, applies asynchronously and
 * returns the wrapper so writes can be chained.
 */
package cn.ralravik.activity.account.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp 工具类
 */
public class SpUtils {
    private SharedPreferences sp;
    private static SpUtils instance;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the application context is used
     * so no activity is retained.
     */
    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context.getApplicationContext());
        }
        return instance;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * The boxed default is unboxed, so a null default throws NullPointerException; the same holds
     * for getLong.
     */
    public Float getFloat(String key, Float defValue) {
        return sp.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, Long defValue) {
        return sp.getLong(key, defValue);
    }


    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }


    public boolean isExist(String key) {
        return sp.contains(key);
    }

    public SpUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public SpUtils putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
        return this;
    }

    public SpUtils putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public SpUtils putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return this;
    }


    public SpUtils putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public void remove(String key) {
        // An absent key is left alone without opening an editor.
        if (isExist(key)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }
}
