package ce.com.cenewbluesdk.scan;

import android.bluetooth.le.ScanResult;
import android.content.Context;

/**
 * A scan for watches. Every advert found goes to the FindBlueTooth5 given, with its scan record;
 * the caller picks the watches (K6ManufacturerInfo.parse).
 */
public abstract class CEScanDevBase {

    /**
     * The scan hands every advert over unfiltered; the caller decides which are watches.
     */
    public interface FindBlueTooth5 {
        /**
         * @param callbackType how the scanner reported it (ScanSettings.CALLBACK_TYPE_*)
         */
        void findDev(int callbackType, ScanResult result);
    }

    protected final Context context;
    protected final FindBlueTooth5 findBlueTooth;

    public CEScanDevBase(Context context, FindBlueTooth5 findBlueTooth) {
        // Only the application context is kept, so a scanner cannot hold an Activity alive.
        this.context = context.getApplicationContext();
        this.findBlueTooth = findBlueTooth;
    }

    public abstract void startScan();

    public abstract void stopScan();
}
