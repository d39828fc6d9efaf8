/*
 * Tracks whether any activity of the app is visible by counting onActivityStarted against
 * onActivityStopped. On each change between zero and one or more, it passes the foreground flag to
 * K6BlueTools and writes it into both preference stores.
 */
package cn.ralravik;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.SystemGpsUtils;

public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    /**
     * Counts started minus stopped activities; using start/stop rather than resume/pause keeps it
     * above zero when moving between activities, e.g. A at 1, B starts to 2, A stops to 1.
     */
    private int mVisibleActivityCount = 0;

    /**
     * The flag goes to the device only while K6BlueTools reports a connection; the preferences are
     * written regardless, as "1"/"0" and as a boolean.
     */
    private void enableGsData(boolean pEnable) {
        Lg.e("qob", "发送前后台标志到 ble进程 enableGsData " + pEnable);
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(pEnable);
        }

        if (pEnable) {
            UriSharedPreferenceUtils.setAppFrontState("1");
        } else {
            UriSharedPreferenceUtils.setAppFrontState("0");
        }
        SharedPreferenceUtils.getInstance().setAppIsForeground(pEnable);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mVisibleActivityCount == 0) {
            enableGsData(true);
            //尝试要求打开GPS
            if (!SystemGpsUtils.isGpsOpen(App.getInstance())) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(true);
            }
        }
        mVisibleActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mVisibleActivityCount--;
        if (mVisibleActivityCount == 0) {
            enableGsData(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
