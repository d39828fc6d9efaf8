/*
 * Stores one DataUpdateStatus row for each pair of type and userId through ContentProxy, keeping
 * updateDay as text. Unlike the other Dao classes, its converters and queries are instance methods
 * of a BaseDao subclass, and its single-row lookup closes the cursor on both branches. save
 * updates the row for the pair when one exists and inserts otherwise, and delete removes that
 * pair.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DataUpdateStatus;

public class DataUpdateStatusDao extends BaseDao {

    public ContentValues b2c(DataUpdateStatus mDataUpdateStatus) {
        ContentValues values = new ContentValues();
        values.put("type", mDataUpdateStatus.getType());
        values.put("userId", mDataUpdateStatus.getUserId());
        values.put("updateDay", mDataUpdateStatus.getUpdateDay());
        return values;
    }

    public DataUpdateStatus c2b(Cursor cursor) {
        DataUpdateStatus mDataUpdateStatus = new DataUpdateStatus();
        mDataUpdateStatus.setType(cursor.getInt(cursor.getColumnIndex("type")));
        mDataUpdateStatus.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mDataUpdateStatus.setUpdateDay(cursor.getString(cursor.getColumnIndex("updateDay")));
        return mDataUpdateStatus;
    }

    public int delete(DataUpdateStatus mDataUpdateStatus) {
        // type is an int, so it is turned into its decimal string for binding, e.g. 3 becomes "3".
        return ContentProxy.delete("DataUpdateStatus", "type = ? and userId = ?", new String[] {mDataUpdateStatus.getType() + "", mDataUpdateStatus.getUserId()});
    }

    public DataUpdateStatus getDataUpdateStatus(String type, String userId) {
        // Here type is already a String, so type + "" leaves it unchanged.
        Cursor cursor = ContentProxy.query(" select * from DataUpdateStatus where type = ? and userId = ?", new String[] {type + "", userId});
        if (cursor.moveToNext()) {
            DataUpdateStatus mDataUpdateStatus = c2b(cursor);
            cursor.close();
            return mDataUpdateStatus;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Returns false only when the proxy reports -1; the cursor is closed after the write.
     */
    public boolean save(DataUpdateStatus mDataUpdateStatus) {
        Cursor cursor = ContentProxy.query(" select * from DataUpdateStatus where type = ? and userId = ?", new String[] {mDataUpdateStatus.getType() + "", mDataUpdateStatus.getUserId()});
        int v;
        if (cursor.moveToNext()) {
            v = ContentProxy.update("DataUpdateStatus", b2c(mDataUpdateStatus), "type = ? and userId = ?", new String[] {mDataUpdateStatus.getType() + "", mDataUpdateStatus.getUserId()});
        } else {
            v = ContentProxy.insert("DataUpdateStatus", b2c(mDataUpdateStatus));
        }
        cursor.close();
        return v != -1;
    }


}
