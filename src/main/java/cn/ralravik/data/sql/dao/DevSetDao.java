/*
 * Stores one alarmInfo string per user in the DevSet table through ContentProxy, with userId as
 * the key. save checks for a row with the same userId and updates it or inserts a new one,
 * getDevSet reads it back through c2b and returns null when none exists, and delete removes it by
 * userId.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevSet;

public class DevSetDao extends BaseDao {


    /**
     * Reads only the two columns alarmInfo and userId, by name, from the row the cursor is on.
     */
    public static DevSet c2b(Cursor cursor) {
        DevSet devSet = new DevSet();
        int index;

        index = cursor.getColumnIndex("alarmInfo");
        devSet.setAlarmInfo(cursor.getString(index));

        index = cursor.getColumnIndex("userId");
        devSet.setUserId(cursor.getString(index));

        return devSet;
    }

    public static DevSet getDevSet(String userId) {
        String sql = " select * from DevSet where userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[] {userId});
        if (cursor.moveToNext()) {
            DevSet devSet = c2b(cursor);
            cursor.close();
            return  devSet;
        } else {
            cursor.close();
            return null;
        }
    }


    public static int delete(DevSet devSet) {
        String selection = "userId = ?";
        String[] selectionArgs = new String[] {devSet.getUserId()};

        return ContentProxy.delete("DevSet", selection, selectionArgs);
    }


    /**
     * 保存完整记录，如果表中重复主键记录存在，则更新原记录，不存在重复记录，则直接插入
     *
     * @param devSet 完整记录
     * @return true表示保存（插入或更新）成功，false则记录存在问题
     */
    public static  boolean save (DevSet devSet) {
        boolean saveSuccess;
        int result;

        String sql = " select * from DevSet where userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[] {devSet.getUserId()});
        // An existing row for the user is overwritten with both columns, so while writes go
        // through save at most one settings row per user exists; any result other than -1 counts
        // as success.
        if (cursor.moveToNext()) {
            String where	= "userId = ?";
            result = ContentProxy.update("DevSet", b2c(devSet), where,
                    new String[] {devSet.getUserId()});
        } else {
            result = ContentProxy.insert("DevSet", b2c(devSet));
        }

        saveSuccess = (result != -1) ? true : false;
        cursor.close();
        return saveSuccess;
    }




    public static ContentValues b2c(DevSet devSet) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("alarmInfo", devSet.getAlarmInfo());
        initialValues.put("userId", devSet.getUserId());
        return initialValues;
    }

}
