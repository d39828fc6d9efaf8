/*
 * Carries a single on/off byte. getBytes places it in a one-byte payload, and toCEDevData sends
 * that as one item with command 2 and data type 11. The byte[] constructor reads the value back
 * from index 0.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

public class K6_DATA_TYPE_FIND_PHONE_OR_DEVICE extends BaseData implements Serializable {
    byte onoff;

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = onoff;
        return bytes;
    }

    public int getOnoff() {
        // The value is returned unsigned, 0–255, so (byte)0x80 reads as 128.
        return onoff & 0xff;
    }

    public void setOnoff(byte onoff) {
        this.onoff = onoff;
    }

    public static int getItemSize() {
        return 1;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData cedata = new CEDevData();
        cedata.setCmd(2);
        cedata.setDataType(11);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }

    public K6_DATA_TYPE_FIND_PHONE_OR_DEVICE() {
    }

    public K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(int onoff) {
        // The low 8 bits are kept with no range check: 256 becomes 0.
        this.onoff = (byte) (onoff & 0xff);
    }

    /**
     * The array needs at least one element; only index 0 is read.
     */
    public K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(byte[] data) {
        this.onoff = data[0];
    }
}
