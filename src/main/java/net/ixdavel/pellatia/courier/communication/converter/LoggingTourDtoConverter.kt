/*
 * Converts tours through the parent, logs them, and returns the result unchanged.
 */
package net.ixdavel.pellatia.courier.communication.converter

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.model.Tour

open class LoggingTourDtoConverter(dateTimeFormatter: DateTimeFormatter) : DefaultTourDtoConverter(dateTimeFormatter) {

    override fun convertTour(tourDto: TourDto): Tour {
        val tour = super.convertTour(tourDto)
        // Stops are emptied only in the logged copy to keep the line short.
        GMLog.d(tour.copy(stops = emptyMap()).toString())
        // Logs one preparation step per line.
        GMLog.d(tour.preparationStep.joinToString("\n"))
        return tour
    }
}
