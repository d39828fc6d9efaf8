package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Color;
import android.support.annotation.NonNull;

import cn.ralravik.activity.new_main_activity.ExerciseUtil;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.SportType;
import cn.dradanor.vm.base.BaseVM;

import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Workout history for the record calendar: every stored DevMixSport of the user, a mark on each
 * day that has one, and the workouts of the chosen day.
 */
public class V2GpsSportRecordVM extends BaseVM {

    /**
     * One day is 86 400 000 ms, the width of the window in getDataFromListByCalender.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final int SCHEME_COLOR = Color.rgb(0x4C, 0xAF, 0x50);

    /**
     * All workouts of the user, newest first.
     */
    public List<DevMixSport> dataList = new ArrayList<>();
    /**
     * Phone workouts (reserveInt_1 1) are named by these types...
     */
    public List<SportType> sportTypeList = V2MainVM.sportTypeList;
    /**
     * ...and workouts recorded by the watch (reserveInt_1 0) by its stored mode.
     */
    public List<SportType> sportTypeFromDev = new ArrayList<>();
    public MutableLiveData<List<DevMixSport>> todayListLive = new MutableLiveData<>();
    /**
     * Marked days, keyed by the calendar day's yyyyMMdd.
     */
    public MutableLiveData<HashMap<String, Calendar>> schemes = new MutableLiveData<>();

    public V2GpsSportRecordVM(@NonNull Application application) {
        super(application);
        // Mode 0 first: an unknown mode falls back to the first entry.
        for (int mode = 0; mode <= 11; mode++) {
            int[] nameAndIcon = ExerciseUtil.getSportNameAndIcon(mode);
            // The list index equals the mode, because mode 0 is added first and the modes count up
            // by one. A stored watch mode can therefore index this list directly.
            sportTypeFromDev.add(new SportType(mode, application.getString(nameAndIcon[0]), nameAndIcon[1], nameAndIcon[1], SCHEME_COLOR));
        }
        loadData();
    }

    @SuppressWarnings("unchecked")
    private void loadData() {
        // This loads every workout of this user and bound watch, with no time limit (0 to
        // Long.MAX_VALUE).
        dataList.addAll((List<DevMixSport>) DataManagerFactory.getInstance().getGpsDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress(), 0, Long.MAX_VALUE));
        HashMap<String, Calendar> marks = new HashMap<>();
        // One Calendar is reused for all workouts; each one sets its own time before the fields
        // are read.
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (DevMixSport sport : dataList) {
            day.setTimeInMillis(sport.getStartTime());
            Calendar mark = new Calendar();
            mark.setYear(day.get(java.util.Calendar.YEAR));
            // java.util.Calendar months start at 0 and the calendar view's start at 1, so March is
            // 2 there and 3 here.
            mark.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            mark.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            // Each day keeps a single mark whose first scheme holds the day's workout count as
            // text. A second workout on the same day reads "1" and replaces the mark with one
            // holding "2".
            Calendar old = marks.get(mark.toString());
            // This parse only works because every scheme added here is a count written by the line
            // below.
            int count = old == null ? 1 : Integer.parseInt(old.getSchemes().get(0).getScheme()) + 1;
            mark.addScheme(SCHEME_COLOR, count + "");
            marks.put(mark.toString(), mark);
        }
        // setValue must be called on the main thread.
        schemes.setValue(marks);
    }

    /**
     * Shows the workouts that started on the day beginning at dayStart (local midnight, in ms).
     */
    public void getDataFromListByCalender(long dayStart) {
        List<DevMixSport> dayList = new ArrayList<>();
        for (DevMixSport sport : dataList) {
            // The window is half-open, [dayStart, dayStart + DAY_MS). A workout that starts
            // exactly at the next midnight belongs to the next day.
            if (sport.getStartTime() >= dayStart && sport.getStartTime() < dayStart + DAY_MS) {
                dayList.add(sport);
            }
        }
        // An empty list is still set, so a day without workouts clears the previous day's rows.
        todayListLive.setValue(dayList);
    }
}
