/*
 * Shows past workouts on a calendar. The screen opens scrolled to the day in the V2GPSSPORT_TIME
 * extra, or to now if the extra is absent. Each day picked in the calendar is passed as
 * milliseconds to viewModel.getDataFromListByCalender. The view model answers through
 * todayListLive, which fills the list and toggles the empty image, and through schemes, which
 * marks days on the calendar. Tapping a record opens the detail screen for that record's sport
 * type.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.CopySqlite;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.GpsSportRecordAdapter;
import cn.dradanor.vm.V2GpsSportRecordVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.CalendarView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class V2GpsSportRecordActivity extends BaseActivity<V2GpsSportRecordVM, V2ActivityGpsSportRecordBinding> implements View.OnClickListener {

    /**
     * Intent extra holding the day to show, as epoch milliseconds.
     */
    public static final String V2GPSSPORT_TIME = "V2GPSSPORT_TIME";

    GpsSportRecordAdapter adapter;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    public static final void start(Context context, long time) {
        Intent intent = new Intent(context, V2GpsSportRecordActivity.class);
        intent.putExtra(V2GPSSPORT_TIME, time);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_record);
        initImmersionBar();
        setTitle(R.string.home_last_workout);
        binding.btn.setOnClickListener(this);
        // The button is hidden. When it is visible, its click copies the database through
        // CopySqlite.copyFile.
        binding.btn.setVisibility(View.GONE);
        // If the extra is missing, the current time is used, so the calendar opens on today.
        long time = getIntent().getLongExtra(V2GPSSPORT_TIME, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setTodayText(calendar);
        // Calendar.MONTH is zero-based, so the value 2 becomes 3 in the year-month label. The
        // calendar view takes and reports months one-based, which is why onMonthChange uses its
        // month as is.
        binding.tvDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                binding.tvDate.setText(year + "-" + month);
            }
        });
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Log.d("jdoe", calendar.toString());
                // The picked day's milliseconds go to the view model, and the result comes back
                // through todayListLive.
                viewModel.getDataFromListByCalender(calendar.getTimeInMillis());
            }
        });
        // The adapter gets the view model's lists and sport-type tables, which it uses to resolve
        // each record's sport type.
        adapter = new GpsSportRecordAdapter(viewModel.dataList, viewModel.sportTypeList, viewModel.sportTypeFromDev);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.homebg)));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GpsSportRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DevMixSport devMixSport) {
                // The sport type comes from both the record's sport type and its reserveInt_1, not
                // from the sport type alone.
                SportType sportType = adapter.getCurrentSportType(devMixSport.getSportType(), devMixSport.getReserveInt_1());
                V2GpsSportDetailActivity.start(V2GpsSportRecordActivity.this, sportType.name, devMixSport);
            }
        });
        viewModel.todayListLive.observe(this, new Observer<List<DevMixSport>>() {
            @Override
            public void onChanged(@Nullable List<DevMixSport> sports) {
                // A null or empty list shows the no-data image and hides the list. A null list
                // also leaves the adapter's current contents in place.
                if (sports == null || sports.size() == 0) {
                    binding.ivNodata.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivNodata.setVisibility(View.INVISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                if (sports != null) {
                    Log.d("jdoe", sports.toString());
                    adapter.setList(sports);
                }
            }
        });
        viewModel.schemes.observe(this, new Observer<HashMap<String, com.haibin.calendarview.Calendar>>() {
            @Override
            public void onChanged(@Nullable HashMap<String, com.haibin.calendarview.Calendar> schemes) {
                // Null maps are ignored, so previously marked days stay until a new map arrives.
                if (schemes != null) {
                    Log.d("jdoe", schemes.toString());
                    binding.calendarView.setSchemeDate(schemes);
                }
            }
        });
    }

    /**
     * The scroll is posted to the calendar view, so it runs after onCreate returns. The zero-based
     * month is again raised by one for the calendar's one-based API.
     */
    private void setTodayText(Calendar calendar) {
        binding.calendarView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("jdoe", "setTodayText" + calendar.get(Calendar.DAY_OF_MONTH) + "1");
                binding.calendarView.scrollToCalendar(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        true);
            }
        });
    }

    /**
     * Only the hidden button registers this listener, so no view-id check is needed.
     */
    @Override
    public void onClick(View v) {
        CopySqlite.copyFile();
    }
}
