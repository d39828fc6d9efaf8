/*
 * Lets the user scan for nearby Bluetooth LE devices, pick one and wait for pairing to finish
 * before saving its address and closing. onCreate drops any saved address, disconnects, and scans
 * at once if the adapter is on; otherwise the state-change receiver posts message 1001 when
 * Bluetooth turns on, which starts a scan. Scanner callbacks filter and deduplicate results by MAC
 * address, then post them as message 1000 so mHandler updates the list. Tapping a row stops
 * scanning, connects through K6BlueTools and arms a 45 s pair timeout that OnDataReceived cancels
 * on success. The 12 s scan timeout only switches which views are shown.
 */
package cn.ralravik.activity.device.DeviceScan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.scan.CEScanDevBase;
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.CustomDialog;
import cn.dradanor.view.fragment.V2ConnectBtFragment;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ActivityConnectBT extends BaseBlueActivity implements K6BlueHandler.ReceiveBlueDataListener,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout SRLBracelet;
    private ListView lvBracelet;
    private MyAdapter mDeviceListAdapter;
    /**
     * Kept in step with mDeviceRssi, so index i of both lists describes the same device. The
     * adapter holds these same list objects, so clearing them in startScan also empties the rows
     * once notifyDataSetChanged runs.
     */
    private ArrayList<MyBleDevice> mDeviceList;
    private ArrayList<String> mDeviceRssi;
    private LinearLayout llList;
    private LinearLayout llProgressbar;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Stays empty until pairing finishes. onBackPressed and onDestroy disconnect only while it is
     * still empty, so a device that paired stays connected.
     */
    private String buleAddress = "";

    private CEScanDevBase mScanDevBase;
    private int retryTimes = 0;
    /**
     * Set when a row is tapped and read back in OnDataReceived to save the paired address and
     * name.
     */
    private BluetoothDevice connectDevice;

    private RelativeLayout search_rl;
    private RelativeLayout search_again_rl;
    private TextView show_connect_state_info_tv;

    /**
     * Both values are milliseconds passed to postDelayed, so the scan timeout fires after 12 s and
     * the pair timeout after 45 s.
     */
    private static final int scanOutTime = 12000, pairOutTime = 45000; //扫描超时,配对超时
    /**
     * Cleared by startScan and set when the first device is added; ScanTimeoutRunnable uses it to
     * choose between the no-device view and the search-ended view.
     */
    private boolean isHaveBT = false;

    /**
     * Always passes device type 5; onCreate falls back to 1 only when the extra is missing.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ActivityConnectBT.class);
        intent.putExtra("ydDeviceType", 5);
        activity.startActivity(intent);
    }

    /**
     * Scan callbacks post here so the list and the adapter are only touched on the main thread.
     * Message 1001, sent when Bluetooth turns on, starts a scan.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Appends the device and its RSSI in the same step, then hands the same lists back
                // to the adapter so the list redraws.
                case 1000:
                    MyBleDevice mDevice = (MyBleDevice) msg.obj;
                    int rssi = msg.arg1;
                    mDeviceList.add(mDevice);
                    mDeviceRssi.add(String.valueOf(rssi));
                    mDeviceListAdapter.setList(mDeviceList, mDeviceRssi);
                    llList.setVisibility(View.VISIBLE);
                    isHaveBT = true;
                    break;
                case 1001:
                    startScan();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * removeCallbacks does nothing when no timeout is pending, so this can be called whether or
     * not pairing was started.
     */
    private void endPairTimeOut() {
        timeOutHandler.removeCallbacks(pairTimeoutR);
    }

    private void endScanTimeOut() {
        timeOutHandler.removeCallbacks(scanTimeoutR);
    }

    /**
     * Must run before startScan, which writes to search_rl, search_again_rl and
     * show_connect_state_info_tv; onCreate calls it first.
     */
    private void findView() {
        SRLBracelet = (SwipeRefreshLayout) findViewById(R.id.srl_brl);
        lvBracelet = (ListView) findViewById(R.id.list_view);
        SRLBracelet.setOnRefreshListener(this);

        findViewById(R.id.search_again_tv).setOnClickListener(this);
        llList = (LinearLayout) findViewById(R.id.ll_list);
        llProgressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        search_rl = (RelativeLayout) findViewById(R.id.search_rl);
        search_again_rl = (RelativeLayout) findViewById(R.id.search_again_rl);
        show_connect_state_info_tv = (TextView) findViewById(R.id.show_connect_state_info_tv);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Reacts only to the message whose what equals the hash code of this string; every other
        // message is ignored.
        if (msg.what == "RCVD_dealPairFinish_k6".hashCode()) {
            llProgressbar.setVisibility(View.GONE);
            Log.e("qob", "####### ActivityConnectBT OnDataReceived #######");
            // Once the pair timeout has fired, a late pairing message is dropped, so the device is
            // not saved behind the timeout dialog.
            if (timedOut) {
                return;
            }
            endPairTimeOut();
            // Saves the address to preferences and K6BlueTools and fills buleAddress, so the
            // onDestroy that follows finish() does not disconnect the device just paired.
            SharedPreferenceUtils.getInstance().setBlueAddress(connectDevice.getAddress());
            K6BlueTools.setBlueAddress(connectDevice.getAddress());
            buleAddress = connectDevice.getAddress();
            SharedPreferenceUtils.getInstance().setBlueDeviceName(connectDevice.getName());
            K6BlueTools.startPair();
            finish();
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.view_top).init();
    }

    /**
     * Only adapter state changes are received; onCreate registers mReceiver with this filter and
     * onDestroy unregisters it.
     */
    public IntentFilter makeFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    public void onBackPressed() {
        // With no paired device, the connection still being attempted is dropped before leaving;
        // onDestroy repeats the same check.
        if (buleAddress.equals("")) {
            L.d("BTLOG..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }
        V2ConnectBtFragment.Companion.start(this,5);
        super.onBackPressed();
        L.d("BTLOG..", "BT界面onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conn_bluetooth);
        initImmersionBar();
        setTitle(getResources().getString(R.string.add_device));
        setTitleTextColor(getResources().getColor(R.color.white));
        setNavBarLineGone();
        // Clears the saved address and disconnects so a previously bound device does not stay
        // active during the new search.
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        K6BlueTools.setBlueAddress("");
        K6BlueTools.disConnectDev();
        UriSharedPreferenceUtils.setAppPairFinish("0");//初始化连接成功参数
        // Saved as the bound device type and copied into K6_SendAlarmInfoStruct.pidType; start()
        // passes 5, other callers default to 1.
        int type = getIntent().getIntExtra("ydDeviceType", 1);//保存绑定成功的类型
        SharedPreferenceUtils.getInstance().saveBindDeviceType(type);
        K6_SendAlarmInfoStruct.pidType = type;

        mScanDevBase = new CEScanDev_4_Android5(this, new CEScanDevBase.FindBlueTooth5() {
            @Override
            public void findDev(int arg0, ScanResult result) {
                boolean isHave = false;
                String macAddress = result.getDevice().getAddress();
                String name = result.getDevice().getName();
                // Skips any address already in the list, so repeated advertisements from one
                // device add only one row.
                for (MyBleDevice device : mDeviceList) {
                    if (device.device.getAddress().equals(macAddress)) {
                        isHave = true;
                        break;
                    }
                }
                if (isHave) return;
                // Parses the advertisement's service UUIDs and manufacturer data; a null result or
                // a pid below 5 means the device is not listed, e.g. pid 4 is dropped and pid 5 is
                // kept.
                K6ManufacturerInfo manufacturerInfo = K6ManufacturerInfo.parse(result.getScanRecord().getServiceUuids(),
                        result.getScanRecord().getManufacturerSpecificData());
                if (manufacturerInfo != null && manufacturerInfo.pid >= 5) {
                    Log.i("discovered bluetooth", macAddress);
                    MyBleDevice myDevice = new MyBleDevice();
                    myDevice.device = result.getDevice();
                    myDevice.manufacturerInfo = manufacturerInfo;
                    // The list is changed only through mHandler; the RSSI travels in arg1 and the
                    // wrapped device in obj.
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = myDevice;
                    msg.arg1 = result.getRssi();
                    mHandler.sendMessage(msg);
                }
            }
        });

        findView();
        // Created before the first startScan call and before the adapter, which keeps these same
        // two list objects; 10 is only the starting capacity.
        mDeviceList = new ArrayList<>(10);
        mDeviceRssi = new ArrayList<>(10);
        mDeviceListAdapter = new MyAdapter(mDeviceList, mDeviceRssi);
        lvBracelet.setAdapter(mDeviceListAdapter);
        lvBracelet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stopping the scan and its timeout first keeps new rows and the scan-timeout view
                // swap from disturbing the connecting screen; position indexes mDeviceList because
                // the adapter shows that same list.
                mScanDevBase.stopScan();
                llList.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);
                tvProgress.setText(ActivityConnectBT.this.getResources().getString(R.string.CE_Connecting) + "...");
                llProgressbar.setVisibility(View.VISIBLE);
                endScanTimeOut();
                connectDevice = mDeviceList.get(position).device;
                K6BlueTools.connectDev(connectDevice.getAddress());

                // Armed after connectDev; cancelled by OnDataReceived on success or by onDestroy,
                // otherwise PariTimeoutRunnable runs after 45 s.
                startPairTimeOut();
            }
        });
        registerReceiver(mReceiver, makeFilter());
        // With the adapter off, no scan starts here; scanning waits for the STATE_ON broadcast
        // handled in mReceiver.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showConfirmDialog();
        } else {
            startScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both pending timeouts and stops the scanner so no runnable or callback touches
        // this activity after it is destroyed.
        endScanTimeOut();
        endPairTimeOut();
        if (mScanDevBase != null) mScanDevBase.stopScan();
        unregisterReceiver(mReceiver);
        L.d("BTLOG..", "BT界面onDestroy");
        if (buleAddress.equals("")) {
            L.d("BTLOG..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }
    }

    @Override
    public void onRefresh() {
        startScan();
        tvProgress.setText(getResources().getString(R.string.CE_Searching));
        progressBar.setVisibility(View.VISIBLE);
        llProgressbar.setVisibility(View.VISIBLE);
        SRLBracelet.setRefreshing(false);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.search_again_tv:
                startScan();
                break;
        }
    }

    private void showConfirmDialog() {
    }

    /**
     * Rows are built from list: the device name on one line, then the parsed manufacturer name and
     * MAC address on the other.
     */
    class MyAdapter extends BaseAdapter {

        public ArrayList<MyBleDevice> list;
        public ArrayList<String> rssi;

        public MyAdapter(ArrayList<MyBleDevice> list, ArrayList<String> rssi) {
            this.list = list;
            this.rssi = rssi;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = LayoutInflater.from(ActivityConnectBT.this).inflate(R.layout.item_bluetooth_address, parent, false);
            MyBleDevice device = list.get(position);

            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView distance = (TextView) convertView.findViewById(R.id.distance);
            name.setText(device.device.getName());
            String text = "ID:" + device.manufacturerInfo.name + "  BTmac:" + device.device.getAddress();
            distance.setText(text);
            return convertView;
        }

        /**
         * Swaps in the given lists and redraws; callers pass the activity's own lists, so the
         * references do not actually change.
         */
        public void setList(ArrayList<MyBleDevice> id_list, ArrayList<String> rssi_list) {
            this.list = id_list;
            this.rssi = rssi_list;
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs a scanned device with the manufacturer info parsed from its advertisement, both needed
     * to draw its row.
     */
    private static class MyBleDevice {
        BluetoothDevice device;
        K6ManufacturerInfo manufacturerInfo;
    }

    private void startPairTimeOut() {
        // Removing before posting keeps at most one pair timeout pending, so connecting again
        // restarts the 45 s count.
        timeOutHandler.removeCallbacks(pairTimeoutR);
        timeOutHandler.postDelayed(pairTimeoutR, pairOutTime);
    }

    /**
     * Stops any running scan and clears both lists before starting again, so a refresh or retry
     * always begins from an empty list and a fresh 12 s timeout.
     */
    private void startScan() {
        search_again_rl.setVisibility(View.GONE);
        search_rl.setVisibility(View.VISIBLE);
        show_connect_state_info_tv.setText(R.string.connect_info_1);
        isHaveBT = false;
        mScanDevBase.stopScan();
        mDeviceList.clear();
        mDeviceRssi.clear();
        mScanDevBase.startScan();
        mDeviceListAdapter.setList(mDeviceList, mDeviceRssi);
        startScanTimeOut();
    }

    private void startScanTimeOut() {
        timeOutHandler.removeCallbacks(scanTimeoutR);
        timeOutHandler.postDelayed(scanTimeoutR, scanOutTime);
    }

    /**
     * Created on the thread that builds the activity, so both timeout runnables run there and may
     * change views.
     */
    private Handler timeOutHandler = new Handler();

    private PariTimeoutRunnable pairTimeoutR = new PariTimeoutRunnable();
    private ScanTimeoutRunnable scanTimeoutR = new ScanTimeoutRunnable();

    /**
     * Only switches views: no devices shows the search-again view, otherwise the progress bar
     * hides and the search-ended text appears.
     */
    class ScanTimeoutRunnable implements Runnable {
        public void run() {
            if (!isHaveBT) {
                // 展示没找到设备界面
                search_again_rl.setVisibility(View.VISIBLE);
                search_rl.setVisibility(View.GONE);
            } else {
                // 展示搜索结束界面
                progressBar.setVisibility(View.GONE);
                tvProgress.setText(getResources().getString(R.string.CE_search_end));
            }
        }
    }

    /**
     * Disconnects, shows the timeout dialog and sets timedOut so a pairing message that arrives
     * later is ignored.
     */
    class PariTimeoutRunnable implements Runnable {
        public void run() {
            Log.d("PairLog", "PariTimeoutRunnable");
            K6BlueTools.disConnectDev();
            showPairTimeOutDialog();
            timedOut = true;
        }
    }

    /**
     * The dialog cannot be dismissed with Back and shows only the right button, which closes this
     * screen and opens a new one through start(), giving a fresh search.
     */
    private void showPairTimeOutDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(App.getInstance().getResources().getString(R.string.CE_TimeOut),
                App.getInstance().getResources().getString(R.string.CE_TimeOutInfo),
                "", App.getInstance().getResources().getString(R.string.complete));
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                start(ActivityConnectBT.this);
            }
        });
        dialog.show();
    }

    /**
     * Set only by the pair timeout; a retry from the dialog starts a new activity, whose flag
     * starts false.
     */
    boolean timedOut = false;

    /**
     * Turning Bluetooth on posts message 1001 to mHandler to start a scan, turning it off calls
     * showConfirmDialog, and the transition states are only logged.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.i("BT_STATE_LOG", "蓝牙已关闭");
                            showConfirmDialog();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.i("BT_STATE_LOG", "蓝牙已开启，开始连接");
                            Message msg = Message.obtain();
                            msg.what = 1001;
                            mHandler.sendMessage(msg);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i("BT_STATE_LOG", "蓝牙正在关闭");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.i("BT_STATE_LOG", "蓝牙正在开启");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };
}
