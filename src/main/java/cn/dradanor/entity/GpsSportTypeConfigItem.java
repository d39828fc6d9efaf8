/*
 * Per-sport-type display settings: a set of chart toggles, three lists of type/value flags
 * (history summary, test interface, sensor), a double Kvalue and two booleans. Lookups take a
 * string type and search a flag list. hasConfig works on any list it is given and returns the flag
 * of the first entry whose type matches. isDisplayBeanByType searches only historySummaryDisplay
 * and succeeds if any matching entry's flag is true. Both return false for a null list, an empty
 * list or no match.
 */
package cn.dradanor.entity;

import android.util.Log;

import java.util.List;

public class GpsSportTypeConfigItem {

    private int sportType;
    private ShowChartConfigBean ShowChartConfig;
    private List<HistorySummaryDisplayBean> historySummaryDisplay;
    private double Kvalue;
    private List<HistorySummaryDisplayBean> testInterfaceDisplay;
    private List<HistorySummaryDisplayBean> sensor;
    private boolean needConnectBand;

    public boolean isNeedConnectBand() {
        return needConnectBand;
    }

    public void setNeedConnectBand(boolean needConnectBand) {
        this.needConnectBand = needConnectBand;
    }

    private boolean isFromDev;//是否是设备更新过来的配置文件


    public boolean isFromDev() {
        return isFromDev;
    }

    public void setFromDev(boolean fromDev) {
        isFromDev = fromDev;
    }

    public List<HistorySummaryDisplayBean> getSensor() {
        return sensor;
    }

    public void setSensor(List<HistorySummaryDisplayBean> sensor) {
        this.sensor = sensor;
    }

    public List<HistorySummaryDisplayBean> getTestInterfaceDisplay() {
        return testInterfaceDisplay;
    }

    public void setTestInterfaceDisplay(List<HistorySummaryDisplayBean> testInterfaceDisplay) {
        this.testInterfaceDisplay = testInterfaceDisplay;
    }

    public double getKvalue() {
        return Kvalue;
    }

    public void setKvalue(double kvalue) {
        Kvalue = kvalue;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public ShowChartConfigBean getShowChartConfig() {
        return ShowChartConfig;
    }

    public void setShowChartConfig(ShowChartConfigBean ShowChartConfig) {
        this.ShowChartConfig = ShowChartConfig;
    }

    public List<HistorySummaryDisplayBean> getHistorySummaryDisplay() {
        return historySummaryDisplay;
    }

    public void setHistorySummaryDisplay(List<HistorySummaryDisplayBean> historySummaryDisplay) {
        this.historySummaryDisplay = historySummaryDisplay;
    }

    @Override
    public String toString() {
        // Prints only sportType, ShowChartConfig and historySummaryDisplay, leaving out Kvalue,
        // the other two lists and both flags. ShowChartConfigBean does not override toString, so
        // it prints in the default Object form.
        return "GpsSportTypeConfigItem{" +
                "sportType=" + sportType +
                ", ShowChartConfig=" + ShowChartConfig +
                ", historySummaryDisplay=" + historySummaryDisplay +
                '}';
    }


    /**
     * 判断是否显示当前的数据的配置信息
     */
    public static boolean hasConfig(String type, List<GpsSportTypeConfigItem.HistorySummaryDisplayBean> list) {
        // A null list counts as no config, and an empty list falls through to the final false.
        if (list == null) {
            return false;
        }
        for (GpsSportTypeConfigItem.HistorySummaryDisplayBean bean : list) {
            // Entries with a null type are skipped, and a null argument never matches. The first
            // entry whose type equals the argument decides the result, so a later duplicate is
            // never read: for [("pace", false), ("pace", true)] and "pace" the result is false.
            if (bean.getType() != null && bean.getType().equals(type)) {
                return bean.isValue();
            }
        }

        return false;
    }

    public boolean isDisplayBeanByType(String type) {

        // A null list or a null type gives false without any search.
        if (historySummaryDisplay != null && type != null) {
            for (HistorySummaryDisplayBean bean : historySummaryDisplay) {
                // Logs each entry it compares under the tag "dev" until a match ends the loop.
                Log.d("dev", "bean type =" + bean.getType() + " " + "type=" + type);
                // Unlike hasConfig, a match whose value is false does not stop the search: for
                // [("pace", false), ("pace", true)] and "pace" this returns true. Calling equals
                // on the argument also handles entries whose type is null.
                if (type.equals(bean.getType()) && bean.isValue()) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Public flags that stay false until assigned, with no check that keeps them consistent with
     * each other.
     */
    public static class ShowChartConfigBean {

        public boolean showMap;
        public boolean showHeart;
        public boolean showPace;
        public boolean showCadence;
        public boolean showStride;
        public boolean showAltitude;

    }

    /**
     * One named flag; the lookup methods compare type with String.equals, so matching is
     * case-sensitive and exact.
     */
    public static class HistorySummaryDisplayBean {

        private String type;
        private boolean value;

        public String getType() {
            return type;
        }

        public boolean isValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "HistorySummaryDisplayBean{" +
                    "type='" + type + '\'' +
                    ", value=" + value +
                    '}';
        }
    }
}
