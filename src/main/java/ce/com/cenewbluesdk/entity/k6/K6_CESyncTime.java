/*
 * Packs the phone time into a nine-byte payload. Bytes 0–3 hold the time in seconds, bytes 4–7
 * hold the default time zone's offset in seconds, and byte 8 holds the 12/24-hour format.
 * getCurrentTime gathers the clock reading, the zone offset and the stored display preference. The
 * constructor converts both millisecond values to seconds, and toCEDevData wraps getBytes as a
 * single item of getItemSize length. The same three fields move through a Parcel in one fixed
 * order.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.os.Parcel;
import android.os.Parcelable;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.util.TimeZone;

public class K6_CESyncTime extends BaseData implements Parcelable {

    /**
     * desc:手机时间/1000
     */
    byte[] time = new byte[4];
    /**
     * desc:当前所在时区偏移量
     */
    byte[] offset = new byte[4];
    byte format;//12/24小时制

    public K6_CESyncTime(long time, long offset, byte format) {
        // Integer division drops the milliseconds: 5,500 ms becomes 5 s. The int cast then keeps
        // the low 32 bits of the seconds count.
        this.time = ByteUtil.intToByte((int) (time / 1000));
        // The offset is also sent in seconds. For UTC+8, 28,800,000 ms becomes 28,800.
        this.offset = ByteUtil.intToByte4((int) (offset / 1000));
        this.format = format;
    }

    /**
     * 使用当前手机时间生成
     *
     * @return 当前手机时间
     */
    public static K6_CESyncTime getCurrentTime() {
        long timeMillis = TimeUtil.now();
        int format = CEBlueSharedPreference.getAppTimeDisplay();
        // Masking keeps only the low 8 bits of the stored preference, so the result fits the
        // single format byte.
        int hourformat = format & 0xff;
        // TimeZone.getOffset for a given instant includes any daylight-saving shift in effect at
        // that instant, not just the raw zone offset.
        return new K6_CESyncTime(timeMillis, TimeZone.getDefault().getOffset(timeMillis), (byte) (hourformat));
    }

    public byte[] getBytes() {
        // The array is 4 + 4 + 1 = 9 bytes, which agrees with getItemSize. The fields sit at fixed
        // positions 0–3, 4–7 and 8.
        byte[] data = new byte[time.length + offset.length + 1];
        System.arraycopy(time, 0, data, 0, offset.length);
        System.arraycopy(offset, 0, data, 4, 4);
        data[8] = format;
        return data;
    }

    public int getFormat() {
        // Masking returns the byte as unsigned 0–255, so a stored (byte)0xFF reads as 255 rather
        // than -1.
        return format & 0xff;
    }


    public void setFormat(int format) {
        this.format = (byte) (format & 0xff);
    }

    public static int getItemSize() {
        return 4 + 4 + 1;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData cedata = new CEDevData();
        // Like the other entity classes shown, this uses command 2; data type 104 is what sets
        // this payload apart.
        cedata.setCmd(2);
        cedata.setDataType(104);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }

    /**
     * The array must hold at least nine bytes, or reading index 8 throws. Only the format byte is
     * read; time and offset keep their four-byte zero defaults.
     */
    public K6_CESyncTime(byte[] data) {
        this.format = data[8];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Time, offset and the format byte go into the parcel.
        dest.writeByteArray(this.time);
        dest.writeByteArray(this.offset);
        dest.writeByte(this.format);
    }

    /**
     * The reads must come in the same order as writeToParcel (time, offset, format). Reordering
     * either side breaks the round trip.
     */
    protected K6_CESyncTime(Parcel in) {
        this.time = in.createByteArray();
        this.offset = in.createByteArray();
        this.format = in.readByte();
    }

    public static final Creator<K6_CESyncTime> CREATOR = new Creator<K6_CESyncTime>() {
        @Override
        public K6_CESyncTime createFromParcel(Parcel source) {
            return new K6_CESyncTime(source);
        }

        @Override
        public K6_CESyncTime[] newArray(int size) {
            return new K6_CESyncTime[size];
        }
    };
}
