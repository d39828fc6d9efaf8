package ce.com.cenewbluesdk.scan;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.List;

/**
 * K6 广播中制造商数据(Manufacturer Specific Data)的解析
 */
public class K6ManufacturerInfo {
    /**
     * 制造商数据的 key
     */
    public final int pid;
    public final String name;

    K6ManufacturerInfo(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    /**
     * 从 K6 设备广播中提取制造商相关信息
     * @param services 广播 Services UUID
     * @param data 广播 Manufacturer Specific Data
     * @return 制造商相关信息，需满足：
     *              1. Services UUID 仅包含 0000f618-0000-1000-8000-00805f9b34fb
     *              2. 仅有一条制造商数据，且其数据长度为 2
     *         否则返回 null
     */
    @Nullable
    public static K6ManufacturerInfo parse(@Nullable List<ParcelUuid> services, SparseArray<byte[]> data) {
        // Only adverts listing exactly this one service UUID qualify; the comparison is on the
        // lowercase string form.
        if (services == null || services.size() != 1 ||
                !"0000f618-0000-1000-8000-00805f9b34fb".equals(services.get(0).toString())) {
            return null;
        }
        // data must not be null; exactly one manufacturer entry is accepted.
        if (data.size() != 1) {
            return null;
        }
        // The manufacturer ID key becomes pid.
        int pid = data.keyAt(0);
        byte[] payload = data.get(pid);
        if (payload.length != 2) {
            return null;
        }
        // name is the two payload bytes turned into an int and written as hex without leading
        // zeros.
        String name = Integer.toHexString(ByteUtil.byte2ToInt(payload));
        return new K6ManufacturerInfo(pid, name);
    }
}
