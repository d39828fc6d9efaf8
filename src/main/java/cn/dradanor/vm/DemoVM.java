/*
 * An AndroidViewModel with no fields of its own, holding only the Application given to its
 * constructor.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class DemoVM extends AndroidViewModel {
    public DemoVM(@NonNull Application application) {
        super(application);
    }
}
