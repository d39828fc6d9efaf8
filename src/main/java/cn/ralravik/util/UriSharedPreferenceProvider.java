/*
 * Exposes a SharedPreferences file through ContentProvider calls, so that other processes can read
 * and write string values by key. Writes go through update() or insert(), reads go through
 * getType() with the key as the last uri segment, and delete() removes a single key. keyUri()
 * builds those uris. sp is set in onCreate() before the read and write calls use it.
 */
package cn.ralravik.util;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

/**
 * 跨进程的键值存储（UriSharedPreferenceUtils 与蓝牙服务进程共用）：
 * update() 把 ContentValues 中的每一项按其 key 保存，getType() 返回 uri 最后一段 key 对应的值（从未写过时为空字符串）。
 * 数据保存在 SharedPreferences 中。
 */
public class UriSharedPreferenceProvider extends ContentProvider {

    private static final String PREF_NAME = "uri_shared_preference";
    private SharedPreferences sp;

    /** key 在本 provider 下的 uri（authority 取自 manifest 中的注册） */
    public static Uri keyUri(Context context, String key) {
        try {
            // The authority is looked up at runtime from the manifest entry for this class. If
            // that lookup fails, an unchecked IllegalStateException is thrown in place of the
            // checked exception.
            String authority = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, UriSharedPreferenceProvider.class), 0).authority;
            return Uri.parse("content://" + authority + "/" + key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("provider not registered", e);
        }
    }

    @Override
    public boolean onCreate() {
        sp = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Reading with getString matches update(), which stores every value with putString.
        return sp.getString(uri.getLastPathSegment(), "");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            // A null value removes its key. Any other value is saved as its toString(), so numbers
            // and booleans come back as text.
            if (value == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // commit() writes synchronously, so a read made after update() returns sees the new
        // values.
        editor.commit();
        // The count includes removed keys as well as stored ones.
        return values.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri is not used; the keys come only from values.
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String key = uri.getLastPathSegment();
        if (key == null || !sp.contains(key)) {
            return 0;
        }
        sp.edit().remove(key).commit();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
