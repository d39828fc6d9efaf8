/*
 * Provides date helpers for history views: a comma-separated current-time string, the last day of
 * the month, a day-by-day date range, and a list of HisData entries for every day from a fixed
 * start day up to today. The instance getters read a single static Calendar that each constructor
 * call replaces, so all instances share it.
 */
package cn.ralravik.util;

import cn.ralravik.entity.HisData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryDataUtils {
    private static String TAG = "HistoryDataUtils";
    private static Calendar calendar;
    public  enum TYPE{
        WEEK,DAY,MONTH
    }

    public HistoryDataUtils() {
         calendar = Calendar.getInstance();
    }

    public static String getDate(){
        Calendar calendar = Calendar.getInstance();
        StringBuilder s = new StringBuilder();
        // Fields are separated by commas without padding and the month is shifted to start at 1,
        // so 9:05 on the third of March gives year,3,3,9,5.
        s.append(calendar.get(Calendar.YEAR)).append(",");
        s.append(calendar.get(Calendar.MONTH)+1).append(",");
        s.append(calendar.get(Calendar.DATE)).append(",");
        s.append(calendar.get(Calendar.HOUR_OF_DAY)).append(",");
        s.append(calendar.get(Calendar.MINUTE));
        return s.toString();
    }

    /**
     * 获取当前月的最后一天
     * @return
     */
    public int getCurrentMonthLastDay() {
        // Setting the day to 1 and then rolling back one day wraps within the same month, so the
        // result is that month's length, 28 to 31; the shared calendar is left on that day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    private int getMonth() {
        return calendar.get(Calendar.MONTH)+1;
    }

    private int getDay(){
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得小时
     * @return
     */
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获得分钟数
     * @return
     */
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }


    /**
     * 打印初始时间
     */
    public static void initDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        L.e(TAG,"当前时间:"+format);

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        // Unlike getMonth, this logs the zero-based Calendar month, so March prints as 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        L.e(TAG,"年:"+year);
        L.e(TAG,"月:"+month);
        L.e(TAG,"日:"+day);
        L.e(TAG,"小时:"+hourOfDay);
        L.e(TAG,"分钟:"+minute);
    }
    /***
     * 获取两个日期之间的所有日期（含开始和结束日期）
     * @param begin
     * @param end
     * @return
     */
    public static List<Date> getDatesBetweenTwoDate(Date begin, Date end){
        List<Date> lDate = new ArrayList<Date>();
        lDate.add(begin);//把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(begin);
        boolean bContinue = true;
        // Adds one day per loop and keeps only days strictly before end. end itself is added after
        // the loop, so when begin equals end the same date appears twice. An end before begin
        // gives just those two dates.
        do{
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // 测试此日期是否在指定日期之后
            if (end.after(cal.getTime())) {
                lDate.add(cal.getTime());
            } else {
                break;
            }
        }while(bContinue);
        lDate.add(end);//把结束时间加入集合
        return lDate;
    }


    public static List<HisData> getRecyclerViewDataList() throws ParseException {
        List<HisData> arrayList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing today strips the time of day, so the range ends at midnight
        // of today.
        String date = sdf.format(new Date(System.currentTimeMillis()));
        Date d1 = sdf.parse("2017-01-01");
        Date d2 = sdf.parse(date);

        List<Date> dateList = getDatesBetweenTwoDate(d1, d2);
        for (Date d : dateList) {
            int year = d.getYear() + 1900;
            int month = d.getMonth() + 1;
            int day = d.getDate();
            // Sunday, which getDay reports as 0, becomes 7 for the printed line, while HisData
            // receives the raw value.
            int week = d.getDay() == 0 ? 7 : d.getDay();

            System.out.println(year + "年-" + month + "月-" + day + "日-星期" + week);
            arrayList.add(new HisData(d.getYear()+1900,d.getMonth()+1,d.getDate(),d.getDay(),false));

        }
        return arrayList;
    }





}
