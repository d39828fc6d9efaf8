package cn.ralravik.ota;

/**
 * Firmware update screen and its presenter.
 */
public interface OtaContract {

    interface View {
        /**
         * 0 while checking, otherwise no update could be offered.
         */
        void showOtaUpdateError(int errorCode);

        void showOtaUpdateInfo(OtaModel otaModel, String currentV);

        /**
         * Percent of the image the watch has taken.
         */
        void updateProgress(int progress);
    }

    /**
     * start comes first; startOtaUpdate works on the image that start offered.
     */
    interface Presenter {
        /**
         * Asks the backend whether newer firmware exists for the stored software version.
         */
        void start();

        /**
         * Downloads the offered image and sends it to the watch.
         */
        void startOtaUpdate();
    }
}
