/*
 * Cursor over a byte array: each read decodes bytes at the current offset and then advances it by
 * the count read, so successive calls walk the buffer. setOffset and addOffset move the cursor
 * directly.
 */
package ce.com.cenewbluesdk.uitl;

public class ByteParser {
    //从0开始
    private int offset;
    private byte[] data;

    public ByteParser(byte[] data) {
        this(data, 0);
    }

    public ByteParser(byte[] data, int off) {
        this.data = data;
        this.offset = off;
    }

    public void addOffset(int delta) {
        offset = offset + delta;
    }

    public int getOffset() {
        return offset;
    }

    public byte[] readBytes(int length) {
        byte[] newBytes = new byte[length];
        // If offset plus length passes the array end, arraycopy throws IndexOutOfBoundsException
        // before the offset moves.
        System.arraycopy(data, offset, newBytes, 0, length);
        addOffset(length);
        return newBytes;
    }

    public int readInt(int length) {
        if (length < 1 && length > 4) {
            throw new RuntimeException("length取值只可为1, 2, 3, 4, length=" + length);
        }
        int value = 0;
        for (int i = 0; i < length; ++i) {
            // Little-endian: byte i is shifted left by 8*i, so bytes 0x34, 0x12 read with length 2
            // give 0x1234.
            value += (data[i + offset] & 0xff) << 8 * i;
        }
        addOffset(length);
        return value;
    }

    public String readString(int length) {
        // Decodes with the platform default charset.
        String s = new String(data, offset, length);
        addOffset(length);
        return s;
    }

    public void setOffset(int off) {
        offset = off;
    }


}
