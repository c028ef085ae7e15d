/*
 * Shows a modal dialog for editing a stop's appointment time windows. It builds one row per
 * appointment, each with a from field and a till field that open a 24-hour time picker. A chosen
 * time is stored as epoch millis in the field's tag. On save, the same content view is walked row
 * by row, rows are turned back into appointments, and the list is passed to the callback.
 */
package net.ixdavel.pellatia.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Calendar.HOUR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import kotlin.jvm.JvmStatic
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.utils.CourierUtils

object AppointmentsDialogHandler {

    @JvmStatic
    fun show(
        activity: AppCompatActivity,
        appointments: List<Tour.Stop.Appointment>,
        onAppointmentsUpdated: (List<Tour.Stop.Appointment>) -> Unit
    ) {
        // Passes a fresh copy of the caller's list into the view builder.
        val view = createContentView(activity, appointments.toList())
        AlertDialog.Builder(activity)
            .setTitle(net.ixdavel.pellatia.R.string.appointments)
            .setView(view)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.save) { dialog, _ ->
                dialog.dismiss()
                // Rows are read at click time, so entries added or removed while the dialog was
                // open count. The callback never runs on Cancel.
                onAppointmentsUpdated(generateAppointments(view))
            }
            .show()
    }

    private fun createContentView(
        activity: AppCompatActivity,
        appointments: List<Tour.Stop.Appointment>
    ): View {
        val view = LayoutInflater.from(activity)
            .inflate(net.ixdavel.pellatia.R.layout.dialog_appointments, null)
        val wrapper: ViewGroup? = view.findViewById(net.ixdavel.pellatia.R.id.appointment_wrapper)
        val addAppointment: Button? = view.findViewById(net.ixdavel.pellatia.R.id.add_appointment)
        // Each click appends an empty row. Its remove button detaches it from the wrapper, so
        // saving no longer sees it.
        addAppointment?.setOnClickListener {
            wrapper?.addView(
                createAppointmentEntry(activity, null) { entry ->
                    wrapper.removeView(entry)
                }
            )
        }
        if (appointments.isNotEmpty()) {
            appointments.forEach { appointment ->
                wrapper?.addView(
                    createAppointmentEntry(activity, appointment) { entry ->
                        wrapper.removeView(entry)
                    }
                )
            }
        } else {
            // With no appointments, one empty row is still shown so there is something to fill in.
            wrapper?.addView(
                createAppointmentEntry(activity, null) { entry ->
                    wrapper.removeView(entry)
                }
            )
        }

        return view
    }

    private fun createAppointmentEntry(
        activity: AppCompatActivity,
        appointment: Tour.Stop.Appointment?,
        onRemoveClicked: (view: View) -> Unit
    ): View {
        val entry = LayoutInflater.from(activity)
            .inflate(net.ixdavel.pellatia.R.layout.dialog_appointments_entry, null)

        val fromField: TextInputEditText? = entry.findViewById(net.ixdavel.pellatia.R.id.appointment_from)
        val tillField: TextInputEditText? = entry.findViewById(net.ixdavel.pellatia.R.id.appointment_till)

        fromField?.setOnClickListener { clicked ->
            val (hours, minutes) = getHoursMinutesOfTime(appointment?.from)
            RadialTimePickerDialogFragment()
                .setForced24hFormat()
                .setStartTime(hours, minutes)
                .setOnTimeSetListener { dialog, hour, minute ->
                    dialog.dismiss()
                    (clicked as TextInputEditText)
                        .applyAppointment(
                            Calendar.getInstance().apply { set(HOUR_OF_DAY, hour); set(MINUTE, minute) }
                                .timeInMillis
                        )
                }
                .show(activity.supportFragmentManager, null)
        }
        tillField?.setOnClickListener { clicked ->
            val (hours, minutes) = getHoursMinutesOfTime(appointment?.till)
            RadialTimePickerDialogFragment()
                .setForced24hFormat()
                .setStartTime(hours, minutes)
                .setOnTimeSetListener { dialog, hour, minute ->
                    dialog.dismiss()
                    (clicked as TextInputEditText)
                        .applyAppointment(
                            Calendar.getInstance().apply { set(HOUR_OF_DAY, hour); set(MINUTE, minute) }
                                .timeInMillis
                        )
                }
                .show(activity.supportFragmentManager, null)
        }
        // Pre-filling the tags lets unchanged times survive a save.
        appointment?.from?.let { fromField?.applyAppointment(it) }
        appointment?.till?.let { tillField?.applyAppointment(it) }
        entry.findViewById<View>(net.ixdavel.pellatia.R.id.remove)?.setOnClickListener { onRemoveClicked(entry) }

        return entry
    }

    // The selected time is kept in the tag so it can be read back when saving.
    private fun TextInputEditText.applyAppointment(appointmentTime: Long) {
        // Only the tag is read back later, so a field never set stays null when extracted.
        tag = appointmentTime
        setText(CourierUtils.getTimeRestriction(context, appointmentTime))
    }

    private fun generateAppointments(view: View): List<Tour.Stop.Appointment> {
        // Rows keep their on-screen order. A missing wrapper yields an empty list.
        return view.findViewById<ViewGroup>(net.ixdavel.pellatia.R.id.appointment_wrapper)?.children
            ?.toList()
            ?.mapNotNull(::extractAppointment)
            ?: emptyList()
    }

    private fun extractAppointment(entry: View): Tour.Stop.Appointment? {
        return Tour.Stop.Appointment(
            from = entry.findViewById<View>(net.ixdavel.pellatia.R.id.appointment_from).tag as? Long,
            till = entry.findViewById<View>(net.ixdavel.pellatia.R.id.appointment_till).tag as? Long
        )
            .let { appointment ->
                if (appointment.from == null && appointment.till == null) {
                    null
                } else {
                    appointment
                }
            }
    }

    // Without a time, the picker starts at the next full hour.
    private fun getHoursMinutesOfTime(time: Long?): Pair<Int, Int> {
        // For a time of 14:37 this returns (14, 37). Without a time, at 14:37 the calendar moves
        // to 15:37 and (15, 0) is returned. At 23:10 it rolls over to 00:10, giving (0, 0).
        return time?.let {
            Calendar.getInstance().apply { timeInMillis = it }
            .let { Pair(it.get(HOUR_OF_DAY), it.get(MINUTE)) }
        }
            ?: Calendar.getInstance().apply { add(HOUR, 1) }.let { Pair(it.get(HOUR_OF_DAY), 0) }
    }
}
