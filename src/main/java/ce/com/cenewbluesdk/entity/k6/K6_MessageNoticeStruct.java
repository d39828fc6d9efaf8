package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A notice shown on the watch: time in seconds (4 bytes), notice type (1 byte), then the sender,
 * a separator byte and the content as UTF-8, cut to MESSAGE_CONTENT_MAX_LENGTH bytes. Sent with
 * data type 108.
 */
public class K6_MessageNoticeStruct extends BaseData implements Serializable {
    /** Package names of the apps whose notices are sent first. */
    public static final String WEIXIN = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String TWITTER = "com.twitter.android";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String FACEBOOK_ORCA = "com.facebook.orca";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String SKYPE = "com.skype.raider";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String LINE = "jp.naver.line.android";

    private static int MESSAGE_CONTENT_MAX_LENGTH = 200;

    byte[] time = new byte[4];
    byte type;
    byte[] content = new byte[0];

    public K6_MessageNoticeStruct(long timeMillis, byte type) {
        // Milliseconds become seconds, with the fraction dropped. Only the low 4 bytes are kept.
        putInt(time, 0, timeMillis / 1000, 4);
        this.type = type;
    }

    /**
     * A message carries at most 15 data packets of 16 bytes, 5 of them taken by time and type.
     */
    public static void setMESSAGE_CONTENT_MAX_LENGTH(int length) {
        // 15 × 16 − 5 = 235, so larger requests are capped there while smaller ones are kept as
        // given.
        MESSAGE_CONTENT_MAX_LENGTH = Math.min(length, 15 * 16 - 5);
    }

    /**
     * Whole characters are dropped from the end until the text fits the length limit.
     */
    public void setSendContext(String sender, byte separator, String text) {
        // The separator is added as a char, so only values 0-127 stay one byte in UTF-8.
        String value = sender + (char) separator + text;
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Drops one char at a time and encodes again. With a limit of 200 and 201 bytes ending in
        // a 3-byte character, that character goes and 198 bytes remain.
        while (bytes.length > MESSAGE_CONTENT_MAX_LENGTH) {
            value = value.substring(0, value.length() - 1);
            bytes = value.getBytes(StandardCharsets.UTF_8);
        }
        this.content = bytes;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[5 + content.length];
        System.arraycopy(time, 0, bytes, 0, 4);
        bytes[4] = type;
        System.arraycopy(content, 0, bytes, 5, content.length);
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] bytes = getBytes();
        // The whole notice goes as one item, whose length is the full byte count.
        return toSetData(K6_DataType.MESSAGE_NOTICE, bytes, bytes.length, 1);
    }
}
