/*
 * Lets the user choose which phone events are pushed to a paired device: incoming calls in phone
 * mode, or app notifications in message mode, chosen by an int extra read in onCreate. In message
 * mode, onResume checks notification-listener access each time. With access, it loads launcher
 * apps on a worker thread, marks each as selected from a pipe-separated package list kept in
 * preferences, sorts a fixed set of messaging packages first, and hands the rows to the adapter on
 * the UI thread. Without access, it shows a click-blocking mask and a prompt. Pressing back
 * rebuilds the pipe-separated list from the adapter rows and stores it.
 */
package cn.ralravik.activity.new_device_set;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.adapter.YDPushSettingAdapter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.CustomDialog;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class YDPushSettingActivity extends BaseTitleBlueActivity {
    boolean initialized=true;
    @BindView(R.id.lv_pushSetting)
    ListView mPushSettingLv;
    @BindView(R.id.sw_phone)
    MySwitchButton mPhoneSwitch;
    @BindView(R.id.sw_AllMsg)
    MySwitchButton mAllMsgSwitch;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.settingMark)
    View settingMark;
    @BindView(R.id.background_permission)
    MyItemView background_permission;


    YDPushSettingAdapter adapter;
    /**
     * Row list shared with the adapter; each row maps keyAppIcon, keyAppName, keyAppPackageName,
     * keyAppIsOpen (Boolean) and keyLevel (Integer 2 or 0). The shown code only changes it on the
     * UI thread.
     */
    ArrayList<HashMap> installedApps;


    /**
     * Stored value 0 means the call switch is off and any other value means on; it is written back
     * as the string "0" or "1".
     */
    private int mIsPushPhoneValue;



    /**
     * Intent extra key that carries the screen mode.
     */
    private static final String TYPE="TYPE";
    /**
     * Either TYPE_PHONE or TYPE_MSG; it falls back to TYPE_PHONE when the extra is absent.
     */
    private int type;

    /**messageSetType**/
    public static final int TYPE_PHONE=0;
    public static final int TYPE_MSG=1;

    /**
     * 用于启动当前activity并传入相应Bundle参数
     * @param activity      : 传入当前Activity
     * @param messageSetType: 消息提醒类型
     */
    public static void startActivity(Activity activity, int messageSetType){
        // For example, startActivity(this, TYPE_MSG) opens the screen in message mode.
        Intent intent=new Intent(activity,YDPushSettingActivity.class);
        intent.putExtra(TYPE,messageSetType);
        activity.startActivity(intent);
    }
    private void getBundle() {
        Intent intent=getIntent();
        type=intent.getIntExtra(TYPE,TYPE_PHONE);
    }

    /**
     * Refreshed on every onResume in message mode; it decides where a click on
     * background_permission leads.
     */
    boolean notificationListenerOn;


    @Override
    public void onBackPressed() {
        // The parent handles back first; the saving below still runs within this same call.
        super.onBackPressed();
        /** 保存打开的app包名*/
        ArrayList<HashMap> mInstalledApps=adapter.getmInstallApps();
        // An empty adapter list, for example after onResume cleared it because access was off,
        // returns without writing, so the previously saved selection is kept.
        if (mInstalledApps.isEmpty()){
            return;
        }
        StringBuilder tIsOpenAppStrB=new StringBuilder();
        // Joins the package names of open rows with '|': rows A (open), B (closed), C (open) give
        // "A|C". The Boolean cast requires every row to carry keyAppIsOpen, and every row built in
        // loadInstalledAppList does.
        for (HashMap tHashMap :mInstalledApps){
            String s = (String) tHashMap.get("keyAppPackageName");
            boolean isAppOpen = (boolean) tHashMap.get("keyAppIsOpen");
            if (isAppOpen){
                if (0==tIsOpenAppStrB.length()){
                    tIsOpenAppStrB.append(s);
                }else {
                    tIsOpenAppStrB.append("|"+s);
                }

            }
        }
        Log.e("qob", "isAppOpen tIsOpenAppStrB "+tIsOpenAppStrB);
        // When no row is open, an empty string is stored, which clears the saved selection.
        if (tIsOpenAppStrB.length()>0){
            UriSharedPreferenceUtils.setAppDevicePushMessage(tIsOpenAppStrB.toString());
        }else {
            UriSharedPreferenceUtils.setAppDevicePushMessage("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydpush_setting);
        setTitle(getString(R.string.CE_MessagePush));

        // Views must be bound before any listener or setter below touches them.
        ButterKnife.bind(this);
        getBundle();
        installedApps = new ArrayList<>();
        // The adapter receives this same list instance, which is later filled in place.
        adapter= new YDPushSettingAdapter(this,installedApps);
        mPushSettingLv.setAdapter(adapter);
        //查询是否支持接听电话读状态
        mIsPushPhoneValue = UriSharedPreferenceUtils.getAppDevicePushPhone();
        // Any nonzero stored value shows the switch as on.
        if (mIsPushPhoneValue == 0) {
            mPhoneSwitch.setOpen(false);
        } else {
            mPhoneSwitch.setOpen(true);
        }

        // Each toggle persists the value immediately; permissions are requested only when turning
        // on, and only on API 23 or later, where runtime permissions exist.
        mPhoneSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (on) {
                    mIsPushPhoneValue = 1;
                } else {
                    mIsPushPhoneValue = 0;
                }
                UriSharedPreferenceUtils.setAppDevicePushPhone(mIsPushPhoneValue + "");
                if(Build.VERSION.SDK_INT >= 23 ){
                    if(mIsPushPhoneValue == 1){
                        requestReadPhoneStatePermission();
                    }
                }
            }
        });

        // The switch cannot grant or revoke access itself; it sends the user to the system
        // notification-listener settings. onResume then re-reads the real state and resets the
        // switch.
        mAllMsgSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean on) {

                // Turning off asks for confirmation first. Cancel snaps the switch back on, while
                // confirm opens the system settings where access can be revoked.
                if(!on){
                    final CustomDialog dialog=new CustomDialog(YDPushSettingActivity.this);
                    dialog.setText(getString(R.string.Comment_Tip),getString(R.string.YD_NtfOpenTips),getString(R.string.CE_Cancel)
                            ,getString(R.string.Comment_sure));
                    dialog.setOnLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAllMsgSwitch.setOpen(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }
            }
        });

        // 遮罩层拦截点击
        settingMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // With listener access it opens the background-permission screen; otherwise it sends the
        // user to grant listener access first.
        background_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notificationListenerOn){
                    startActivity(new Intent(YDPushSettingActivity.this, V2BackGroundPermissionActivity.class));
                }else {
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }
            }
        });


    }
    /** 6.0 以上手动申请权限*/
    @TargetApi(23)
    private void requestReadPhonePermission(){

        // Requests all five call and contact permissions together under request code 21 whenever
        // any of them is missing.
        if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.PROCESS_OUTGOING_CALLS)!= PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.READ_CALL_LOG)!= PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED
                ){
            //6.0需要多添加READ_CONTACTS 权限
            String[] permiss=new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS
                    };
            requestPermissions(permiss, 21);
        }

    }

    @TargetApi(23)
    private void requestReadPhoneStatePermission(){
        // Asks for the four call permissions under code 21 if any is missing. Contacts are
        // requested under code 22 only once all four are already granted, so it takes a later
        // switch-on to reach that step.
        if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.PROCESS_OUTGOING_CALLS)!= PackageManager.PERMISSION_GRANTED
                ||checkSelfPermission(Manifest.permission.READ_CALL_LOG)!= PackageManager.PERMISSION_GRANTED
                ){
            String[] permiss=new String[]{Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.PROCESS_OUTGOING_CALLS
            };
            requestPermissions(permiss, 21);
        }else {
            requestReadContactPermission();
        }
    }

    @TargetApi(23)
    private void requestReadContactPermission(){
        if(checkSelfPermission(Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},22);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denials are only logged; the stored switch value and the UI are left unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理用户是否拒绝权限
        switch (requestCode)
        {
            case 22:
                if (grantResults.length >0 && grantResults[0]!= PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "READ_CONTACTS 禁止");
                }
                break;
            case 21:
                // Only the first three results are checked. For the four-permission request, those
                // are READ_CALL_LOG, READ_PHONE_STATE and CALL_PHONE, in the array's order.
                if ((grantResults.length >0 && grantResults[0]!= PackageManager.PERMISSION_GRANTED)||
                        (grantResults.length >1 && grantResults[1]!= PackageManager.PERMISSION_GRANTED)||
                        (grantResults.length >2 && grantResults[2]!= PackageManager.PERMISSION_GRANTED)) {
                    Log.e("qob", "READ_PHONE_STATE PROCESS_OUTGOING_CALLS 被禁止");
                }
                break;
        }
    }

    /************************** 读取应用列表 *******************************/
    List<ResolveInfo> launcherActivities;




    private void loadInstalledAppList() {
        // If rows are already present, it only refreshes them. This skips a new query and keeps
        // in-memory selections that have not been saved yet.
        if (adapter.getCount()>0){
            adapter.notifyDataSetChanged();
        }else {
            /**查询已经打开的app**/
            String appMsgJsonString = UriSharedPreferenceUtils.getAppDevicePushMessage();
            Log.e("qob", "appMsgJsonString: " + appMsgJsonString);
            // The '|' is escaped because split takes a regular expression; a stored value of "A|C"
            // yields the list [A, C].
            String[] split = appMsgJsonString.split("\\|");
            List<String> tAppOpenList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                tAppOpenList.add(split[i]);
            }
            Log.e("qob", "tAppOpenList: " + tAppOpenList);
            // The progress dialog stays up until the UI-thread runnable below dismisses it after
            // the rows are published.
            showProgressDialog(getString(R.string.loading_text));
            // Package-manager queries and icon or label loading run off the main thread; the
            // results reach the UI only through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    if (launcherActivities == null || launcherActivities.size() < 1) {
                        launcherActivities = (List<ResolveInfo>) getPackageManager().queryIntentActivities(mainIntent, 0);
                    }
                    ArrayList<HashMap> installedAppTempList = new ArrayList<HashMap>();
                    for (ResolveInfo tResolveInfo : launcherActivities) {
                        Drawable d = tResolveInfo.loadIcon(getPackageManager());
                        String appName = tResolveInfo.loadLabel(getPackageManager()).toString();
                        String appPackageName = tResolveInfo.activityInfo.packageName;
                        Log.e("qob", "appName: " + appName+" packageName "+appPackageName);
                        // Packages that are sorted to the top. The list is rebuilt with the same
                        // contents for each app.
                        ArrayList<String> packageNameList = new ArrayList<String>();
                        packageNameList.add(K6_MessageNoticeStruct.WEIXIN);
                        packageNameList.add(K6_MessageNoticeStruct.QQ);
                        packageNameList.add(K6_MessageNoticeStruct.TWITTER);
                        packageNameList.add(K6_MessageNoticeStruct.FACEBOOK);
                        packageNameList.add(K6_MessageNoticeStruct.FACEBOOK_ORCA);
                        packageNameList.add(K6_MessageNoticeStruct.WHATSAPP);
                        packageNameList.add(K6_MessageNoticeStruct.INSTAGRAM);
                        packageNameList.add(K6_MessageNoticeStruct.SKYPE);
                        packageNameList.add(K6_MessageNoticeStruct.LINKEDIN);
                        packageNameList.add(K6_MessageNoticeStruct.LINE);
                        packageNameList.add("com.samsung.android.messaging");
                        packageNameList.add("com.android.mms");
                        packageNameList.add("com.android.contacts");
                        /** 本应用不显示；联系人相关的包只保留短信应用*/
                        if (!appPackageName.equalsIgnoreCase("com.ydzncd.yuefitpro")
                                && (appPackageName.indexOf("android.contacts")==-1||appName.equalsIgnoreCase(getString(R.string.YD_AppMessaging)))){
                            // Rows are added only for apps that pass the filter. One hard-coded
                            // package is excluded, and a package containing android.contacts is
                            // kept only when its label equals the YD_AppMessaging string.
                            HashMap<String, Object> tHashMap = new HashMap<>();
                            tHashMap.put("keyAppIcon", d);
                            tHashMap.put("keyAppName", appName);
                            tHashMap.put("keyAppPackageName", appPackageName);
                            // A row starts as selected when its package appears in the saved list.
                            boolean contains = tAppOpenList.contains(appPackageName);
                            if (contains) {
                                tHashMap.put("keyAppIsOpen", true);
                            } else {
                                tHashMap.put("keyAppIsOpen", false);
                            }
                            /** 排序 keyLevel=2 最前面*/
                            if (packageNameList.contains(appPackageName)) {
                                tHashMap.put("keyLevel", 2);
                            } else {
                                tHashMap.put("keyLevel", 0);
                            }
                            installedAppTempList.add(tHashMap);
                        }
                    }
                    // Sorts by keyLevel in descending order, so levels [0, 2, 0] become [2, 0, 0].
                    // Collections.sort is stable, so rows with equal levels keep the launcher
                    // query order.
                    Collections.sort(installedAppTempList, new Comparator<HashMap>() {
                        @Override
                        public int compare(HashMap hashMap, HashMap t1) {
                            // Subtraction cannot overflow here because levels are only 0 or 2.
                            return (int) t1.get("keyLevel") - (int) hashMap.get("keyLevel");
                        }
                    });
                    // The shared list is replaced on the UI thread. The adapter is handed the
                    // list again there so it can refresh.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling in place keeps the same list instance that
                            // the adapter already holds.
                            installedApps.clear();
                            installedApps.addAll(installedAppTempList);
                            adapter.setmInstallApps(installedApps);
                            dismissProgressDialog();
                        }
                    });
                }
            }).start();
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Message mode shows the app list section; phone mode shows only the call switch.
        if(type==TYPE_MSG){
            ll_msg.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            // Re-checked on every resume so that returning from the system settings updates the
            // switch, the mask and the list.
            notificationListenerOn = MyNotificationUtil.isNotificationListenerEnabled(this);
            mAllMsgSwitch.setOpen(notificationListenerOn);

            if(notificationListenerOn){
                loadInstalledAppList();
                settingMark.setVisibility(View.GONE);
                background_permission.setVisibility(View.GONE);
                background_permission.setTitle(getString(R.string.equipment_background_permission));
                background_permission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));
            }else {
                settingMark.setVisibility(View.VISIBLE);
                background_permission.setVisibility(View.VISIBLE);
                background_permission.setTitle(getString(R.string.equipment_message_permission_obtain));
                background_permission.setSubTitle(getString(R.string.equipment_message_permission_obtain_detail));
                // Without access, the rows are dropped and the list redrawn empty, so a back press
                // then leaves the saved selection untouched.
                installedApps.clear();
                adapter.notifyDataSetChanged();
            }
        }else{
            ll_msg.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }


    }



}
