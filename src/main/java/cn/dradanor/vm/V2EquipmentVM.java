/*
 * Minimal BaseBlueToothVM subclass that adds no state of its own; its message handler ignores
 * every message.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2EquipmentVM extends BaseBlueToothVM {
    public V2EquipmentVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
