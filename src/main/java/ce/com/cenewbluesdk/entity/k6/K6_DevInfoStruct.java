package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Watch identity of 9 bytes: customer id (2 bytes), hardware id (2 bytes), code id, picture id
 * and the software version as three numbers. The app asks for it with data type 1.
 */
public class K6_DevInfoStruct extends BaseData implements Serializable {
    int customer_id;
    int hardware_id;
    byte code_id;
    byte picture_id;
    /**
     * Starts at three bytes, so getBytes and getSoftwareVer always find three.
     */
    byte[] software_ver = new byte[3];

    public K6_DevInfoStruct(byte[] data) {
        // Bytes 0-1 and 2-3 are unsigned little-endian, 0-65535.
        this.customer_id = (int) getInt(data, 0, 2);
        this.hardware_id = (int) getInt(data, 2, 2);
        this.code_id = data[4];
        this.picture_id = data[5];
        System.arraycopy(data, 6, software_ver, 0, 3);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        putInt(bytes, 0, customer_id, 2);
        putInt(bytes, 2, hardware_id, 2);
        bytes[4] = code_id;
        bytes[5] = picture_id;
        System.arraycopy(software_ver, 0, bytes, 6, 3);
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.DEVINFO, getBytes(), getItemSize(), 1);
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getHardware_id() {
        return hardware_id;
    }

    public int getCode_id() {
        return code_id & 0xff;
    }

    public int getPicture_id() {
        return picture_id & 0xff;
    }

    /**
     * Version as text, e.g. "1.6.2".
     */
    public String getSoftwareVer() {
        // Each part is read unsigned, so a byte 0xC8 shows as 200, not -56.
        return (software_ver[0] & 0xff) + "." + (software_ver[1] & 0xff) + "." + (software_ver[2] & 0xff);
    }
}
