/*
 * Runs a low-latency BLE scan and passes each result to the FindBlueTooth5 callback from the base
 * class. The scanner field acts as the "scan running" flag. startScan sets it and stopScan clears
 * it, and a scan failure also clears it, so a later startScan can begin again. Both public methods
 * are synchronized on the instance so that start and stop do not interleave.
 */
package ce.com.cenewbluesdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import ce.com.cenewbluesdk.uitl.Lg;

import java.util.List;

/**
 * BLE scan through BluetoothLeScanner (Android 5 and later). Starting while Bluetooth is off, or
 * a second start, does nothing.
 */
public class CEScanDev_4_Android5 extends CEScanDevBase {

    /**
     * Non-null only while a scan started by this object is active. The guard in startScan reads it
     * to refuse a second start.
     */
    private BluetoothLeScanner scanner;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Each single result is forwarded with the callback type the platform reported. No
            // filtering happens here.
            findBlueTooth.findDev(callbackType, result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results carry no callback type of their own, so each one is forwarded as
            // CALLBACK_TYPE_ALL_MATCHES.
            for (ScanResult result : results) {
                findBlueTooth.findDev(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Lg.e("scan failed: " + errorCode);
            // Dropping the scanner lets the next startScan call begin a new scan instead of
            // returning early.
            scanner = null;
        }
    };

    public CEScanDev_4_Android5(Context context, FindBlueTooth5 findBlueTooth) {
        super(context, findBlueTooth);
    }

    @Override
    public synchronized void startScan() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // getBluetoothLeScanner() can return null while the adapter is off. Checking it together
        // with isEnabled avoids starting on a null scanner.
        if (scanner != null || adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        // SCAN_MODE_LOW_LATENCY scans continuously. It finds devices fastest and uses the most
        // power.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // A null filter list means every advert in range is reported. Picking out the watches is
        // left to the caller.
        scanner.startScan(null, settings, callback);
    }

    @Override
    public synchronized void stopScan() {
        if (scanner != null) {
            // The adapter here is the default adapter, not the one found through BluetoothManager
            // in startScan.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Stopping after Bluetooth went off throws; the scan is over then anyway.
            if (adapter != null && adapter.isEnabled()) {
                scanner.stopScan(callback);
            }
            // The scanner is cleared even when Bluetooth was off and stopScan was skipped, so the
            // next start is not blocked.
            scanner = null;
        }
    }
}
