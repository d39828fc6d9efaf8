/*
 * Settings tab of the main screen. It shows the avatar and nickname saved in SharedPreferenceUtils
 * and refreshes them when the view is created, when the fragment resumes, and when a broadcast
 * with action ICO_CHANGED_RECEIVER carries ICO_CHANGED equal to 0. Clicks on the rows are routed
 * in onSingleClick: some open settings activities, and others open the logout dialog, the map
 * choice dialog, or the app update flow. The update flow reads a V2MainVM shared with the host
 * activity. The icon receiver is registered in onCreateView and unregistered in onDestroy, and the
 * update and map branches cast the host to V2MainActivity.
 */
package cn.ralravik.activity.new_main_activity;

import android.app.AlertDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.UnitSetting.YDUnitSettingActivity;
import cn.ralravik.activity.account.DailyGoalsActivity;
import cn.ralravik.activity.account.PersonalInfoActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseFragment;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.ralravik.view.UnLoginDialog;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2ThreePartAccessActivity;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import org.jetbrains.annotations.NotNull;

public class UserSetFragment extends BaseFragment {
    /**
     * Set in onActivityCreated and null before then, which is why the upgrade branch checks it
     * first.
     */
    V2MainVM mainViewModel;
    private TextView setting_versionnum;
    private ImageView mUsericon;
    private TextView mUserNickName;
    private ImageView iv_ota_updateflag;
    String mapTypeName;
    /**
     * Index into mapNames: 0 or 1. It is loaded from preferences in findView and changed by the
     * map dialog's selection.
     */
    int mapType;
    private TextView tv_setting_map;
    String[] mapNames = null;

    public UserSetFragment() {
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Dialogs built from this wrapper use the AppThemeOverlay_Light style instead of the
        // activity's own theme.
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

    private void findView(View view) {
        // Each row gets the fragment as its listener; onSingleClick switches on these same ids.
        view.findViewById(R.id.edit_image).setOnClickListener(this);
        view.findViewById(R.id.rv_daytaget).setOnClickListener(this);
        view.findViewById(R.id.rv_about).setOnClickListener(this);
        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        view.findViewById(R.id.rv_unitsetting).setOnClickListener(this);
        view.findViewById(R.id.setting_upgrades).setOnClickListener(this);
        view.findViewById(R.id.ll_setting_map).setOnClickListener(this);
        view.findViewById(R.id.ll_third).setOnClickListener(this);
        // The upgrade row gets a listener but is hidden right away, so its branch runs only if the
        // row is made visible again.
        view.findViewById(R.id.setting_upgrades).setVisibility(View.GONE);

        mUsericon = view.findViewById(R.id.usericon);
        mUserNickName = view.findViewById(R.id.tv_usernickname);
        iv_ota_updateflag = view.findViewById(R.id.iv_ota_updateflag);
        // The stored map type must be 0 or 1, because it indexes the two-element mapNames array
        // directly.
        mapType = SharedPreferenceUtils.getInstance().getMapType();
        tv_setting_map = view.findViewById(R.id.tv_setting_map);
        // Order matters: index 0 is the localized Gaode label and index 1 is "google". The
        // dialog's item positions map to the same mapType values.
        mapNames = new String[2];
        mapNames[0] = getString(R.string.map_gaode);
        mapNames[1] = "google";
        tv_setting_map.setText(mapNames[mapType]);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment gets the same V2MainVM instance as the host
        // activity and its other fragments.
        mainViewModel = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_user, container, false);
        findView(view);
        // regRec registers only when no receiver exists yet, so recreating the view does not
        // register twice.
        regRec();
        upuserNameAndIcon();//如果用户名或头像改了需要刷新用户名和头像
        initImmersionBar(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy while getActivity() still returns the host.
        unregRec();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("liu","1111111111111111111");
        // Picks up any avatar or nickname change saved to preferences while another screen was in
        // front.
        upuserNameAndIcon();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.edit_image://编辑个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.rv_daytaget://目标设置
                startActivity(new Intent(getActivity(), DailyGoalsActivity.class));
                break;

            case R.id.rv_unitsetting: //单位设置
                startActivity(new Intent(getActivity(), YDUnitSettingActivity.class));

                break;
            case R.id.rv_about://关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            case R.id.ll_third:
                startActivity(new Intent(getContext(), V2ThreePartAccessActivity.class));
                break;

            case R.id.login_out_tv:
                unLogin();
                break;
            // The update flow acts only when the shared view model holds an AppUpdate that needs
            // updating. If a download for that versionCode is already running, a toast is shown
            // and the method returns. If the APK is ready, the host's install dialog opens;
            // otherwise a download starts.
            case R.id.setting_upgrades:

                //先检查mainViewModel是否为null
                if (mainViewModel != null) {
                    LiveData<AppUpdate> appUpdateLiveData = mainViewModel.showAppUpdateTabbarDot;
                    if (appUpdateLiveData != null) {
                        AppUpdate appUpdate = appUpdateLiveData.getValue();
                        if (appUpdate != null && appUpdate.isNeedUpdate()) {
                            if (DownLoadUtils.getInstance().checkIsDownLoading(appUpdate.mOtaModel.versionCode)) {
                                ToastUtil.showToast(getContext(), R.string.app_update_background_doing);
                                return;
                            }
                            if (appUpdate.mOtaModel.apkIsReady) {
                                ((V2MainActivity) getActivity()).openApkInstallTipsDialog();
                            } else {
                                DownLoadUtils.getInstance().downLoad(getActivity(), appUpdate.mOtaModel.versionCode);
                            }

                        }
                    }
                }

                break;

            case R.id.ll_setting_map:
                // The current mapType is passed in so the dialog opens with that item already
                // checked.
                showSelectTimeStyle(mapType);
                break;


        }
    }

    public void initImmersionBar(View view) {
        // Full-screen mode is used only on devices below API 23 whose brand is exactly "Huawei"
        // (the match is case-sensitive) and that have a navigation bar. All other devices use the
        // default immersion setup.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * 修改头像改了跟用户名变更显示
     */
    public class IcoChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 0 refreshes the header. Bundle.getInt returns 0 when the key is absent, so
            // an intent whose extras lack ICO_CHANGED also triggers a refresh.
            int type = intent.getExtras().getInt(ICO_CHANGED);
            if (0 == type) {
                upuserNameAndIcon();
            }
        }
    }

    /**
     * 显示头像和用户名
     */
    public void upuserNameAndIcon() {
        // An empty path or nickname leaves the current view content unchanged. Both preference
        // values are compared with equals, so they must not be null.
        String iconpath = SharedPreferenceUtils.getInstance().getHeadIcon();
        if (!iconpath.equals("")) {
            Glide.with(this).load(iconpath).apply(GlideMediaLoader.getRequestOptions()).into(mUsericon);
        }
        if (!SharedPreferenceUtils.getInstance().getNickName().equals("")) {
            mUserNickName.setText(SharedPreferenceUtils.getInstance().getNickName());
        }
    }

    /**
     * Created lazily by regRec. Its non-null state is what regRec and unregRec check.
     */
    private IcoChangedReceiver icoChangedReceiver;

    private void showSelectTimeStyle(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.setting_map);
        // Picking an item only updates the in-memory fields. Nothing is saved until the positive
        // button is pressed.
        builder.setSingleChoiceItems(mapNames, type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 maps to 0 and any other position maps to 1. For example, tapping the
                // second item sets mapType to 1 and mapTypeName to "google".
                if (which == 0) {
                    mapType = 0;
                    mapTypeName = mapNames[which];
                } else {
                    mapType = 1;
                    mapTypeName = mapNames[mapType];
                }
            }
        });
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    // Saves the choice, confirms it with a toast, then asks the host
                    // V2MainActivity to restart the application.
                    SharedPreferenceUtils.getInstance().settingMapType(mapType);
                    ToastUtil.showToast(getContext(), R.string.CE_SaveSuccess);
                    ((V2MainActivity) getActivity()).restartApplication(getContext());

            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    private void regRec() {
        // Creates and registers the receiver on the host activity once, listening only for the
        // ICO_CHANGED_RECEIVER action.
        if (icoChangedReceiver == null) {
            icoChangedReceiver = new IcoChangedReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(ICO_CHANGED_RECEIVER);
            getActivity().registerReceiver(icoChangedReceiver, myIntentFilter);
        }
    }

    /**
     * Action and extra key that senders must use for IcoChangedReceiver to react.
     */
    public static final String ICO_CHANGED_RECEIVER = "CN.RALRAVIK.ACTIVITY.ACCOUNT.ACCOUNTACTIVITY";
    public static final String ICO_CHANGED = "ICO_CHANGED";

    /**
     * Logs the user out and returns to the login screen. It clears the saved SOFT_WARE_DEVINFO
     * object, then reads the launch-show flag before unLogin and writes 1 back if it was 1. Last,
     * it finishes every activity tracked by ActivityController and starts V2LoginActivity from the
     * given context.
     */
    public static void toLoginActivity(Context context) {
        SharedPreferenceUtils.saveObject(context, "SOFT_WARE_DEVINFO", null);
        int i = SharedPreferenceUtils.getInstance().getLauchShow();
        SharedPreferenceUtils.getInstance().unLogin();
        if (i == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1);
        }
        cn.ralravik.baseActivity.ActivityController.finishAll();
        context.startActivity(new Intent(context, V2LoginActivity.class));
    }

    private void unLogin() {
        // Confirming runs toLoginActivity before dismissing the dialog; cancelling only dismisses
        // it.
        final UnLoginDialog dialog = new UnLoginDialog(getActivity());
        dialog.setOnCompleteclickListener(new UnLoginDialog.SetOnCompleteClickListener() {
            @Override
            public void onCompleteClickListener(View view) {
                toLoginActivity(getContext());
                dialog.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new UnLoginDialog.SetOnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void unregRec() {
        // Skips unregistering when regRec never created a receiver.
        if (icoChangedReceiver != null)
            getActivity().unregisterReceiver(icoChangedReceiver);
    }
}
