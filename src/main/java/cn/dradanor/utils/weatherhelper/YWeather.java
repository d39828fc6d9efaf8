/*
 * Weather model shared by the helper classes: a current condition code and temperature as strings
 * plus a list of per-day forecasts. WeatherHelper fills it from a Yahoo reply, parses condCode and
 * tmp for display and sends the first three dayList entries to the watch; HefengWeather carries
 * one as its result.
 */
package cn.dradanor.utils.weatherhelper;

import java.util.List;

public class YWeather {
    /**
     * city : CN101010100
     * condCode : 101
     * condTxt : 多云
     * createTime : 1497318289579
     * dayList : [{"day":"06-13","dayCondCode":101,"dayCondTxt":"多云","max":36,"min":23,"nightCondCode":"100","nightCondTxt":"晴"},{"day":"06-14","dayCondCode":100,"dayCondTxt":"晴","max":36,"min":24,"nightCondCode":"100","nightCondTxt":"晴"},{"day":"06-15","dayCondCode":100,"dayCondTxt":"晴","max":36,"min":24,"nightCondCode":"100","nightCondTxt":"晴"},{"day":"06-16","dayCondCode":100,"dayCondTxt":"晴","max":37,"min":23,"nightCondCode":"100","nightCondTxt":"晴"}]
     * tmp : 30
     * updateTime : 1497328858813
     */

    private String city;
    /**
     * Kept as text; WeatherHelper parses it to an int and falls back to 0 when it is null or not a
     * number.
     */
    private String condCode;
    private String condTxt;
    private long createTime;
    /**
     * Also text; WeatherHelper shows 0 for a value that doesn't parse as an integer.
     */
    private String tmp;
    private long updateTime;
    /**
     * day : 06-13
     * dayCondCode : 101
     * dayCondTxt : 多云
     * max : 36
     * min : 23
     * nightCondCode : 100
     * nightCondTxt : 晴
     */

    private List<DayListBean> dayList;

    public String getCity() {
        return city;
    }

    public String getCondCode() {
        return condCode;
    }

    public String getCondTxt() {
        return condTxt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTmp() {
        return tmp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Null until setDayList runs; WeatherHelper sends nothing to the watch when the list is null
     * or has fewer than three entries.
     */
    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCondCode(String condCode) {
        this.condCode = condCode;
    }

    public void setCondTxt(String condTxt) {
        this.condTxt = condTxt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    /**
     * One forecast day: the day condition and min and max are ints, while the night condition is
     * text. WeatherHelper sets dayCondCode from the converted forecast code and min and max from
     * low and high; min and max go to the watch unchanged, while dayCondCode is reduced first.
     */
    public static class DayListBean {
        private String day;
        /**
         * Plain int, so an unset code reads as 0.
         */
        private int dayCondCode;
        private String dayCondTxt;
        private int max;
        private int min;
        private String nightCondCode;
        private String nightCondTxt;

        public String getDay() {
            return day;
        }

        public int getDayCondCode() {
            return dayCondCode;
        }

        public String getDayCondTxt() {
            return dayCondTxt;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getNightCondCode() {
            return nightCondCode;
        }

        public String getNightCondTxt() {
            return nightCondTxt;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDayCondCode(int dayCondCode) {
            this.dayCondCode = dayCondCode;
        }

        public void setDayCondTxt(String dayCondTxt) {
            this.dayCondTxt = dayCondTxt;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setNightCondCode(String nightCondCode) {
            this.nightCondCode = nightCondCode;
        }

        public void setNightCondTxt(String nightCondTxt) {
            this.nightCondTxt = nightCondTxt;
        }
    }
}
