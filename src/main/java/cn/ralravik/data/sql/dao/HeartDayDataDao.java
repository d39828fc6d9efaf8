/*
 * Persists heart-rate summary rows, with average, maximum, minimum and count columns, in the
 * HeartDayData table through ContentProxy. b2c and c2b convert between the entity and a row using
 * the same eight column names. save keys a row by userId, startTime, type and devId, while the
 * single-row lookup and the entity delete key by userId, startTime and type only. getDataList
 * returns an ascending startTime range.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.HeartDayData;

import java.util.ArrayList;
import java.util.List;

public class HeartDayDataDao extends BaseDao {


    /**
     * All eight fields, keyed by the column names c2b expects.
     */
    public static ContentValues b2c(HeartDayData heartDayData) {
        ContentValues values = new ContentValues();
        values.put("userId", heartDayData.getUserId());
        values.put("startTime", heartDayData.getStartTime());
        values.put("avgHeart", heartDayData.getAvgHeart());
        values.put("maxHeart", heartDayData.getMaxHeart());
        values.put("minHeart", heartDayData.getMinHeart());
        values.put("type", heartDayData.getType());
        values.put("count", heartDayData.getCount());
        values.put("devId", heartDayData.getDevId());
        return values;
    }

    /**
     * Reads the row under the cursor; only userId and devId are strings, startTime is long and the
     * rest are int.
     */
    public static HeartDayData c2b(Cursor cursor) {
        HeartDayData heartDayData = new HeartDayData();
        heartDayData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        heartDayData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        heartDayData.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
        heartDayData.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
        heartDayData.setMinHeart(cursor.getInt(cursor.getColumnIndex("minHeart")));
        heartDayData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        heartDayData.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        heartDayData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return heartDayData;
    }

    /**
     * Deletes by userId, startTime and type, so rows from different devices that share these
     * values are all removed.
     */
    public static int delete(HeartDayData heartDayData) {
        return ContentProxy.delete("HeartDayData",
                "userId = ? and startTime = ? and type = ?",
                new String[]{heartDayData.getUserId(), heartDayData.getStartTime() + "", heartDayData.getType() + ""});
    }

    /**
     * Filters on userId, startTime and type and returns the first match or null; the cursor is
     * closed on both branches.
     */
    public static HeartDayData getHeartDayData( String userId, long startTime, int type, String devId) {
        Cursor cursor = ContentProxy.query(" select * from HeartDayData where userId = ? " +
                        "and startTime = ? and type = ?",
                new String[]{userId, startTime+"", type+""});
        if (cursor.moveToNext()) {
            HeartDayData heartData = c2b(cursor);
            cursor.close();
            return heartData;
        } else {
            cursor.close();
            return null;
        }
    }


    public static boolean save(HeartDayData heartDayData) {

        // Looks up the full four-column key so that save updates in place instead of adding a
        // duplicate; e.g. the same user, startTime, type and device saved twice leaves one row.
        Cursor cursor = ContentProxy
                .query("select * from HeartDayData where userId = ? and startTime = ? and type = ? and devId = ?",
                        new String[]{heartDayData.getUserId(), heartDayData.getStartTime()+"", heartDayData.getType()+"", heartDayData.getDevId()});
        boolean cursorNow = cursor.moveToNext();
        int rill;
        if (cursorNow) {
            rill = ContentProxy
                    .update("HeartDayData",
                            b2c(heartDayData),
                            "userId = ? and startTime = ? and type = ? and devId = ?",
                            new String[]{heartDayData.getUserId(), heartDayData.getStartTime()+"", heartDayData.getType()+"", heartDayData.getDevId()});
        } else {
            rill = ContentProxy.insert("HeartDayData", b2c(heartDayData));
        }
        cursor.close();
        // Returns false only for a -1 result from update or insert.
        return rill != -1;
    }

    /**
     * Inclusive startTime range for one user and type, ascending; the list is empty when nothing
     * matches.
     */
    public List<HeartDayData> getDataList(String userId, String beginTime, String endTime, int type, String devId) {
        List<HeartDayData> heartDayDatas = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from HeartDayData where userId = ? and startTime >= ? " +
                        "and startTime <= ? and type = ? order by startTime ASC",
                new String[]{userId, beginTime, endTime, type+""});
        while (cursor.moveToNext()) {
            heartDayDatas.add(c2b(cursor));
        }
        cursor.close();
        return heartDayDatas;
    }

    /**
     * Takes startTime then userId as strings and deletes rows of every type for that pair; with
     * fewer than two arguments the array access throws.
     */
    public int delete(String... condition) {
        return ContentProxy.delete("HeartDayData",
                "startTime = ? and userId = ?",
                new String[]{condition[0], condition[1]});
    }
}
