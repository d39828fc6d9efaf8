package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Weather forecast: the time in seconds (4 bytes) followed by one 4-byte item per day. Sent with
 * data type 107 as one item of the whole length, so packet 0's count and length cover the time too.
 */
public class K6_SendWeatherStruct extends BaseData implements Serializable {
    int time;
    ArrayList<K6WeatherInfoItem> items;

    public K6_SendWeatherStruct(int time, ArrayList<K6WeatherInfoItem> items) {
        this.time = time;
        this.items = items;
    }

    public byte[] getBytes() {
        int itemSize = K6WeatherInfoItem.getItemSize();
        // 4 bytes of time plus 4 per day: 7 days give 32 bytes, and an empty list gives 4. items
        // must not be null.
        byte[] bytes = new byte[4 + items.size() * itemSize];
        putInt(bytes, 0, time, 4);
        for (int i = 0; i < items.size(); i++) {
            System.arraycopy(items.get(i).getBytes(), 0, bytes, 4 + i * itemSize, itemSize);
        }
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] bytes = getBytes();
        // The item size is the whole length, so the watch sees a single item.
        return toSetData(K6_DataType.WEATHER, bytes, bytes.length, 1);
    }

    /**
     * One day: weather code, lowest and highest temperature (signed degrees) and a spare byte.
     */
    public static class K6WeatherInfoItem implements Serializable {
        byte code;
        byte min;
        byte max;
        byte reserve;

        public K6WeatherInfoItem(int code, int min, int max, int reserve) {
            this.code = (byte) code;
            // Temperatures are signed bytes: -10 is kept, but values outside -128..127 wrap.
            this.min = (byte) min;
            this.max = (byte) max;
            this.reserve = (byte) reserve;
        }

        public byte[] getBytes() {
            return new byte[]{code, min, max, reserve};
        }

        public static int getItemSize() {
            return 4;
        }
    }
}
