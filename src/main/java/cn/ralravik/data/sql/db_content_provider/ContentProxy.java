package cn.ralravik.data.sql.db_content_provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.ralravik.App;

/**
 * ContentProxy used to forward the data operation to {@link SqlContentProvider}
 */
public class ContentProxy {
    /**
     * delete data based on {@code ContentProvider}
     *
     * @param tableName   tableName
     * @param whereClause where clause
     * @param value       where value
     * @return affected row count
     */
    public static int delete(String tableName, String whereClause, String[] value) {
        Uri uri = Uri.parse(SqlContentProvider.uil + tableName);
        return App.getInstance().getContentResolver().delete(uri, whereClause, value);
    }

    /**
     * insert single data based on {@code ContentProvider}
     *
     * @param tableName table name
     * @param values    data
     * @return inserted row id, or -1 if the result can't be parsed
     */
    public static int insert(String tableName, ContentValues values) {
        Uri uri = Uri.parse(SqlContentProvider.uil + tableName);
        // The provider answers with the same prefix plus the row id, so stripping it leaves just
        // the number, e.g. ".../insert42" gives "42". A failed database insert comes back as "-1".
        String resultString = App.getInstance().getContentResolver().insert(uri, values).toString().replace(SqlContentProvider.uil, "");
        int result = -1;
        try {
            result = Integer.parseInt(resultString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * insert list based on {@code ContentProvider}
     *
     * @param tableName table name
     * @param values    data list
     * @return insert row count
     */
    public static int insertList(String tableName, ContentValues[] values) {
        Uri uri = Uri.parse(SqlContentProvider.uil + tableName);
        // The provider runs the whole batch in one transaction, so either all rows are stored or
        // none.
        return App.getInstance().getContentResolver().bulkInsert(uri, values);
    }

    /**
     * query data based on {@code ContentProvider}
     *
     * @param sql   query sql
     * @param value query value
     * @return query result
     */
    public static Cursor query(String sql, String[] value) {
        // The whole SQL statement, not a table name, is appended to the URI. The bind arguments
        // travel in the projection slot; the empty selection and sort order are ignored by the
        // provider.
        Uri uri = Uri.parse(SqlContentProvider.uil + sql);
        Log.d("zhou", "query value" + value);
        return App.getInstance().getContentResolver().query(uri, value, "", new String[0], "");
    }

    /**
     * replace data based on {@code ContentProvider}
     *
     * @param tableName table name
     * @param values    data
     * @return replaced row id, or -1 if the result can't be parsed
     */
    public static int replace(String tableName, ContentValues values) {
        // The replace prefix routes the provider's insert to its replace branch, which overwrites
        // a row that conflicts on the primary key.
        Uri uri = Uri.parse(SqlContentProvider.uil_replace + tableName);
        // Mirrors insert: strips the replace prefix and parses the row id, with -1 meaning
        // failure.
        String resultString = App.getInstance().getContentResolver().insert(uri, values).toString().replace(SqlContentProvider.uil_replace, "");
        int result = -1;
        try {
            result = Integer.parseInt(resultString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * update data based on {@code ContentProvider}
     *
     * @param tableName   table name
     * @param values      dta
     * @param whereClause where clause
     * @param value       where value
     * @return update count
     */
    public static int update(String tableName, ContentValues values, String whereClause, String[] value) {
        Uri uri = Uri.parse(SqlContentProvider.uil + tableName);
        return App.getInstance().getContentResolver().update(uri, values, whereClause, value);
    }

    public String getType(Uri uri) {
        return null;
    }
}
