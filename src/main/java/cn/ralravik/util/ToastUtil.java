/*
 * Shows one short toast at a time from a resource id, cancelling the previous toast held in a
 * static field.
 */
package cn.ralravik.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast sToast;

    /** 显示短提示；新的提示替换还在显示的旧提示 */
    public static void showToast(Context context, int resId) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is used, so the static toast does not keep an Activity
        // reachable.
        sToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
