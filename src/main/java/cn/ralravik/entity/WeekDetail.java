/*
 * Serializable holder for one week's data: a list of text arrangements, a list of integer dates,
 * an index and a week distance, each exposed through a getter and setter without checks.
 */
package cn.ralravik.entity;

import java.io.Serializable;
import java.util.List;

public class WeekDetail implements Serializable {
    /**
     * Lists are stored by reference, so later changes through the caller's list show up here; both
     * stay null until set.
     */
    private List<String> mArrangements;

    private List<Integer> mDates;

    private int mIndex;

    private int mWeekDistance;

    public List<String> getArrangements() {

        return mArrangements;
    }

    public List<Integer> getDates() {
        return mDates;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getWeekDistance() {
        return mWeekDistance;
    }

    public void setArrangements(List<String> arrangements) {
        mArrangements = arrangements;
    }

    public void setDates(List<Integer> dates) {
        mDates = dates;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setWeekDistance(int weekDistance) {
        mWeekDistance = weekDistance;
    }
}
