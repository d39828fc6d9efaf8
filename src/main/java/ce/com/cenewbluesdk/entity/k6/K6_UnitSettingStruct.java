/*
 * Holds the two unit bytes and reads and writes them as a 2-byte array in the same order.
 * toCEDevData sends them as one 2-byte item through toSetData.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Units of 2 bytes: distance (0 metric, 1 imperial) and temperature (0 Celsius, 1 Fahrenheit).
 * Sent with data type 102.
 */
public class K6_UnitSettingStruct extends BaseData implements Serializable {
    byte distance_unit;
    byte temperature_unit;

    public K6_UnitSettingStruct(int distance_unit, int temperature_unit) {
        this.distance_unit = (byte) distance_unit;
        this.temperature_unit = (byte) temperature_unit;
    }

    public K6_UnitSettingStruct(byte[] data) {
        // Needs at least 2 bytes; each byte passes through the int constructor unchanged.
        this(data[0], data[1]);
    }

    public byte[] getBytes() {
        return new byte[]{distance_unit, temperature_unit};
    }

    public static int getItemSize() {
        return 2;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.UNIT_SETTING, getBytes(), getItemSize(), 1);
    }
}
