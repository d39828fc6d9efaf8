/*
 * Decodes and builds 20-byte packets with a four-byte header: type, command, data type and a
 * packed index byte. Analysis rebuilds multi-packet payloads by adding 16-byte chunks to the
 * inherited dataMap, keyed by data type. It returns a finished CEDevData only for the last packet
 * or for a one-packet reply. getSendData works the other way: it splits a payload into 16-byte
 * chunks and builds the packet for the entity's current index, so callers call it once per index.
 * removeMapData drops partial state.
 */
package ce.com.cenewbluesdk.queue;

import android.util.Log;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;

/**
 * @Title: CEProtocolA
 * @Description:  type-cmd-data_type-index-data    20
 */

public class CEProtocolA extends CEProtocolBase {


    /**
     * Written as byte 0 of every packet that getSendData builds; Analysis never checks incoming
     * data against it.
     */
    private int devType = 0;//类型

    public CEProtocolA(int devType) {
        this.devType = devType;
    }

    @Override
    public CEDevData Analysis(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        int tLength = data.length;

        // Header bytes are type, command, data type and index; bytes 0 and 1 sign-extend, so values
        // above 0x7F come out negative.
        int tDevType = data[0];
        int tCmd = data[1];
        int tDataType = data[2] & 0xFF;
        int tIndex = data[3] & 0xFF;

        // The index byte holds the current packet in its low nibble and the last index in its high
        // nibble, so 0x31 gives current 1 of total 3.
        int tCurrentIndex = tIndex & 0x0f;
        int tTotalIndex = tIndex >> 4;
        Log.e("CE_blue", "tCurrentIndex: " + tCurrentIndex + " tTotalIndex: " + tTotalIndex);
        if (tCurrentIndex == 0 && tLength < 8) {
            return null;
        }
        // An existing entry is reused so chunks from earlier packets of the same data type build
        // up; cmd and both indexes are set only when the entry is created.
        CEDevData cedDate = dataMap.get(tDataType);
        if (cedDate == null) {
            cedDate = new CEDevData();
            cedDate.setCmd(tCmd);
            cedDate.setDataType(tDataType);
            cedDate.setCurrentIndex(tCurrentIndex);
            cedDate.setTotalIndex(tTotalIndex);
            dataMap.put(tDataType, cedDate);
        }
        //类型，主命令，数据类型，索引，item，num，crc 16（小-大）
        if (tCurrentIndex == 0) {
            // Packet 0 clears any old payload and carries the header: item count, item length,
            // then a little-endian CRC, so byte 6 = 0x34 and byte 7 = 0x12 give 0x1234.
            cedDate.setData(new byte[0]);
            byte itemNum = data[4];
            byte num = data[5];
            cedDate.setItemNumber(itemNum);
            cedDate.setItemL(num);
            int crc16 = 0;
            crc16 = (crc16 << 8) | (((int) data[7]) & 0x00FF);
            crc16 = (crc16 << 8) | (((int) data[6]) & 0x00FF);
            cedDate.setDataCrc16(crc16);
            if (tTotalIndex > 0) {
                //多包数据，等待后续数据
                return null;
            }
        }


        if (tCurrentIndex <= tTotalIndex) {
            if (tTotalIndex == 0) {
                //单个响应，如ACK
                if (tCmd != 0x05) {
                    //响应失败
                    cedDate.setCmd(-10001);

                } else {
                    cedDate.setCmd(-99);//ACK
                    if (tLength < 9) {
                        removeMapData(tDataType);
                        return null;
                    }
                    cedDate.setData(convertACK((byte) data[8]));
                }
                removeMapData(tDataType);
                return cedDate;
            }
            // A short data packet is ignored but the partial entry is kept, so a later full packet
            // can still finish it.
            if (tLength < 20) {
                return null;
            }
            byte[] bytes = new byte[240];
            int index = 0;
            byte[] prevData = cedDate.getData();
            if (prevData != null && prevData.length > 0) {
                // 240 bytes hold fifteen 16-byte chunks, the most a four-bit total index can
                // describe; anything larger drops the entry.
                if (prevData.length + 16 > bytes.length) {
                    removeMapData(tDataType);
                    return null;
                }
                System.arraycopy(prevData, 0, bytes, 0, prevData.length);
                index += prevData.length;
            }
            System.arraycopy(data, 4, bytes, index, 16);

            index += 16;
            byte[] bytes1 = new byte[index];
            System.arraycopy(bytes, 0, bytes1, 0, index);
            cedDate.setData(bytes1);
            //如果当前索引index=tTotalIndex，说明所有的数据均已收到

            if (tCurrentIndex == tTotalIndex) {
                if (tCmd != 0x05) {
                    //响应失败
                    cedDate.setCmd(-10001);
                }
                removeMapData(tDataType);
                return cedDate;
            }

        } else {
            return null;
        }
        return null;
    }


    @Override
    public byte[] convertACK(byte b) {
        // Device status codes become negative SDK codes; unknown codes give -100, and (byte) 0x98
        // is -104.
        byte ack = -100;
        switch (b) {
            case 0x00:   //ACK
                ack = -101;
                break;
            case 0x02:  //NACK
                ack = -102;
                break;
            case 0x03:
                ack = -103;
                break;
            case 0x04:
                ack = (byte) 0x98;
                break;

            default:
                break;
        }


        return new byte[]{ack};
    }

    @Override
    public QueueSendData getSendData(CEDevData cedDate) {
        byte[] sendData = new byte[20];
        sendData[0] = (byte) devType;
        sendData[1] = (byte) cedDate.getCmd();
        sendData[2] = (byte) cedDate.getDataType();

        // 数据按每包 16 字节分包
        int dataL = 0;
        int totalIndex = 0;
        if (null != cedDate.getData()) {
            dataL = cedDate.getData().length;
        }
        // Ceiling division: 40 bytes gives 2 full chunks plus a remainder, so 3 data packets
        // follow header packet 0.
        totalIndex = dataL / 16;

        if ((dataL % 16) != 0) {
            totalIndex++;
        }

        // Failure replies are always sent as a single packet.
        if (cedDate.getCmd() == -10001) {
            cedDate.setTotalIndex(0);
            totalIndex = 0;
        } else {
            cedDate.setTotalIndex(totalIndex);
        }
        int tIndex = cedDate.getCurrentIndex();
        int indexValue = (int) (tIndex & 0x0F);
        indexValue |= (int) ((indexValue << 8) & 0x00FF);
        // The total goes in the high nibble, matching the split done in Analysis.
        indexValue |= (int) ((totalIndex << 4) & 0x00FF);
        sendData[3] = (byte) indexValue;

        QueueSendData tSendData = new QueueSendData();
        if (cedDate.getCmd() == 0x04) { //请求

        } else if (cedDate.getCmd() == 0x02) { //设置
            // Packet 0 carries the header fields plus at most 12 bytes of other data from offset
            // 8; the CRC is stored low byte first.
            if (tIndex == 0) {
                sendData[4] = (byte) cedDate.getItemNumber();
                sendData[5] = (byte) cedDate.getItemL();
                int crc = cedDate.figureCrc16();
                sendData[6] = (byte) (crc & 0x00FF);
                sendData[7] = (byte) (crc >> 8);
                if (null != cedDate.getOtherData()) {
                    int tL = cedDate.getOtherData().length;
                    if (tL <= 12) {

                    } else {
                        tL = 12;
                    }
                    System.arraycopy(cedDate.getOtherData(), 0, sendData, 8, tL);
                }

            } else {
                int tL = 0;
                // Packet n carries chunk n-1; for 40 bytes at index 3, 48 is more than 40, so only
                // 40 - 32 = 8 bytes are copied.
                if (tIndex * 16 > cedDate.getData().length) {
                    tL = cedDate.getData().length - (tIndex - 1) * 16;

                } else {
                    tL = 16;
                }

                System.arraycopy(cedDate.getData(), (tIndex - 1) * 16, sendData, 4, tL);
            }
        } else if (cedDate.getCmd() == -10001) {
            //  再次请求
            sendData[1] = 5;
            // A -10001 entity goes out with command byte 5, and the queue data gets index 5.
            tSendData.setIndex(5);
        }
        tSendData.setSendData(sendData);
        return tSendData;
    }

    /**
     * 移除map中的已成功解析数据
     */
    @Override
    public void removeMapData(Integer dataTypeId) {
        // Called after a message completes or is dropped, so the next packet of that data type
        // starts a new entry.
        dataMap.remove(dataTypeId);
    }

}
