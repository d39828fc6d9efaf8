package cn.ralravik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import backend.BackendServer;

import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.ralravik.data.blue.blue_thread.BlueToothService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as Robolectric hosts it: one process, so the host itself starts each service the app binds
 * (the Bluetooth service, the workout service) and hands its binder to the app's bindService, as the
 * system does; the backend
 * stand-in runs on 127.0.0.1 and the app is pointed at it before it builds any URL. Everything
 * else is App's own start.
 */
public class ShellHostApp extends App {
    @Override
    public void onCreate() {
        // one server for the run, on the port the build's setting names (or a free one without it)
        try {
            // onCreate cannot throw IOException, so a failed start ends the run before App starts.
            BackendServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // the view-model factory keeps the first application of the JVM: this run's app is the one
        org.robolectric.util.ReflectionHelpers.setStaticField(
                android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // a phone has its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Server, view-model factory and storage state are all set before this call, so App's own
        // start sees them.
        super.onCreate();
        handOver(GpsSportService.class);
    }

    @Override
    public void startBlueToothService() {
        // The binder is registered before App's own start of the service, so the bindService it
        // makes finds it.
        handOver(BlueToothService.class);
        super.startBlueToothService();
    }

    /** Creates the service and gives its binder to every bindService with the app's intent for it. */
    private void handOver(Class<? extends Service> type) {
        Intent intent = new Intent(this, type);
        // create() runs the service's onCreate. The binder comes from onBind with the same intent
        // that is registered below.
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(this, type), service.onBind(intent));
    }
}
