package cn.ralravik;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import backend.BackendServer;

import cn.ralravik.data.blue.blue_thread.BlueToothService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it: one process, so the host itself starts the Bluetooth service
 * and hands its binder to the app's bindService, as the system does across processes; the backend
 * stand-in runs on 127.0.0.1 and the app is pointed at it before it builds any URL. Everything
 * else is App's own start.
 */
public class ShellHostApp extends App {
    @Override
    public void onCreate() {
        // one server for the run, on the port the build's setting names (or a free one without it)
        try {
            BackendServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // the view-model factory keeps the first application of the JVM: this run's app is the one
        org.robolectric.util.ReflectionHelpers.setStaticField(
                android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        super.onCreate();
    }

    @Override
    public void startBlueToothService() {
        Intent intent = new Intent(this, BlueToothService.class);
        BlueToothService service = Robolectric.buildService(BlueToothService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, BlueToothService.class), service.onBind(intent));
        super.startBlueToothService();
    }
}
