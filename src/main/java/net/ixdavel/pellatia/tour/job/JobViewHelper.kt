/*
 * Fills the detail view of one job by inflating a single layout and running one apply function per
 * section on it. Each apply function writes its text and returns whether that row has content; the
 * optional sections also hide their wrapper when empty. createJobView collects those flags and
 * returns the view only if any of them is true. The functions share only the inflated view.
 */
package net.ixdavel.pellatia.tour.job

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.utils.CourierUtils

object JobViewHelper {

    @JvmStatic
    fun createJobView(context: Context, job: Tour.Stop.Job): View? {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.job, null)

        // listOf evaluates all nine calls before any flag is checked, so every section is filled
        // or hidden even after one has reported content.
        val visibleRows = listOf(
                applySender(job, view),
                applyRecipient(job, view),
                applyDeliveryState(job, view),
                applyPhoneNumber(job, view),
                applyShipmentNumber(job, view),
                applyDriverInfo(job, view),
                applyJobData(job, view),
                applyAppointments(job, view),
                applyBusinessHours(job, view)
        )

        return if (visibleRows.any { it }) view else null
    }

    /**
     * Each appointment becomes one line, formatted by CourierUtils.getTimeRestrictionString from
     * its from and till values.
     */
    private fun applyAppointments(job: Tour.Stop.Job, view: View) = if (job.appointments.isNotEmpty()) {
        view.findViewById<TextView>(R.id.appointments)?.text = job.appointments.joinToString("\n") {
            CourierUtils.getTimeRestrictionString(view.context, it.from, it.till)
        }
        true
    } else {
        view.findViewById<View>(R.id.appointments_wrapper).visibility = View.GONE
        false
    }

    private fun applyDriverInfo(job: Tour.Stop.Job, view: View) = if (job.driverInfo?.isNotEmpty() == true) {
        // The driver info is shown trimmed and wrapped in double quotes.
        view.findViewById<TextView>(R.id.driver_info)?.text = "\"${job.driverInfo?.trim()}\""
        true
    } else {
        view.findViewById<View>(R.id.driver_info_wrapper).visibility = View.GONE
        false
    }

    private fun applyJobData(job: Tour.Stop.Job, view: View) = if (job.data.isNotEmpty()) {
        // Only the map's values are shown, joined by ", " in the map's iteration order; keys are
        // dropped.
        view.findViewById<TextView>(R.id.data)?.text = job.data.values.joinToString(", ")
        true
    } else {
        view.findViewById<View>(R.id.data_wrapper).visibility = View.GONE
        false
    }

    private fun applyShipmentNumber(job: Tour.Stop.Job, view: View) = if (job.shipmentInfo?.barcode?.isNotEmpty() == true) {
        view.findViewById<TextView>(R.id.shipment_number)?.text = job.shipmentInfo?.barcode
        true
    } else {
        view.findViewById<View>(R.id.shipment_number_wrapper).visibility = View.GONE
        false
    }

    /**
     * The sender, recipient and phone rows always get their text, even null, and never hide
     * anything; their flag only feeds createJobView.
     */
    private fun applySender(job: Tour.Stop.Job, view: View): Boolean {
        view.findViewById<TextView>(R.id.sender_name).text = job.shipmentInfo?.sender?.name
        return job.shipmentInfo?.sender?.name.isNullOrEmpty().not()
    }

    private fun applyRecipient(job: Tour.Stop.Job, view: View): Boolean {
        view.findViewById<TextView>(R.id.recipient_name).text = job.shipmentInfo?.recipient?.name
        return job.shipmentInfo?.recipient?.name.isNullOrEmpty().not()
    }

    private fun applyDeliveryState(job: Tour.Stop.Job, view: View): Boolean {
        // Used as an expression, this when must cover every Action, so a new action does not
        // compile until it gets a label here.
        view.findViewById<TextView>(R.id.job_type).text = when (job.action) {
            Tour.Stop.Job.Action.DELIVERY -> view.context.getString(R.string.delivery)
            Tour.Stop.Job.Action.PICKUP -> view.context.getString(R.string.pick_up)
        }
        return true
    }

    private fun applyPhoneNumber(job: Tour.Stop.Job, view: View): Boolean {
        view.findViewById<TextView>(R.id.phone_number).text = job.shipmentInfo?.recipient?.phone
        return job.shipmentInfo?.recipient?.phone.isNullOrEmpty().not()
    }

    /**
     * Builds two parallel columns: days in business_hours_days and time spans in business_hours,
     * with days sorted by their keys' natural order.
     */
    private fun applyBusinessHours(job: Tour.Stop.Job, view: View) = if (job.businessHours.isNotEmpty()) {
        val daysPart = mutableListOf<String>()
        val timesPart = mutableListOf<String>()

        // If the days view is missing, this block is skipped and the times column stays empty too.
        view.findViewById<TextView>(R.id.business_hours_days)?.let { businessHoursDays ->
            job.businessHours.toSortedMap().forEach { (day, times) ->
                daysPart.add(
                        Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Tour.Stop.Job.DayOfWeek.getDayOfWeek(day) + 1) }
                                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                                ?.take(2)
                                ?: day.name.take(2))
                // One line break per time span keeps the day column aligned with the times column
                repeat(times.size) { daysPart.add("\n") }

                // Times are shown without their last component (seconds)
                times.forEach {
                    // Dropping the last ":"-part turns "08:00:00" into "08:00". A missing start or
                    // end is left out, so a span with only a start shows "08:00".
                    timesPart.add(listOfNotNull(it.start?.split(":")?.dropLast(1)?.joinToString(":"), it.end?.split(":")?.dropLast(1)?.joinToString(":")).joinToString(" - "))
                }
            }

            // E.g. Monday with two spans adds "Mo\n\n", which puts the next day beside its first
            // time span. trim then removes the trailing breaks after the last day.
            businessHoursDays.text = daysPart.joinToString("").trim()
        }

        view.findViewById<TextView>(R.id.business_hours).text = timesPart.joinToString("\n")
        true
    } else {
        view.findViewById<View>(R.id.business_hours_wrapper).visibility = View.GONE
        false
    }
}
