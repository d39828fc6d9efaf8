package cn.dradanor.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.dradanor.vm.base.BaseVM;

/**
 * The workout settings screen keeps its switches in SharedPreferenceUtils; it holds no state of
 * its own.
 */
public class V2GpsSportSettingVM extends BaseVM {
    /**
     * This only passes the application on; there is nothing to load.
     */
    public V2GpsSportSettingVM(@NonNull Application application) {
        super(application);
    }
}
