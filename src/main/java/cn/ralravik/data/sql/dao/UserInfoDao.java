/*
 * Maps UserInfo objects to and from rows of the BaseUserInfo table and sends every read and write
 * through ContentProxy to the content provider. b2c and c2b are the two directions of that mapping
 * and use the same six column names. getUserInfo and save both look a row up by userId first, and
 * save then picks update or insert.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.UserInfo;

/**
 * Data access object for {@link UserInfo}
 */

public class UserInfoDao {

    /**
     * Supplies the values for both the update and the insert branch of save, so a column added to
     * BaseUserInfo has to be added here and in c2b.
     */
    public static ContentValues b2c(UserInfo userInfo) {
        ContentValues values = new ContentValues();

        values.put("sex", userInfo.getSex());
        values.put("weight", userInfo.getWeight());
        values.put("height", userInfo.getHeight());
        values.put("age", userInfo.getAge());
        values.put("userId", userInfo.getUserId());
        values.put("userName", userInfo.getUserName());
        return values;
    }

    /*
     * Method to get a UserInfo from a {@link Cursor} .
     */
    public static UserInfo c2b(Cursor cursor) {
        // Reads only the current row, so the caller must already have moved the cursor onto a row,
        // as getUserInfo does with moveToNext.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
        userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        userInfo.setAge(cursor.getInt(cursor.getColumnIndex("age")));
        userInfo.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
        userInfo.setWeight(cursor.getInt(cursor.getColumnIndex("weight")));
        userInfo.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        return userInfo;
    }

    /**
     * delete user info data based on userId
     * @param userInfo userInfo
     * @return deleted row count
     */
    public static int delete(UserInfo userInfo) {
        return ContentProxy.delete("BaseUserInfo",
                "userId=?", new String[]{userInfo.getUserId()});
    }

    /**
     * Query user info data based on userId
     * @param userId  userId
     * @return the user info, or null if none is stored
     */
    public static UserInfo getUserInfo(String userId) {
        UserInfo userInfo = null;
        Cursor cursor = ContentProxy.query("select * from BaseUserInfo where userId=?",
                new String[]{userId});
        // userId is the primary key of BaseUserInfo, so at most one row matches; with no row the
        // result stays null.
        if (cursor.moveToNext()) {
            userInfo = c2b(cursor);
        }
        cursor.close();
        return userInfo;
    }

    public static boolean save(UserInfo userInfo) {
        boolean result = true;
        Cursor cursor = ContentProxy.query("select * from BaseUserInfo where userId=?",
                new String[]{userInfo.getUserId()});
        int resultLong;
        // An existing row for this userId is overwritten in place, otherwise a new row is
        // inserted; the cursor only serves to test for that row.
        if (cursor.moveToNext()) {
            resultLong = ContentProxy.update("BaseUserInfo",
                    b2c(userInfo), " userId=?",
                    new String[]{userInfo.getUserId()});
        } else {
            resultLong = ContentProxy.insert("BaseUserInfo", b2c(userInfo));
        }
        cursor.close();
        // Only -1 counts as failure; on the insert path ContentProxy returns -1 when the returned
        // URI can't be parsed as a row id.
        if (resultLong == -1) {
            result = false;
        }
        return result;
    }

}
