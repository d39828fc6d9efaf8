package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Notification switches of 4 bytes, one bit per app group as the push settings screen builds them.
 * Sent with data type 109.
 */
public class K6_Send_Watch_Face_And_Notification_Set extends BaseData implements Serializable {
    /**
     * Bits are sent exactly as given; all 32 bits go to the watch.
     */
    int notification;

    public K6_Send_Watch_Face_And_Notification_Set(int notification) {
        this.notification = notification;
    }

    public K6_Send_Watch_Face_And_Notification_Set(byte[] data) {
        // data needs 4 bytes; the long from getInt is cut to int.
        this.notification = (int) getInt(data, 0, 4);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        // Written at bytes 0 to 3.
        putInt(bytes, 0, notification, 4);
        return bytes;
    }

    public static int getItemSize() {
        return 4;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.WATCH_FACE_AND_NOTIFICATION_SET, getBytes(), getItemSize(), 1);
    }

    public int getNotification() {
        return notification;
    }
}
