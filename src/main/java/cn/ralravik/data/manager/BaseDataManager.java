/*
 * Base for the per-type data managers. Subclasses supply loading, saving, querying and transfer.
 * They share two helpers that floor a millisecond timestamp to a 10-minute or half-hour slot, plus
 * a day formatter. The constructor calls initManager before any subclass field initializer runs,
 * so every subclass sets up its DAOs and worker threads there. Both rounding helpers format the
 * hour in the default time zone, append the chosen minutes, reparse the string, and return 0 if
 * parsing fails.
 */
package cn.ralravik.data.manager;

import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract  class BaseDataManager {
    public  static  final  String uploadFlag = "uploadData";
    public  static  final  String downloadFlag = "downloadData";
    public static  final  String baseUrl = HTTPConstant.RECORDURL;
    /**
     * Subclass fields assigned in initManager must not carry initializers of their own, because
     * those initializers run after this call and would overwrite the values.
     */
    public BaseDataManager()
    {
        initManager();
    }
    public abstract  void  downLoadData(String... args);
    public  abstract void uploadData(String... args);
    public abstract List<? extends BaseData> getDataList(String ...args);
    public  abstract List<? extends BaseData> getDataList(String userId ,String devId, long... args);
    public  abstract  BaseData getData(Class clazz, String ... args);
    public abstract  boolean saveData( BaseData baseData);
    public abstract  boolean saveData( List< ? extends   BaseData> data);
    public abstract void initManager();
    /**
     * Example: 13:47:22.500 local time formats to hour 13, minute 47 selects "40", and the result
     * is the millisecond value of 13:40:00.000 on the same day.
     */
    public static   long  getMonmentTime(long curentTime) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH");
        String date2=simpleDateFormat.format(curentTime);
        Date mCurrentDate = new Date(curentTime);
        int min = mCurrentDate.getMinutes();
        String time = null;
        if (min >= 0 && min < 10) {
            time = "00";
        } else if (min >= 10 && min < 20) {
            time = "10";
        }  else if (min >= 20 && min < 30) {
            time = "20";
        } else if (min >= 30 && min < 40) {
            time = "30";
        } else if (min >= 40 && min < 50) {
            time = "40";
        } else {
            time = "50";
        }
        // The string ends with an extra ":00", which parse leaves unread because it stops after
        // the ss field.
        date2=date2+":"+time+":"+"00"+":"+"00";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedate =null;
        try {
             parsedate=simpleDateFormat1.parse(date2);
             return  parsedate.getTime();
        } catch (ParseException e) {
            return  0;
        }
    }
    /**
     * Example: 13:29 gives 13:00:00, and 13:30 or 13:59 gives 13:30:00; seconds and milliseconds
     * are always dropped.
     */
    public long getHalfHourTime(long time) {
        //将分钟取整到半小时
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH");
        String date2=simpleDateFormat.format(time);
        Date mCurrentDate = new Date(time);
        int min = mCurrentDate.getMinutes();
        String timeMin = ":00";
        if (min >= 30) {
            timeMin = ":30";
        }
        date2=date2+timeMin+":"+"00"+":"+"00";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedate =null;
        try {
            parsedate=simpleDateFormat1.parse(date2);
            L.e("rd95","getHalfHourTime:newTime = "+parsedate.getTime());
            return  parsedate.getTime();
        } catch (ParseException e) {
            return  0;
        }
    }
    protected String formatDay(long monment)
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return  simpleDateFormat.format(new Date(monment));
    }
}
