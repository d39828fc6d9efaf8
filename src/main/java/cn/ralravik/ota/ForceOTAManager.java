/*
 * Decides whether a connected K6 band must receive a forced firmware update and, when it must,
 * opens the forced-update screen with a firmware name built from the device info. A lazily created
 * singleton keeps the needForceUpdate flag that isNeedForceUpdate reports. A separate helper
 * copies a bundled asset file to external storage.
 */
package cn.ralravik.ota;

import android.os.Environment;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.baseActivity.ActivityController;
import cn.dradanor.view.activity.V2ForceOtaUpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ForceOTAManager {

    private static final String LINE = "_";

    private K6_DevInfoStruct mK6_DevInfoStruct;

    /**
     * processForceOTA only ever sets this to true, so once a qualifying device is seen the flag
     * stays set for the life of the singleton.
     */
    boolean needForceUpdate = false;

    private static ForceOTAManager instance;

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized ForceOTAManager getInstance() {
        if (instance == null) instance = new ForceOTAManager();
        return instance;
    }

    private ForceOTAManager() {
    }

    /**
     * Copies the named asset in 1 KB chunks to talsaro/YD_device(V<path>).img under external
     * storage, creating the talsaro directory if absent. On IOException the trace is printed and
     * the already built path is still returned, so a non-null result does not prove the copy
     * finished.
     */
    private synchronized String sendAssetToSDCard(String path) {
        InputStream is;
        FileOutputStream fos;
        String savePath = null;
        try {
            //这里保存的目录是用户sd卡中的,你也可以不做处理,然后在系统目录中下查找该文件
            String basePath = Environment.getExternalStorageDirectory() + "/talsaro";
            File basePathF = new File(basePath);
            if (!basePathF.exists()) {
                basePathF.mkdir();
            }
            savePath = basePath + "/YD_device(V" + path + ").img";
            is = App.getInstance().getAssets().open(path);
            fos = new FileOutputStream(savePath);
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
            return savePath;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return savePath;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public void processForceOTA(K6_DevInfoStruct kDevInfoStruct) {
        // Customers 2..4 below code 6, or code 6 with picture below 3, must update
        if (kDevInfoStruct.getCustomer_id() < 5 && kDevInfoStruct.getCustomer_id() > 1) {
            // Example for customer 3: code 5 qualifies; code 6 with picture 2 qualifies; code 6
            // with picture 3, or code 7, returns without doing anything.
            if (kDevInfoStruct.getCode_id() < 6
                || ((kDevInfoStruct.getCode_id() == 6) && (kDevInfoStruct.getPicture_id() < 3))) {
                needForceUpdate = true;
            } else {
                return ;
            }
        } else {
            return ;
        }


        // Example: customer 3 and hardware 7 give v3_7_6_3_0.img, passed on as
        // android_asset/v3_7_6_3_0.img.
        String version = "v" + kDevInfoStruct.getCustomer_id()
            + LINE
            + kDevInfoStruct.getHardware_id()
            + LINE
            + "6_3_0.img";

        // Skips the launch when the update screen is already open, so repeated device-info reports
        // do not stack copies of it.
        if (!ActivityController.isExist(V2ForceOtaUpdateActivity.class.getName())) {
            V2ForceOtaUpdateActivity.startActivity(App.getInstance(), "android_asset" + "/" + version, kDevInfoStruct);
        }
    }

}
