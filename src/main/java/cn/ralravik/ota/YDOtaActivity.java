/*
 * Shows the firmware-upgrade screen for the paired Bluetooth device and keeps its buttons, tip
 * text and progress bar in step with the update. onCreate binds the views, shows the stored device
 * name, then creates and starts an OtaPresenter, which reports back through showOtaUpdateInfo and
 * showOtaUpdateError. A tap on the update button asks the presenter to start the upgrade. Progress
 * comes in as Bluetooth messages through OnDataReceived and is passed to updateProgress. The
 * progress bar's visibility is the shared state: when it is visible, showOtaUpdateInfo and
 * updateProgress treat an upgrade as already running.
 */
package cn.ralravik.ota;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

public class YDOtaActivity extends BaseBlueActivity implements OtaContract.View, K6BlueHandler.ReceiveBlueDataListener {

    private OtaPresenter mOtaPresenter;
    @BindView(R.id.ota_curVersion_value)
    TextView otaCurVersionTv;
    @BindView(R.id.ota_updateLog_value)
    TextView otaUpdateLogTv;
    @BindView(R.id.ota_update_tip)
    TextView otaUpdateTipTv;
    @BindView(R.id.ota_update_bt)
    TextView otaUpdateTv;
    @BindView(R.id.ota_progressbar)
    ProgressBar otaProgressBar;
    @BindView(R.id.ota_progress_tv)
    TextView otaProgressTv;
    @BindView(R.id.ota_devicename)
    TextView otaDeviceName;


    @BindView(R.id.base_titleView_top)//空白状态栏
            View base_titleView_top;

    public void initImmersionBar(){
        ImmersionBar.with(this)
                .titleBar(base_titleView_top)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydota);
        // Binding must come after setContentView and before any bound field is used, since
        // initImmersionBar already reads base_titleView_top.
        ButterKnife.bind(this);
        initImmersionBar();
        setTitle(getString(R.string.YD_setting_upgrades));
        setTitleTextColor(R.color.brack);
        String name = SharedPreferenceUtils.getInstance().getBlueDeviceName();
        otaDeviceName.setText(name);
        // The presenter is created only after binding, so any view callback that start triggers
        // finds the TextViews set.
        mOtaPresenter = new OtaPresenter(this);
        mOtaPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("qob", "YDOtaActivity onDestroy");
    }

    /**
     * k6新升级进度回调
     */
    @Override
    public void OnDataReceived(Message message) {
        super.OnDataReceived(message);
        // A message with what 6 and arg1 0 closes the screen, even in the middle of an upgrade.
        if(message.what == 6 && message.arg1 == 0){
            finish();
        }
        // Progress messages are matched by the hashCode of a fixed string, so the sender must tag
        // them with that same string's hash, and arg1 carries the value.
        if (message.what == "RCVD_OTA_PROGRESS_k6".hashCode()) {
            int progress = message.arg1;
            updateProgress(progress);
        }
    }

    @OnClick(R.id.ota_update_bt)
    public void onOtaUpdateClick() {
        mOtaPresenter.startOtaUpdate();
        // The button is hidden and the bar is shown at zero, so the visible bar now marks an
        // upgrade in progress for the other view methods.
        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.VISIBLE);
        otaProgressTv.setVisibility(View.GONE);
        otaProgressBar.setProgress(0);
        otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
    }

    @Override
    public void showOtaUpdateError(int errorCode) {
        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.GONE);
        otaProgressTv.setVisibility(View.GONE);
        otaUpdateLogTv.setText("");
        // Code 0 shows the check-update tip. Any other code leaves the tip blank, with all upgrade
        // controls hidden either way.
        if (errorCode==0){
            otaUpdateTipTv.setText(getString(R.string.ota_checkupdate_tip));
        }
        else otaUpdateTipTv.setText("");
    }

    @Override
    public void showOtaUpdateInfo(OtaModel otaModel, String currentV) {
        // While an upgrade is running, only the version and log are refreshed, so the update
        // button is not shown again.
        if (otaProgressBar.getVisibility() == View.VISIBLE) {
            otaCurVersionTv.setText(currentV);
            otaUpdateLogTv.setText(otaModel.updateDesc);
        } else {
            otaCurVersionTv.setText(currentV);
            otaUpdateLogTv.setText(otaModel.updateDesc);
            otaUpdateTipTv.setText(getString(R.string.ota_tip_newVersion) );
            otaUpdateTv.setVisibility(View.VISIBLE);
            otaProgressBar.setVisibility(View.GONE);
            otaProgressTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Progress can arrive without a tap here, for example from an upgrade already under way.
        // The first such message switches the screen to the progress layout.
        if (otaProgressBar.getVisibility()==View.GONE){
            otaUpdateTv.setVisibility(View.GONE);
            otaProgressBar.setVisibility(View.VISIBLE);
            otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
        }

        if (otaProgressTv.getVisibility() == View.GONE) {
        }
        // For example, progress 45 shows "45%" and sets the bar to 45.
        otaProgressTv.setText(progress+"%");
        otaProgressBar.setProgress(progress);
    }
}
