package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of the handlers of what the watch sends. Each handler owns one data type and one event
 * name: processData keeps the messages of its type, realProcess parses the payload, processResult
 * acts on it, the listener added under the name hears it, and sendValue / sendResult pass it to
 * the app as the event of that name (proxy.createMessage).
 */
public abstract class BaseK6AnalysiDevData<T> {

    protected CEDevK6Proxy proxy;
    /** The same proxy; older handlers use this name. */
    protected CEDevK6Proxy proxyBase;
    private int type;
    private String typeStr;
    private K6BleDataResult<T> mK6BleDataResult;

    public BaseK6AnalysiDevData(CEDevK6Proxy proxy) {
        this.proxy = proxy;
        this.proxyBase = proxy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
        // This registers type with the name, so setType must run before it, as the constructors
        // do.
        proxy.setTypeName(type, typeStr);
    }

    public void setTag(String tag) {
        setTypeStr(tag);
    }

    public boolean isMyStr(String str) {
        return typeStr != null && typeStr.equals(str);
    }

    @SuppressWarnings("unchecked")
    public void setMK6BleDataResult(K6BleDataResult<?> resultListener) {
        // Unchecked: the listener must take T, or the call in processData fails with
        // ClassCastException.
        this.mK6BleDataResult = (K6BleDataResult<T>) resultListener;
    }

    public abstract T realProcess(byte[] datas);

    public boolean processResult(T data) {
        return false;
    }

    protected boolean sendValue(T data) {
        return sendResult(data);
    }

    protected boolean sendResult(T data) {
        // Only Serializable results become app events, and the return is always false.
        if (data instanceof Serializable) {
            proxy.sendMeg(proxy.createMessage(getType(), (Serializable) data));
        }
        return false;
    }

    /**
     * Takes every message the watch sent (acknowledgements and failed transfers are not data) and
     * handles those of this handler's type. Packet 0 gives the item count and length, so the
     * padding of the last packet is cut off before parsing.
     */
    public void processData(CEDevData data) {
        if (data == null || data.getDataType() != type
                || data.getCmd() == CEDevData.CMD_ACK || data.getCmd() == -10001) {
            return;
        }
        byte[] value = data.getData() == null ? new byte[0] : data.getData();
        // Counts are read unsigned. With 2 items of 20 bytes, 40 of the 48 bytes in three 16-byte
        // packets are kept. A zero product, or one not below the received length, keeps
        // everything.
        int length = (data.getItemNumber() & 0xFF) * (data.getItemL() & 0xFF);
        if (length > 0 && length < value.length) {
            byte[] cut = new byte[length];
            System.arraycopy(value, 0, cut, 0, length);
            value = cut;
        }
        T result = realProcess(value);
        // A null result drops the message: no processResult, no listener, no event.
        if (result == null) {
            return;
        }
        // Order: the handler's own processing first, then the listener, then the app event.
        processResult(result);
        if (mK6BleDataResult != null) {
            mK6BleDataResult.bleDataResult(result);
        }
        sendValue(result);
    }

    /** First byte, unsigned. */
    protected static Integer firstByte(byte[] value) {
        // Unsigned, so 0xFE gives 254.
        return value[0] & 0xff;
    }

    public interface ItemParser<E> {
        E parse(byte[] item);
    }

    /**
     * Records after the 3-byte header the record messages share ([0-1] total count, [2] count in
     * this message), as the blood pressure and ECG handlers read them.
     */
    protected static <E> ArrayList<E> parseItems(byte[] datas, int itemSize, ItemParser<E> parser) {
        ArrayList<E> list = new ArrayList<>();
        if (datas == null || datas.length < 3) {
            return list;
        }
        // The count comes from byte 2. Parsing stops early when fewer whole records remain, e.g. 3
        // + 2 * itemSize bytes yields at most 2.
        int item = datas[2] & 0xFF;
        for (int i = 0, offset = 3; i < item && offset + itemSize <= datas.length; i++, offset += itemSize) {
            byte[] one = new byte[itemSize];
            System.arraycopy(datas, offset, one, 0, itemSize);
            list.add(parser.parse(one));
        }
        return list;
    }
}
