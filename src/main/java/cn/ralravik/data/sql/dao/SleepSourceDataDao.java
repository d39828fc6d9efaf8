/*
 * Stores rows of sleep source counters in the SleepSourceData table and reads them back either as
 * entities or as SleepRawData objects. b2c and c2b map sixteen columns, and every single-row
 * operation keys on userId plus startSecs, which the entity holds as a string. save checks that
 * key and then updates or inserts. The two range reads share the same inclusive startSecs filter:
 * getSleepRawList returns the newest rows first and converts each with toSleepRaw, while
 * getDataList returns entities oldest first.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepSourceData;

import java.util.ArrayList;
import java.util.List;

public class SleepSourceDataDao extends BaseDao {

    /**
     * These column names must match the ones c2b reads. startSecs is put as whatever type
     * getStartSecs returns, and c2b reads it back as a string.
     */
    public static ContentValues b2c(SleepSourceData sleepSourceData) {
        ContentValues values = new ContentValues();
        values.put("userId", sleepSourceData.getUserId());
        values.put("startSecs", sleepSourceData.getStartSecs());
        values.put("stepsTotalNum", sleepSourceData.getStepsTotalNum());
        values.put("walkTimes", sleepSourceData.getWalkTimes());
        values.put("walkOnceMaxSteps", sleepSourceData.getWalkOnceMaxSteps());
        values.put("slopeTotalNum", sleepSourceData.getSlopeTotalNum());
        values.put("slopeOnceMaxNum", sleepSourceData.getSlopeOnceMaxNum());
        values.put("noMotionTotalNum", sleepSourceData.getNoMotionTotalNum());
        values.put("xAxisSameTotalNum", sleepSourceData.getxAxisSameTotalNum());
        values.put("xAxisSameOnceMaxNum", sleepSourceData.getxAxisSameOnceMaxNum());
        values.put("xAxisSameAvgData", sleepSourceData.getxAxisSameAvgData());
        values.put("chargerFlag", sleepSourceData.getChargerFlag());
        values.put("vibrateFlag", sleepSourceData.getVibrateFlag());
        values.put("devStatus", sleepSourceData.getDevStatus());
        values.put("reserveChars", sleepSourceData.getReserveChars());
        values.put("devId", sleepSourceData.getDevId());
        return values;
    }

    /**
     * Reads the row under the cursor: userId, startSecs and devId as strings, every counter and
     * flag as int, reserveChars included.
     */
    public static SleepSourceData c2b(Cursor cursor) {
        SleepSourceData data = new SleepSourceData();
        data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        data.setStartSecs(cursor.getString(cursor.getColumnIndex("startSecs")));
        data.setStepsTotalNum(cursor.getInt(cursor.getColumnIndex("stepsTotalNum")));
        data.setWalkTimes(cursor.getInt(cursor.getColumnIndex("walkTimes")));
        data.setWalkOnceMaxSteps(cursor.getInt(cursor.getColumnIndex("walkOnceMaxSteps")));
        data.setSlopeTotalNum(cursor.getInt(cursor.getColumnIndex("slopeTotalNum")));
        data.setSlopeOnceMaxNum(cursor.getInt(cursor.getColumnIndex("slopeOnceMaxNum")));
        data.setNoMotionTotalNum(cursor.getInt(cursor.getColumnIndex("noMotionTotalNum")));
        data.setxAxisSameTotalNum(cursor.getInt(cursor.getColumnIndex("xAxisSameTotalNum")));
        data.setxAxisSameOnceMaxNum(cursor.getInt(cursor.getColumnIndex("xAxisSameOnceMaxNum")));
        data.setxAxisSameAvgData(cursor.getInt(cursor.getColumnIndex("xAxisSameAvgData")));
        data.setChargerFlag(cursor.getInt(cursor.getColumnIndex("chargerFlag")));
        data.setVibrateFlag(cursor.getInt(cursor.getColumnIndex("vibrateFlag")));
        data.setDevStatus(cursor.getInt(cursor.getColumnIndex("devStatus")));
        data.setReserveChars(cursor.getInt(cursor.getColumnIndex("reserveChars")));
        data.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return data;
    }

    /**
     * Deletes by the userId and startSecs key that save and getSleepSourceData also use.
     */
    public static int delete(SleepSourceData sleepSourceData) {
        return ContentProxy.delete("SleepSourceData", "userId = ? and startSecs = ?",
                new String[]{sleepSourceData.getUserId(), sleepSourceData.getStartSecs()});
    }

    /**
     * Filters by user and an inclusive startSecs range, newest first, and returns each row
     * converted by toSleepRaw instead of the entity; e.g. beginSecs "100" and endSecs "300" with
     * rows at 100, 200 and 300 give them in the order 300, 200, 100.
     */
    public static List<SleepRawData> getSleepRawList(String userId, String beginSecs, String endSecs, String devId) {
        List<SleepRawData> list = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from SleepSourceData " +
                                "where userId = ? " +
                                "and startSecs >= ? " +
                                "and startSecs <= ? " +
                                "order by startSecs DESC",
                        new String[]{userId , beginSecs , endSecs});
        while (cursor.moveToNext()) {
            // Each row goes through c2b first, so the conversion starts from the same fields that
            // getDataList would return.
            SleepRawData sleep= c2b(cursor).toSleepRaw();
            list.add(sleep);
        }
        cursor.close();
        return list;
    }

    /**
     * Exact match on userId and startSecs; returns the first row or null, and the cursor is closed
     * either way.
     */
    public static SleepSourceData getSleepSourceData(String userId,
                                                     String startSecs) {

        Cursor cursor = ContentProxy
                .query(" select * from SleepSourceData " +
                                "where userId = ?" +
                                " and startSecs = ?",
                        new String[]{userId , startSecs});
        if (cursor.moveToNext()) {
            SleepSourceData sleepData = c2b(cursor);
            cursor.close();
            return sleepData;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Updates when a row with this userId and startSecs exists and inserts otherwise, so the pair
     * acts as the row's identity.
     */
    public static boolean save(SleepSourceData sleepSourceData) {
        Cursor cursor = ContentProxy.query(" select * from SleepSourceData where userId = ? and startSecs = ?",
                new String[]{sleepSourceData.getUserId(), sleepSourceData.getStartSecs()});
        boolean cursorNow = cursor.moveToNext();
        int rill;
        if (cursorNow) {
            rill = ContentProxy.update("SleepSourceData",
                    b2c(sleepSourceData),
                    "userId = ? and startSecs = ?",
                    new String[]{sleepSourceData.getUserId(), sleepSourceData.getStartSecs()});
        } else {
            rill = ContentProxy.insert("SleepSourceData", b2c(sleepSourceData));
        }
        cursor.close();
        // False only on a -1 from update or insert.
        return rill != -1;
    }

    /**
     * Same filter as getSleepRawList but ascending and returning entities; unlike it, this is an
     * instance method.
     */
    public List<SleepSourceData> getDataList(String userId, String beginSecs, String endSecs) {
        List<SleepSourceData> list = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from SleepSourceData " +
                                "where userId = ? " +
                                "and startSecs >= ? " +
                                "and startSecs <= ? " +
                                "order by startSecs ASC",
                        new String[]{userId , beginSecs , endSecs});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}
