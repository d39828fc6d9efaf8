/*
 * Sequential reader over a byte array that keeps a cursor: every readBytes, readInt and readString
 * call consumes len bytes from the current offset and advances it. Callers can move the cursor
 * with addOffset or setOffset. Reads past the array end throw from the array access.
 */
package cn.ralravik.activity.device.notification.music;

//字节解析器，读取字节的辅助类
public class ByteParser
{
    private byte[] data;
    private int offset;

    public ByteParser(byte[] data)
    {
        this(data, 0);
    }

    public ByteParser(byte[] data, int offset)
    {
        this.data = data;
        this.offset = offset;
    }

    public void addOffset(int offset)
    {
        this.offset += offset;
    }

    public int getOffset()
    {
        return offset;
    }

    public byte[] readBytes(int len)
    {
        byte[] result = new byte[len];
        System.arraycopy(data, offset, result, 0, len);
        addOffset(len);
        return result;
    }

    /**
     * Assembles the value little-endian, so byte i is shifted left by 8*i. For example, bytes
     * 0x34, 0x12 with len 2 give 0x1234 = 4660. With len 4 and a top byte of 0x80 or more, the
     * result is negative.
     */
    public int readInt(int len)
    {
        if (len < 1 && len > 4)
        {
            throw new RuntimeException("length取值只可为1, 2, 3, 4, length=" + len);
        }

        int result = 0;
        for (int i = 0; i < len; ++i)
        {
            int v = (data[offset + i] & 0xff) << (8 * i);
            result += v;
        }
        addOffset(len);
        return result;
    }
    
    /**
     * Decodes len bytes with the platform default charset, and the cursor then moves by len bytes,
     * not by the character count.
     */
    public String readString(int len)
    {
    	String s = new String(data, offset, len);
    	addOffset(len);
    	return s;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }
}
