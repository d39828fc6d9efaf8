/*
 * Stores and reads heart-rate records in the HeartData table through ContentProxy, converting with
 * b2c and c2b. Single lookup and delete match records by startTime, userId and type, while save
 * also matches devId, so on save rows from different devices with the same start time are kept
 * apart. getHeartDataLast gives the user's record with the latest startTime, getDataList a
 * time-ordered range, and getNotUploadDataList the rows whose uploadTime is still 0. Saving an
 * entity with a nonzero uploadTime updates its row, so the row drops out of that list.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.HeartData;

import java.util.ArrayList;
import java.util.List;

public class HeartDataDao extends BaseDao {


    /**
     * Writes all eight fields under their column names; c2b reads the same eight back, so a column
     * added to one must be added to the other.
     */
    public static ContentValues b2c(HeartData heartData) {
        ContentValues values = new ContentValues();
        values.put("heartDay", heartData.getHeartDay());
        values.put("userId", heartData.getUserId());
        values.put("startTime", heartData.getStartTime());
        values.put("heartNumber", heartData.getHeartNumber());
        values.put("sustainTime", heartData.getSustainTime());
        values.put("uploadTime", heartData.getUploadTime());
        values.put("type", heartData.getType());
        values.put("devId", heartData.getDevId());

        return values;
    }

    /**
     * Reads the row under the cursor: heartDay, startTime, sustainTime and uploadTime as long,
     * heartNumber and type as int, userId and devId as string.
     */
    public static HeartData c2b(Cursor cursor) {
        HeartData heartData = new HeartData();
        heartData.setHeartDay(cursor.getLong(cursor.getColumnIndex("heartDay")));
        heartData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        heartData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        heartData.setHeartNumber(cursor.getInt(cursor.getColumnIndex("heartNumber")));
        heartData.setSustainTime(cursor.getLong(cursor.getColumnIndex("sustainTime")));
        heartData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        heartData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        heartData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return heartData;
    }

    /**
     * Removes the record with this exact start time, user and type, whatever its devId.
     */
    public static int delete(HeartData heartData) {
        return ContentProxy.delete("HeartData",
                "startTime = ? and userId = ? and type = ?",
                new String[]{heartData.getStartTime() + "", heartData.getUserId(), heartData.getType() + ""});
    }

    /**
     * Matches on startTime, userId and type and returns the first such row, or null, closing the
     * cursor either way.
     */
    public static HeartData getHeartData(String startTime, String userId, int type, String devId) {
        Cursor cursor = ContentProxy
                .query(" select * from HeartData " +
                                "where startTime = ? " +
                                "and userId = ?" +
                                " and type = ?",
                        new String[]{startTime+"", userId, type+"" });
        if (cursor.moveToNext()) {
            HeartData heartData = c2b(cursor);
            cursor.close();
            return heartData;
        } else {
            cursor.close();
            return null;
        }
    }

    public static HeartData getHeartDataLast( String userId, String devId) {
        // Sorts the user's rows by startTime descending and keeps one, so the result is the record
        // with the largest startTime, or null when the user has none.
        Cursor cursor = ContentProxy
                .query(" select * from HeartData where  userId = ? order by startTime desc LIMIT 1",
                        new String[]{userId });
        if (cursor.moveToNext()) {
            HeartData heartData = c2b(cursor);
            cursor.close();
            return heartData;
        } else {
            cursor.close();
            return null;
        }
    }

    public static boolean save(HeartData heartData) {
        // The existence check uses four key columns including devId; the update below uses the
        // same four, so it touches the rows that were found.
        Cursor cursor = ContentProxy
                .query(" select * from HeartData where startTime = ? and userId = ? and type = ? and devId = ?",
                        new String[]{heartData.getStartTime()+"", heartData.getUserId(), heartData
                                .getType()+""  , heartData.getDevId()});
        boolean cursorNow = cursor.moveToNext();
        int rill;
        if (cursorNow) {
            rill = ContentProxy
                    .update("HeartData", b2c(heartData),
                            "startTime = ? and userId = ? and type = ? and devId = ?",
                            new String[]{heartData.getStartTime()+"", heartData.getUserId(), heartData
                                    .getType()+""  , heartData.getDevId()});
        } else {
            rill = ContentProxy
                    .insert("HeartData", b2c(heartData));
        }
        // Both branches reach this line, so the cursor is closed whether the row was updated or
        // inserted.
        cursor.close();
        // False only when ContentProxy returned -1.
        return rill != -1;
    }

    /**
     * Inclusive startTime range for one user and type, oldest first; e.g. beginTime "1000" and
     * endTime "2000" keep rows from 1000 through 2000.
     */
    public List<HeartData> getDataList(String userId, String beginTime, String endTime, int type, String devId) {
        List<HeartData> heartDatas = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from HeartData " +
                                "where userId = ? " +
                                "and startTime >= ? " +
                                "and startTime <= ? " +
                                "and type = ?"+
                                " order by startTime ASC",
                        new String[]{userId, beginTime, endTime, type+""});
        while (cursor.moveToNext()) {
            heartDatas.add(c2b(cursor));
        }
        cursor.close();
        return heartDatas;
    }

    /**
     * Rows of this user and type whose uploadTime is still 0, oldest startTime first.
     */
    public List<HeartData> getNotUploadDataList(String userId, int type) {
        List<HeartData> heartDatas = new ArrayList<>();
        Cursor cursor = ContentProxy
                .query(" select * from HeartData where userId = ? and uploadTime = 0 and type = ? order by startTime ASC",
                        new String[]{userId, type+""});
        while (cursor.moveToNext()) {
            heartDatas.add(c2b(cursor));
        }
        cursor.close();
        return heartDatas;
    }

    /**
     * Expects at least three arguments, in the order startTime, userId, type; fewer throws
     * ArrayIndexOutOfBoundsException. The startTime test is >=, so every row of that user and type
     * from that time on is deleted, e.g. "5000", "u1", "1" clears all type 1 rows of u1 at 5000 or
     * later.
     */
    public int delete(String... condition) {
        return ContentProxy.delete("HeartData",
                "startTime >= ? and userId = ? and type = ?",
                new String[]{condition[0], condition[1], condition[2]});
    }
}
