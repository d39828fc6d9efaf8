/*
 * Exposes one SQLite database through a content provider whose URIs carry a table name, or for
 * queries a raw SQL string, after a fixed prefix. Each operation strips uil or uil_replace from
 * the URI to recover that name. insert reports its row id by appending it to the same prefix,
 * which ContentProxy parses back. onCreate must open the database before any other method uses the
 * database field.
 */
package cn.ralravik.data.sql.db_content_provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import cn.ralravik.App;
import cn.ralravik.util.L;
import cn.ralravik.util.SystemUtil;
import cn.dortafen.sport.R;

public class SqlContentProvider extends ContentProvider {

    /**
     * Prefix for every operation except replace; for example, table BaseUserInfo is addressed as
     * this prefix followed by BaseUserInfo.
     */
    public final static String uil = "content://" + App.getInstance().getResources().getString(R.string.sql_content_provider_name) + "/insert";
    public final static String uil_replace = "content://" + App.getInstance().getResources().getString(R.string.sql_content_provider_name) + "/replace";
    private SqlDB sqlDB;
    private SQLiteDatabase database;

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        int result;
        // The default bulkInsert calls insert once per value; wrapping those calls in one
        // transaction makes them commit together, or roll back if any call throws before
        // setTransactionSuccessful.
        synchronized (this) {
            try {
                database.beginTransaction();
                result = super.bulkInsert(uri, values);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = uri.toString().replace(uil, "");
        return database.delete(tableName, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri;
        String tableName;
        // URIs built on uil_replace don't contain uil, so they take the replace branch, which
        // overwrites a row with a conflicting key instead of failing.
        if (uri.toString().contains(uil)) {
            tableName = uri.toString().replace(uil, "");
            long rowId = database.insert(tableName, null, values);
            StringBuilder builder = new StringBuilder();
            resultUri = Uri.parse(builder.append(uil).append(rowId).toString());
        } else {
            tableName = uri.toString().replace(uil_replace, "");
            long rowId = database.replace(tableName, null, values);
            resultUri = Uri.parse(uil_replace + rowId);
        }
        return resultUri;
    }

    @Override
    public boolean onCreate() {
        sqlDB = new SqlDB(getContext());
        database = sqlDB.getReadableDatabase();
        L.e("zwk_db", "SqlContentProvider onCreate  " + SystemUtil.getCurProcessName(getContext()));
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // the uri carries the raw SQL and the projection carries its arguments
        String sql = uri.toString().replace(uil, "");
        return database.rawQuery(sql, projection);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = uri.toString().replace(uil, "");
        return database.update(tableName, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
