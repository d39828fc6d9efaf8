package cn.dradanor.vm.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

/**
 * Base of the screen view models; holds the application so no activity leaks into a view model.
 */
public class BaseVM extends AndroidViewModel {
    /**
     * Subclasses reach this application later through getApplication.
     */
    public BaseVM(@NonNull Application application) {
        super(application);
    }
}
