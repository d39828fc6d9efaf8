/*
 * Shows one day's blood-oxygen readings and lets the user step between days and start or stop a
 * measurement. Each list the view model posts to mArrayListMutableLiveData goes through setData.
 * setData sends the list in its given order to the horizontal top list and a reversed copy to the
 * vertical record list, then writes the lowest and highest readings with their times. The views
 * and adapters must be set up in onCreate before the first setData call, because setData writes to
 * them without null checks. testStatus drives the start button's label and visibility, and
 * choiceTimeLiveData drives the date title.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodOxygenAdatper;
import cn.dradanor.view.adapter.V2BloodOxygenTopAdapter;
import cn.dradanor.vm.V2BloodOxygenVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2BloodOxygenActivity extends BaseActivity<V2BloodOxygenVM, V2ActivityBloodOxygenBinding>
        implements View.OnClickListener {

    /**
     * The top adapter gets readings in the order received, while adapter gets a reversed copy, so
     * the record list shows the last entry first.
     */
    V2BloodOxygenTopAdapter topAdapter;
    BloodOxygenAdatper adapter;
    /**
     * This list is handed to the record adapter at creation and is used only for the first, empty
     * setData call; later data arrives as new lists from the view model.
     */
    List<BloodOxygen> bloodOxygenList;

    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;
    TextView minTitleView;
    TextView maxTitleView;


    /**
     * These hold the extremes from the last non-empty list; an empty list resets the text views
     * but leaves these fields as they were.
     */
    BloodOxygen minRecord;
    BloodOxygen maxRecord;

    /**
     * One pass with strict comparisons, so ties keep the earliest record; for values 97, 95, 99,
     * 95 the minimum is the one at index 1 and the maximum is 99. Times are read as seconds and
     * multiplied by 1000 before formatting as hours and minutes.
     */
    private void setMinAndMaxPressure(List<BloodOxygen> altitudesList) {
        if (altitudesList == null || altitudesList.size() == 0) {
            return;
        }
        minRecord = altitudesList.get(0);
        maxRecord = altitudesList.get(0);
        for (BloodOxygen bloodPressure : altitudesList) {
            if (bloodPressure.getOvalue() < minRecord.getOvalue()) {
                minRecord = bloodPressure;
            }
            if (bloodPressure.getOvalue() > maxRecord.getOvalue()) {
                maxRecord = bloodPressure;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minRecord.getTime() * 1000L, "HH:mm"));
        minValueView.setText(minRecord.getOvalue() + "%");

        maxTimeView.setText(TimeUtil.long2String(maxRecord.getTime() * 1000L, "HH:mm"));
        maxValueView.setText(maxRecord.getOvalue() + "%");
    }


    /**
     * One evaluator is reused by the app bar scroll listener on every offset change.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }


    /**
     * After the default back handling, the stop command (0) is sent with the flag false.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.sendStartCmd(0, false);
    }

    /**
     * Any clicked view other than the two day arrows is treated as the start button. The command
     * is chosen by comparing the button's current text with begin_test, so the label set by the
     * testStatus observer is what decides between start (1) and stop (0).
     */
    @Override
    public void onClick(View v) {
        if (v == binding.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == binding.ivPreDay) {
            viewModel.preDay();
        } else {
            if (binding.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_oxygen);
        initImmersionBar();
        setTitle(R.string.blood_o2);
        // The list must exist before the record adapter is built from it at the adapter setup
        // below.
        bloodOxygenList = new ArrayList<>();
        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);

        minTitleView = findViewById(R.id.tv_min_title);
        maxTitleView = findViewById(R.id.tv_max_title);

        minTitleView.setText(R.string.blood_oxygen_value_min);
        maxTitleView.setText(R.string.blood_oxygen_value_max);

        topAdapter = new V2BloodOxygenTopAdapter();
        binding.topRecycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.topRecycleview.setAdapter(topAdapter);

        adapter = new BloodOxygenAdatper(bloodOxygenList);
        Log.d("BloodLog", "BloodBloodPressureAdatper list =" + bloodOxygenList);
        binding.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(V2BloodOxygenActivity.this));
        binding.sportRecordRecyView
                .addItemDecoration(new RecyclerViewDivider(
                        this,
                        LinearLayoutManager.HORIZONTAL,
                        10,
                        ContextCompat.getColor(this, R.color.homebg)));
        binding.sportRecordRecyView.setAdapter(adapter);

        binding.xtvStart.setOnClickListener(this);
        // With the still-empty list this shows the placeholders "00:00" and "--" and clears both
        // adapters until the view model posts data.
        setData(bloodOxygenList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodOxygen>>() {
            @Override
            public void onChanged(@Nullable List<BloodOxygen> bloodPressures) {
                setData(bloodPressures);
            }
        });

        // Status 0 hides the button row, 1 shows it labelled begin, and 2 shows it labelled end;
        // any other value leaves the row visible and the label unchanged.
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                binding.llTvStart.setVisibility(View.VISIBLE);
                if (integer == 0) {
                    binding.xtvStart.setText(R.string.begin_test);
                    binding.llTvStart.setVisibility(View.GONE);
                } else if (integer == 1) {
                    binding.xtvStart.setText(R.string.begin_test);
                } else if (integer == 2) {
                    binding.xtvStart.setText(R.string.end_test);
                }
            }
        });

        // Only positive values update the title; the value is in seconds and is scaled to
        // milliseconds for the date format.
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                if (aLong > 0) {
                    binding.tvTimeTitle.setText(TimeUtil.long2String(aLong * 1000, "yyyy-MM-dd"));
                }
            }
        });
        binding.ivPreDay.setOnClickListener(this);
        binding.ivAnextDay.setOnClickListener(this);

        // The fraction falls from 1 at offset 0 to 0 when the offset equals flRootview's height.
        // The time bar therefore shifts from the oxygen top color to homebg as the bar collapses;
        // with height 400 and offset -100 the fraction is 0.75.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = binding.flRootview.getHeight();
                float tabAlpha = 1.0f - Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                Integer pressureColor = (Integer) argbEvaluator.evaluate(tabAlpha, getResources().getColor(R.color.homebg), getResources().getColor(R.color.home_oxygen_color_top_bg));
                binding.llTime.setBackgroundColor(pressureColor);
            }
        });
    }

    /**
     * Builds a new list in reverse order and leaves the input untouched; an empty input gives an
     * empty list.
     */
    public ArrayList<BloodOxygen> reversalList(List<BloodOxygen> mList){
        ArrayList<BloodOxygen> list = new ArrayList<>();
        for (int i = mList.size() - 1; i >= 0; i--) {
            list.add(mList.get(i));
        }
        return list;
    }

    /**
     * A null or empty list resets the summary to placeholders and gives both adapters a fresh
     * empty list; otherwise both lists are refreshed and the extremes are recomputed.
     */
    public void setData(List<BloodOxygen> bloodPressures) {
        if (bloodPressures == null || bloodPressures.size() == 0) {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            ArrayList<BloodOxygen> bloodPressuresNull = new ArrayList<>();
            adapter.setSportTypeList(bloodPressuresNull);
            topAdapter.refresh(bloodPressuresNull);
            return;
        }
        adapter.setSportTypeList(reversalList(bloodPressures));
        topAdapter.refresh(bloodPressures);
        setMinAndMaxPressure(bloodPressures);
    }
}
