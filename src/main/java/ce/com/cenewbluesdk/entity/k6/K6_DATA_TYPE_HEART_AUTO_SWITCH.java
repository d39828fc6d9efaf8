/*
 * Carries an on/off byte for automatic heart-rate measurement. toCEDevData sends it with command 2
 * and data type 128 as one item, whose length comes from getItemSize. The byte[] constructor reads
 * only index 0.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

public class K6_DATA_TYPE_HEART_AUTO_SWITCH extends BaseData implements Serializable {
    byte onoff;

    public byte[] getBytes() {
        // The buffer is getItemSize bytes long (8). Only index 0 is set, so bytes 1–7 go out as
        // zero.
        byte[] bytes = new byte[getItemSize()];
        bytes[0] =onoff;
        return bytes;
    }

    public int getOnoff() {
        return onoff &0xff;
    }

    public void setOnoff(int onoff) {
        // The int is truncated to its low 8 bits: 258 is stored as 2.
        this.onoff = (byte) (onoff&0xff);
    }

    public static int getItemSize() {
        // This length is passed to setItemL in toCEDevData and also sizes the getBytes array.
        return 8;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData cedata = new CEDevData();
        cedata.setCmd(2);
        cedata.setDataType(128);
        cedata.setData(getBytes());
        cedata.setItemL(getItemSize());
        cedata.setItemNumber(1);
        return cedata;
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH() {
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(int onoff) {
        this.onoff = (byte) (onoff&0xff);
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(byte[] data) {
        this.onoff = data[0];
    }
}
