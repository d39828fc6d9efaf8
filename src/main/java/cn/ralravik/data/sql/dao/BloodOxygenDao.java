/*
 * Maps BloodOxygen objects to and from rows of the BloodOxygen table through ContentProxy. b2c and
 * c2b must use the same column names, and c2b reads only the row the cursor points at. save is an
 * upsert keyed on userId and time, and delete uses the same pair. The reads return one row, the
 * newest row, all rows newest first, or an inclusive time range oldest first. time is a long but
 * is bound as its decimal string, e.g. 1600 becomes "1600".
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodOxygen;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenDao {
    /**
     * Puts all nine fields under their column names; save passes the result to both update and
     * insert.
     */
    public static ContentValues b2c(
            BloodOxygen mBloodOxygen) {
        ContentValues values = new ContentValues();
        values.put("userId", mBloodOxygen.getUserId());
        values.put("time", mBloodOxygen.getTime());
        values.put("ovalue", mBloodOxygen.getOvalue());
        values.put("reserveInt_1", mBloodOxygen.getReserveInt_1());
        values.put("reserveInt_2", mBloodOxygen.getReserveInt_2());
        values.put("reserveInt_3", mBloodOxygen.getReserveInt_3());
        values.put("reserveFloat_1", mBloodOxygen.getReserveFloat_1());
        values.put("reserveFloat_2", mBloodOxygen.getReserveFloat_2());
        values.put("reserveFloat_3", mBloodOxygen.getReserveFloat_3());


        return values;
    }

    /**
     * Reads the cursor's current row by column name, so the caller must move the cursor onto a row
     * first; the cursor is neither advanced nor closed here.
     */
    public static BloodOxygen c2b(Cursor cursor) {
        BloodOxygen mBloodOxygen = new BloodOxygen();
        mBloodOxygen.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodOxygen.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        mBloodOxygen.setOvalue(cursor.getInt(cursor.getColumnIndex("ovalue")));
        mBloodOxygen.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        mBloodOxygen.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        mBloodOxygen.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        mBloodOxygen.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        mBloodOxygen.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        mBloodOxygen.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));

        return mBloodOxygen;
    }

    public static int delete(BloodOxygen mBloodOxygen) {
        // Removes only the row matching userId and time, which are the columns save matches on.
        return ContentProxy.delete("BloodOxygen", "userId = ? and time = ?", new String[] {mBloodOxygen.getUserId(),mBloodOxygen.getTime()+""});
    }

    /**
     * Returns the first row found for userId with no ORDER BY, so when there are several rows,
     * which one comes back is not fixed; returns null when the user has none.
     */
    public static BloodOxygen getBloodOxygen(String userId) {
        Cursor cursor = ContentProxy
                .query(" select * from BloodOxygen where userId = ?", new String[] {userId});
        if (cursor.moveToNext()) {
            return c2b(cursor);
        } else {
            return null;
        }
    }

    /**
     * Sorting by time descending with limit 1 yields the row with the largest time, or null when
     * the user has no rows.
     */
    public static BloodOxygen getBloodOxygenLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  BloodOxygen where userId = ? " +
                "order by time desc limit 1", new String[] {userId});
        if (cursor.moveToNext()) {
            return c2b(cursor);
        } else {
            return null;
        }
    }

    /**
     * An update that changes 0 rows still counts as success, since only -1 is treated as failure.
     */
    public static boolean save(BloodOxygen mBloodOxygen) {
        Cursor cursor = ContentProxy
                .query(" select * from BloodOxygen where userId = ? and time = ?", new String[] {mBloodOxygen.getUserId(),mBloodOxygen.getTime()+""});
        int v;
        if (cursor.moveToNext()) {
            v = ContentProxy
                    .update("BloodOxygen", b2c(mBloodOxygen), "userId = ? and time = ?", new String[] {mBloodOxygen.getUserId(),mBloodOxygen.getTime()+""});
        } else {
            v = ContentProxy.insert("BloodOxygen", b2c(mBloodOxygen));
        }
        cursor.close();
        return v != -1;
    }

    /**
     * Unlike the static methods, this method and getDataList need a BloodOxygenDao instance.
     */
    public List<BloodOxygen> getAllDataList(String userId) {
        List<BloodOxygen> list = new ArrayList<BloodOxygen>();
        Cursor cursor = ContentProxy.query(" select * from  BloodOxygen where userId = ? " +
                " order by time desc", new String[] {userId});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Bounds are inclusive and bound as strings: start "1000" and end "2000" return rows with time
     * from 1000 through 2000, oldest first.
     */
    public List<BloodOxygen> getDataList(String userId, String start, String end, String order) {
        List<BloodOxygen> list = new ArrayList<BloodOxygen>();
        Cursor cursor = ContentProxy.query(" select * from BloodOxygen where userId = ? " +
                "and time >= ? and time <= ? order by time ASC", new String[] {userId, start, end});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}
