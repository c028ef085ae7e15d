/*
 * Shows the actions for one tour stop and forwards each tap to a Listener, passing itself as the
 * DialogInterface along with the stop id. All input comes from the fragment arguments, which
 * onResume reads: the stop id, a title, the current stop state and whether calling is offered.
 * Click handlers are wired in onViewCreated but read stopId only when tapped, so onResume must
 * already have set it. When no listener is assigned, taps do nothing.
 */
package net.ixdavel.pellatia.tour.stop

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentStopBinding

class StopFragment : PellatiaFragment() {
    /**
     * Set only in onResume, and only when STOP_ID is present; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stopId: String
    /**
     * Assigned only when the STOP_STATE argument casts to Tour.Stop.State; initButtonState reads
     * it right after.
     */
    private lateinit var stopState: Tour.Stop.State
    private lateinit var binding: FragmentStopBinding

    var listener: Listener? = null

    /**
     * 70% of screen height, rounded; e.g. 2000 px gives 1400.
     */
    public override fun getPeekHeight(): Int {
        return (WindowUtils.getScreenHeight(context) * 0.7f).roundToInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The returned root becomes the fragment's view, and every later method reaches its
        // widgets through this binding.
        binding = FragmentStopBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.setDestination.setOnClickListener {
            listener?.onSetDestinationClicked(this, stopId)
        }
        binding.driverInfo.setOnClickListener {
            listener?.onEditDriverInfoClicked(this, stopId)
        }
        binding.setAppointments.setOnClickListener {
            listener?.onEditAppointmentClicked(this, stopId)
        }
        binding.updateAddress.setOnClickListener {
            listener?.onEditAddressClicked(this, stopId)
        }
        binding.deleteStop.setOnClickListener {
            listener?.onDeleteClicked(this, stopId)
        }
        // Shown whatever the stop state is, unlike the state buttons below.
        binding.updateBusinessHours.visibility = View.VISIBLE
        binding.updateBusinessHours.setOnClickListener {
            listener?.onEditBusinessHoursClicked(this, stopId)
        }
        // Each state button sends the state it asks for, not the stop's current state.
        binding.doneButton.setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.DONE)
        }
        binding.suspendButton.setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.SUSPENDED)
        }
        binding.prioritiseButton.setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.PRIORITISED)
        }
        binding.openButton.setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.OPEN)
        }
        // Same request as openButton, so either button asks for OPEN.
        binding.openBigButton.setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.OPEN)
        }
        binding.call.setOnClickListener {
            listener?.onCallRecipientClicked(this, stopId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without the key, stopId keeps any earlier value or stays unset.
        if (arguments?.containsKey(STOP_ID) == true) {
            stopId = arguments?.getString(STOP_ID)!!
        }
        // With no title argument, greetingText keeps the layout's text.
        arguments?.getString(TITLE)?.let { title ->
            binding.greetingText.text = title
        }
        (arguments?.getSerializable(STOP_STATE) as? Tour.Stop.State)?.let { state ->
            stopState = state
            initButtonState()
        }
        // getBoolean returns false when the key is missing, so the call button stays hidden unless
        // CALL_AVAILABLE is true.
        binding.call.visibility =
            if (arguments?.getBoolean(CALL_AVAILABLE) == true) View.VISIBLE else View.GONE
    }

    /**
     * Only hides views and never makes them visible again, so a later call with another state
     * keeps the earlier hides. E.g. DONE hides openButton and doneButton and leaves suspend,
     * prioritise and openBig as laid out.
     */
    private fun initButtonState() {
        when (stopState) {
            Tour.Stop.State.OPEN -> {
                binding.openButton.visibility = View.GONE
                binding.openBigButton.visibility = View.GONE
            }
            Tour.Stop.State.DONE -> {
                binding.openButton.visibility = View.GONE
                binding.doneButton.visibility = View.GONE
            }
            Tour.Stop.State.SUSPENDED -> {
                binding.suspendButton.visibility = View.GONE
                binding.openBigButton.visibility = View.GONE
            }
            Tour.Stop.State.PRIORITISED -> {
                binding.openButton.visibility = View.GONE
                binding.openBigButton.visibility = View.GONE
                // Relabels the button rather than hiding it, so tapping it still asks for
                // PRIORITISED.
                binding.prioritiseButton.setText(R.string.as_next_remove)
            }
            Tour.Stop.State.INVALID -> {
                // Hides the whole group of state buttons at once.
                binding.stateButtonWrapper.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Argument keys that onResume reads; the owner fills them when building the fragment.
     */
    companion object {
        const val TITLE = "title"
        const val STOP_ID = "stop-id"
        const val STOP_STATE = "stop-state"
        const val CALL_AVAILABLE = "call-available"

    }
    /**
     * Every callback receives this fragment as the dialog and the stopId as read at tap time.
     */
    interface Listener {
        fun onSetDestinationClicked(dialog: DialogInterface, stopId: String)
        fun onEditDriverInfoClicked(dialog: DialogInterface, stopId: String)
        fun onEditAppointmentClicked(dialog: DialogInterface, stopId: String)
        fun onDeleteClicked(dialog: DialogInterface, stopId: String)
        fun onEditAddressClicked(dialog: DialogInterface, stopId: String)
        fun onEditBusinessHoursClicked(dialog: DialogInterface, stopId: String)
        fun onCallRecipientClicked(dialog: DialogInterface, stopId: String)
        fun onStateChangedClicked(
            dialog: DialogInterface,
            stopId: String,
            state: Tour.Stop.State
        )
    }
}
