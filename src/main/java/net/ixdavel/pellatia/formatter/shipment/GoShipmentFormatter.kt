/*
 * Builds a shipment summary for a courier job from its shipment info and its data map. The short
 * form joins service type, sender and recipient names, info and notice info, and drops blank
 * parts. The long form starts with the short form, then adds any other non-empty data values, and
 * passes the text to FormatUtils.boldSubString together with the short form. getInstance keeps the
 * first instance it creates, so later calls ignore their context argument.
 */
package net.ixdavel.pellatia.formatter.shipment

import android.content.Context

import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.courier.model.Tour

class GoShipmentFormatter private constructor(context: Context) :
    ShipmentFormatter(context) {

    companion object {
        private const val DATA_SERVICE_TYPE = "SERVICETYPE"
        private const val DATA_INFO = "INFO"
        private const val DATA_AVIS_INFO = "AVISINFO"
        private var instance: ShipmentFormatter? = null
        fun getInstance(context: Context): ShipmentFormatter {
            return instance ?: run {
                instance = GoShipmentFormatter(context)
                instance!!
            }
        }
    }

    override fun generateShortShipmentString(job: Tour.Stop.Job): CharSequence? {
        val shipmentInfo = job.shipmentInfo ?: return null
        // If both names are null, this is an empty string, which the blank filter below then
        // removes.
        val addresses = listOfNotNull(shipmentInfo.sender.name, shipmentInfo.recipient.name)
            .joinToString(" ➔ ")

        val parts = mutableListOf<String>()
        job.data[DATA_SERVICE_TYPE]?.let(parts::add)
        parts.add(addresses)
        job.data[DATA_INFO]?.let(parts::add)
        job.data[DATA_AVIS_INFO]?.let(parts::add)
        // For example, service "EXP", sender "A", recipient "B" and a blank INFO give "EXP • A ➔
        // B".
        return parts.filter(String::isNotBlank).joinToString(" • ")
    }

    override fun generateShipmentString(job: Tour.Stop.Job): CharSequence {
        // A job without shipment info gives null here, which becomes "", so the long form then
        // holds only the remaining data values.
        val boldString = generateShortShipmentString(job) ?: ""
        val parts = mutableListOf<CharSequence>()
        if (boldString.isNotEmpty()) parts.add(boldString)
        // Append remaining job data not already contained in the short string
        parts.addAll(job.data.values.filterNot { it.isNullOrEmpty() || boldString.contains(it) })
        return FormatUtils.boldSubString(parts.joinToString(" • "), boldString.toString())
    }

}
