/*
 * Creates and migrates the app's SQLite schema of user, device, sport, sleep, heart, GPS and blood
 * tables. A new database is first built in its version-6 form by onCreate. onCreate then replays
 * the same step-by-step migrations that onUpgrade applies to an existing database, so both paths
 * end in one schema. Each pass of the onUpgrade loop handles one version step through a private
 * helper method.
 */
package cn.ralravik.data.sql.db_content_provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.ralravik.App;
import cn.ralravik.util.L;
import cn.ralravik.util.SystemUtil;

public class SqlDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "startWist_sport.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the stored version, so each
     * new version needs a case in onUpgrade for the version it upgrades from.
     */
    private static final int DATABASE_VERSION = 13;
    /**
     * Schema version that the CREATE statements in onCreate reflect; onCreate upgrades from here
     * to DATABASE_VERSION.
     */
    private static final int FIRST_DATABASE_VERSION = 6;

    /**
     * Only configures the helper; the file is opened and onCreate or onUpgrade run on the first
     * getReadableDatabase or getWritableDatabase call, as in SqlContentProvider.onCreate.
     */
    public SqlDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        L.e("zwk_db", "SqlContentProvider SqlDB DATABASE_VERSION = " + DATABASE_VERSION);
    }

    /**
     * Runs only when the database file doesn't exist yet. Tables are created without devId
     * columns, which the version-6 step adds afterwards; IF NOT EXISTS keeps a repeated statement
     * from failing on a table already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        L.e("zwk_db", "SqlContentProvider SqlDB onCreate = " + SystemUtil.getCurProcessName(App.getInstance()));
        //基础表
        //用户信息表
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS BaseUserInfo(" +
                        "userId VARCHAR " +
                        ", userName VARCHAR" +
                        ", sex INTEGER" +
                        ",age INTEGER" +
                        ",height INTEGER" +
                        ", weight INTEGER " +
                        ",PRIMARY KEY (userId))");

        //设备
        db.execSQL("CREATE TABLE IF NOT EXISTS DevSet(" +
                "userId TEXT" +
                ", alarmInfo TEXT ," +
                " PRIMARY KEY (userId))");
        //每日运动
        db.execSQL("CREATE TABLE IF NOT EXISTS DevSport(" +
                "startSecs INTEGER" +
                ", userId TEXT" +
                ", walkSteps INTEGER" +
                ", distance INTEGER" +
                ",duration INTEGER" +
                ", calories INTEGER" +
                ", devTime INTEGER " +
                ",uploadTime INTEGER " +
                ", PRIMARY KEY (startSecs,userId))");

        // The version-6 step adds devId to this table, but its key stays userId, sportType and
        // startTime.
        db.execSQL("CREATE TABLE IF NOT EXISTS DevMixSport(" +
                "userId TEXT" +
                ", sportType INTEGER" +
                ", startTime INTEGER" +
                ", endTime INTEGER" +
                ", totalTime INTEGER" +
                ", calorie INTEGER" +
                ", count INTEGER" +
                ", distance INTEGER" +
                ", speed REAL" +
                ", avgHeart INTEGER" +
                ", maxHeart REAL" +
                ", maxSpeed REAL" +
                ", uploadTime INTEGER" +
                ", reserveInt_1 INTEGER" +
                ", reserveInt_2 INTEGER" +
                ", reserveInt_3 INTEGER" +
                ", reserveFloat_1 REAL" +
                ", reserveFloat_2 REAL" +
                ", reserveFloat_3 REAL" +
                " , PRIMARY KEY (userId,sportType,startTime))");
        //设备数据统计
        db.execSQL("CREATE TABLE IF NOT EXISTS DevDaySport(" +
                "sportDay TEXT" +
                ", userId TEXT" +
                ", walkSteps INTEGER" +
                ", distance INTEGER" +
                ",duration INTEGER" +
                ", calories INTEGER" +
                ", uploadTime INTEGER " +
                ", PRIMARY KEY (sportDay,userId))");
        //更新上传记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS DataUpdateStatus(" +
                "type INTEGER" +
                ", userId TEXT" +
                ", updateDay TEXT" +
                " , PRIMARY KEY (type,userId))");
        //用户睡眠
        db.execSQL("CREATE TABLE IF NOT EXISTS SleepData(" +
                "sleepDay INTEGER" +
                ", userId TEXT" +
                ", startTime INTEGER" +
                ", endTime INTEGER" +
                ", sleepTime INTEGER" +
                ", deepTime INTEGER" +
                ", lightTime INTEGER" +
                ", sleepDetail TEXT" +
                ", uploadTime INTEGER " +
                ", PRIMARY KEY (sleepDay,userId))");
        //睡眠源数据
        db.execSQL("CREATE TABLE IF NOT EXISTS SleepSourceData(" +
                "userId TEXT" +
                ", startSecs TEXT" +
                ", stepsTotalNum INTEGER" +
                ", walkTimes INTEGER" +
                ", walkOnceMaxSteps INTEGER" +
                ", slopeTotalNum INTEGER" +
                ", slopeOnceMaxNum INTEGER" +
                ", noMotionTotalNum INTEGER" +
                ", xAxisSameTotalNum INTEGER" +
                ", xAxisSameOnceMaxNum INTEGER" +
                ", xAxisSameAvgData INTEGER" +
                ", chargerFlag INTEGER" +
                ", vibrateFlag INTEGER" +
                ", devStatus INTEGER" +
                ", reserveChars INTEGER " +
                ", PRIMARY KEY (userId,startSecs))");
        // No migration step touches this table, so it never gets a devId column.
        db.execSQL("CREATE TABLE IF NOT EXISTS DevGpsSport(" +
                "sportId TEXT" +
                ", userId TEXT" +
                ", sportType INTEGER" +
                ", startTime INTEGER" +
                ", endTime INTEGER" +
                ", steps INTEGER" +
                ", distance INTEGER" +
                ", calories INTEGER" +
                ", duration INTEGER" +
                ", avgSpeed INTEGER" +
                ", avgHeart INTEGER" +
                ", uploadTime INTEGER " +
                ", PRIMARY KEY (sportId))");

        // Gets devId through the version-6 step, with its key left at userId and curTime.
        db.execSQL("CREATE TABLE IF NOT EXISTS GpsPoint(" +
                "userId TEXT" +
                ", curTime INTEGER" +
                ", latitude REAL" +
                ", longitude REAL" +
                ", speed REAL" +
                ", heart INTEGER" +
                ", uploadTime INTEGER " +
                ",altitude REAL" +
                ",accuracy REAL" +
                ", PRIMARY KEY (userId,curTime))");

        //用户心率数据
        db.execSQL("CREATE TABLE IF NOT EXISTS HeartData(" +
                "heartDay INTEGER" +
                ", userId TEXT" +
                ", startTime INTEGER" +
                ", heartNumber INTEGER" +
                ", sustainTime INTEGER" +
                ", uploadTime INTEGER " +
                ", type INTEGER " +
                ", PRIMARY KEY (startTime,userId,type))");
        //以天为单位的数据
        db.execSQL("CREATE TABLE IF NOT EXISTS HeartDayData(" +
                "userId TEXT" +
                ", startTime INTEGER" +
                ", type INTEGER" +
                ", avgHeart INTEGER" +
                ", maxHeart INTEGER" +
                ", minHeart INTEGER" +
                ", count INTEGER " +
                ", PRIMARY KEY (userId,startTime,type))");

        // A failure here is printed and creation goes on; the version-11 step in the onUpgrade
        // call at the end issues the same CREATE again, so the table gets a second attempt.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS GpsStepInfoPoint(" +
                    "userId INTEGER" +
                    ", time INTEGER" +
                    ",type INTEGER" +
                    ", cadence REAL" +
                    ", pace REAL" +
                    ", stride REAL" +
                    ",reserveInt_1 INTEGER" +
                    ", reserveInt_2 INTEGER" +
                    ", reserveInt_3 INTEGER" +
                    ", reserveFloat_1 REAL" +
                    ", reserveFloat_2 REAL" +
                    ",reserveFloat_3 REAL" +
                    ", PRIMARY KEY (userId,time,type))");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both blood tables share one try, so if the first CREATE throws, the second is skipped as
        // well; the version-12 step run from the onUpgrade call below creates whichever is
        // missing.
        try {
            Log.d("zhou", "create table BloodPressure");
            db.execSQL("CREATE TABLE IF NOT EXISTS BloodPressure(" +
                    "userId TEXT" +
                    ", time INTEGER" +
                    ", diastolicPressure INTEGER" +
                    ", systolicPressure INTEGER" +
                    ", reserveInt_1 INTEGER" +
                    ", reserveInt_2 INTEGER" +
                    ", reserveInt_3 INTEGER" +
                    ", reserveFloat_1 REAL" +
                    ", reserveFloat_2 REAL" +
                    ",reserveFloat_3 REAL" +
                    ", PRIMARY KEY (userId,time))");

            db.execSQL("CREATE TABLE IF NOT EXISTS BloodOxygen(" +
                    "userId TEXT" +
                    ", time INTEGER" +
                    ",ovalue INTEGER" +
                    ",reserveInt_1 INTEGER" +
                    ", reserveInt_2 INTEGER" +
                    ", reserveInt_3 INTEGER" +
                    ", reserveFloat_1 REAL" +
                    ", reserveFloat_2 REAL" +
                    ",reserveFloat_3 REAL" +
                    ", PRIMARY KEY (userId,time))");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a new database this runs cases 6 through 12. Case 6 adds devId columns and rebuilds
        // DevDaySport, HeartDayData and DevSport, and cases 11 and 12 find their tables already
        // present unless the creates above failed.
        onUpgrade(db, FIRST_DATABASE_VERSION, DATABASE_VERSION);
    }

    /**
     * Pass i moves the schema from version i to i+1, so the steps run in ascending order; later
     * ones rely on earlier ones, as updataTo8 copies the devId column that case 6 adds. For
     * example, an upgrade from 10 to 13 runs cases 10, 11 and 12, that is updataTo11, updatatO12
     * and updataTo13.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        L.e("zwk_db", "db ->" + db + "; oldVersion ->" + oldVersion + "; newVersion ->" + newVersion);
        for (int i = oldVersion; i < newVersion; i++) {
            L.e("zwk_db", "i ->" + i);
            switch (i) {
                case 6:
                    db.execSQL("ALTER TABLE DevSport ADD devId TEXT");
                    // DevDaySport is renamed and dropped without copying, so its stored per-day
                    // rows are discarded. The table is then rebuilt with devId in its primary key,
                    // which lets one user keep a row per day for each device.
                    db.execSQL("ALTER TABLE DevDaySport RENAME TO TMP1");
                    db.execSQL("DROP TABLE TMP1");
                    db.execSQL("CREATE TABLE IF NOT EXISTS DevDaySport(" +
                            "sportDay TEXT" +
                            ", userId TEXT" +
                            ", walkSteps INTEGER" +
                            ", distance INTEGER" +
                            ",duration INTEGER" +
                            ", calories INTEGER" +
                            ", uploadTime INTEGER " +
                            ",devId TEXT" +
                            ", PRIMARY KEY (sportDay,userId,devId))");
                    // These ALTERs append devId as a nullable last column and leave the primary
                    // keys unchanged, so existing rows keep devId null.
                    db.execSQL("ALTER TABLE DevMixSport ADD devId TEXT");
                    db.execSQL("ALTER TABLE SleepData ADD devId TEXT");
                    db.execSQL("ALTER TABLE SleepSourceData ADD devId TEXT");
                    db.execSQL("ALTER TABLE GpsPoint ADD devId TEXT");
                    db.execSQL("ALTER TABLE HeartData ADD devId TEXT");
                    // HeartDayData gets the same drop-and-rebuild as DevDaySport; TMP2 is dropped
                    // here before updataTo8 reuses that name for DevSport.
                    db.execSQL("ALTER TABLE HeartDayData RENAME TO TMP2");
                    db.execSQL("DROP TABLE TMP2");
                    db.execSQL("CREATE TABLE IF NOT EXISTS HeartDayData(" +
                            "userId TEXT" +
                            ", startTime INTEGER" +
                            ", type INTEGER" +
                            ", avgHeart INTEGER" +
                            ", maxHeart INTEGER" +
                            ", minHeart INTEGER" +
                            ", count INTEGER " +
                            ",devId TEXT" +
                            ", PRIMARY KEY (userId,startTime,type,devId))");
                    // Starting from 6, the loop also visits case 7, so updataTo8 runs twice; each
                    // run copies all rows into a rebuilt table of the same shape, which leaves the
                    // data unchanged.
                    updataTo8(db);
                    Log.d("sqlDB", "case 6 have been run");
                    break;
                case 7:
                    updataTo8(db);
                    break;
                case 8:
                    updataTo9(db);
                    break;
                case 9:
                    updataTo10(db);
                    break;
                case 10:
                    updataTo11(db);
                    break;
                case 11:
                    updatatO12(db);
                    break;
                // Version 12 to 13 adds the blood pressure and blood oxygen tables.
                case 12:
                    updataTo13(db);
                    break;
                // Reached only when the target version is above 13; it repeats the same IF NOT
                // EXISTS creates, which then change nothing.
                case 13:
                    updataTo13(db);
                    break;
                default:
                    break;
            }
        }
    }

    private void updataTo7(SQLiteDatabase db) {
    }

    /**
     * Rebuilds DevSport so that devId joins startSecs and userId in the primary key, letting the
     * same start time be stored once per device. SQLite can't alter a primary key in place, hence
     * the rename, create and copy.
     */
    private void updataTo8(SQLiteDatabase db) {
        L.e("updataTo8");
        //step
        db.execSQL("ALTER TABLE DevSport RENAME TO TMP2");
        // The copy below uses select *, so this column list must match TMP2 in count and order; it
        // does because case 6 appended devId last, the same place it holds here.
        db.execSQL("CREATE TABLE IF NOT EXISTS DevSport(" +
                "startSecs INTEGER" +
                ", userId TEXT" +
                ", walkSteps INTEGER" +
                ", distance INTEGER" +
                ",duration INTEGER" +
                ", calories INTEGER" +
                ", devTime INTEGER " +
                ",uploadTime INTEGER " +
                ",devId TEXT" +
                ", PRIMARY KEY (startSecs,userId,devId))");
        //将TMP2表中的数据复制到新表
        db.execSQL("insert into DevSport select * from TMP2");
        //删除TMP2表
        db.execSQL("DROP TABLE TMP2");
    }

    /**
     * Versions 8 to 11 change no schema; their cases call these empty methods so the loop still
     * passes through each version.
     */
    private void updataTo9(SQLiteDatabase db) {
    }

    private void updataTo10(SQLiteDatabase db) {
    }

    private void updataTo11(SQLiteDatabase db) {
    }

    /**
     * Version 11 to 12 adds GpsStepInfoPoint with the same definition as onCreate, so on a new
     * database IF NOT EXISTS makes this a no-op.
     */
    private void updatatO12(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS GpsStepInfoPoint(" +
                "userId INTEGER" +
                ", time INTEGER" +
                ",type INTEGER" +
                ", cadence REAL" +
                ", pace REAL" +
                ", stride REAL" +
                ",reserveInt_1 INTEGER" +
                ", reserveInt_2 INTEGER" +
                ", reserveInt_3 INTEGER" +
                ", reserveFloat_1 REAL" +
                ", reserveFloat_2 REAL" +
                ",reserveFloat_3 REAL" +
                ", PRIMARY KEY (userId,time,type))");
    }

    /**
     * A failure is printed rather than thrown, so onUpgrade returns normally and the remaining
     * steps and the version change still take effect.
     */
    private void updataTo13(SQLiteDatabase db) {
        try {
            Log.d("zhou", "updataTo13 table BloodPressure");
            db.execSQL("CREATE TABLE IF NOT EXISTS BloodPressure(" +
                    "userId TEXT" +
                    ", time INTEGER" +
                    ", diastolicPressure INTEGER" +
                    ", systolicPressure INTEGER" +
                    ", reserveInt_1 INTEGER" +
                    ", reserveInt_2 INTEGER" +
                    ", reserveInt_3 INTEGER" +
                    ", reserveFloat_1 REAL" +
                    ", reserveFloat_2 REAL" +
                    ",reserveFloat_3 REAL" +
                    ", PRIMARY KEY (userId,time))");

            db.execSQL("CREATE TABLE IF NOT EXISTS BloodOxygen(" +
                    "userId TEXT" +
                    ", time INTEGER" +
                    ",ovalue INTEGER" +
                    ",reserveInt_1 INTEGER" +
                    ", reserveInt_2 INTEGER" +
                    ", reserveInt_3 INTEGER" +
                    ", reserveFloat_1 REAL" +
                    ", reserveFloat_2 REAL" +
                    ",reserveFloat_3 REAL" +
                    ", PRIMARY KEY (userId,time))");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
