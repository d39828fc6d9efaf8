/*
 * Shows dialogs that send the user to other screens. One asks the user to turn on the GPS location
 * provider and appears only while that provider is off; the other leads to
 * V2BackGroundPermissionActivity for background running. Both use CustomDialog with a title, a
 * caller-supplied message resource and cancel and confirm strings. The confirm button dismisses
 * the dialog before starting the next screen.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import cn.ralravik.view.CustomDialog;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dortafen.sport.R;

public class SystemGpsUtils {
    /**
     * 打开GPS设置界面
     */
    private static void OpenGpsSetting(Context context, int resId) {

        // startActivity throws if no activity handles this settings action; the exception is
        // printed and ignored, so nothing happens in that case.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return true 表示开启
     */
    public static boolean isGpsOpen(Context context) {
        // Only the GPS provider is checked, so having network location on still counts as closed.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS 定位提供器是否开启
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    public static void showOpenLocDialog(Context context, int resId) {
        // Returns without showing anything when GPS is already on, so callers can call this
        // whenever they like.
        if (isGpsOpen(context)) {
            return;
        }
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setText(context.getResources().getString(R.string.open_gps_dialog_title),
                context.getResources().getString(resId),
                context.getResources().getString(R.string.CE_Cancel),
                context.getResources().getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OpenGpsSetting(context, R.string.open_gps_switch);

            }
        });
        dialog.show();
    }

    public static void showOpenBackgroundPermissionDialog(Context context, int resId) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setText(context.getResources().getString(R.string.background_permission_tips_dialog),
                context.getResources().getString(resId),
                context.getResources().getString(R.string.CE_Cancel),
                context.getResources().getString(R.string.Comment_sure));
        // setCancelable(false) blocks the back key and outside taps, so the dialog can only be
        // closed through its buttons.
        dialog.hiddenLeftBtn();
        //后台白名单
        dialog.setCancelable(false);
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到页面处理
                context.startActivity(new Intent(context, V2BackGroundPermissionActivity.class));
            }
        });
        dialog.show();
    }

}
