package net.ixdavel.pellatia.courier

import net.ixdavel.pellatia.core.utils.IdUtils
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

/**
 * Gives the name a new tour is created under: the name the user typed, or a fresh short id when
 * none was given.
 */
class TourNameCreator(private val courierConfig: CourierConfig) {

    fun create(tourName: String): String = tourName.trim().ifEmpty { generateShortId() }

    companion object {
        @JvmStatic
        fun generateShortId(): String = IdUtils.getShortId()
    }
}
