/*
 * Packs a play-state byte followed by the UTF-8 title with no length field, so the title runs to
 * the end of the data and the item length equals the whole size.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Player state for the watch: playing (1) or paused (0), then the song title as UTF-8. Sent with
 * data type 112.
 */
public class K6_MusicInfo extends BaseData implements Serializable {
    byte state;
    byte[] title;

    public K6_MusicInfo(int state, String title) {
        this.state = (byte) state;
        this.title = title.getBytes(StandardCharsets.UTF_8);
    }

    public K6_MusicInfo(byte[] data) {
        this.state = data[0];
        // Everything after the state byte is the title; an empty array makes this length -1 and
        // throws NegativeArraySizeException.
        this.title = new byte[data.length - 1];
        System.arraycopy(data, 1, title, 0, title.length);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[1 + title.length];
        bytes[0] = state;
        System.arraycopy(title, 0, bytes, 1, title.length);
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] bytes = getBytes();
        return toSetData(K6_DataType.MUSIC_INFO, bytes, bytes.length, 1);
    }
}
