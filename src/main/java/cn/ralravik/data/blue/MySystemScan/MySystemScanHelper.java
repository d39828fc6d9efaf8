/*
 * Starts and stops filtered Bluetooth LE scans for the service passed to the constructor, in two
 * forms: one delivers matches by firing a PendingIntent for the foreground service that handles
 * the BlueToothService_action intent, the other delivers them to an in-process ScanCallback. The
 * constructor resolves the adapter and builds each delivery target only when its
 * V2SystemUtils.systemAbove check passes. The open and close methods reuse those same objects,
 * because stopScan only stops a scan when it gets the same target that startScan used. onOpen
 * pairs with onClose, and onOpenByCallBack pairs with closeByCallBack. Filters are built from the
 * device name and address saved in SharedPreferenceUtils each time an open method is called.
 */
package cn.ralravik.data.blue.MySystemScan;

import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.utils.V2SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MySystemScanHelper {
    BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Delivery target for onOpen and onClose; it stays null unless the O check in the constructor
     * passed, which is why both of those methods repeat that check.
     */
    PendingIntent foregroundServicePendingIntent;
    /**
     * Delivery target for the callback scans; it stays null unless the M check in the constructor
     * passed.
     */
    ScanCallback scanCallback;

    public MySystemScanHelper(Service service) {
        bluetoothManager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) {
            // setPackage limits the intent to this app; with request code 1 and
            // FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused with its extras
            // updated instead of a second one being created.
            foregroundServicePendingIntent = PendingIntent.getForegroundService(service, 1, new Intent("cn.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.M)) {
            scanCallback = new ScanCallback() {

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    Lg.e("ScanResult = " + result);
                }
            };
        }
    }

    /**
     * Stops the scan started by onOpenByCallBack. getBluetoothLeScanner returns null while
     * Bluetooth is off, so in that state nothing is stopped.
     */
    public void closeByCallBack() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.M)) {
            return;
        }
        if (bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    /**
     * Counterpart of onOpen, behind the same O check, so stopScan(PendingIntent) is reached only
     * when foregroundServicePendingIntent was created.
     */
    public void onClose() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) {
            return;
        }
        if (bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(foregroundServicePendingIntent);
        }
    }

    public void onOpen() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) {
            return;
        }
        List<ScanFilter> bleScanFilters = new ArrayList<>();
        {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            // Name and address are both set on one filter, so a device must match both to be
            // reported; a newly saved device takes effect at the next onOpen.
            builder.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());
            builder.setDeviceAddress(SharedPreferenceUtils.getInstance().getBlueAddress());
            bleScanFilters.add(builder.build());
        }

        ScanSettings bleScanSettings;
        {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);// 低功耗
            // Aggressive matching reports a device after fewer advertisements, which offsets the
            // slow low-power duty cycle chosen above.
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            // Every matching advertisement is reported, not just the first sighting or the loss of
            // a device.
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            // Only legacy advertising packets are scanned for.
            builder.setLegacy(true);
            bleScanSettings = builder.build();
        }
        // Scanning starts only while the adapter is enabled; otherwise the call returns without
        // scanning and nothing reaches the pending intent.
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(bleScanFilters, bleScanSettings, foregroundServicePendingIntent);
        }
    }

    /**
     * Callback form of onOpen: the filter uses the saved device name only, so any device
     * advertising that name matches, whatever its address.
     */
    public void onOpenByCallBack() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.M)) {
            return;
        }
        List<ScanFilter> bleScanFilters = new ArrayList<>();
        {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());
            bleScanFilters.add(builder.build());
        }

        ScanSettings bleScanSettings;
        {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);// 低功耗
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            // A 3000 ms report delay asks the controller to queue matches and hand them over in
            // batches about every 3 seconds; where batching is supported, these arrive in
            // onBatchScanResults instead of onScanResult.
            builder.setReportDelay(3000);
            bleScanSettings = builder.build();
        }
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(bleScanFilters, bleScanSettings, scanCallback);
        }
    }


}
