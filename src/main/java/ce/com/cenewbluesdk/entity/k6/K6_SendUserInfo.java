package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * User profile of 9 bytes: user id (4 bytes), sex, age, height in cm, weight in kg and the hand the
 * watch is worn on. Sent with data type 100.
 */
public class K6_SendUserInfo extends BaseData implements Serializable {
    int userId;
    byte sex;
    byte age;
    byte height;
    byte weight;
    byte hand;

    public K6_SendUserInfo(int userId, int sex, int age, int height, int weight, int hand) {
        this.userId = userId;
        this.sex = (byte) sex;
        this.age = (byte) age;
        // Height and weight get one byte each. 180 is sent as 0xB4 and reads back as 180; 300
        // wraps to 44.
        this.height = (byte) height;
        this.weight = (byte) weight;
        this.hand = (byte) hand;
    }

    public K6_SendUserInfo(byte[] data) {
        // data needs 9 bytes. Height and weight are masked so 200 reads back as 200, not -56.
        this((int) getInt(data, 0, 4), data[4], data[5], data[6] & 0xff, data[7] & 0xff, data[8]);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        // The user id takes bytes 0 to 3, and the single-byte fields follow.
        putInt(bytes, 0, userId, 4);
        bytes[4] = sex;
        bytes[5] = age;
        bytes[6] = height;
        bytes[7] = weight;
        bytes[8] = hand;
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    @Override
    public CEDevData toCEDevData() {
        return toSetData(K6_DataType.USER_INFO, getBytes(), getItemSize(), 1);
    }
}
