/*
 * Debug helpers with no shared state. They copy the app database to external storage, import sleep
 * records from a text file into the sleep data manager, check Wi-Fi or mobile connectivity, and
 * build day boundaries and date labels. saveDataBase2SDcard relies on the private copyFile, and
 * parseSleepTxt reads the user and device ids from SharedPreferenceUtils for each record. All
 * methods except getDayList are static.
 */
package cn.ralravik.debug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.SleepSourceData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DebugUtil {

    public DebugUtil() {

    }

    /**
     * Streams the file 1024 bytes at a time; any IOException, including a missing source or an
     * unwritable target, yields false instead of propagating.
     */
    private static boolean copyFile(String oldPath, String newPath) {

        try {

            File oldFile = new File(oldPath);
            File file = new File(newPath);
            FileInputStream in = new FileInputStream(oldFile);
            FileOutputStream out = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int read;

            // read returns -1 at end of stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            in.close();
            out.close();

            return true;

        } catch (IOException e) {

            return false;

        }

    }

    /**
     * Returns midnight today in the default time zone as epoch milliseconds, with hour, minute and
     * second set to zero on the current time.
     */
    public static long getDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * True if either Wi-Fi or mobile reports connected; the mobile entry may be null on devices
     * without it, so it is null-checked, while the Wi-Fi entry is used directly.
     */
    public static boolean getNetWorkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        L.e("rd95", "getNetWorkState: is wifi connected= " + infoWifi.isConnected());

        NetworkInfo infoGPRS = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        L.e("rd95", "getNetWorkState: is net connected= " + (infoGPRS != null && infoGPRS.isConnected()));

        boolean isInterNet = false;

        if (infoWifi.isConnected() || (infoGPRS != null && infoGPRS.isConnected())) {
            isInterNet = true;

        }
        return isInterNet;

    }

    /**
     * Imports one record per line of sleep.txt from a fixed folder under external storage; if the
     * file is missing, the exception is printed and nothing is saved.
     */
    public static void parseSleepTxt() {
        BufferedReader br = null;
        String line;
        try {
            br = new BufferedReader(new FileReader(new File(Environment.getExternalStorageDirectory() + "/k6_android/sleep/", "sleep.txt")));

            while ((line = br.readLine()) != null) {

                String[] sleepSplit = line.split(",");

                // Catching per line means a malformed line is skipped and reading goes on with the
                // next one.
                try {

                    // Fields 0 and 2 through 12 are read, so a line with 8 to 12 fields hits an
                    // index exception and is skipped by the catch below; field 1 is never used.
                    if (sleepSplit.length > 7) {

                        SleepSourceData sleepSourceData = new SleepSourceData();
                        sleepSourceData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                        // The first field is in seconds, and 8 hours (28800 s) are subtracted, so
                        // 1500028800 becomes 1500000000.
                        long old8hourBefore4appleWatch = Long.parseLong(sleepSplit[0].trim()) - (8 * 60 * 60L);

                        sleepSourceData.setStartSecs(old8hourBefore4appleWatch + "");
                        sleepSourceData.setStepsTotalNum(Integer.parseInt(sleepSplit[2].trim()));
                        sleepSourceData.setWalkTimes(Integer.parseInt(sleepSplit[3].trim()));
                        sleepSourceData.setWalkOnceMaxSteps(Integer.parseInt(sleepSplit[4].trim()));
                        sleepSourceData.setSlopeTotalNum(Integer.parseInt(sleepSplit[5].trim()));
                        sleepSourceData.setSlopeOnceMaxNum(Integer.parseInt(sleepSplit[6].trim()));
                        sleepSourceData.setNoMotionTotalNum(Integer.parseInt(sleepSplit[7].trim()));
                        sleepSourceData.setxAxisSameTotalNum(Integer.parseInt(sleepSplit[8].trim()));
                        sleepSourceData.setxAxisSameOnceMaxNum(Integer.parseInt(sleepSplit[9].trim()));
                        sleepSourceData.setxAxisSameAvgData(Integer.parseInt(sleepSplit[10].trim()));

                        sleepSourceData.setDevStatus(Integer.parseInt(sleepSplit[11].trim()));
                        sleepSourceData.setReserveChars(Integer.parseInt(sleepSplit[12].trim()));

                        sleepSourceData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());

                        L.e("rd95", "sleep data=" + sleepSourceData.toSleepRaw().toString());
                        DataManagerFactory.getInstance().getSleepDataManager().saveData(sleepSourceData);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            br.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Creates the single target folder if it is absent, then copies the database file into it; the
     * result of the copy is not returned.
     */
    public static void saveDataBase2SDcard() {
        File fileBasePath = new File(Environment.getExternalStorageDirectory() + "/k6_android");
        if (!fileBasePath.exists()) {
            fileBasePath.mkdir();
        }

        copyFile("/data/data/cn.dortafen.sport/databases/startWist_sport.db", Environment.getExternalStorageDirectory() + "/k6_android/startWist_sport.db");

    }

    /**
     * Returns one yyyy-MM-dd label per day from startTime up to now, in the default time zone.
     */
    public String[] getDayList(long startTime) {
        String[] dateList;
        long endTime = System.currentTimeMillis();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        // one entry per started day up to now
        int length = (int) ((endTime - startTime + (1000 * 3600 * 24) - 1) / (1000 * 3600 * 24));
        dateList = new String[length];
        long temp = 0;
        // Steps one day at a time while still before now, which fills exactly the length computed
        // above.
        while (startTime < endTime) {
            dateList[(int) temp] = currentDate.format(new Date(startTime));
            startTime += 24 * 60 * 60 * 1000;
            temp++;
        }
        return dateList;
    }
}
