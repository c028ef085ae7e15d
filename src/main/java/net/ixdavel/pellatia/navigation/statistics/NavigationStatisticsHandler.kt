/*
 * Reports the distance travelled, the time travelled and the estimated travel time.
 */
package net.ixdavel.pellatia.navigation.statistics

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length

interface NavigationStatisticsHandler {
    fun getTraveledDistance(): Length
    fun getTraveledTime(): Duration
    fun getEstimatedTravelTime(): Duration
}
