package cn.dradanor.vm.base;

import android.app.Application;
import android.support.annotation.NonNull;

/**
 * Type argument for screens that have no view model: ClassUtil yields null for it, so none is
 * created and viewModel stays null.
 */
public class NoViewModel extends BaseVM {
    /**
     * Same one-argument constructor as every other BaseVM subclass.
     */
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
