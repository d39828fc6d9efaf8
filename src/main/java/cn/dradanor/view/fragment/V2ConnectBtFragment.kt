/*
 * Fragment for adding a watch. It builds a V2ConnectBtVM for the requested device type and renders
 * that view model's LiveData: a device list that fills three fixed slots, and a scan/pair state
 * that drives the status text, the radar animation and which layout shows. A tap on a slot starts
 * pairing with that device, and back presses are passed to the view model through
 * OnBackPressedCallback. The hosting activity is closed when pairing completes or when cancel is
 * tapped.
 */
package cn.dradanor.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dortafen.sport.R
import cn.dortafen.sport.databinding.V2FragmentConnectBtBinding
import cn.dradanor.utils.ktx.ViewModelProviderFactories
import cn.dradanor.utils.ktx.application
import cn.dradanor.utils.ktx.getOrDefault
import cn.dradanor.utils.ktx.isVisible
import cn.dradanor.utils.ktx.observeNonNull
import cn.dradanor.utils.ktx.textId
import cn.dradanor.view.activity.V2ContainerActivity
import cn.dradanor.view.activity.base.OnBackPressedCallback
import cn.dradanor.vm.V2ConnectBtVM

/**
 * Add-device screen: scans for watches of the given type, lists the three strongest and pairs the
 * one tapped. The screen closes once pairing completes or on cancel.
 */
class V2ConnectBtFragment : Fragment(), OnBackPressedCallback {

    private lateinit var binding: V2FragmentConnectBtBinding
    /**
     * Set in onActivityCreated; calling handleOnBackPressed before then throws, because the
     * property is still uninitialized.
     */
    private lateinit var vm: V2ConnectBtVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = V2FragmentConnectBtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle(R.string.add_device)
        // Without a type argument the scan uses type 5.
        val type = arguments.getOrDefault(KEY_TYPE, 5)
        val app = application
        // The factory runs only when no V2ConnectBtVM exists yet for this fragment, so after a
        // configuration change the existing view model is reused along with its scan.
        vm = ViewModelProviders.of(this, ViewModelProviderFactories.create { V2ConnectBtVM(app, type) })
            .get(V2ConnectBtVM::class.java)

        val names = listOf(binding.deviceName1, binding.deviceName2, binding.deviceName3)
        val icons = listOf(binding.deviceIcon1, binding.deviceIcon2, binding.deviceIcon3)
        // Slot i shows the i-th device. With two devices, for example, the third name and icon are
        // hidden and their click listener does nothing.
        vm.deviceList.observeNonNull(this) { list ->
            for (i in names.indices) {
                val device = list.getOrNull(i)
                names[i].isVisible = device != null
                icons[i].isVisible = device != null
                // A device without a name is listed by its address.
                names[i].text = device?.name ?: device?.address
                val pair = View.OnClickListener { if (device != null) vm.startPair(device) }
                names[i].setOnClickListener(pair)
                icons[i].setOnClickListener(pair)
            }
        }
        // A when used as an expression must cover every State, so adding a state will not compile
        // until it is given a text.
        vm.state.observeNonNull(this) { state ->
            binding.stateDescription.textId = when (state) {
                V2ConnectBtVM.State.Scanning -> R.string.CE_Searching
                V2ConnectBtVM.State.ScanFailed -> R.string.CE_search_end
                V2ConnectBtVM.State.Pairing -> R.string.CE_Connecting
                V2ConnectBtVM.State.PairCompleted -> R.string.CE_Connected
                V2ConnectBtVM.State.PairFailed -> R.string.CE_TimeOut
            }
            if (state == V2ConnectBtVM.State.Scanning) binding.radarView.start() else binding.radarView.stop()
            // The scan layout shows in every state except Pairing, and the pair layout shows only
            // in Pairing, so a failed pairing returns to the scan view.
            binding.scanLayout.isVisible = state != V2ConnectBtVM.State.Pairing
            binding.pairLayout.isVisible = state == V2ConnectBtVM.State.Pairing
            if (state == V2ConnectBtVM.State.PairCompleted) {
                activity?.finish()
            }
        }
        binding.cancelButton.setOnClickListener { activity?.finish() }
    }

    override fun handleOnBackPressed(): Boolean = vm.handleOnBackPressed()

    companion object {
        private const val KEY_TYPE = "type"

        fun start(context: Context, type: Int) {
            V2ContainerActivity.start(context, V2ConnectBtFragment::class.java, Bundle().apply { putInt(KEY_TYPE, type) })
        }
    }
}
