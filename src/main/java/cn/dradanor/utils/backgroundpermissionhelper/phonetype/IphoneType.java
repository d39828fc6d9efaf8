package cn.dradanor.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

/**
 * 手机品牌: what the background-permission screen needs from a brand, its name, the string ids of
 * its guide texts (BasePhone.TEXT_EMPTY when none) and the settings screens it opens.
 */
public interface IphoneType {

    String getName();

    /**
     * The text getters return resource ids, not strings. A brand without a text returns
     * BasePhone.TEXT_EMPTY instead.
     */
    int getBattery();

    int getLauncherContent();

    int getAppLock();

    int getBackgroundGPSInfo();

    void goLauncherSelf(Context context);

    void goProtectBattery(Context context);
}
