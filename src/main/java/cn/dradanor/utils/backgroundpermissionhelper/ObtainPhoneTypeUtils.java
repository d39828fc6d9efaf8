/*
 * Chooses an IphoneType for the running device from Build.BRAND. The brand is trimmed and then
 * matched with case-sensitive startsWith against each device class's NAME in a fixed order. The
 * first match wins and keeps the trimmed brand as its name. A null brand, or a brand that matches
 * nothing, yields a CommonPhone named UN_PROCESS.
 */
package cn.dradanor.utils.backgroundpermissionhelper;

import android.os.Build;
import android.util.Log;

import cn.dradanor.utils.backgroundpermissionhelper.phonetype.CommonPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.HonorPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.HuaweiPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.IphoneType;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.MeizuPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.OppoPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.SumsangPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.VivoPhone;
import cn.dradanor.utils.backgroundpermissionhelper.phonetype.XiaoMiPhone;

public class ObtainPhoneTypeUtils {
    public static final String UN_PROCESS = "";


    public static IphoneType getPhoneType() {
        String brand = Build.BRAND;
        Log.d("devtag", "brand = " + brand);
        if (brand == null)
            return new CommonPhone(UN_PROCESS);
        // Trimming first lets a brand with surrounding spaces still match, and the trimmed value
        // is what getName later returns.
        brand = brand.trim();
        if (brand.startsWith(OppoPhone.NAME.trim()))
            return new OppoPhone(brand);
        if (brand.startsWith(VivoPhone.NAME.trim()))
            return new VivoPhone(brand);
        // HuaweiPhone is checked before HonorPhone and the comparison is case-sensitive, so a
        // brand starting with HuaweiPhone.NAME stops here, while one that matches only
        // HonorPhone.NAME_1 in its own letter case reaches the next check.
        if (brand.startsWith(HuaweiPhone.NAME.trim()))
            return new HuaweiPhone(brand);
        if (brand.startsWith(HonorPhone.NAME.trim()) || brand.startsWith(HonorPhone.NAME_1.trim()))
            return new HonorPhone(brand);
        if (brand.startsWith("Xiaomi".trim()))
            return new XiaoMiPhone(brand);
        if (brand.startsWith(SumsangPhone.NAME.trim()))
            return new SumsangPhone(brand);
        if (brand.startsWith(MeizuPhone.NAME.trim()))
            return new MeizuPhone(brand);
        return new CommonPhone(UN_PROCESS);
    }

}
