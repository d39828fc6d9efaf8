package ce.com.cenewbluesdk.queue;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;

import java.util.HashMap;

/**
 * @Title: CEProtocolBase
 */

public abstract class CEProtocolBase {
    /**
     * Holds one partly received message per data type until it completes or is removed.
     */
    protected HashMap<Integer, CEDevData> dataMap = new HashMap<>();// key : dataTypeid
    /**
     * Frame length in bytes; CEProtocolA builds 20-byte frames.
     */
    public  int pageL = 20;


    /**
     * 类型，主命令，数据类型，索引，数据区：总元素个数、数据区：每个元素数据长度、数据区：crc、数据
     * @param data
     * @return
     */
    public abstract CEDevData Analysis(byte[] data);

    /**
     * 指令转 SDK 可识别指令
     * @param data
     * @return
     */
    public abstract   byte[] convertACK(byte data);
    /**
     * Builds the frame for the packet at the data's current index.
     */
    public abstract  QueueSendData getSendData(CEDevData ceDevData);
    public abstract  void removeMapData(Integer dataTypeId);
}
