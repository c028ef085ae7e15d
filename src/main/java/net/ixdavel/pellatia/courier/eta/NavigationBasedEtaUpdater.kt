/*
 * Updates the ETAs of a tour's open stops from a live travel duration. updateEta asks the provider
 * for the duration and returns the tour unchanged when it is missing. Otherwise it rebuilds the
 * stop map, logging any error and keeping the original stops. Only the OPEN list changes; lists
 * for other states are copied as they are.
 */
package net.ixdavel.pellatia.courier.eta

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.model.Tour

class NavigationBasedEtaUpdater(
    private val travelDurationProvider: EtaUpdater.TravelDurationProvider
) : EtaUpdater {

    override fun updateEta(tour: Tour): Tour {

        val travelDuration: Duration? = travelDurationProvider.getTravelDuration()

        if (!canApplyEtaUpdate(tour, travelDuration)) {
            return tour
        }

        val stops = try {
            tour.stops.applyEtaUpdate(travelDuration!!)
        } catch (e: Exception) {
            GMLog.e(e)
            tour.stops
        }

        return tour.copy(stops = stops)
    }

    private fun Map<Tour.Stop.State, List<Tour.Stop>>.applyEtaUpdate(
        travelDuration: Duration,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {

        val mutableStops = toMutableMap()

        val openStops = get(Tour.Stop.State.OPEN).orEmpty().toMutableList()

        // With no open stops, the map is returned unchanged.
        val nextStop = openStops.firstOrNull() ?: return mutableStops

        // The first open stop is treated as the next stop; without a planned ETA it gets now plus
        // the travel duration.
        val eta = nextStop.estimatedArrivalTime
            ?: (System.currentTimeMillis() + travelDuration.inWholeMilliseconds())

        // When a planned ETA existed, this copy is identical and is then shifted with the rest.
        openStops[0] = nextStop.copy(estimatedArrivalTime = eta)

        // Shift all open stops by the difference between the live navigation ETA and the planned one
        nextStop.estimatedArrivalTime?.let {
            // Example: a planned ETA of 10:00, now 9:50 and 15 minutes remaining gives a live ETA
            // of 10:05, so the delta is +5 minutes and every open stop with an ETA moves 5 minutes
            // later; a negative delta moves them earlier.
            val deltaTravelTime = (System.currentTimeMillis() + travelDuration.inWholeMilliseconds()) - eta
            mutableStops[Tour.Stop.State.OPEN] = updateOpenStops(openStops.toMutableList(), deltaTravelTime)
        } ?: run {
            // Without a planned ETA, only the first stop gets the new value and later stops keep
            // theirs.
            mutableStops[Tour.Stop.State.OPEN] = openStops
        }

        return mutableStops
    }


    private fun updateOpenStops(
        openStops: MutableList<Tour.Stop>,
        deltaTravelTimeMs: Long
    ): List<Tour.Stop> {

        for (i in openStops.indices) {

            // Stops without an ETA are left as they are.
            val oldEta = openStops[i].estimatedArrivalTime ?: continue

            val newEta = oldEta + deltaTravelTimeMs

            openStops[i] = openStops[i].copy(
                estimatedArrivalTime = newEta
            )
        }

        return openStops
    }

    private fun canApplyEtaUpdate(tour: Tour, travelDuration: Duration?): Boolean =
        tour != null && travelDuration != null
}
