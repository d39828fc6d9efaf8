/*
 * Converts BloodPressure objects to and from rows of the BloodPressure table and reads and writes
 * them through ContentProxy. b2c and c2b share the ten column names, so a column added to one must
 * be added to the other. Rows are identified by userId together with time: save updates a matching
 * row or inserts a new one, and delete removes that pair. The queries return a user's first row,
 * newest row, all rows newest first, or an inclusive time range oldest first, with time passed as
 * its decimal string.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodPressure;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureDao {
    /**
     * Covers userId, time, both pressures and the six reserve columns; the result is used for
     * insert and update alike.
     */
    public static ContentValues b2c(
            BloodPressure mBloodPressure) {
        ContentValues values = new ContentValues();
        values.put("userId", mBloodPressure.getUserId());
        values.put("time", mBloodPressure.getTime());
        values.put("diastolicPressure", mBloodPressure.getDiastolicPressure());
        values.put("systolicPressure", mBloodPressure.getSystolicPressure());
        values.put("reserveInt_1", mBloodPressure.getReserveInt_1());
        values.put("reserveInt_2", mBloodPressure.getReserveInt_2());
        values.put("reserveInt_3", mBloodPressure.getReserveInt_3());
        values.put("reserveFloat_1", mBloodPressure.getReserveFloat_1());
        values.put("reserveFloat_2", mBloodPressure.getReserveFloat_2());
        values.put("reserveFloat_3", mBloodPressure.getReserveFloat_3());


        return values;
    }

    /**
     * Reads whatever row the cursor is on, so callers advance it first; the cursor is left open.
     */
    public static BloodPressure c2b(Cursor cursor) {
        BloodPressure mBloodPressure = new BloodPressure();
        mBloodPressure.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodPressure.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        mBloodPressure.setDiastolicPressure(cursor.getInt(cursor.getColumnIndex("diastolicPressure")));
        mBloodPressure.setSystolicPressure(cursor.getInt(cursor.getColumnIndex("systolicPressure")));
        mBloodPressure.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        mBloodPressure.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        mBloodPressure.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        mBloodPressure.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        mBloodPressure.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        mBloodPressure.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));

        return mBloodPressure;
    }

    public static int delete(BloodPressure mBloodPressure) {
        // Removes only the row matching userId and time, which are the columns save matches on.
        return ContentProxy.delete("BloodPressure", "userId = ? and time = ?", new String[] {mBloodPressure.getUserId(),mBloodPressure.getTime()+""});
    }

    /**
     * There is no ORDER BY, so when the user has several rows, which one comes back is not fixed;
     * returns null when there are none.
     */
    public static BloodPressure getBloodPressure(String userId) {
        Cursor cursor = ContentProxy
                .query(" select * from BloodPressure where userId = ?", new String[] {userId});
        if (cursor.moveToNext()) {
            return c2b(cursor);
        } else {
            return null;
        }
    }

    /**
     * The row with the user's largest time wins; returns null when the user has no rows.
     */
    public static BloodPressure getBloodPressureLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  BloodPressure where userId = ? " +
                "order by time desc limit 1", new String[] {userId});
        if (cursor.moveToNext()) {
            return c2b(cursor);
        } else {
            return null;
        }
    }

    public static boolean save(BloodPressure mBloodPressure) {

        // Logs the userId under tag bp_dao before the lookup.
        Log.d("bp_dao","mBloodPressure ="+mBloodPressure.getUserId());

        Cursor cursor = ContentProxy
                .query(" select * from BloodPressure where userId = ? and time = ?", new String[] {mBloodPressure.getUserId(),mBloodPressure.getTime()+""});
        int v;
        // The existence check is stored in exists and the cursor is closed before any write, so
        // the cursor is released on both branches.
        boolean exists = cursor.moveToNext();
        cursor.close();
        if (exists) {
            v = ContentProxy
                    .update("BloodPressure", b2c(mBloodPressure), "userId = ? and time = ?", new String[] {mBloodPressure.getUserId(),mBloodPressure.getTime()+""});
        } else {
            v = ContentProxy.insert("BloodPressure", b2c(mBloodPressure));
        }
        // Success means the proxy did not return -1, so an update of 0 rows still yields true.
        return v != -1;
    }

    /**
     * This is an instance method, unlike the static ones above, so callers need a BloodPressureDao
     * object.
     */
    public List<BloodPressure> getAllDataList(String userId) {
        List<BloodPressure> list = new ArrayList<BloodPressure>();
        Cursor cursor = ContentProxy.query(" select * from  BloodPressure where userId = ? " +
                " order by time desc", new String[] {userId});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Example: start "1000" and end "2000" give every row with time from 1000 through 2000
     * inclusive, oldest first.
     */
    public List<BloodPressure> getDataList(String userId, String start, String end, String order) {
        List<BloodPressure> list = new ArrayList<BloodPressure>();
        Cursor cursor = ContentProxy.query(" select * from  BloodPressure where userId = ? " +
                "and time >= ? and time <= ? order by time ASC", new String[] {userId, start, end});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}
