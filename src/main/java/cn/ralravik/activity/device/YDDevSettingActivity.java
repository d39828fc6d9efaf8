/*
 * Device base-settings screen that shows the watch firmware version, a marker when an OTA update
 * is available, and entries for upgrading and restarting. ButterKnife.bind in onCreate fills the
 * view fields, and it must run before initData. initData then sets the version from the cached
 * "SOFT_WARE_VERSION" and the marker from EquipmentPresenter.isNeedOta. OnDataReceived replaces
 * the version when device info arrives and hides the marker on any state other than connected. The
 * upgrade entry checks storage permissions, the need for OTA and the connection, in that order,
 * before opening YDOtaActivity; restart asks for confirmation first.
 */
package cn.ralravik.activity.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import org.jetbrains.annotations.NotNull;

public class YDDevSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.setting_screen_switch)
    MySwitchButton mScreenSwitch;
    @BindView(R.id.setting_versionnum)
    TextView mVersionNumTv;
    @BindView(R.id.iv_ota_updateflag)
    ImageView mOtaUpdateFlagIv;

    private int mCurSelectWhich;

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Dialogs from this screen use the light theme overlay instead of the activity theme.
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }

    @Override
    public void OnDataReceived(Message message) {
        super.OnDataReceived(message);
        if(message.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()){//连接状态变化
            int connState = message.arg1;
            // Only state 1 counts as connected; the marker is shown again only through initData,
            // so it stays hidden for the rest of this screen's life after a disconnect.
            if(connState != 1){//断开连接后不显示更新旗标
                mOtaUpdateFlagIv.setVisibility(View.GONE);
            }
        } else if (message.what == "RCVD_devInfo_k6".hashCode()) {
            Log.e("YAN_DEVINFO_device", "收到设备信息");
            K6_DevInfoStruct devInfo = (K6_DevInfoStruct) message.getData().getSerializable("data");
            // Shows the software version the device just reported in place of the cached one.
            mVersionNumTv.setText(devInfo.getSoftwareVer());
        }
    }

    void initData() {
        mVersionNumTv.setText((String) SharedPreferenceUtils.readObject(this, "SOFT_WARE_VERSION"));
        if (EquipmentPresenter.isNeedOta) {
            mOtaUpdateFlagIv.setVisibility(View.VISIBLE);
        } else {
            mOtaUpdateFlagIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yddev_setting);
        setTitle(getString(R.string.CE_BaseSetting));
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.setting_upgrades)
    public void settingOtaUpdateClick() {
        // Both read and write storage permission must be granted before the upgrade path is
        // considered.
        if(checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){//检测读写存储权限
            if(EquipmentPresenter.isNeedOta){//需要升级
                // State 1 means connected, the same value OnDataReceived checks.
                if(K6BlueTools.getCurrConnectState() == 1){//如已连接
                    startActivity(new Intent(this,YDOtaActivity.class));
                }else{
                    Toast.makeText(this,getString(R.string.CE_BLEDisConnect),Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.CE_latest_version),Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.yd_ota_externalstorage_tip), Toast.LENGTH_SHORT).show();
            // Runtime permission requests exist only from API 23; on older versions the toast is
            // the only response.
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[2];
                mPermissionList[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                mPermissionList[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                requestPermissions(mPermissionList, 0x21);
            }
        }
    }

    @OnClick(R.id.setting_restart)
    public void settingRestartClicked() {
        reStartDevice();
    }

    private void reStartDevice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.Comment_Tip);
        builder.setMessage(R.string.setting_restart_msg);
        // The restart command is sent only from the confirm button; the negative button has no
        // listener, so it just closes the dialog.
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                K6BlueTools.sendDeviceRestart();
            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, null);
        builder.show();
    }
}
