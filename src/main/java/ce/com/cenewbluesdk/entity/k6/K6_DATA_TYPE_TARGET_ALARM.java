/*
 * Wraps the goal-reached reminder switch as a single byte; it can be built from an int or from
 * received data, and it goes back out as a one-item setting of one byte.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Goal-reached reminder on/off, one byte with data type 125.
 */
public class K6_DATA_TYPE_TARGET_ALARM extends BaseData implements Serializable {
    byte onoff;

    public K6_DATA_TYPE_TARGET_ALARM(int onoff) {
        // Only the low 8 bits are kept, so 257 is stored as 1.
        this.onoff = (byte) (onoff & 0xff);
    }

    public K6_DATA_TYPE_TARGET_ALARM(byte[] data) {
        this.onoff = data[0];
    }

    public byte[] getBytes() {
        return new byte[]{onoff};
    }

    public static int getItemSize() {
        return 1;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.TARGET_ALARM, getBytes(), getItemSize(), 1);
    }

    public int getOnoff() {
        return onoff & 0xff;
    }

    public void setOnoff(int onoff) {
        this.onoff = (byte) (onoff & 0xff);
    }
}
