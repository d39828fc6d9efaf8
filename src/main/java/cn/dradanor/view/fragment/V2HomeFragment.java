/*
 * Home tab fragment. It draws the HomeVM LiveData for sport totals, heart rate, sleep, blood
 * pressure, SpO2 and the last workout into the tiles of V2FragmentHomeBinding, and it takes the
 * weather and the connection header from the activity's shared V2MainVM. onResume asks HomeVM to
 * reload and re-reads the connection state, and each observer redraws only its own tiles, showing
 * dashes or zeros when a record is missing. onClick maps each tile either to a HistoryDataActivity
 * data type or to a measuring or workout screen.
 */
package cn.dradanor.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.V2BloodOxygenActivity;
import cn.dradanor.view.activity.V2BloodPressureActivity;
import cn.dradanor.view.activity.V2ECGActivity;
import cn.dradanor.view.activity.V2GpsSportRecordActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.HomeVM;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentHomeBinding;
import cn.ralravik.HeartRateRange.YDHeartRangeActivity;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Home tab: today's steps, distance, calories and active time, the latest heart rate, sleep,
 * blood pressure, SpO2 and workout from the database (HomeVM), the weather and the watch
 * connection. Each tile opens its history or measuring screen.
 */
public class V2HomeFragment extends BaseFragment<HomeVM, V2FragmentHomeBinding> implements View.OnClickListener {
    /**
     * The "dataType" extra HistoryDataActivity reads.
     */
    private static final int HISTORY_STEP = 0;
    /**
     * These values are passed unchanged as the dataType extra; no tile here sends 1.
     */
    private static final int HISTORY_SLEEP = 2;
    private static final int HISTORY_CALORIE = 3;
    private static final int HISTORY_DURATION = 4;
    private static final int HISTORY_DISTANCE = 5;
    private static final int HISTORY_HEART = 6;

    /**
     * The workout most recently posted by devMixSportLiveData, or null when there is none; the
     * last-workout tap does nothing while it is null.
     */
    private DevMixSport lastWork;

    @Override
    public int setContent() {
        return R.layout.v2_fragment_home;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every tile shares this fragment as its click listener, and onClick tells the tiles apart
        // by identity.
        View[] tiles = {binding.stepProgressBar, binding.tvDevSteps, binding.tvDistance, binding.tvBurned, binding.tvActivityTime,
                binding.rlHeart, binding.ivHomeHeartrate, binding.rlSleep, binding.rlBloodPressure, binding.rlBloodOxygen, binding.rlEcg, binding.rlLastWork};
        for (View tile : tiles) {
            tile.setOnClickListener(this);
        }
        observe();
        // The weather comes from the main screen, which looks it up once per start.
        V2MainVM mainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        mainVM.weatherMutableLiveData.observe(this, new Observer<WeatherHelper.ShowWeather>() {
            @Override
            public void onChanged(@Nullable WeatherHelper.ShowWeather weather) {
                // A null weather leaves the last shown values in place.
                if (weather != null) {
                    binding.tvWeather.setText(weather.tem + weather.unit);
                    binding.ivWeather.setImageResource(weather.imgRes);
                }
            }
        });
        // The posted status is not read; showBluetoothStatus asks K6BlueTools for the current
        // state instead.
        mainVM.mHeadShowLiveData.observe(this, status -> showBluetoothStatus());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every return to the tab, so data synced while another screen was
        // open shows up here.
        viewModel.initData();
        showBluetoothStatus();
    }

    private void observe() {
        viewModel.devSportLivedata.observe(this, new Observer<DevSport>() {
            @Override
            public void onChanged(@Nullable DevSport sport) {
                // A missing record is drawn as a fresh DevSport, so every sport tile is still
                // reset.
                showSport(sport == null ? new DevSport() : sport);
            }
        });
        viewModel.heartDataLivedata.observe(this, new Observer<HeartData>() {
            @Override
            public void onChanged(@Nullable HeartData heart) {
                binding.tvHeartRate.setText(heart == null ? "--" : String.valueOf(heart.getHeartNumber()));
                // The heart start time goes to the formatter as milliseconds. The blood pressure
                // and SpO2 times below are seconds and are multiplied by 1000 first.
                binding.tvHeartRateTime.setText(heart == null ? "" : TimeUtil.long2String(heart.getStartTime(), "HH:mm"));
            }
        });
        viewModel.sleepDataLivedata.observe(this, new Observer<SleepData>() {
            @Override
            public void onChanged(@Nullable SleepData sleep) {
                // Sleep minutes are split into hours and minutes; for example, 455 shows 7 and 35,
                // and no record shows 0 and 0.
                int minutes = sleep == null ? 0 : sleep.getSleepTime();
                binding.tvHomeSleep.setText(String.valueOf(minutes / 60));
                binding.tvHomeSleepMin.setText(String.valueOf(minutes % 60));
            }
        });
        viewModel.devBloodPressureLiveData.observe(this, new Observer<BloodPressure>() {
            @Override
            public void onChanged(@Nullable BloodPressure bp) {
                binding.tvHomeMmhg.setText(bp == null ? "--" : bp.getSystolicPressure() + "/" + bp.getDiastolicPressure());
                binding.tvMmhgTime.setText(bp == null ? "" : TimeUtil.long2String(bp.getTime() * 1000L, "HH:mm"));
            }
        });
        viewModel.devBloodOxygenLiveData.observe(this, new Observer<BloodOxygen>() {
            @Override
            public void onChanged(@Nullable BloodOxygen oxygen) {
                binding.tvHomeBloodOxygen.setText(oxygen == null ? "--" : oxygen.getOvalue() + "%");
                binding.tvBloodOxygenTime.setText(oxygen == null ? "" : TimeUtil.long2String(oxygen.getTime() * 1000L, "HH:mm"));
            }
        });
        viewModel.devMixSportLiveData.observe(this, new Observer<DevMixSport>() {
            @Override
            public void onChanged(@Nullable DevMixSport mixSport) {
                lastWork = mixSport;
                // The tile is hidden when no workout is posted, and its text views keep what they
                // showed before.
                binding.rlLastWork.setVisibility(mixSport == null ? View.GONE : View.VISIBLE);
                if (mixSport != null) {
                    binding.tvLastworkoutDistanse.setText(TimeUtil.tranStr(UnitUtil.getDistance(mixSport.getDistance())));
                    // km_h2Avgpace takes km/h, so speed is multiplied by 3.6, the factor from m/s
                    // to km/h; for example, 2.5 becomes 9.
                    binding.tvLastworkoutPace.setText(UnitUtil.km_h2Avgpace((float) (mixSport.getSpeed() * 3.6)));
                    // Integer division by 60; for example, 1830 gives 30.
                    binding.tvLastworkoutTime.setText(String.valueOf(mixSport.getTotalTime() / 60));
                    binding.tvLastworkoutBurned.setText(TimeUtil.tranK2(mixSport.getCalorie()));
                }
            }
        });
    }

    /**
     * Steps against the daily goal on the ring; distance in the user's unit, calories in kcal and
     * the active seconds as hours and minutes.
     */
    private void showSport(DevSport sport) {
        binding.tvDevSteps.setText(String.valueOf(sport.getWalkSteps()));
        int goal = SharedPreferenceUtils.getInstance().getGoalStep();
        // The ring fill is steps divided by goal, capped at 1. For example, 6000 of 8000 fills
        // 0.75 and 10000 fills 1, and a goal of 0 leaves the ring empty rather than dividing by
        // zero.
        binding.stepProgressBar.setCurrentDegree(goal > 0 ? Math.min(1f, sport.getWalkSteps() * 1f / goal) : 0f);
        binding.tvDistance.setText(TimeUtil.tranStr(UnitUtil.getDistance(sport.getDistance())));
        binding.tvDistanceUtil.setText(UnitUtil.getDistanceUnit());
        binding.tvBurned.setText(TimeUtil.tranK2(sport.getCalories()));
        // Seconds are split into whole hours and the remaining minutes; for example, 5400 gives 1
        // and 30.
        binding.tvActivityTime.setText(String.valueOf(sport.getDuration() / 3600));
        binding.tvActivityTimeMin.setText(String.valueOf(sport.getDuration() / 60 % 60));
    }

    private void showBluetoothStatus() {
        // Returns when no binding is set yet; both the header observer and onResume call this
        // method.
        if (binding == null) {
            return;
        }
        int state = K6BlueTools.getCurrConnectState();
        // State 1 shows connected, 2 shows connecting, and any other value shows disconnected.
        binding.tvBluetoothStatus.setText(state == 1 ? R.string.CE_Connected : state == 2 ? R.string.CE_Connecting : R.string.CE_Disconnected);
    }

    private void openHistory(int dataType) {
        Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
        intent.putExtra("dataType", dataType);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // tvDistanceUtil, tvActivityTimeMin and the time text views are not in the tile array, so
        // taps on them never reach this method.
        if (v == binding.stepProgressBar || v == binding.tvDevSteps) {
            openHistory(HISTORY_STEP);
        } else if (v == binding.tvDistance) {
            openHistory(HISTORY_DISTANCE);
        } else if (v == binding.tvBurned) {
            openHistory(HISTORY_CALORIE);
        } else if (v == binding.tvActivityTime) {
            openHistory(HISTORY_DURATION);
        } else if (v == binding.rlSleep) {
            openHistory(HISTORY_SLEEP);
        } else if (v == binding.rlHeart) {
            openHistory(HISTORY_HEART);
        } else if (v == binding.ivHomeHeartrate) {
            // The heart icon opens the heart-rate range screen, while the rest of the heart tile
            // opens the heart history.
            startActivity(new Intent(getActivity(), YDHeartRangeActivity.class));
        } else if (v == binding.rlBloodPressure) {
            startActivity(new Intent(getActivity(), V2BloodPressureActivity.class));
        } else if (v == binding.rlBloodOxygen) {
            startActivity(new Intent(getActivity(), V2BloodOxygenActivity.class));
        } else if (v == binding.rlEcg) {
            startActivity(new Intent(getActivity(), V2ECGActivity.class));
        } else if (v == binding.rlLastWork && lastWork != null) {
            // with no workout stored the tile holds the empty object, whose start time is 0: open at today
            V2GpsSportRecordActivity.start(getActivity(), lastWork.getStartTime() > 0 ? lastWork.getStartTime() : System.currentTimeMillis());
        }
    }
}
