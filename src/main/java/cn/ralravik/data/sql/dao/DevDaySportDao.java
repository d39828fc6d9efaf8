/*
 * Maps DevDaySport objects to and from rows of the DevDaySport table through ContentProxy, where
 * each row is keyed by the pair sportDay and userId. b2c builds the ContentValues that save
 * writes, and c2b turns the current cursor row back into an object for every read method. save
 * looks the key up first and then updates the matching row or inserts a new one, so while writes
 * go through it there is one row per key. Each read method closes its cursor before returning.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevDaySport;

import java.util.ArrayList;
import java.util.List;

public class DevDaySportDao extends BaseDao {

    /**
     * Reads the row the cursor is already positioned on; columns are found by name, so the column
     * order of a select * does not matter.
     */
    public DevDaySport c2b(Cursor cursor) {
        DevDaySport devDaySport = new DevDaySport();
        int index;
        index = cursor.getColumnIndex("sportDay");
        devDaySport.setSportDay(cursor.getString(index));

        index = cursor.getColumnIndex("userId");
        devDaySport.setUserId(cursor.getString(index));

        index = cursor.getColumnIndex("walkSteps");
        devDaySport.setWalkSteps(cursor.getInt(index));

        index = cursor.getColumnIndex("distance");
        devDaySport.setDistance(cursor.getInt(index));

        index = cursor.getColumnIndex("calories");
        devDaySport.setCalories(cursor.getInt(index));

        index = cursor.getColumnIndex("duration");
        devDaySport.setDuration(cursor.getInt(index));

        index = cursor.getColumnIndex("uploadTime");
        devDaySport.setUploadTime(cursor.getLong(index));

        index = cursor.getColumnIndex("devId");
        devDaySport.setDevId(cursor.getString(index));

        return devDaySport;
    }

    /**
     * @param vs sportDay[0], userId[1]
     */
    public int delete(String... vs) {
        // vs needs at least two elements, the day first and the user second, bound to the
        // placeholders in that order.
        return ContentProxy.delete("DevDaySport", "sportDay = ? and userId = ?", new String[] {vs[0], vs[1]});
    }

    public int delete(DevDaySport devDaySport) {
        String selection = "sportDay = ? and userId = ?";
        String[] selectionArgs = new String[] {devDaySport.getSportDay(), devDaySport.getUserId()};
        return ContentProxy.delete("DevDaySport", selection, selectionArgs);
    }

    public List<DevDaySport> getDataList(String userId, String startDate, String endDate, String dexId) {
        List<DevDaySport> devDaySports = new ArrayList<DevDaySport>();

        // sportDay is compared as text, so this inclusive range is only correct when day strings
        // sort like the days they name, such as fixed-width zero-padded values.
        String sql = " select * from DevDaySport" +
                " where userId = ? and sportDay >= ? and sportDay <= ? order by sportDay ASC";
        Cursor cursor = ContentProxy.query(sql, new String[] {userId, startDate, endDate});
        while (cursor.moveToNext()) {
            DevDaySport devDaySport = c2b(cursor);
            devDaySports.add(devDaySport);
        }
        cursor.close();

        return devDaySports;
    }

    public DevDaySport getDevDaySport(String sportDay, String userId, String dexId) {
        String sql = " select * from DevDaySport where sportDay = ? and userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{sportDay, userId});
        // Only the first matching row is turned into an object; when all writes go through save
        // there is no second row for the key.
        if (cursor.moveToNext()) {
            DevDaySport devDaySport = c2b(cursor);
            cursor.close();
            return devDaySport;
        } else {
            cursor.close();
            return null;
        }
    }

    public List<DevDaySport> getNotUploadDataList (String userId) {
        List<DevDaySport> daySportList = new ArrayList<>();
        // Selects rows whose uploadTime is still 0; saving a copy with a nonzero uploadTime
        // through save takes that day out of this list, because b2c writes uploadTime too.
        String sql = " select * from DevDaySport where userId = ? and uploadTime = 0 order by sportDay ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            DevDaySport devDaySport = c2b(cursor);
            daySportList.add(devDaySport);
        }
        cursor.close();
        return daySportList;
    }

    /**
     * 保存完整记录，如果表中重复主键记录存在，则更新原记录，不存在重复记录，则直接插入
     *
     * @param stub 完整记录
     * @return true表示保存（插入或更新）成功，false则记录存在问题
     */
    public boolean save (DevDaySport stub) {
        boolean saveSuccess = true;

        String sql = "select * from DevDaySport where sportDay = ? and userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[] {stub.getSportDay(), stub.getUserId()});
        int result;
        if (cursor.moveToNext()) {
               result = ContentProxy.update("DevDaySport", b2c(stub),
                       "sportDay = ? and userId = ?" , new String[] {stub.getSportDay(), stub.getUserId()});
        } else {
                result = ContentProxy.insert("DevDaySport", b2c(stub));
        }

        // Whatever the update or insert returned counts as success unless it is exactly -1, so 0
        // also gives true.
        saveSuccess = (result != -1) ? true : false;
        cursor.close();

        return saveSuccess;
    }



    /**
     * Puts every column, the key pair included, so an update through save rewrites the whole row
     * rather than only the changed fields.
     */
    public ContentValues b2c(DevDaySport devDaySport) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("sportDay", devDaySport.getSportDay());
        initialValues.put("userId", devDaySport.getUserId());
        initialValues.put("walkSteps", devDaySport.getWalkSteps());
        initialValues.put("distance", devDaySport.getDistance());
        initialValues.put("calories", devDaySport.getCalories());
        initialValues.put("duration", devDaySport.getDuration());
        initialValues.put("uploadTime", devDaySport.getUploadTime());
        initialValues.put("devId", devDaySport.getDevId());
        return initialValues;
    }
}
