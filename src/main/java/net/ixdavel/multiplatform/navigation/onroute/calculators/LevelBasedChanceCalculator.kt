/*
 * Scores level agreement: 1 when the location and the projected probe report the same level or
 * either level is null, otherwise 0, so an unknown level never counts against being on route.
 */
package net.ixdavel.multiplatform.navigation.onroute.calculators

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.onroute.WeightedChanceCalculator
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation

class LevelBasedChanceCalculator : WeightedChanceCalculator() {

    override fun calculateChance(location: Location, projectedProbe: ProjectedLocation): Float {
        return if (
            location.level == null ||
            projectedProbe.level == null ||
            location.level == projectedProbe.level
        ) 1.0f else 0.0f
    }

}
