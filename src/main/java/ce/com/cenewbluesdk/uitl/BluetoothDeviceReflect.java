/*
 * Static helpers for bonding and pairing with a BluetoothDevice. Bond removal and the cancel calls
 * reach methods by name through reflection, while createBond and setPin call the device directly.
 * Each reports a failure it catches as false instead of throwing.
 */
package ce.com.cenewbluesdk.uitl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

/**
 * BluetoothDevice反射类
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BluetoothDeviceReflect {

    /**
     * Pairing variant codes offered to callers; nothing in this class reads them.
     */
    public static final int PAIRING_VARIANT_PIN = 0;
    public static final int PAIRING_VARIANT_PASSKEY_CONFIRMATION = 2;
    public static final int PAIRING_VARIANT_CONSENT = 3;

    public static boolean cancelBondProcess(BluetoothDevice device) {
        return invokeMethod(device, "cancelBondProcess");
    }

    public static boolean cancelPairingUserInput(BluetoothDevice device) {
        return invokeMethod(device, "cancelPairingUserInput");
    }

    public static boolean createBond(BluetoothDevice device) {
        try {
            return device.createBond();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean invokeMethod(BluetoothDevice device, String methodName) {
        try {
            // getMethod finds only public methods with no parameters. Their result is cast to
            // Boolean and unboxed into the return value.
            return (Boolean) BluetoothDevice.class.getMethod(methodName).invoke(device);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean removeBond(BluetoothDevice device) {
        return invokeMethod(device, "removeBond");
    }

    public static boolean setPairingConfirmation(BluetoothDevice device, boolean confim) {
        // Returns false without contacting the device, whatever confim holds.
        return false;
    }

    public static boolean setPin(BluetoothDevice device, byte[] pinCode) {
        try {
            return device.setPin(pinCode);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
