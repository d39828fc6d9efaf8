package ce.com.cenewbluesdk.proxy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean.K6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.queue.CEDevQueue;
import ce.com.cenewbluesdk.queue.CEProtocolA;
import ce.com.cenewbluesdk.uitl.Lg;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.UUID;

/**
 * The link to one watch over BluetoothGatt. It connects to the watch's service (the advertised
 * 0000f618 one), turns on notifications of its notify characteristic and writes the send queue's
 * frames, one write at a time, to its write characteristic. Frames that come in go through
 * CEProtocolA.Analysis: acknowledgements to the send queue, whole messages to the handlers
 * (K6AnalysiDevRcvDataManager), which pass them on as messages to the handler set with setHandler.
 * Link changes go the same way as RCVD_BLUE_CONNECT_STATE_CHANGE. All Bluetooth callbacks are
 * handled on the main looper.
 */
public class CEDevK6Proxy {

    /**
     * The 16-bit 0xF618 in Bluetooth base UUID form.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000f618-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor, written to turn notifications
     * on at the watch.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Data type of the link-state messages; outside the byte range of the watch's types. */
    public static final int CONNECT_STATE_TYPE = 0x100;

    private static final String PREFS = "ce_blue_proxy";
    private static final String KEY_ADDRESS = "address";

    private final Context context;
    /**
     * Bluetooth callbacks are posted here, so gatt, writing and frames are changed on the main
     * looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CEProtocolA protocol = new CEProtocolA(0);
    private final K6SendDataManager sendHelper;
    private final K6AnalysiDevRcvDataManager rcvDataManager;
    private final K6FileTransSender fileSender;
    /**
     * Event names by data type; createMessage falls back to the raw type when none is registered.
     */
    private final SparseArray<String> typeNames = new SparseArray<>();
    private final LinkedList<byte[]> frames = new LinkedList<>();

    private Handler handler;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * True while one characteristic write is waiting for onCharacteristicWrite.
     */
    private boolean writing;
    /**
     * Starts disconnected; reConnectDirect acts only in this state.
     */
    private int connectState = K6_Action.RCVD.BLUE_DISCONNECT;
    /** Set by connectDev: the app waits for RCVD_PAIR_FINISH once the link is up. */
    private boolean pairing;
    private K6_MessageNoticeStruct pendingMsg;

    public CEDevK6Proxy(Context context) {
        // Keeps the application context, so the process-wide proxy does not hold an activity.
        this.context = context.getApplicationContext();
        this.sendHelper = new K6SendDataManager(protocol, new CEDevQueue.FrameWriter() {
            @Override
            public boolean writeFrame(byte[] frame) {
                // Returns false when there is no link, and the frame is then not queued.
                return queueFrame(frame);
            }
        }, Looper.getMainLooper());
        this.rcvDataManager = new K6AnalysiDevRcvDataManager(this);
        this.fileSender = new K6FileTransSender(this.context, sendHelper);
    }

    public static void lge(String msg) {
        Lg.e("k6", msg);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public IK6AnalysiDevRcvDataManager getK6AnalysiDevManager() {
        return rcvDataManager;
    }

    public K6SendDataManager getSendHelper() {
        return sendHelper;
    }

    public boolean isConnectOK() {
        return connectState == K6_Action.RCVD.BLUE_CONNECTED;
    }

    /**
     * Name of the event a handler of this data type sends (the handlers register it).
     */
    public void setTypeName(int type, String typeStr) {
        typeNames.put(type, typeStr);
    }

    /**
     * A message for the app: what is the hash of the event name of the data type, the data goes
     * under "data", and a number is also given in arg1.
     */
    public Message createMessage(int type, Serializable data) {
        String name = typeNames.get(type);
        Message message = Message.obtain();
        // Receivers match on name.hashCode() of the registered event name, or on the raw type when
        // none is registered.
        message.what = name == null ? type : name.hashCode();
        if (data instanceof Integer) {
            // Integer data is also put in arg1, so receivers can skip the bundle.
            message.arg1 = (Integer) data;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        message.setData(bundle);
        return message;
    }

    public void sendMeg(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    private void sendEvent(String name, int arg1) {
        Message message = Message.obtain();
        // These events carry only arg1, with no bundle.
        message.what = name.hashCode();
        message.arg1 = arg1;
        sendMeg(message);
    }

    // ---- address and connection ----

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setBlueAddress(String address) {
        prefs().edit().putString(KEY_ADDRESS, address).apply();
    }

    public String getBlueAddress() {
        // Gives "" when nothing is stored; reConnectDirect then does nothing.
        return prefs().getString(KEY_ADDRESS, "");
    }

    /**
     * Binding a watch: connects to it, and tells the app RCVD_PAIR_FINISH once the link is ready.
     */
    public void connectDev(String address) {
        // Set before connecting so linkReady sees it. If connect returns early, it stays set until
        // disConnect or the next link.
        pairing = true;
        connect(address);
    }

    /**
     * Connects again to the stored watch unless already connected or connecting.
     */
    public void reConnectDirect() {
        String address = getBlueAddress();
        // Does nothing while connecting or connected.
        if (connectState == K6_Action.RCVD.BLUE_DISCONNECT && address != null && !address.isEmpty()) {
            connect(address);
        }
    }

    /**
     * As reConnectDirect; the notice set with setMsg goes out once connected.
     */
    public void reConnectWithNtf() {
        // If already connected, the pending notice is not sent now; it waits for the next
        // linkReady.
        reConnectDirect();
    }

    /**
     * A notice to send as soon as the link is up (null drops it).
     */
    public void setMsg(K6_MessageNoticeStruct msg) {
        this.pendingMsg = msg;
    }

    private void connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns with the state unchanged when Bluetooth is off or the address is malformed or
        // null.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            lge("cannot connect to " + address);
            return;
        }
        // Closes any earlier link first. This drops its queued frames, and its late callbacks then
        // fail the g == gatt check.
        closeGatt();
        setConnectState(K6_Action.RCVD.BLUE_CONNECTING);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect false makes a direct attempt; TRANSPORT_LE forces Bluetooth LE.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void disConnect() {
        pairing = false;
        closeGatt();
        setConnectState(K6_Action.RCVD.BLUE_DISCONNECT);
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        // Frames for the old link are dropped and a fresh link starts with no write pending.
        frames.clear();
        writing = false;
    }

    private void setConnectState(int state) {
        // Repeats of the same state are not reported.
        if (connectState == state) {
            return;
        }
        connectState = state;
        CEDevData data = new CEDevData();
        data.setCmd(0x05);
        data.setDataType(CONNECT_STATE_TYPE);
        data.setData(new byte[]{(byte) state});
        // Link changes go through the same handlers as watch data, with the state in one byte
        // under CONNECT_STATE_TYPE.
        rcvDataManager.process(data);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Callbacks from a closed link are ignored.
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Connected at the GATT level is not yet ready; BLUE_CONNECTED waits for
                        // linkReady.
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        lge("link lost");
                        closeGatt();
                        setConnectState(K6_Action.RCVD.BLUE_DISCONNECT);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        openChannel(g);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        linkReady();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        writing = false;
                        writeNext();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // This form reads the value from the characteristic; the form below gets it as an
            // argument.
            onFrame(g, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onFrame(g, value);
        }
    };

    /**
     * Finds the write and notify characteristics of the watch's service and turns notifications on;
     * the link is ready when the watch has taken that.
     */
    private void openChannel(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = null;
        if (service != null) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int properties = c.getProperties();
                // Takes the first writable and the first notifying characteristic; they may be the
                // same one.
                if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0 && writeCharacteristic == null) {
                    writeCharacteristic = c;
                }
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && notify == null) {
                    notify = c;
                }
            }
        }
        // setCharacteristicNotification only acts on the phone side; the CCCD write below tells
        // the watch.
        if (writeCharacteristic == null || notify == null || !g.setCharacteristicNotification(notify, true)) {
            lge("watch service not found");
            disConnect();
            return;
        }
        BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
        if (cccd == null) {
            // With no CCCD there is nothing to wait for, so the link is ready at once.
            linkReady();
        } else {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(cccd);
        }
    }

    private void linkReady() {
        // Runs at most once per link, whatever calls it again.
        if (isConnectOK()) {
            return;
        }
        setConnectState(K6_Action.RCVD.BLUE_CONNECTED);
        // The app sees BLUE_CONNECTED before RCVD_PAIR_FINISH.
        if (pairing) {
            pairing = false;
            sendEvent(K6_Action.RCVD.RCVD_PAIR_FINISH, 1);
        }
        if (pendingMsg != null) {
            // Needs writeCharacteristic, which openChannel has set by now; the notice is then
            // cleared so it goes only once.
            sendHelper.sendMessage_notice(pendingMsg);
            pendingMsg = null;
        }
    }

    /**
     * After binding (and on each reconnect of a bound watch): the watch gets the phone's time and
     * is asked for its info and for the data it holds.
     */
    public void startPair() {
        if (!isConnectOK()) {
            return;
        }
        // Time goes first, then the requests, in this order.
        sendHelper.sendTime(K6_CESyncTime.getCurrentTime());
        sendHelper.getDevInfo();
        sendHelper.setEnableGsDataTrans();
        sendHelper.sendAsynInfo();
    }

    // ---- frames ----

    private boolean queueFrame(byte[] frame) {
        // Without a link the frame is dropped and false is returned.
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        frames.add(frame);
        writeNext();
        return true;
    }

    /**
     * One write at a time: the next frame goes when the watch has taken the last one.
     */
    private void writeNext() {
        // Only one write is outstanding at a time; the next starts from onCharacteristicWrite.
        if (writing || gatt == null || frames.isEmpty()) {
            return;
        }
        writing = true;
        // poll takes the oldest frame, so frames go in the order queued.
        writeCharacteristic.setValue(frames.poll());
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            writing = false;
            // A refused write gets no callback, so writing is reset and the waiting frames are
            // dropped rather than stalling.
            frames.clear();
        }
    }

    private void onFrame(final BluetoothGatt g, final byte[] value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (g != gatt || value == null) {
                    return;
                }
                CEDevData data = protocol.Analysis(value);
                if (data == null) {
                    return;
                }
                // Masked to 0..255, so it cannot equal CONNECT_STATE_TYPE.
                data.setDataType(data.getDataType() & 0xFF);
                // Acknowledgements are not acknowledged back.
                if (data.getCmd() == CEDevData.CMD_ACK) {
                    sendHelper.getQueue().onAck(data);
                    return;
                }
                // A whole message is acknowledged (status 0) before it is handled.
                byte[] ack = new byte[protocol.pageL];
                ack[1] = 0x05;
                ack[2] = (byte) data.getDataType();
                // Queued before processing, so the ack is ahead of any reply the handlers send.
                queueFrame(ack);
                rcvDataManager.process(data);
            }
        });
    }

    // ---- file transfer ----

    /**
     * Watch-face transfer {"cmd", "index", "filePath"}; progress goes to the app as
     * RCVD_BLE_FILE_DOWNLOAD_PROGRESS (percent in arg1, -1 on failure).
     */
    public void startFileTrans(String json) {
        fileSender.startFileTrans(json, new K6FileTransSender.ProgressListener() {
            @Override
            public void onProgress(int percent) {
                sendEvent(K6_Action.RCVD.RCVD_BLE_FILE_DOWNLOAD_PROGRESS, percent);
            }
        });
    }

    /**
     * Firmware update {"url" (the downloaded image), "netVer", "devVer"}; progress goes to the app
     * as RCVD_OTA_PROGRESS_k6.
     */
    public void startOta(String json) {
        fileSender.startOta(json, new K6FileTransSender.ProgressListener() {
            @Override
            public void onProgress(int percent) {
                sendEvent(K6_Action.RCVD.RCVD_OTA_PROGRESS, percent);
            }
        });
    }

    /**
     * What the watch says about a file transfer (WATCH_FACE_SYNC messages); its first byte is the
     * status, 0 when it took the file.
     */
    public void dealFileData(byte[] datas) {
        // The status is only logged.
        lge("file status from watch: " + (datas == null || datas.length == 0 ? "none" : datas[0]));
    }
}
