/*
 * Sends the system language as a one-byte payload with command 2 and data type 103. The value is
 * taken from BleSystemUtils when each object is created.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.BleSystemUtils;

import java.io.Serializable;

public class K6_DATA_TYPE_LANGUAGE_SETTING extends BaseData implements Serializable {
    /**
     * The value is read once, when the object is created, and no method changes it. After the
     * system language changes, a new instance is needed to send the new value.
     */
    byte language=(byte)(BleSystemUtils.getSystemLanguageStatus() &0xff);

    public byte[] getBytes() {
        // The array has a single byte, and it holds the language value.
        byte[] bytes = new byte[getItemSize()];
        bytes[0] =language;
        return bytes;
    }

    public static int getItemSize() {
        return 1;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData cedata = new CEDevData();
        cedata.setCmd(2);
        cedata.setDataType(103);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }
}
