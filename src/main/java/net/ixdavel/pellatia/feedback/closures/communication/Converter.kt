/*
 * Turns a closure report into its wire DTO, adding a fresh random ID, the current time as a
 * formatted string and the caller's instance ID.
 */
package net.ixdavel.pellatia.feedback.closures.communication

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.core.GeoJson
import net.ixdavel.pellatia.core.utils.FormatUtils
import net.ixdavel.pellatia.core.utils.StringUtils
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport
import java.util.ArrayList
import java.util.UUID

object Converter {

    @JvmStatic
    fun convert(closureReport: ClosureReport, instanceId: String): ClosureReportDto {
        // Random on each call, so converting the same report twice yields two different IDs.
        val id = UUID.randomUUID().toString()
        val timeStamp = getTimeStamp(System.currentTimeMillis())
        val message = getClosureReportMessage(closureReport.message)
        val line = convertLocations(closureReport.locations)
        val duration = closureReport.duration
        val reason = closureReport.reason.value

        return ClosureReportDto(id, timeStamp, message, line, instanceId, reason.toLong(), duration.toInt())
    }

    private fun getClosureReportMessage(userMessage: String): String {
        return if (StringUtils.isNullOrEmpty(userMessage)) {
            ""
        } else userMessage
    }

    /**
     * Each point becomes a two-element list with latitude first, then longitude, kept in input
     * order; an empty list yields a line with no coordinates.
     */
    private fun convertLocations(locations: List<LatLng>): GeoJson.LineString {
        val coordinates = ArrayList<List<Double>>()
        for ((latitude, longitude) in locations) {
            val coordinate = ArrayList<Double>(2)
            coordinate.add(latitude)
            coordinate.add(longitude)
            coordinates.add(coordinate)
        }
        return GeoJson.LineString(coordinates)
    }

    /**
     * Formats the millisecond time with milliseconds and a zone offset; if formatting throws, it
     * falls back to the raw number, so 1000 becomes "1000".
     */
    private fun getTimeStamp(timeStamp: Long): String {
        return try {
            FormatUtils.convertTo(timeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSSX")
        } catch (e: Exception) {
            "" + timeStamp
        }

    }
}
