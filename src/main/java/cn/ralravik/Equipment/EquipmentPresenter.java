package cn.ralravik.Equipment;

import cn.ralravik.ota.OtaContract;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.ota.OtaPresenter;

/**
 * Whether the backend offers newer firmware for the bound watch; the device settings open the
 * upgrade screen only then. checkOta asks the backend as the upgrade screen does, with the
 * stored software version.
 */
public class EquipmentPresenter implements OtaContract.View {
    /**
     * Shared by all instances; false until a check reports newer firmware.
     */
    public static boolean isNeedOta;

    public void checkOta() {
        new OtaPresenter(this).start();
    }

    @Override
    public void showOtaUpdateError(int errorCode) {
        // 0 only says the check has begun.
        if (errorCode != 0) {
            // Any real error clears a result left by an earlier check.
            isNeedOta = false;
        }
    }

    @Override
    public void showOtaUpdateInfo(OtaModel otaModel, String currentV) {
        // Any firmware info from the backend means an upgrade is offered.
        isNeedOta = true;
    }

    @Override
    public void updateProgress(int progress) {
    }
}
