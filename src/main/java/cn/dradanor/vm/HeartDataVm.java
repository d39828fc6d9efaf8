/*
 * Extends BaseBlueToothVM with an OnDataReceived override whose empty body does nothing with the
 * Message it is given.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class HeartDataVm extends BaseBlueToothVM {

    public HeartDataVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }


}
