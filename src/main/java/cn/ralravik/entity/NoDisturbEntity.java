/*
 * Holds a quiet time range as four strings, with no checks on them. Being Serializable, it can be
 * stored through SharedPreferenceUtils.saveObject. No serialVersionUID is declared, so adding,
 * removing or renaming fields changes the computed id, and readObject then returns null for an
 * entity saved earlier.
 */
package cn.ralravik.entity;

import java.io.Serializable;

/**
 * 免打扰时间段: start and end as two-digit hour and minute strings ("22", "00"), saved under
 * "NO_DISTURB_YD".
 */
public class NoDisturbEntity implements Serializable {
    private String start_hour;
    private String start_min;
    private String end_hour;
    private String end_min;

    /**
     * Leaves all four fields null until the setters run.
     */
    public NoDisturbEntity() {
    }

    public NoDisturbEntity(String start_hour, String start_min, String end_hour, String end_min) {
        this.start_hour = start_hour;
        this.start_min = start_min;
        this.end_hour = end_hour;
        this.end_min = end_min;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public String getStart_min() {
        return start_min;
    }

    public void setStart_min(String start_min) {
        this.start_min = start_min;
    }

    public String getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }

    public String getEnd_min() {
        return end_min;
    }

    public void setEnd_min(String end_min) {
        this.end_min = end_min;
    }
}
