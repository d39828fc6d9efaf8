/*
 * Keeps one sleep record per user and sleepDay in the SleepData table, read and written through
 * ContentProxy. b2c and c2b map its ten columns, with sleepDetail kept as a single string. save
 * looks up the sleepDay and userId pair and then updates or inserts, so repeated saves for the
 * same sleepDay replace the row. Lookup and delete also work on that pair, and
 * getNotUploadDataList returns the rows whose uploadTime is 0.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDao extends BaseDao {

    public static final int SLEEP_BEGIN = 1;

    public static final int SLEEP_SHALLOW = 2;

    public static final int SLEEP_DEEP = 3;

    public static final int SLEEP_END = 4;

    /**
     * Ten fields keyed by column name; sleepDetail is stored as the string the entity holds,
     * without parsing.
     */
    public static ContentValues b2c(SleepData sleepData) {
        ContentValues values = new ContentValues();
        values.put("sleepDay", sleepData.getSleepDay());
        values.put("userId", sleepData.getUserId());
        values.put("startTime", sleepData.getStartTime());
        values.put("endTime", sleepData.getEndTime());
        values.put("sleepTime", sleepData.getSleepTime());
        values.put("deepTime", sleepData.getDeepTime());
        values.put("lightTime", sleepData.getLightTime());
        values.put("sleepDetail", sleepData.getSleepDetail());
        values.put("uploadTime", sleepData.getUploadTime());
        values.put("devId", sleepData.getDevId());
        return values;
    }

    /**
     * Reads the row under the cursor: sleepDay, startTime, endTime and uploadTime as long,
     * sleepTime, deepTime and lightTime as int, the rest as string.
     */
    public static SleepData c2b(Cursor cursor) {
        SleepData sleepData = new SleepData();
        sleepData.setSleepDay(cursor.getLong(cursor.getColumnIndex("sleepDay")));
        sleepData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        sleepData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        sleepData.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        sleepData.setSleepTime(cursor.getInt(cursor.getColumnIndex("sleepTime")));
        sleepData.setDeepTime(cursor.getInt(cursor.getColumnIndex("deepTime")));
        sleepData.setLightTime(cursor.getInt(cursor.getColumnIndex("lightTime")));
        sleepData.setSleepDetail(cursor.getString(cursor.getColumnIndex("sleepDetail")));
        sleepData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        sleepData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return sleepData;
    }

    /**
     * Removes the record for this sleepDay and user, whatever its devId.
     */
    public static int delete(SleepData sleepData) {
        return ContentProxy.delete("SleepData", "sleepDay = ? and userId = ?",
                new String[]{sleepData.getSleepDay()+"", sleepData.getUserId()});
    }

    /**
     * Matches on sleepDay and userId only and returns the first row, or null.
     */
    public static SleepData getSleepData(long sleepDay, String userId, String devId) {

        Cursor cursor = ContentProxy
                .query(" select * from SleepData " +
                                "where sleepDay = ?" +
                                " and userId = ?",
                        new String[]{sleepDay+"" , userId});
        if (cursor.moveToNext()) {
            SleepData sleepData = c2b(cursor);
            cursor.close();
            return sleepData;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * The key is sleepDay plus userId; e.g. saving day 20000 for user "a" twice leaves one row
     * holding the second call's values.
     */
    public static boolean save(SleepData sleepData) {
        Cursor cursor = ContentProxy.query(" select * from SleepData where sleepDay = ? and userId = ?",
                new String[]{sleepData.getSleepDay()+"", sleepData.getUserId()});
        boolean cursorNow = cursor.moveToNext();
        int rill;
        if (cursorNow) {
            rill = ContentProxy.update("SleepData",
                    b2c(sleepData),
                    "sleepDay = ? and userId = ?",
                    new String[]{sleepData.getSleepDay()+"", sleepData.getUserId()});
        } else {
            rill = ContentProxy.insert("SleepData", b2c(sleepData));
        }
        cursor.close();
        // Any result other than -1 counts as success.
        return rill != -1;
    }

    /**
     * The sleepDay range is inclusive at both ends, but rows come back ordered by endTime
     * ascending, not by sleepDay.
     */
    public List<SleepData> getDataList(String userId, String beginDay, String endDay, String devId) {
        List<SleepData> sleepDatas = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from SleepData " +
                                "where userId = ? " +
                                "and sleepDay >= ? " +
                                "and sleepDay <= ? " +
                                "order by endTime ASC",
                        new String[]{userId , beginDay, endDay});
        while (cursor.moveToNext()) {
            sleepDatas.add(c2b(cursor));
        }
        cursor.close();
        return sleepDatas;
    }

    /**
     * The user's rows with uploadTime 0, oldest sleepDay first; once a record is saved with a
     * nonzero uploadTime it leaves this list.
     */
    public List<SleepData> getNotUploadDataList(String userId) {
        List<SleepData> sleepDatas = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from SleepData where userId = ? and uploadTime = 0  order by sleepDay ASC",
                        new String[]{userId});
        while (cursor.moveToNext()) {
            sleepDatas.add(c2b(cursor));
        }
        cursor.close();
        return sleepDatas;
    }
}
