/*
 * Persists workout sessions in the DevMixSport table and GPS track points in the GpsPoint table
 * through ContentProxy. Sessions are keyed by userId, sportType and startTime, points by userId
 * and curTime, and each table has its own b2c and c2b pair. Both save methods query the key first
 * and then update or insert, while insertList writes a batch of points in one call without that
 * check. Read methods walk the cursor into objects and close it; getMaxSportData runs three
 * aggregate queries over the sessions of one user.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.MaxSportData;
import cn.ralravik.util.L;

import java.util.ArrayList;
import java.util.List;

public class DevMixSportDao extends BaseDao {

    /**
     * Reads, by column name, the same twenty columns that the DevMixSport b2c writes, so a column
     * added to one side has to be added to the other.
     */
    public static DevMixSport c2b(Cursor cursor) {
        DevMixSport devMixSport = new DevMixSport();
        int index;

        index = cursor.getColumnIndex("userId");
        devMixSport.setUserId(cursor.getString(index));

        index = cursor.getColumnIndex("sportType");
        devMixSport.setSportType(cursor.getInt(index));

        index = cursor.getColumnIndex("startTime");
        devMixSport.setStartTime(cursor.getLong(index));

        index = cursor.getColumnIndex("endTime");
        devMixSport.setEndTime(cursor.getLong(index));

        index = cursor.getColumnIndex("totalTime");
        devMixSport.setTotalTime(cursor.getInt(index));

        index = cursor.getColumnIndex("count");
        devMixSport.setCount(cursor.getInt(index));

        index = cursor.getColumnIndex("distance");
        devMixSport.setDistance(cursor.getInt(index));

        index = cursor.getColumnIndex("calorie");
        devMixSport.setCalorie(cursor.getInt(index));

        index = cursor.getColumnIndex("speed");
        devMixSport.setSpeed(cursor.getFloat(index));

        index = cursor.getColumnIndex("avgHeart");
        devMixSport.setAvgHeart(cursor.getInt(index));

        index = cursor.getColumnIndex("uploadTime");
        devMixSport.setUploadTime(cursor.getLong(index));

        index = cursor.getColumnIndex("maxHeart");
        devMixSport.setMaxHeart(cursor.getFloat(index));

        index = cursor.getColumnIndex("maxSpeed");
        devMixSport.setMaxSpeed(cursor.getFloat(index));

        index = cursor.getColumnIndex("devId");
        devMixSport.setDevId(cursor.getString(index));

        index = cursor.getColumnIndex("reserveInt_1");
        devMixSport.setReserveInt_1(cursor.getInt(index));

        index = cursor.getColumnIndex("reserveInt_2");
        devMixSport.setReserveInt_2(cursor.getInt(index));

        index = cursor.getColumnIndex("reserveInt_3");
        devMixSport.setReserveInt_3(cursor.getInt(index));


        index = cursor.getColumnIndex("reserveFloat_1");
        devMixSport.setReserveFloat_1(cursor.getFloat(index));

        index = cursor.getColumnIndex("reserveFloat_2");
        devMixSport.setReserveFloat_2(cursor.getFloat(index));

        index = cursor.getColumnIndex("reserveFloat_3");
        devMixSport.setReserveFloat_3(cursor.getFloat(index));

        return devMixSport;
    }

    public static DevMixSport getDevMixSport(String userId, String sportType, String startTime, String devId) {
        // sportType and startTime arrive as text because selection arguments are a String array;
        // save and delete build the same key the same way with "" +.
        String sql = " select * from DevMixSport where userId = ? and sportType = ? and startTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, sportType, startTime});
        if (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            cursor.close();
            return devMixSport;
        } else {
            cursor.close();
            return null;
        }
    }

    public DevMixSport getDevMixSportLastest(String userId) {
        // Newest startTime first, and limit 0,1 means offset 0 and one row, so only the most
        // recent session of the user is read.
        String sql = " select * " +
                " from DevMixSport where " +
                "  userId = ? order by startTime desc limit 0,1";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        if (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            cursor.close();
            return devMixSport;
        } else {
            cursor.close();
            DevMixSport devMixSport = new DevMixSport();  //返回 无数据 对象
            // The placeholder carries only userId, every other field keeps the DevMixSport
            // constructor default, and so this method never returns null.
            devMixSport.setUserId(userId);
            return devMixSport;
        }
    }

    public List<DevMixSport> getMixSports(String fromTime, String toTime, String userId, String devId) {
        List<DevMixSport> devMixSports = new ArrayList<DevMixSport>();

        // Half-open window: a session starting exactly at fromTime is kept and one starting at
        // toTime is left out; results come newest first.
        String sql = "select *  from DevMixSport where startTime >= ? and startTime < ? and userId = ? order by startTime DESC";
        Cursor cursor = ContentProxy.query(sql, new String[]{fromTime, toTime, userId});
        while (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            devMixSports.add(devMixSport);
        }
        cursor.close();
        return devMixSports;
    }

    public List<DevMixSport> getMixSportsNotUp(String userId) {
        List<DevMixSport> devMixSports = new ArrayList<DevMixSport>();

        // Sessions whose uploadTime is still 0, oldest first, the reverse order of getMixSports.
        String sql = "select *  from DevMixSport where " +
                "  userId = ? and uploadTime = 0 order by startTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            DevMixSport devMixSport = c2b(cursor);
            devMixSports.add(devMixSport);
        }
        cursor.close();

        return devMixSports;
    }


    /**
     * @param vs userId[0], startTime 下限[1]
     */
    public static void delete(String... vs) {
        // Removes every session of the user whose startTime is at or after vs[1], across all sport
        // types, and discards the count; vs needs at least two elements.
        ContentProxy.delete("DevMixSport", "userId = ? and startTime >= ?", new String[]{vs[0], vs[1]});
    }

    /**
     * Deletes exactly the row that save would update for this session and returns what
     * ContentProxy.delete returns.
     */
    public static int delete(DevMixSport devMixSport) {
        String selection = "userId = ? and sportType = ? and startTime = ?";
        // Numbers become strings with "" + since the arguments are a String array; save builds its
        // key the same way, so a row it wrote matches here.
        String[] selectionArgs = new String[]{devMixSport.getUserId(), "" + devMixSport.getSportType(), "" + devMixSport.getStartTime()};

        return ContentProxy.delete("DevMixSport", selection, selectionArgs);
    }

    public static  boolean save(DevMixSport devMixSport) {
        boolean saveSuccess;
        int result;

        String sql = "select * from DevMixSport where userId = ? and sportType = ? and startTime = ?" ;
        // The existence check decides between update and insert, so a second save of the same
        // session rewrites its row instead of adding another.
        Cursor cursor = ContentProxy.query(sql, new String[] {devMixSport.getUserId(), ""+ devMixSport.getSportType(), ""+ devMixSport.getStartTime()});

        if (cursor.moveToNext()) {
            String where = "userId = ? and sportType = ? and startTime = ?";
            // The update writes every column from b2c, the key columns included, which keep their
            // values because they equal the where arguments.
            result = ContentProxy.update("DevMixSport", b2c(devMixSport), where,
                                        new String[] {devMixSport.getUserId(), ""+ devMixSport.getSportType(), ""+ devMixSport.getStartTime()});
        } else {
            result = ContentProxy.insert("DevMixSport", b2c(devMixSport));
        }

        // Any result other than -1, 0 included, counts as success.
        saveSuccess = (result != -1) ? true : false;
        cursor.close();

        return saveSuccess;
    }

/**==================================================================
 *  Gps
 *  ===================================================================
 */

    public static int delete(GpsPoint gpsPoint) {
        // userId and curTime together name one point; curTime is bound as its decimal text like
        // the other numeric keys.
        String selection = "userId = ? and curTime = ?";
        String[] selectionArgs = new String[] {gpsPoint.getUserId(), ""+ gpsPoint.getCurTime()};
        return ContentProxy.delete("GpsPoint", selection, selectionArgs);
    }


    public static boolean save(GpsPoint gpsPoint) {
        boolean saveSuccess;
        int result;

        // Same look-up-then-write pattern as the session save, here keyed by userId and curTime.
        String sql = "select * from GpsPoint where userId = ? and curTime = ?" ;
        Cursor cursor = ContentProxy.query(sql, new String[] {gpsPoint.getUserId(), "" + gpsPoint.getCurTime()});

        if (cursor.moveToNext()) {
            String where = "userId = ? and curTime = ?";
            result = ContentProxy.update("GpsPoint", b2c(gpsPoint), where,
                    new String[] {gpsPoint.getUserId(), "" + gpsPoint.getCurTime()});
        } else {
            result = ContentProxy.insert("GpsPoint", b2c(gpsPoint));
        }

        saveSuccess = (result != -1) ? true : false;
        cursor.close();

        return saveSuccess;
    }

    public static int insertList (List<GpsPoint> gpsPointList) {
        // A null or empty list returns 0 without calling the provider.
        if (gpsPointList == null || gpsPointList.size() == 0) return 0;

        // Builds one ContentValues per point in list order and passes the whole array in a single
        // ContentProxy.insertList call, returning its result; unlike save, no existing-row check
        // is made, so points already stored are not looked up first.
        ContentValues[] values = new ContentValues[gpsPointList.size()];
        for (int i = 0; i < gpsPointList.size(); i ++) {
            values[i] = b2c(gpsPointList.get(i));
        }
        return ContentProxy.insertList("GpsPoint", values);
    }



    public List<GpsPoint> getGpsPoints(long fromTime, long toTime, String userId, String devId) {
        List<GpsPoint> gpsPoints = new ArrayList<GpsPoint>();

        // The long bounds are turned into text for the String arguments; points come back oldest
        // first within [fromTime, toTime).
        String sql = "select *  from GpsPoint where curTime >= ? and curTime < ? and userId = ? order by curTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{fromTime+"", toTime+"", userId});
        while (cursor.moveToNext()) {
            GpsPoint gpsPoint = c2b(cursor, 0);
            gpsPoints.add(gpsPoint);
        }
        cursor.close();

        return gpsPoints;
    }



    public static GpsPoint getGpsPoint(String userId, String curTime, String devId) {
        String sql = "select * from GpsPoint where userId = ? and curTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, curTime});
        if (cursor.moveToNext()) {
            GpsPoint gpsPoint = c2b(cursor, 0);
            cursor.close();
            return gpsPoint;
        } else {
            cursor.close();
            return null;
        }
    }



    public List<GpsPoint> getGpsPointsNotUp(String userId) {
        List<GpsPoint> gpsPoints = new ArrayList<GpsPoint>();

        // Points whose uploadTime is still 0, in track order by curTime.
        String sql = "select * " +
                " from GpsPoint where " +
                "  userId = ? and uploadTime = 0  order by curTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            GpsPoint gpsPoint = c2b(cursor, 0);
            gpsPoints.add(gpsPoint);
        }
        cursor.close();

        return gpsPoints;
    }


    /**
     * 获取最大记录
     * @param userId 用户id
     * @return 最长时间、最远距离与最大速度
     */
    public MaxSportData getMaxSportData(String userId) {
        L.e("- userId -"+userId);
        MaxSportData maxSportData = new MaxSportData();

        // Each of the three queries is an aggregate with no group by, so each yields exactly one
        // row and each while loop below runs once; for a user with no sessions max() gives NULL in
        // that row.
        String sqlTime = "select max(totalTime) as totalTime" +
                " from DevMixSport where" +
                " userId = ? and 1 = 1";
        Cursor cursorTime = ContentProxy.query(sqlTime, new String[] {userId});
        String sqlDis= "select max(distance) as distance" +
                " from DevMixSport where" +
                " userId = ? and 1 = 1 ";
        Cursor cursorDis = ContentProxy.query(sqlDis, new String[] {userId});
        String sqlSpeed= "select max(speed) as speed" +
                " from DevMixSport where" +
                " userId = ? and 1 = 1 ";
        Cursor cursorSpeed = ContentProxy.query(sqlSpeed, new String[] {userId});



        // Each aggregate is aliased to its own column name in the queries above, so getColumnIndex
        // finds totalTime, distance and speed in the result.
        while (cursorTime.moveToNext()) {
            int index = cursorTime.getColumnIndex("totalTime");
            maxSportData.setMaxTotalTime(cursorTime.getInt(index));
        }
        while (cursorDis.moveToNext()) {
            int index = cursorDis.getColumnIndex("distance");
            maxSportData.setMaxDistance(cursorDis.getInt(index));
        }
        // speed is read as a float, the same type the session c2b uses for that column.
        while (cursorSpeed.moveToNext()) {
            int index = cursorSpeed.getColumnIndex("speed");
            maxSportData.setMaxSpeed(cursorSpeed.getFloat(index));
        }

        cursorTime.close();
        cursorDis.close();
        cursorSpeed.close();
        return maxSportData;
    }


    /**
     * Writes the twenty columns that the DevMixSport c2b reads back, the key columns included.
     */
    public static ContentValues b2c(DevMixSport devMixSport) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("userId", devMixSport.getUserId());
        initialValues.put("sportType", devMixSport.getSportType());
        initialValues.put("startTime", devMixSport.getStartTime());
        initialValues.put("endTime", devMixSport.getEndTime());
        initialValues.put("totalTime", devMixSport.getTotalTime());
        initialValues.put("count", devMixSport.getCount());
        initialValues.put("distance", devMixSport.getDistance());
        initialValues.put("calorie", devMixSport.getCalorie());
        initialValues.put("speed", devMixSport.getSpeed());
        initialValues.put("avgHeart", devMixSport.getAvgHeart());
        initialValues.put("uploadTime", devMixSport.getUploadTime());
        initialValues.put("maxHeart", devMixSport.getMaxHeart());
        initialValues.put("maxSpeed", devMixSport.getMaxSpeed());
        initialValues.put("devId", devMixSport.getDevId());
        initialValues.put("reserveInt_1", devMixSport.getReserveInt_1());
        initialValues.put("reserveInt_2", devMixSport.getReserveInt_2());
        initialValues.put("reserveInt_3", devMixSport.getReserveInt_3());
        initialValues.put("reserveFloat_1", devMixSport.getReserveFloat_1());
        initialValues.put("reserveFloat_2", devMixSport.getReserveFloat_2());
        initialValues.put("reserveFloat_3", devMixSport.getReserveFloat_3());


        return initialValues;
    }


    /**
     * Ten columns for a point; the GpsPoint c2b reads latitude, longitude and speed back as
     * doubles and altitude and accuracy as floats.
     */
    public static ContentValues b2c(GpsPoint gpsPoint) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("userId", gpsPoint.getUserId());
        initialValues.put("curTime",  gpsPoint.getCurTime());
        initialValues.put("latitude",  gpsPoint.getLatitude());
        initialValues.put("longitude",  gpsPoint.getLongitude());
        initialValues.put("speed",  gpsPoint.getSpeed());
        initialValues.put("heart",  gpsPoint.getHeart());
        initialValues.put("uploadTime",  gpsPoint.getUploadTime());
        initialValues.put("devId", gpsPoint.getDevId());
        initialValues.put("altitude", gpsPoint.getAltitude());
        initialValues.put("accuracy", gpsPoint.getAccuracy());

        return initialValues;
    }



    /**
     * The extra int parameter is what tells this overload apart from the DevMixSport c2b, since
     * both take a Cursor; columns are read by name, so any cursor whose rows carry the GpsPoint
     * column names works.
     */
    public static GpsPoint c2b(Cursor cursor, int startColumn) {
        GpsPoint gpsPoint = new GpsPoint();
        int index;

        index = cursor.getColumnIndex("userId");
        gpsPoint.setUserId(cursor.getString(index));

        index = cursor.getColumnIndex("curTime");
        gpsPoint.setCurTime(cursor.getLong(index));

        index = cursor.getColumnIndex("latitude");
        gpsPoint.setLatitude(cursor.getDouble(index));

        index = cursor.getColumnIndex("longitude");
        gpsPoint.setLongitude(cursor.getDouble(index));

        index = cursor.getColumnIndex("speed");
        gpsPoint.setSpeed(cursor.getDouble(index));

        index = cursor.getColumnIndex("heart");
        gpsPoint.setHeart(cursor.getInt(index));

        index = cursor.getColumnIndex("uploadTime");
        gpsPoint.setUploadTime(cursor.getLong(index));

        index = cursor.getColumnIndex("devId");
        gpsPoint.setDevId(cursor.getString(index));

        index = cursor.getColumnIndex("altitude");
        gpsPoint.setAltitude(cursor.getFloat(index));

        index = cursor.getColumnIndex("accuracy");
        gpsPoint.setAccuracy(cursor.getFloat(index));


        return gpsPoint;
    }
}
