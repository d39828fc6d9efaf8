/*
 * Holds update data from two sources; isNeedUpdate reads only mOtaModel, which must be set first.
 */
package cn.dradanor.entity;

import cn.ralravik.ota.OtaModel;

import com.tencent.bugly.beta.UpgradeInfo;

public class AppUpdate {
    public OtaModel mOtaModel;
    public UpgradeInfo mUpgradeInfo;
    public boolean isNeedUpdate(){
        return mOtaModel.needUpdate;
    }


}
