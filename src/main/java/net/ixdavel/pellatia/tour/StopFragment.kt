/*
 * Shows the actions for one tour stop and forwards each tap to a Listener, together with the stop
 * id and, for state buttons, the target Tour.Stop.State. onViewCreated wires the click handlers
 * first. onResume then reads the stop id and state from the fragment arguments and hides or
 * relabels the state buttons to match the current state. Because the handlers read stopId only
 * when tapped, a tap is meaningful only once onResume has set it.
 */
package net.ixdavel.pellatia.tour

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pellatia.dev.R

import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.courier.model.Tour

class StopFragment : PellatiaFragment() {

    /**
     * Each callback receives this fragment as the DialogInterface, so the handler can dismiss it,
     * plus the id taken from the STOP_ID argument.
     */
    interface Listener {
        fun onEditDriverInfoClicked(dialogInterface: DialogInterface, stopId: String)
        fun onEditAppointmentClicked(dialogInterface: DialogInterface, stopId: String)
        fun onEditAddressClicked(dialogInterface: DialogInterface, stopId: String)
        fun onDeleteClicked(dialogInterface: DialogInterface, stopId: String)

        fun onStateChangedClicked(
                dialogInterface: DialogInterface,
                stopId: String,
                state: Tour.Stop.State
        )

        fun onSetDestinationClicked(dialogInterface: DialogInterface, stopId: String)
        fun onEditBusinessHoursClicked(dialogInterface: DialogInterface, stopId: String)
    }

    /**
     * Argument keys read in onResume: STOP_ID must map to a String and STOP_STATE to a serialized
     * Tour.Stop.State.
     */
    companion object {
        const val STOP_ID = "stop-id"
        const val STOP_STATE = "stop-state"
    }

    /**
     * The fixed 354 dp sheet height converted to pixels for the current context.
     */
    override fun getPeekHeight() = WindowUtils.pxFromDp(context, 354f)

    /**
     * The dialog form uses the same peek height as the embedded form.
     */
    override fun getDialogPeekHeight() = peekHeight

    /**
     * While this is null, every button tap is silently ignored.
     */
    var listener: Listener? = null

    /**
     * Assigned only in onResume, so a tap before then throws because the lateinit property is
     * still unset.
     */
    private lateinit var stopId: String

    private lateinit var stopState: Tour.Stop.State

    private var parentView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_stop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Each handler captures the property rather than its value, so it sends whatever stopId holds
     * at tap time.
     */
    private fun initViews() {
        requireView().findViewById<ConstraintLayout>(R.id.setDestination).setOnClickListener {
            listener?.onSetDestinationClicked(this, stopId)
        }

        requireView().findViewById<ConstraintLayout>(R.id.driverInfo).setOnClickListener {
            listener?.onEditDriverInfoClicked(this, stopId)
        }

        requireView().findViewById<ConstraintLayout>(R.id.setAppointments).setOnClickListener {
            listener?.onEditAppointmentClicked(this, stopId)
        }

        requireView().findViewById<ConstraintLayout>(R.id.updateAddress).setOnClickListener {
            listener?.onEditAddressClicked(this, stopId)
        }

        requireView().findViewById<ConstraintLayout>(R.id.deleteStop).setOnClickListener {
            listener?.onDeleteClicked(this, stopId)
        }
        // The business hours row is forced visible whatever its layout default.
        requireView().findViewById<ConstraintLayout>(R.id.updateBusinessHours).setVisibility(View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.updateBusinessHours).setOnClickListener {
            listener?.onEditBusinessHoursClicked(this, stopId)
        }

        requireView().findViewById<TextView>(R.id.doneButton).setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.DONE)
        }

        requireView().findViewById<TextView>(R.id.suspendButton).setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.SUSPENDED)
        }

        requireView().findViewById<TextView>(R.id.prioritiseButton).setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.PRIORITISED)
        }

        requireView().findViewById<TextView>(R.id.openButton).setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.OPEN)
        }

        // Both open buttons request OPEN; initButtonState decides which one stays visible.
        requireView().findViewById<TextView>(R.id.openBigButton).setOnClickListener {
            listener?.onStateChangedClicked(this, stopId, Tour.Stop.State.OPEN)
        }
    }

    override fun onResume() {
        super.onResume()

        // A missing key keeps the previous value, while a present key with a null value fails at
        // the !! cast.
        val args = arguments
        if (args != null && args.containsKey(STOP_ID)) {
            stopId = args.getString(STOP_ID)!!
        }

        // Without STOP_STATE the state buttons keep their layout defaults.
        if (args != null && args.containsKey(STOP_STATE)) {
            stopState = args.getSerializable(STOP_STATE)!! as Tour.Stop.State
            initButtonState()
        }
    }

    /**
     * Each case only hides views or changes text and nothing restores them, so views hidden by an
     * earlier state stay hidden if this runs again with another state.
     */
    private fun initButtonState() {
        when (stopState) {
            // A stop that is already open needs neither open button.
            Tour.Stop.State.OPEN -> {
                requireView().findViewById<TextView>(R.id.openButton).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.openBigButton).visibility = View.GONE
            }
            // Leaves openBigButton as the only way back to OPEN.
            Tour.Stop.State.DONE -> {
                requireView().findViewById<TextView>(R.id.openButton).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.doneButton).visibility =
                        View.GONE
            }
            // Leaves the small openButton as the way back to OPEN.
            Tour.Stop.State.SUSPENDED -> {
                requireView().findViewById<TextView>(R.id.suspendButton).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.openBigButton).visibility = View.GONE
            }
            // Same hiding as OPEN, and the prioritise button is relabelled because tapping it
            // again applies to an already prioritised stop.
            Tour.Stop.State.PRIORITISED -> {
                requireView().findViewById<TextView>(R.id.openButton).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.openBigButton).visibility = View.GONE

                // next stop
                requireView().findViewById<TextView>(R.id.prioritiseButton)
                    .setText(R.string.as_next_remove)

            }
            // Hides the whole state button group, so no state change can be requested.
            Tour.Stop.State.INVALID -> {
                requireView().findViewById<ConstraintLayout>(R.id.stateButtonWrapper).visibility =
                        View.GONE
            }
            else -> {
                // do nothing
            }
        }
    }
}
