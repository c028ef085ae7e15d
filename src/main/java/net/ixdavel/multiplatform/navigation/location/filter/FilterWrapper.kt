package net.ixdavel.multiplatform.navigation.location.filter

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository
import net.ixdavel.multiplatform.navigation.location.filter.kalman.JKalmanFilter

/**
 * Runs the location feed through a Kalman filter. The first fix, and any fix further than
 * [maxJump] from the filtered position (after a gap in the feed), restarts the filter and passes
 * through unchanged.
 */
class FilterWrapper(
    private val filter: JKalmanFilter,
    private val geodesy: Geodesy = Geodesy,
    private val maxJump: Length = Length.fromMeters(100.0),
) : FilteringLocationRepository.LocationFilter {

    private var lastFiltered: Location? = null

    override fun filter(location: Location): Location? {
        val last = lastFiltered
        val filtered = if (!filter.isInitialised || last == null ||
            geodesy.pointToPointDistance(last.latLng, location.latLng) > maxJump
        ) {
            filter.reset()
            filter.init(location)
            location
        } else {
            filter.update(location)
        }
        lastFiltered = filtered
        return filtered
    }
}
