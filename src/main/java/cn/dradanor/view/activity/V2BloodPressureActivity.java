/*
 * Shows one day's blood-pressure readings with day navigation and a start/stop control, in the
 * same layout flow as the oxygen screen. Each list the view model posts goes through setData,
 * which fills the horizontal top list in order and the record list reversed, then writes the low
 * and high readings. The low reading is picked by lowest diastolic value and the high by highest
 * systolic value. The start and stop commands here pass true as the second argument, and only the
 * start button triggers them. The fields filled in onCreate must be ready before setData runs.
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

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodPressureAdatper;
import cn.dradanor.view.adapter.V2BloodPressureTopAdapter;
import cn.dradanor.vm.V2BloodPressureVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2BloodPressureActivity extends BaseActivity<V2BloodPressureVM, V2ActivityBloodPressureBinding> implements View.OnClickListener {

    /**
     * The record adapter is built on bloodPressureList, but later updates pass it reversed copies
     * through setSportTypeList.
     */
    BloodPressureAdatper adapter;
    List<BloodPressure> bloodPressureList;

    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;

    /**
     * These are kept from the last non-empty list and are not cleared when an empty list arrives.
     */
    BloodPressure minRecord;
    BloodPressure maxRecord;
    V2BloodPressureTopAdapter topAdapter;

    /**
     * The minimum is picked by diastolic value and the maximum by systolic value, and both are
     * shown as systolic/diastolic. For readings 120/80, 130/70 and 110/75, the low is 130/70
     * (diastolic 70) and the high is also 130/70 (systolic 130). Strict comparisons keep the
     * earliest record on ties, and times in seconds are scaled by 1000 for the hours:minutes
     * format.
     */
    private void setMinAndMaxPressure(List<BloodPressure> altitudesList) {
        if (altitudesList == null || altitudesList.size() == 0) {
            return;
        }
        minRecord = altitudesList.get(0);
        maxRecord = altitudesList.get(0);
        for (BloodPressure bloodPressure : altitudesList) {
            if (bloodPressure.getDiastolicPressure() < minRecord.getDiastolicPressure()) {
                minRecord = bloodPressure;
            }
            if (bloodPressure.getSystolicPressure() > maxRecord.getSystolicPressure()) {
                maxRecord = bloodPressure;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minRecord.getTime() * 1000L, "HH:mm"));
        minValueView.setText(minRecord.getSystolicPressure() + "/" + minRecord.getDiastolicPressure());

        maxTimeView.setText(TimeUtil.long2String(maxRecord.getTime() * 1000L, "HH:mm"));
        maxValueView.setText(maxRecord.getSystolicPressure() + "/" + maxRecord.getDiastolicPressure());
    }

    /**
     * Appends a reading that has only its time set, as current seconds, to the activity's list.
     */
    private void test() {
        BloodPressure bloodPressure = new BloodPressure();
        bloodPressure.setTime(System.currentTimeMillis() / 1000);
        bloodPressureList.add(bloodPressure);
    }

    /**
     * The scroll listener reuses this single evaluator to blend the time bar color.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }


    /**
     * After the default back handling, stop (0) is sent with the flag false, while the start
     * button below sends true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.sendStartCmd(0,false);
    }

    /**
     * Only the start button sends a command; its current label, compared with begin_test, chooses
     * start (1) or stop (0).
     */
    @Override
    public void onClick(View v) {
        if (v == binding.ivAnextDay) {
            viewModel.nextDay();
        }
        else if (v == binding.ivPreDay) {
            viewModel.preDay();
        }
        else if (v == binding.xtvStart) {
            if (binding.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1,true);
            } else {
                viewModel.sendStartCmd(0,true);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_pressure);
        initImmersionBar();
        setTitle(R.string.blood_pressure);
        bloodPressureList = new ArrayList<>();

        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);

        // Registered before the adapters exist, this listener only touches binding views, so the
        // order does not matter. The time bar fades from the pressure top color at offset 0 to
        // homebg when the offset equals flRootview's height.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = binding.flRootview.getHeight();
                float tabAlpha = 1.0f - Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                Integer pressureColor = (Integer) argbEvaluator.evaluate(tabAlpha, getResources().getColor(R.color.homebg), getResources().getColor(R.color.home_pressure_color_top_bg));
                binding.llTime.setBackgroundColor(pressureColor);
            }
        });
        topAdapter = new V2BloodPressureTopAdapter();
        binding.topRecycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.topRecycleview.setAdapter(topAdapter);

        adapter = new BloodPressureAdatper(bloodPressureList);
        Log.d("BloodLog", "BloodBloodPressureAdatper list =" + bloodPressureList);
        binding.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(V2BloodPressureActivity.this));
        binding.sportRecordRecyView
                .addItemDecoration(new RecyclerViewDivider(
                        this,
                        LinearLayoutManager.HORIZONTAL,
                        10,
                        ContextCompat.getColor(this, R.color.homebg)));
        binding.sportRecordRecyView.setAdapter(adapter);

        binding.xtvStart.setOnClickListener(this);
        // The list is empty here, so this resets the summary to placeholders and clears both
        // adapters.
        setData(bloodPressureList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodPressure>>() {
            @Override
            public void onChanged(@Nullable List<BloodPressure> bloodPressures) {
                setData(bloodPressures);
            }
        });

        // Status 0 hides the button row, 1 shows it with the begin label, and 2 shows it with the
        // end label; other values keep the row visible and the label as it was.
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                binding.llTvStart.setVisibility(View.VISIBLE);
                if (integer == 0) {
                   binding.xtvStart.setText(R.string.begin_test);
                   binding.llTvStart.setVisibility(View.GONE);
                }
                else if (integer == 1) {
                    binding.xtvStart.setText(R.string.begin_test);
                }
                else if (integer == 2) {
                    binding.xtvStart.setText(R.string.end_test);
                }
            }
        });

        // Only positive seconds values are formatted into the date title.
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                if (aLong > 0) {
                    binding.tvTimeTitle.setText(TimeUtil.long2String(aLong*1000,"yyyy-MM-dd"));
                }
            }
        });



        // Refreshes the top list again with the activity's list, which is still empty at this
        // point unless test has added to it.
        topAdapter.refresh(bloodPressureList);
        binding.ivPreDay.setOnClickListener(this);
        binding.ivAnextDay.setOnClickListener(this);
    }

    /**
     * Returns a new list holding the input's elements from last to first.
     */
    public ArrayList<BloodPressure> reversalList(List<BloodPressure> mList){
        ArrayList<BloodPressure> list = new ArrayList<>();
        for (int i = mList.size() - 1; i >= 0; i--) {
            list.add(mList.get(i));
        }
        return list;
    }
    public void setData(List<BloodPressure> bloodPressures) {
        Log.d("BloodLog", "getBloodPressure = " + bloodPressures);
        if (bloodPressures == null || bloodPressures.size() == 0) {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            adapter.setSportTypeList(new ArrayList<BloodPressure>());
            topAdapter.refresh(new ArrayList<BloodPressure>());
            return;
        }

        // A non-empty list makes the record list visible; the empty branch does not hide it again.
        binding.sportRecordRecyView.setVisibility(View.VISIBLE);
        topAdapter.refresh(bloodPressures);
        adapter.setSportTypeList(reversalList(bloodPressures));
        setMinAndMaxPressure(bloodPressures);
    }

}
