/*
 * Runs an ECG test screen: a button asks the view model to start or stop a test, and the test
 * status LiveData switches the button label and starts or stops drawing. On status 2, init starts
 * a background load of points through ECGDataParse and restarts the chart. Once the load finishes,
 * the chart's per-frame callback feeds four points at a time from mValues. The fields mValues,
 * index and ready are shared between the load, the frame callback and stop, and ready keeps the
 * callback from reading mValues before it is set.
 */
package cn.dradanor.view.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import cn.dradanor.utils.ECGDataParse;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2EcgVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityEcgBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.albetra.luckychart.charts.AbstractChartView;
import com.albetra.luckychart.charts.ECGChartView;
import com.albetra.luckychart.model.ECGPointValue;
import com.albetra.luckychart.utils.ChartLogger;

import java.util.Arrays;

public class V2ECGActivity extends BaseActivity<V2EcgVM, V2ActivityEcgBinding> implements View.OnClickListener {
    private ECGPointValue[] mValues;
    private ECGChartView ecgChartView;
    private int index=0;
    private boolean ready=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_ecg);
        initImmersionBar();
        setTitle(R.string.title_ecg);
        ecgChartView = (ECGChartView) findViewById(R.id.ecgChart);
        ecgChartView.initDefaultChartData(false,false);

        ecgChartView.setFrameRenderCallback(new AbstractChartView.FrameRenderCallback() {
            @Override
            public void onPrepareNextFrame(long nextTime) {
                Log.d("trace","onPrepareNextFrame"+nextTime+" ready="+ready+" ecgChartView.getChartData()="+ecgChartView.getChartData()+" index="+index);
                // Sends points index to index+3 each frame, but only while more than four remain
                // past index. With 10 points, the chunks [0,4) and [4,8) are sent, then index 8
                // stops because 12 is not below 10.
                if (ready) {
                    if (ecgChartView.getChartData() != null && index + 4 < mValues.length) {
                        ecgChartView.updatePointsToRender(Arrays.copyOfRange(mValues, index, index + 4));
                        index = index + 4;
                    }
                }
            }
        });
        binding.ecgbtn.setOnClickListener(this);
        viewModel.mK6_data_type_real_ecgMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_REAL_ECG>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_REAL_ECG k6DataTypeRealEcg) {
                // A missing sample or a heart value of 0 shows "--" instead of a number.
                if (k6DataTypeRealEcg != null && k6DataTypeRealEcg.getHeart() != 0) {
                    binding.tvHeart.setText(getString(R.string.home_heart_rate) + ":  " + k6DataTypeRealEcg.getHeart() + getString(R.string.Comment_Bpm));
                } else {
                    binding.tvHeart.setText(getString(R.string.home_heart_rate) + ":  --" + getString(R.string.Comment_Bpm));
                }
            }
        });


        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Statuses 0 and 1 both reset the label to begin_test and stop drawing, while
                // status 2 means a test is running. Any other value changes nothing.
                if (integer == 0) {
                    binding.ecgbtn.setText(R.string.begin_test);
                    stop();
                } else if (integer == 1) {
                    binding.ecgbtn.setText(R.string.begin_test);
                    stop();
                } else if (integer == 2) {
                    binding.ecgbtn.setText(R.string.end_test);
                    init();
                }
            }
        });


        //设置保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The load runs on a background thread while the chart is paused, cleared, switched to mode 1
     * and resumed here. index is reset to 0, so feeding starts from the first point of the loaded
     * array.
     */
    private void init(){
        new LoadTask().execute();
        ecgChartView.onPause();
        ecgChartView.reset();
        index=0;
        ecgChartView.setMode(1);
        ecgChartView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume pauses and clears the chart. Drawing restarts only when init runs on status
        // 2.
        ecgChartView.onPause();
        ecgChartView.reset();
    }
    private void stop() {
        ecgChartView.onPause();
        binding.tvHeart.setText(getString(R.string.home_heart_rate) + ":  --" + getString(R.string.Comment_Bpm));
        // Clearing ready makes the frame callback skip feeding until a later load completes.
        ready = false;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(binding.rootView)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.sendStartCmd(0);
    }

    @Override
    public void onClick(View v) {
        // Chooses the command from the current label, not from a stored flag: the begin_test label
        // sends 1 and any other label sends 0. The label itself changes only when the status
        // observer reacts.
        if (binding.ecgbtn.getText().toString().equals(getString(R.string.begin_test))) {
            viewModel.sendStartCmd(1);
        } else {
            viewModel.sendStartCmd(0);
        }
    }


    //async 加载数据
    @SuppressLint("StaticFieldLeak")
    private class LoadTask extends AsyncTask<Void, Integer, ECGPointValue[]> {
        @Override
        protected ECGPointValue[] doInBackground(Void... voids) {
            return new ECGDataParse(V2ECGActivity.this).getValues();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ECGPointValue[] ecgPointValues) {
            // Sets mValues before ready, so once the frame callback sees ready it also finds a
            // loaded array.
            mValues = ecgPointValues;
            Log.d("trace","onPostExecute = finishi");
            ready=true;
            ChartLogger.d("onPostExecute() called:" + mValues.length);
        }
    }

}
