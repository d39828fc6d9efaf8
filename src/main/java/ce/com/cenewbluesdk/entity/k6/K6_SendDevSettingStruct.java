/*
 * Holds three one-byte watch settings and moves them between ints and the wire form. The
 * constructors narrow ints to bytes, and getBytes lays them out in field order. The getters widen
 * them back to 0..255, and toCEDevData sends the three bytes as one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Watch display settings of 3 bytes: clock type (1 for 24-hour), raise-to-wake on/off and
 * language (1 for Chinese). Sent with data type 110.
 */
public class K6_SendDevSettingStruct extends BaseData implements Serializable {
    byte clock_disp_type;
    byte hand_rise;
    byte language;

    public K6_SendDevSettingStruct(int clock_disp_type, int hand_rise, int language) {
        // The cast keeps only the low 8 bits, so 256 is stored as 0 and 300 as 44.
        this.clock_disp_type = (byte) clock_disp_type;
        this.hand_rise = (byte) hand_rise;
        this.language = (byte) language;
    }

    public K6_SendDevSettingStruct(byte[] data) {
        // Each byte widens to a signed int and is narrowed back, so all three bytes are kept
        // exactly; needs at least 3 bytes.
        this(data[0], data[1], data[2]);
    }

    /**
     * Settings with every field at the given value.
     */
    public static K6_SendDevSettingStruct initData(int value) {
        // For example, initData(0) yields the 3-byte array 0, 0, 0.
        return new K6_SendDevSettingStruct(value, value, value);
    }

    public byte[] getBytes() {
        return new byte[]{clock_disp_type, hand_rise, language};
    }

    public static int getItemSize() {
        return 3;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.DEV_SETTING, getBytes(), getItemSize(), 1);
    }

    public int getClock_disp_type() {
        // Masking gives 0..255 even when the stored byte is negative.
        return clock_disp_type & 0xff;
    }

    public void setClock_disp_type(int clock_disp_type) {
        this.clock_disp_type = (byte) clock_disp_type;
    }

    public int getHand_rise() {
        return hand_rise & 0xff;
    }

    public void setHand_rise(int hand_rise) {
        this.hand_rise = (byte) hand_rise;
    }

    public int getLanguage() {
        return language & 0xff;
    }

    public void setLanguage(int language) {
        this.language = (byte) language;
    }

    @Override
    public String toString() {
        return "K6_SendDevSettingStruct{clock_disp_type=" + getClock_disp_type() + ", hand_rise=" + getHand_rise()
                + ", language=" + getLanguage() + "}";
    }
}
