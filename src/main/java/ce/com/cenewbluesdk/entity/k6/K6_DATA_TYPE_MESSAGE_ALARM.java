/*
 * Carries a single on/off byte. getBytes places it in a one-byte payload, and toCEDevData sends
 * that as one item with command 2 and data type 123. The byte[] constructor reads the value back
 * from index 0.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

public class K6_DATA_TYPE_MESSAGE_ALARM extends BaseData implements Serializable {
    byte onoff;

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] =onoff;
        return bytes;
    }

    public int getOnoff() {
        // The value is returned unsigned, 0–255.
        return onoff &0xff;
    }

    /**
     * This setter takes a byte and stores it unchanged, unlike the int constructor, which masks
     * its argument first.
     */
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
        cedata.setDataType(123);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }

    public K6_DATA_TYPE_MESSAGE_ALARM() {
    }

    public K6_DATA_TYPE_MESSAGE_ALARM(int onoff) {
        // Only the low 8 bits are kept: 511 becomes 255.
        this.onoff = (byte) (onoff&0xff);
    }

    public K6_DATA_TYPE_MESSAGE_ALARM(byte[] data) {
        this.onoff = data[0];
    }
}
