/*
 * Maps GPS step-info point rows between the GpsStepInfoPoint table and entity objects, going
 * through ContentProxy for every read and write. b2c turns an entity into ContentValues for
 * inserts and updates, and c2b reads the current cursor row back into a new entity, so both must
 * use the same column names. Single rows are identified by the triple userId, time and type:
 * delete, the single-row lookup and save all filter on it, and save runs a lookup first to choose
 * between update and insert. The range read returns rows in ascending time order.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;

import java.util.ArrayList;
import java.util.List;

public class GpsStepInfoPointDao {

    /**
     * Table name used in every statement this class builds, both inside the SQL strings and as the
     * table argument to ContentProxy.
     */
    private static String TABLE = "GpsStepInfoPoint";

    /**
     * Copies all twelve fields into ContentValues keyed by column name; the key set must match the
     * columns c2b reads, or a save-then-read round trip would lose a field or fail on it.
     */
    public static ContentValues b2c(GpsStepInfoPoint gpsStepInfoPoint) {
        ContentValues values = new ContentValues();
        values.put("userId", gpsStepInfoPoint.getUserId());
        values.put("time", gpsStepInfoPoint.getTime());
        values.put("type", gpsStepInfoPoint.getType());
        values.put("cadence", gpsStepInfoPoint.getCadence());
        values.put("pace", gpsStepInfoPoint.getPace());
        values.put("stride", gpsStepInfoPoint.getStride());
        values.put("reserveInt_1", gpsStepInfoPoint.getReserveInt_1());
        values.put("reserveInt_2", gpsStepInfoPoint.getReserveInt_2());
        values.put("reserveInt_3", gpsStepInfoPoint.getReserveInt_3());
        values.put("reserveFloat_1", gpsStepInfoPoint.getReserveFloat_1());
        values.put("reserveFloat_2", gpsStepInfoPoint.getReserveFloat_2());
        values.put("reserveFloat_3", gpsStepInfoPoint.getReserveFloat_3());
        return values;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved it onto a row first.
     * Columns are found by name on each call, so their order in the query does not matter. userId,
     * time, type and the reserve ints are read as int; cadence, pace, stride and the reserve
     * floats are read as float.
     */
    public static GpsStepInfoPoint c2b(Cursor cursor) {
        GpsStepInfoPoint gpsStepInfoPoint = new GpsStepInfoPoint();
        gpsStepInfoPoint.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        gpsStepInfoPoint.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        gpsStepInfoPoint.setType(cursor.getInt(cursor.getColumnIndex("type")));
        gpsStepInfoPoint.setCadence(cursor.getFloat(cursor.getColumnIndex("cadence")));
        gpsStepInfoPoint.setPace(cursor.getFloat(cursor.getColumnIndex("pace")));
        gpsStepInfoPoint.setStride(cursor.getFloat(cursor.getColumnIndex("stride")));
        gpsStepInfoPoint.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        gpsStepInfoPoint.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        gpsStepInfoPoint.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        gpsStepInfoPoint.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        gpsStepInfoPoint.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        gpsStepInfoPoint.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));
        return gpsStepInfoPoint;
    }

    /**
     * Deletes by the userId, time and type key, each turned into its decimal string for binding;
     * the result is the count that ContentProxy.delete returns.
     */
    public static int delete(GpsStepInfoPoint gpsStepInfoPoint) {
        return ContentProxy.delete(TABLE,"userId = ? and time = ? and type = ?",
                new String[]{gpsStepInfoPoint.getUserId()+"", gpsStepInfoPoint.getTime()+"" + "",gpsStepInfoPoint.getType()+""});
    }

    public static GpsStepInfoPoint getGpsStepInfoPoint(int userId, int time, int type) {
        // The key values are bound as strings, e.g. userId 7, time 3600 and type 2 become "7",
        // "3600" and "2". Only the first matching row is read; null is returned if none match, and
        // the cursor is closed on both paths.
        Cursor cursor = ContentProxy.query(" select * from "+TABLE+" where userId = ? and time = ? and type = ?",
                new String[]{userId+"" , time+"" , type+""});
        if (cursor.moveToNext()) {
            GpsStepInfoPoint gpsStepInfoPoint = c2b(cursor);
            cursor.close();
            return gpsStepInfoPoint;
        }
        cursor.close();
        return null;
    }

    public static int insertList(List<GpsStepInfoPoint> gpsStepinfoPointList) {
        // A null or empty list returns 0 without touching the database.
        if (gpsStepinfoPointList != null && gpsStepinfoPointList.size() != 0) {
            // Builds one ContentValues per entity, in list order, and hands them over as a single
            // batch.
            ContentValues[] contentValues = new ContentValues[gpsStepinfoPointList.size()];
            for (int i = 0; i < gpsStepinfoPointList.size(); i++) {
                contentValues[i] = b2c(gpsStepinfoPointList.get(i));
            }
            return ContentProxy.insertList(TABLE, contentValues);
        }
        return 0;
    }

    public static boolean save(GpsStepInfoPoint gpsStepInfoPoint) {
        int rill;
        // Existence check on the same key the update below uses.
        Cursor cursor = ContentProxy.query(" select * from "+TABLE+" where userId = ? and time = ? and type = ?",
                new String[]{gpsStepInfoPoint.getUserId()+"",gpsStepInfoPoint.getTime()+"",gpsStepInfoPoint.getType()+""});
        boolean cursorNow = cursor.moveToNext();
        // The cursor is closed right after the check, since only the moveToNext result is needed
        // to pick the branch.
        cursor.close();
        // If a row was found it is overwritten with all twelve columns from b2c; otherwise a new
        // row is inserted. E.g. saving userId 7, time 3600, type 2 twice updates the row that the
        // first call inserted.
        if (cursorNow) {
            rill = ContentProxy
                    .update(TABLE,
                            b2c(gpsStepInfoPoint),
                            "userId = ? and time = ? and type = ?",
                            new String[]{gpsStepInfoPoint.getUserId()+"",gpsStepInfoPoint.getTime()+"",gpsStepInfoPoint.getType()+""});
        } else {
            rill = ContentProxy
                    .insert(TABLE, b2c(gpsStepInfoPoint));
        }
        // Only -1 from update or insert counts as failure; any other value, 0 included, gives
        // true.
        return rill != -1;
    }

    /**
     * Returns one user's rows of one type whose time lies in the inclusive range beginTime to
     * endTime, ascending by time; e.g. begin "100" and end "200" include rows at 100 and at 200.
     * The list is empty, not null, when nothing matches. Unlike the static methods, this one needs
     * an instance.
     */
    public List<GpsStepInfoPoint> getDataList(String userId, String beginTime, String endTime, String type) {
        List<GpsStepInfoPoint> gpsStepInfoPointList = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from "+TABLE+" where userId = ? and time >= ? and time <= ? and type=? order by time ASC",
                new String[]{userId, beginTime, endTime, type+""});
        while (cursor.moveToNext()) {
            gpsStepInfoPointList.add(c2b(cursor));
        }
        cursor.close();
        return gpsStepInfoPointList;
    }

}
