/*
 * Stores sport summaries in the DevSport table through ContentProxy, keyed by startSecs, a
 * millisecond timestamp, together with userId. b2c and c2b convert between DevSport objects and
 * rows, and every read builds its objects through c2b before closing the cursor. save only
 * overwrites an existing row when the incoming devTime is not older than the stored one, so a
 * stale copy does not replace newer data. Readers cover single records, time ranges, one record
 * per day and a summed total over several days; deletes work by key, by time range or for a whole
 * user.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevSport;

import java.util.ArrayList;
import java.util.List;

public class DevSportDao extends BaseDao {

    /**
     * Writes all nine columns, key included; save passes the result to both update and insert.
     */
    public ContentValues b2c(DevSport devSport) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("startSecs", devSport.getStartSecs());
        initialValues.put("userId", devSport.getUserId());
        initialValues.put("walkSteps", devSport.getWalkSteps());
        initialValues.put("distance", devSport.getDistance());
        initialValues.put("calories", devSport.getCalories());
        initialValues.put("duration", devSport.getDuration());
        initialValues.put("devTime", devSport.getDevTime());
        initialValues.put("uploadTime", devSport.getUploadTime());
        initialValues.put("devId", devSport.getDevId());

        return initialValues;
    }


    public DevSport c2b(Cursor cursor) {
        DevSport devSport = new DevSport();
        int index;

        index = cursor.getColumnIndex("startSecs");
        devSport.setStartSecs(cursor.getLong(index));

        index = cursor.getColumnIndex("userId");
        devSport.setUserId(cursor.getString(index));

        index = cursor.getColumnIndex("walkSteps");
        devSport.setWalkSteps(cursor.getInt(index));

        index = cursor.getColumnIndex("distance");
        devSport.setDistance(cursor.getInt(index));

        index = cursor.getColumnIndex("calories");
        devSport.setCalories(cursor.getInt(index));

        index = cursor.getColumnIndex("duration");
        devSport.setDuration(cursor.getInt(index));

        index = cursor.getColumnIndex("devTime");
        devSport.setDevTime(cursor.getLong(index));

        index = cursor.getColumnIndex("uploadTime");
        devSport.setUploadTime(cursor.getLong(index));

        index = cursor.getColumnIndex("devId");
        devSport.setDevId(cursor.getString(index));

        return devSport;
    }

    /**
     * Deletes every DevSport row of the user regardless of time and returns what
     * ContentProxy.delete returns.
     */
    public static int clearTable(String userId) {
        String selection = "userId = ?";
        String[] selectionArgs = new String[] {userId};

        return ContentProxy.delete("DevSport", selection, selectionArgs);
    }

    public int delete(DevSport devSport) {
        String selection = "startSecs = ? and userId = ?";
        // startSecs is bound as its decimal text since the arguments are a String array.
        String[] selectionArgs = new String[] {""+ devSport.getStartSecs(), devSport.getUserId()};

        return ContentProxy.delete("DevSport", selection, selectionArgs);
    }


    public List<DevSport> getDataList(String userId, long fromTime, long toTime, String dexId) {
        List<DevSport> devSports = new ArrayList<DevSport>();

        // Half-open range on startSecs, oldest first.
        String sql = " select * from DevSport" +
                " where userId = ? and startSecs >= ? and startSecs < ? order by startSecs ASC";
        Cursor cursor = ContentProxy.query(sql, new String[] {userId, ""+fromTime, ""+ toTime});
        while (cursor.moveToNext()) {
            DevSport devSport = c2b(cursor);
            devSports.add(devSport);
        }
        cursor.close();

        return devSports;
    }

    /**
     * 获取某天的运动记录，如果当天数据不存在，则返回"当天无数据记录"对象
     * @param userId 用户id
     * @param dayStart 该天开始时间
     * @param devId 设备id
     */
    public DevSport getDayDevSport(String userId, long dayStart, String devId) {
        // The window is [dayStart, dayStart + 86400000), one 24-hour span in milliseconds, so
        // dayStart 0 covers up to but not including 86400000; order desc with limit 0,1 keeps the
        // latest record in that span.
        String sql = " select * " +
                " from DevSport where" +
                " startSecs >= ? and startSecs < ? and userId = ? order by startSecs desc limit 0,1";
        Cursor cursor = ContentProxy.query(sql, new String[] {""+ dayStart, ""+ (dayStart + 86400000L), userId});
        if (cursor.moveToNext()) {
            DevSport devSport = c2b(cursor);
            cursor.close();
            return devSport;
        } else {
            cursor.close();
            // No record in the span, so a placeholder is returned with userId and startSecs set to
            // dayStart and every count at its default; this method never returns null.
            DevSport devSport = new DevSport();
            devSport.setUserId(userId);
            devSport.setStartSecs(dayStart);
            return devSport;
        }
    }


    public DevSport getDevSport(String startSecs, String userId, String devId) {
        String sql = " select * from DevSport where startSecs = ? and userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[] {startSecs, userId});
        if (cursor.moveToNext()) {
            DevSport devSport = c2b(cursor);
            cursor.close();
            return  devSport;
        } else {
            cursor.close();
            return null;
        }
    }
    //byDay
    public List<DevSport> getDevSportByDay(long fromTime, long toTime, String userId) {
        List<DevSport> devSports = new ArrayList<DevSport>();
        // startSecs is divided by 1000 because unixepoch expects seconds, and localtime groups by
        // the device's local calendar day. With no aggregate in the select, each group yields one
        // of that day's rows as it stands, not a sum, so a seven-day range gives at most seven
        // records.
        String sql = " select * " +
                " from DevSport where" +
                " startSecs >= ? and startSecs < ? and userId = ?" +
                " group by date( startSecs/1000,'unixepoch','localtime')" +
                " order by startSecs ASC";
        Cursor cursor = ContentProxy.query(sql, new String[] {""+ fromTime, ""+ toTime, userId});
        while (cursor.moveToNext()) {
            DevSport devSport = c2b(cursor);
            devSports.add(devSport);
        }
        cursor.close();
        return devSports;
    }


    public List<DevSport> getDevSportByWeek(long fromTime, long toTime, String userId) {
        List<DevSport> devSports = new ArrayList<DevSport>();
        // Picks one row per local day and then sums those rows into a single total row. The
        // devTime and devId columns are taken from one of the picked rows.
        String sql = " select" +
                " GG.userId as userId ," +
                "GG.startSecs as startSecs,"+
                "GG.uploadTime as uploadTime,"+
                "GG.devTime as devTime,"+
                "GG.devId as devId,"+
                "sum(GG.duration) as duration,"+
                "sum(GG.walkSteps) as walkSteps,"+
                "sum(GG.calories) as calories,"+
                "sum(GG.distance) as distance " +
                "from (" +
                "select *  " +
                "from DevSport where" +
                " startSecs >= ? and startSecs < ? and userId = ?" +
                " group by date( startSecs/1000,'unixepoch','localtime')" +
                " order by startSecs desc) as GG";
        // The outer query has aggregates and no group by, so it returns a single row even when the
        // inner query finds nothing, and then the sums and the other columns are NULL.
        Cursor cursor = ContentProxy.query(sql, new String[] {""+ fromTime, ""+ toTime, userId});
        while (cursor.moveToNext()) {
            DevSport devSport = c2b(cursor);
            devSports.add(devSport);
        }
        cursor.close();

        return devSports;
    }



    /**
     * 保存完整记录，如果表中重复主键记录存在，则视设备时间更新原记录，不存在重复记录，则直接插入
     *
     * @param stub 完整记录
     * @return true表示保存（插入或更新）成功，false则记录存在问题
     */
    public boolean save (DevSport stub) {
        boolean saveSuccess = false;
        int result;

        String sql = " select * from DevSport where startSecs = ? and userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[] {""+ stub.getStartSecs(), stub.getUserId()});
        if (cursor.moveToNext()) {
            //仅当已存记录的设备时间不晚于新记录时才更新，否则视为保存失败
            DevSport devSport = c2b(cursor);
            // For example a stored devTime of 500 against an incoming 400 sets result to -1 and
            // save returns false, while equal devTime values still update.
            if (devSport.getDevTime() <= stub.getDevTime()) {
                String where	= "startSecs = ? and userId = ?";
                result = ContentProxy.update("DevSport", b2c(stub), where,
                        new String[] {""+ stub.getStartSecs(), stub.getUserId()});
            } else {
                result = -1;
            }
        } else {
            // No row for this key yet, so the devTime check does not apply and the record is
            // inserted as is.
            result = ContentProxy.insert("DevSport", b2c(stub));
        }

        saveSuccess = (result != -1) ? true : false;
        cursor.close();

        return saveSuccess;
    }





    /**
     * 删除 startSecs >= vs[1] and startSecs <= vs[2] 的记录
     * @param vs  userId[0], args[1](startTime), args[2](endTime)
     */
    public int delete(String... vs) {
        String selection = "startSecs >= ? and startSecs <= ? and userId = ?";
        // The array follows the placeholder order, so vs[0] is bound last; both bounds are
        // inclusive, unlike the half-open range of getDataList, and vs needs at least three
        // elements.
        String[] selectionArgs = new String[] {vs[1], vs[2], vs[0]};
        return ContentProxy.delete("DevSport", selection, selectionArgs);
    }

}
