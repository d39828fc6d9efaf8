/*
 * Common base for the device-type classes: it stores the name that ObtainPhoneTypeUtils passes in,
 * supplies getName, makes getBackgroundGPSInfo return TEXT_EMPTY by default, and gives subclasses
 * launchComponent for starting an explicit settings activity.
 */
package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class BasePhone implements IphoneType {

    /**
     * 文案不需要时
     */
    public static final int TEXT_EMPTY = -1;

    protected String name;


    public BasePhone(String name) {
        this.name = name;
    }

    /**
     * NEW_TASK allows the start from a context that is not an activity; startActivity throws when
     * the component is not installed, and the subclasses catch that to try their next screen.
     */
    protected void launchComponent(Context context, ComponentName componentName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return TEXT_EMPTY;
    }
}
