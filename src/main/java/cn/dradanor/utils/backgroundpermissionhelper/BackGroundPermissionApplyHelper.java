/*
 * Opens device-specific settings screens for background operation, with a generic fallback. The
 * constructor picks an IphoneType from the device brand through ObtainPhoneTypeUtils. Each goto
 * method calls that type, and if the call throws anything it repeats the call on a CommonPhone,
 * which opens the system Settings screen.
 */
package cn.dradanor.utils.backgroundpermissionhelper;

import android.content.Context;

import cn.dradanor.utils.backgroundpermissionhelper.phonetype.CommonPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.IphoneType;

public class BackGroundPermissionApplyHelper {

    IphoneType phoneType;
    /**
     * Fallback target; the device classes throw a NullPointerException once every screen they know
     * has failed to start, and that exception leads here.
     */
    IphoneType commonPhone = new CommonPhone("");

    public BackGroundPermissionApplyHelper() {
        phoneType = ObtainPhoneTypeUtils.getPhoneType();
    }

    public IphoneType getIphoneType() {
        return phoneType;
    }

    /**
     * Replaces the detected type, so later goto calls and getPhoneName use the given one.
     */
    public void setIphoneType(IphoneType phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneName(){
        return phoneType.getName();
    }

    public void gotoBatteryProtect(Context context){
        try {
            phoneType.goProtectBattery(context);
        } catch (Exception e) {
            commonPhone.goProtectBattery(context);
        }
    }

    public void gotoLauncherSelf(Context context){
        try {
            phoneType.goLauncherSelf(context);
        } catch (Exception e) {
            commonPhone.goLauncherSelf(context);
        }
    }
}
