/*
 * Scans for nearby Bluetooth LE devices of a given type, lists them for the UI and pairs with the
 * one the user picks. Scanner callbacks filter results, deduplicate them in deviceSet and publish
 * them sorted to deviceList, while state moves through the sealed State values. A Bluetooth
 * adapter state broadcast restarts scanning when Bluetooth turns on. Two subjects that never emit
 * serve as timers: completing one cancels its timeout, and otherwise its error handler marks the
 * scan or the pairing as failed.
 */
package cn.dradanor.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.util.Log

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct
import ce.com.cenewbluesdk.scan.CEScanDevBase
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo

import cn.ralravik.App
import cn.ralravik.data.blue.K6BlueTools
import cn.ralravik.util.SharedPreferenceUtils
import cn.ralravik.util.UriSharedPreferenceUtils
import cn.dradanor.utils.ktx.Rx
import cn.dradanor.utils.ktx.liveDataOf
import cn.dradanor.utils.ktx.rxReceiver
import cn.dradanor.utils.ktx.runOnSelf
import cn.dradanor.view.activity.base.OnBackPressedCallback

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class V2ConnectBtVM(
    val appContext: Application,
    val deviceType: Int
) : AndroidViewModel(appContext), OnBackPressedCallback {

    val deviceList = liveDataOf<List<Device>>(emptyList())
    val state = MutableLiveData<State>()

    /**
     * Deduplicates results by address through Device.equals, so repeated advertisements from one
     * device leave the list unchanged.
     */
    private val deviceSet = mutableSetOf<Device>()
    private val pref = SharedPreferenceUtils.getInstance()
    private val uiHandler = Handler(Looper.getMainLooper())

    private var scanTimeoutSubject: PublishSubject<Any>? = null
    private var pairTimeoutSubject: PublishSubject<Any>? = null
    private var pairMessageDisposable: Disposable? = null
    private var receiverDisposable: Disposable? = null
    /**
     * Assigned in init before startScan first runs, since startScan uses it.
     */
    private val scanner: CEScanDevBase

    /**
     * Backed by preferences, and each write also hands the address to K6BlueTools. Empty means no
     * pairing completed in this session, which onCleared checks.
     */
    private var btAddress: String
        get() = pref.blueAddress
        set(value) {
            pref.blueAddress = value
            K6BlueTools.setBlueAddress(value)
        }

    /**
     * Clears any earlier binding before scanning: it empties the saved address, disconnects and
     * records deviceType. The scanner and receiver are set up before the adapter check, so
     * startScan already has a scanner.
     */
    init {
        btAddress = ""
        K6BlueTools.disConnectDev()
        UriSharedPreferenceUtils.setAppPairFinish("0")
        pref.saveBindDeviceType(deviceType)
        K6_SendAlarmInfoStruct.pidType = deviceType

        scanner = CEScanDev_4_Android5(
            appContext,
            object : CEScanDevBase.FindBlueTooth5 {
                override fun findDev(type: Int, result: ScanResult?) {
                    uiHandler.runOnSelf {
                        if (result == null) {
                            return@runOnSelf
                        }

                        val info = K6ManufacturerInfo.parse(
                            result.scanRecord?.serviceUuids,
                            result.scanRecord?.manufacturerSpecificData
                        ) ?: return@runOnSelf

                        val device = Device(result.device.name, result.device.address, result.rssi, info)
                        // Keeps only devices whose advertised pid is at least deviceType; with
                        // deviceType 3, pid 2 is dropped and pid 5 is kept.
                        if (device.info.pid >= deviceType) {
                            if (deviceSet.add(device)) {
                                // The list is rebuilt from the whole set, strongest signal first,
                                // so an rssi of -40 sorts before -70.
                                deviceList.value = deviceSet.sortedByDescending { it.rssi }
                            }
                        }
                    }
                }
            }
        )

        receiverDisposable = appContext
            .rxReceiver(BluetoothAdapter.ACTION_STATE_CHANGED)
            .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) }
            .subscribe {
                when (it) {
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Log.i("YAN_A" + "XXXXX", "蓝牙正在开启")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        Log.i("YAN_A" + "XXXXX", "蓝牙已开启，开始连接")
                        startScan()
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> Log.i("YAN_A" + "XXXXX", "蓝牙正在关闭")
                    BluetoothAdapter.STATE_OFF -> {
                        Log.i("YAN_A" + "XXXXX", "蓝牙已关闭")
                        requestEnableBt()
                    }
                }
            }

        val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled) {
            requestEnableBt()
        } else {
            startScan()
        }
    }

    /**
     * Clears old results and restarts the scanner, so each call begins with an empty list.
     */
    private fun startScan() {
        deviceSet.clear()
        deviceList.value = emptyList()
        scanner.stopScan()
        scanner.startScan()
        state.value = State.Scanning

        // Completing the previous subject ends its timeout before a new window starts, so a stale
        // timer cannot report failure.
        scanTimeoutSubject?.onComplete()
        scanTimeoutSubject = PublishSubject.create<Any>().apply {
            // The subject never emits, so timeout raises an error after 12 seconds unless
            // onComplete comes first; the scan is then marked failed only if no device was found.
            timeout(12, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    Rx::nothing,
                    {
                        if (deviceSet.isEmpty()) {
                            state.value = State.ScanFailed
                        }
                    }
                )
        }
    }

    /**
     * Returns true to consume the back press and rescan when in ScanFailed; in every other state
     * it returns false and leaves the press unhandled.
     */
    override fun handleOnBackPressed(): Boolean {
        when (state.value) {
            State.ScanFailed -> {
                startScan()
                return true
            }
            else -> return false
        }
    }

    override fun onCleared() {
        super.onCleared()
        receiverDisposable?.takeIf { !it.isDisposed }?.dispose()
        scanTimeoutSubject?.onComplete()
        pairTimeoutSubject?.onComplete()
        pairMessageDisposable?.takeIf { !it.isDisposed }?.dispose()
        scanner.stopScan()
        // An empty address means pairing never completed, so the half-made connection is dropped.
        if (btAddress.isEmpty()) {
            K6BlueTools.disConnectDev()
        }
    }

    /**
     * Stops scanning and cancels its timer, then arms a 45-second pairing timeout that sets
     * PairFailed and disconnects.
     */
    fun startPair(device: Device) {
        scanner.stopScan()
        scanTimeoutSubject?.onComplete()
        scanTimeoutSubject = null

        pairTimeoutSubject?.onComplete()
        pairTimeoutSubject = PublishSubject.create<Any>().apply {
            timeout(45, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    Rx::nothing,
                    {
                        state.value = State.PairFailed
                        K6BlueTools.disConnectDev()
                    }
                )
        }

        state.value = State.Pairing
        K6BlueTools.connectDev(device.address)
        pairMessageDisposable?.takeIf { !it.isDisposed }?.dispose()
        // Matches the pair-finish message by comparing what with that string's hash code.
        pairMessageDisposable = App.getInstance()
            .rxBlueListen()
            .filter { it.what == "RCVD_dealPairFinish_k6".hashCode() }
            .subscribe {
                pairTimeoutSubject?.onComplete()
                pairTimeoutSubject = null
                // Ignores a finish message that arrives after the timeout already set PairFailed;
                // otherwise it saves the address and name before reporting PairCompleted.
                if (state.value != State.PairFailed) {
                    btAddress = device.address
                    pref.blueDeviceName = device.name
                    state.value = State.PairCompleted
                    K6BlueTools.startPair()
                }
            }
    }

    private fun requestEnableBt() {
    }

    sealed class State {
        object Scanning: State()
        object ScanFailed: State()
        object Pairing: State()
        object PairCompleted: State()
        object PairFailed: State()
    }

    /**
     * Equality and hashCode use only the address, so name, rssi and info play no part in
     * deduplication.
     */
    class Device(
        val name: String?,
        val address: String,
        var rssi: Int,
        val info: K6ManufacturerInfo
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Device) return false

            return address == other.address
        }

        override fun hashCode(): Int {
            return address.hashCode()
        }

        override fun toString(): String {
            return "Device(name=$name, address='$address', rssi=$rssi, info=$info)"
        }
    }

}
