/*
 * Builds a guide page from the phone-type helper the view model holds. The reason text comes from
 * the intent, and the brand name and four step rows come from IphoneType. Three buttons jump to
 * settings screens. start passes the reason as a string id, and onCreate falls back to
 * background_permission_blue_alerm_tips when none is given. The view model does the brand-specific
 * jumps, while notification access goes straight to the system screen.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.BasePhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.IphoneType;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2BackGroundPermissionVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 后台运行权限引导: says why the app must keep running, then shows this phone brand's steps
 * (auto-start, battery, app lock, background location) with buttons to its settings screens and to
 * notification access. Rows whose text the brand leaves empty are hidden.
 */
public class V2BackGroundPermissionActivity extends BaseActivity<V2BackGroundPermissionVM, V2ActivityBackGroundPermissionBinding> implements View.OnClickListener {

    private static final String EXTRA_WHY = "WHY";

    /**
     * @param why string id of the reason shown on top
     */
    public static void start(Context context, int why) {
        Intent intent = new Intent(context, V2BackGroundPermissionActivity.class);
        intent.putExtra(EXTRA_WHY, why);
        // A context that is not an activity, such as a service or the application, has no task to
        // join, so the new screen needs a task of its own or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_back_ground_permission);
        setTitle(R.string.equipment_background_permission);
        initImmersionBar();

        // The default applies only when the extra is missing, as when the screen is opened with a
        // plain intent instead of start.
        binding.tvWhyDetail.setText(getIntent().getIntExtra(EXTRA_WHY, R.string.background_permission_blue_alerm_tips));
        IphoneType phoneType = viewModel.mBackGroundPermissionApplyHelper.getIphoneType();
        String name = viewModel.getName();
        binding.tvPhoneName.setText(name);
        // A null or empty brand name hides its whole row rather than showing a blank label.
        binding.llPhoneName.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
        // Each step row is shown only when this brand supplies text for it. BasePhone.TEXT_EMPTY
        // marks a step the brand does not have.
        showRow(binding.llLaucher, binding.tvLauncherContent, phoneType.getLauncherContent());
        showRow(binding.llBattery, binding.tvBatteryContent, phoneType.getBattery());
        showRow(binding.llLockApp, binding.tvLockAppContent, phoneType.getAppLock());
        showRow(binding.llBackGps, binding.tvBackGpsContent, phoneType.getBackgroundGPSInfo());
        binding.tvMessageContent.setText(R.string.equipment_message_permission_obtain_detail);

        // Only these three buttons listen. The lock-app and background location rows show text
        // only.
        binding.tvJumpLauncher.setOnClickListener(this);
        binding.tvJumpBattery.setOnClickListener(this);
        binding.tvJumpMessage.setOnClickListener(this);
    }

    private void showRow(View row, TextView content, int textId) {
        // textId goes straight to setText, so any value other than TEXT_EMPTY must be a valid
        // string resource id.
        if (textId == BasePhone.TEXT_EMPTY) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            content.setText(textId);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound buttons, so a click from any other view
        // does nothing.
        if (binding.tvJumpLauncher == view) {
            viewModel.gotoLauncherSelf();
        } else if (binding.tvJumpBattery == view) {
            viewModel.gotoBatteryProtect();
        } else if (binding.tvJumpMessage == view) {
            // Opens the system notification-listener settings directly instead of going through
            // the view model.
            MyNotificationUtil.openNotificationListenSettings(this);
        }
    }
}
