/*
 * Shows the progress of a forced firmware update that cannot be left with the back button.
 * startActivity passes the update file path and the device info as extras, and onCreate reads
 * them, finishing if the path is empty or reading fails. onResume builds a JSON request and passes
 * it to K6BlueTools.startOTA. It then observes the view model's progress, closing on -1 or on a
 * lost connection.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2ForceOtaVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class V2ForceOtaUpdateActivity extends BaseActivity<V2ForceOtaVM, V2ActivityForceOtaUpdateBinding> {
    private static final String OTA_FILE_PATH = "OTA_FILE_PATH";
    private static final String K6_DEVINFOSTRUCT = "K6_DEVINFOSTRUCT";
    private String filePath;
    K6_DevInfoStruct deviceInfo;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application context, start
     * this screen. A null context does nothing.
     */
    public  static void startActivity(Context context , String otaFilePath, K6_DevInfoStruct k6_devInfoStruct){
        if(context==null)return;
        Intent intent =new Intent(context,V2ForceOtaUpdateActivity.class);
        intent.putExtra(OTA_FILE_PATH,otaFilePath);
        intent.putExtra(K6_DEVINFOSTRUCT,k6_devInfoStruct);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Left empty so the back button cannot interrupt the update.
     */
    @Override
    public void onBackPressed() {
    }

    public void getFilePath(){
        try {
            filePath = getIntent().getStringExtra(OTA_FILE_PATH);
            deviceInfo = (K6_DevInfoStruct) getIntent().getSerializableExtra(K6_DEVINFOSTRUCT);
            if(TextUtils.isEmpty(filePath)){
                finish();
            }
        }catch (Exception e ){
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_force_ota_update);
        getFilePath();
        //设置保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, so the OTA request is sent and the observer added again every
        // time the activity returns to the foreground.
        JSONObject mJsonObject = null;
        try {
            mJsonObject = new JSONObject();
        mJsonObject.put("url", filePath);
        // Both netVer and devVer carry the device's current software version.
        mJsonObject.put("netVer", deviceInfo.getSoftwareVer());
        mJsonObject.put("devVer", deviceInfo.getSoftwareVer());
            Log.d("trace", "ota =" + mJsonObject.toString());
            K6BlueTools.startOTA(mJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        viewModel.mProgress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // -1 signals failure and closes the screen. Values 0 to 99 show as a percentage,
                // and 100 or above shows the loading text.
                if(integer== -1 ){  //固件升级失败!
                    finish();
                }else {
                    if(integer<100){
                        binding.tvProgress.setText(integer+"%");
                    }else {
                        binding.tvProgress.setText(R.string.loading_text);
                    }
                }
            }
        });

        //如果是连接不上的
        if(App.getInstance().getK6DevManager().getDevConnState()== -1){
            finish();
        }
    }
}
