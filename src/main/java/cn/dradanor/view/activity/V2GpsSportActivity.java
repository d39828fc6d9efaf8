/*
 * Runs a live GPS workout screen. onCreate feeds the launch intent to the view model and starts
 * its state object iGSState. Each onStart starts and binds GpsSportService, and the binding
 * callback sets up the notification and background location, then starts iGSState. The view model
 * drives the screen through integer codes on uiAction: 4 ends the workout, 5 shows the map and -1
 * shows the timer. Fragments are removed in onPause and rebuilt in onResume. onDestroy tears down
 * the notification, the binding, the service and the state, in that order.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.SportType;
import cn.dradanor.live.LocationService;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2GpsSportDetailMapFragment;
import cn.dradanor.view.fragment.V2GpsSportDetailTimerFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBinding;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.talsaro.v2.gps.GPSMapInitUtils;

public class V2GpsSportActivity extends BaseActivity<V2GpsSportVM, V2ActivityGpsSportBinding> {
    /**
     * Keys for extras on the launch intent, which onCreate hands unchanged to viewModel.initData.
     */
    public static String SPORT_TYPE = "sportType";
    public static String START_TIME = "startTime";
    public static String TOTAL_TIME = "totalTime";
    public static String SPORT_STATE = "sportState";
    public static String SPORT_ISRSTORE = "SPORT_ISRSTORE";
    /**
     * The fragment most recently passed to switchFragment; the next switch hides it.
     */
    Fragment currentFragment;
    /**
     * Created when the activity is built, so it posts to the main thread; it delays the
     * finish-and-open-detail step.
     */
    Handler handler = new Handler();
    /**
     * Non-null only between onServiceConnected and onDestroy; onDestroy uses it to decide whether
     * there is a binding and a service to tear down.
     */
    GpsSportService gpsService;
    /**
     * Set only by startLiveService; onDestroy stops that service when it is non-null and then
     * clears it.
     */
    Intent serviceIntent;
    /**
     * The binder is cast to GpsSportService.MyBinder, so this connection only works for that
     * service. iGSState.start() runs last, after the notification and background location are set
     * up from the service.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            gpsService = ((GpsSportService.MyBinder) iBinder).getService();
            viewModel.initNotification(gpsService);
            viewModel.enableBackgroundLocation();
            Lg.e("jdoe", "service conn");
            viewModel.iGSState.start();
        }

        // gpsService is left as it was, so onDestroy still unbinds and stops it.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public V2GpsSportVM getViewModel() {
        return viewModel;
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the result arrives later in
     * serviceConnection.onServiceConnected.
     */
    private void bindGpsService(AppCompatActivity activity, ServiceConnection serviceConnection) {
        Intent intent = new Intent(activity, GpsSportService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * AndroidViewModelFactory.create builds a new instance with the application on each call, so
     * the model is not kept in this activity's ViewModelStore.
     */
    @Override
    protected V2GpsSportVM createViewModel() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(V2GpsSportVM.class);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity context.
     */
    public static void startMyActivity(Context context, SportType sportType) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SPORT_TYPE, sportType);
        context.startActivity(intent);
    }

    public static void restoreMyActivity(Context context) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_ISRSTORE, true);
        context.startActivity(intent);
    }

    /**
     * The distance goes under START_TIME and sportDuration under TOTAL_TIME, so code that reads
     * the extras must use those keys for those values.
     */
    public static void startMyActivity(Context context, SportType sportType, int distance, int sportDuration, int gpsState) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_TYPE, sportType);
        intent.putExtra(START_TIME, distance);
        intent.putExtra(TOTAL_TIME, sportDuration);
        intent.putExtra(SPORT_STATE, gpsState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map library is initialised with the app's map type before the layout is inflated.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_gps_sport);
        Log.d("jdoe", "V2GpsSportActivity=" + viewModel);
        // Both branches run the same steps. Only the flag passed to initData differs: it is true
        // when the system recreates the activity from saved state. iGSState is only used after
        // initGSState has run.
        if (savedInstanceState == null) {
            viewModel.initData(getIntent(), false);
            viewModel.initGSState();
            viewModel.start();
            viewModel.iGSState.onCreate();
        } else {
            viewModel.initData(getIntent(), true);
            viewModel.initGSState();
            viewModel.start();
            viewModel.iGSState.onCreate();
        }
        viewModel.uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                Lg.e("jdoe", "type=" + (integer == 4));
                // Code 4 ends the workout. If the distance is enough, a loading dialog shows for
                // 3000 ms, then the screen finishes and opens the detail screen. If not, it
                // finishes at once with no detail screen.
                if (integer == 4) {
                    if (viewModel.isDistanceEnough()) {
                        showLoading(getResources().getString(R.string.loading_text));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finish();
                                    // The distance is checked again after the delay. Any
                                    // exception, such as a null sportType value, is caught, so the
                                    // finish still happens.
                                    if (viewModel.isDistanceEnough()) {
                                        V2GpsSportDetailActivity.start(V2GpsSportActivity.this, viewModel.sportType.getValue().name, viewModel.devMixSportMutableLiveData.getValue());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 3000);
                    } else {
                        finish();
                    }
                }
                // This is a separate if, not an else of the code-4 check. The map is shown only
                // when iGSState has a GPS action, so a timer-only workout stays on the timer.
                if (integer == 5) {
                    if (viewModel.iGSState.hasSport(GSState.GPS_ACTION)) {
                        switchFragment(getV2GpsSportDetailMapFragment()).commitAllowingStateLoss();
                    }
                } else if (integer == -1) {
                    switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
                }
            }
        });

        viewModel.showBackgroundPermissionDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show == null) {
                    return;
                }
                // The preference is cleared before the dialog opens, so the dialog appears at most
                // once until something sets that preference back to true.
                if (show && SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                    SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                    SystemGpsUtils.showOpenBackgroundPermissionDialog(V2GpsSportActivity.this, R.string.background_permission_gps_tips_dialog_content);
                }
            }
        });
    }

    private void endKeepLive() {
    }

    private void startLiveService() {
        serviceIntent = new Intent(App.getInstance(), LocationService.class);
        startService(serviceIntent);
    }

    private void startKeepLive() {
        ForegroundNotification foregroundNotification = new ForegroundNotification("测试"
                , "描述", R.mipmap.ic_launcher, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {

            }
        });
        //启动保活服务
        KeepLive.startWork(App.getInstance(), KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
            @Override
            public void onWorking() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * The caller must commit the returned transaction. A fragment that is not yet added is tagged
     * with its class name, which is the tag the two getters search for. An already added fragment
     * is shown and the current one is hidden.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        return fragmentTransaction;
    }

    /**
     * Returns the fragment already registered under its class-name tag. Otherwise it returns a new
     * instance that is not added, which makes switchFragment add it.
     */
    private V2GpsSportDetailTimerFragment getV2GpsSportDetailTimerFragment() {
        String tag = V2GpsSportDetailTimerFragment.class.getName();
        V2GpsSportDetailTimerFragment fragment = (V2GpsSportDetailTimerFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new V2GpsSportDetailTimerFragment();
        }
        return fragment;
    }

    private V2GpsSportDetailMapFragment getV2GpsSportDetailMapFragment() {
        String tag = V2GpsSportDetailMapFragment.class.getName();
        V2GpsSportDetailMapFragment fragment = (V2GpsSportDetailMapFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new V2GpsSportDetailMapFragment();
        }
        return fragment;
    }

    /**
     * The foreground state and notification 2002 are cleared before unbinding. unbindService runs
     * only when gpsService is set, because unbinding a connection that was never bound throws
     * IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("jdoe", "ondestory");
        if (gpsService != null) {
            if (viewModel != null && viewModel.mNotificationApiCompat != null) {
                viewModel.mNotificationApiCompat.stopForeground(gpsService);
                viewModel.mNotificationApiCompat.cancle(2002);
            }
            unbindService(serviceConnection);
            GpsSportService.stopService(gpsService);
        }
        gpsService = null;
        if (viewModel != null && viewModel.iGSState != null) {
            viewModel.iGSState.onDestroy();
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The service is started and bound again on every onStart, but no unbind happens until
     * onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GpsSportService.startService(2);
        bindGpsService(this, serviceConnection);
    }

    /**
     * onPause removes every fragment, so each resume adds the timer fragment again. The screen-on
     * choice from the settings screen is applied here, so a changed setting takes effect on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
        if (SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The back key is ignored. The screen closes only when the view model sends code 4.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The view model data is saved and iGSState is stopped before the state bundle is written.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Log.d("jdoe", "onSaveInstanceState");
        if (viewModel != null) {
            viewModel.restoreData();
            if (viewModel.iGSState != null) {
                viewModel.iGSState.stop();
            }
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("jdoe", "onRestoreInstanceState");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the restore manager's work each time the activity comes back from the stopped
        // state.
        MRManager.getInstance().doWorkOnce();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeFragments();
    }

    /**
     * The getters return the tagged instances when they exist, so isAdded is true for fragments
     * already in the manager. Plain commit is used; this runs in onPause, before the state is
     * saved.
     */
    protected void removeFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getV2GpsSportDetailMapFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailMapFragment());
        }
        if (getV2GpsSportDetailTimerFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailTimerFragment());
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view model data is saved each time the screen stops being visible.
        viewModel.restoreData();
    }


}
